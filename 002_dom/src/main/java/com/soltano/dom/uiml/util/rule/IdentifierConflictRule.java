/*
 * Treats any two elements as clashing when their runtime classes are identical and their IDs are
 * equal.
 */
package com.soltano.dom.uiml.util.rule;

import com.soltano.dom.IElement;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.Scope;
import com.soltano.dom.uiml.UIMLElement;

public class IdentifierConflictRule extends ConflictRule<IElement> {

	@Override
	public boolean conflicts(IElement preferredElement, UIMLElement referenceElement, Scope scope) throws ModelException {
		boolean isConflicting = false;
		// Exact class equality, unlike instanceof, means a subclass never conflicts with its
		// parent class.
		if (preferredElement.getClass().equals(referenceElement.getClass())) {
			// Elements must be of same type and have an identical Identifier.
			isConflicting = preferredElement.getId().equals(referenceElement.getId());
		}
		return isConflicting;
	}
}
