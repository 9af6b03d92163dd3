/*
 * Treats two properties as clashing when the reference is also a property with an equal name;
 * nothing else about them is compared.
 */
package com.soltano.dom.uiml.util.rule;

import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.Property;
import com.soltano.dom.uiml.Scope;
import com.soltano.dom.uiml.UIMLElement;

public class PropertyConflictRule extends ConflictRule<Property> {

	@Override
	public boolean conflicts(Property preferredElement, UIMLElement referenceElement, Scope scope) throws ModelException {
		boolean isConflicting = false;
		// Properties must be of same type and have the same name.
		if (referenceElement instanceof Property) {
			String reference = ( (Property) referenceElement).getName();
			// String.equals makes the match case-sensitive, so names that differ only in letter
			// case do not conflict.
			isConflicting = preferredElement.getName().equals(reference);
		}
		return isConflicting;
	}
}
