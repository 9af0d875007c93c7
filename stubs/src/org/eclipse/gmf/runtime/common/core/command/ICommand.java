// Stand-in for the GMF runtime, which no registry serves: a command is an undoable operation.
package org.eclipse.gmf.runtime.common.core.command;

import org.eclipse.core.commands.operations.IUndoableOperation;

public interface ICommand extends IUndoableOperation {}
