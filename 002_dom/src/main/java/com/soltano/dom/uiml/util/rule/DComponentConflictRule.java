/*
 * Treats two components as clashing when the reference is also a component and both names are
 * equal.
 */
package com.soltano.dom.uiml.util.rule;

import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.D_Component;
import com.soltano.dom.uiml.Scope;
import com.soltano.dom.uiml.UIMLElement;

public class DComponentConflictRule extends ConflictRule<D_Component> {

	@Override
	public boolean conflicts(D_Component preferredElement, UIMLElement referenceElement, Scope scope) throws ModelException {
		boolean isConflicting = false;
		// Components must be of same type and have the same name.
		if (referenceElement instanceof D_Component) {
			String reference = ( (D_Component) referenceElement).getName();
			isConflicting = preferredElement.getName().equals(reference);
		}
		return isConflicting;
	}
}
