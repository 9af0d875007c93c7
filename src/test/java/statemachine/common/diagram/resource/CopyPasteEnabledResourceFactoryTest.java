/*
 * Saves a diagram holding one node through a resource made by CopyPasteEnabledResourceFactory,
 * then loads the same file into a second resource from the factory. It walks both content trees in
 * step, checking that every saved object has an id and that the loaded object at the same place
 * has the same id.
 */
package statemachine.common.diagram.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.util.Iterator;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.junit.Test;

import statemachine.common.diagram.EclipseHost;

public class CopyPasteEnabledResourceFactoryTest {

	@Test
	public void savedObjectsKeepTheirIdsWhenLoaded() throws Exception {
		EclipseHost.start();
		// The file goes under target and is written over on each run.
		URI uri = URI.createFileURI(new File("target/ids.xmi").getAbsolutePath());
		XMLResource saved = (XMLResource) new CopyPasteEnabledResourceFactory().createResource(uri);
		Diagram diagram = NotationFactory.eINSTANCE.createDiagram();
		saved.getContents().add(diagram);
		diagram.insertChild(NotationFactory.eINSTANCE.createNode());
		saved.save(null);
		XMLResource loaded = (XMLResource) new CopyPasteEnabledResourceFactory().createResource(uri);
		loaded.load(null);
		// Both iterators walk the trees in the same containment order, so the objects pair up one
		// to one.
		Iterator<EObject> before = saved.getAllContents(), after = loaded.getAllContents();
		while (before.hasNext()) {
			String id = saved.getID(before.next());
			assertNotNull(id);
			assertEquals(id, loaded.getID(after.next()));
		}
	}
}
