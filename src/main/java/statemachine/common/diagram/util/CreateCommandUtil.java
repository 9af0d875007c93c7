/*
 * Names a new object with the prefix plus one more than the highest number found in matching
 * same-class names under the root, defaulting to 1.
 */
package statemachine.common.diagram.util;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class CreateCommandUtil {
	public static EObject initializeName(String prefix, String attributeName, EObject rootStateMachine, EObject obj) {
		int succ = 1;
		Pattern number = Pattern.compile("\\d+");
		Iterator<EObject> it = rootStateMachine.eAllContents();
		EStructuralFeature esf = obj.eClass().getEStructuralFeature(attributeName); 

		while (it.hasNext()) {
			EObject eo = it.next();
			// Only exact class matches count, so instances of subclasses of obj's class are
			// skipped.
			if (!eo.eClass().equals(obj.eClass())) {
				continue;
			}
			if (esf == null)
				continue;

			String name = (String)eo.eGet(esf);
			if (name == null)
				continue;
			if (!name.startsWith(prefix))
				continue;

			// find takes the first digit run anywhere in the name: with prefix "State", names
			// State1 and State4 give State5, and "State2b9" counts only as 2.
			Matcher matcher = number.matcher(name);
			if (matcher.find()) {
				try {
					int num = Integer.parseInt(matcher.group());
					if (succ <= num)
						succ = num + 1;
				} catch (NumberFormatException e) {
					// Too long for an int, so no name made here can equal it.
				}
			}
		}

		obj.eSet(esf, prefix + succ);
		return obj;
	}
	
	public static EObject initializeName(String prefix, EObject rootStateMachine, EObject obj) {
		return initializeName(prefix, "name", rootStateMachine, obj);
	}
}
