/*
 * Decides whether a typed preferred element clashes with any reference element within a scope;
 * subclasses fix the type.
 */
package com.soltano.dom.uiml.util.rule;

import com.soltano.dom.IElement;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.Scope;
import com.soltano.dom.uiml.UIMLElement;

public abstract class ConflictRule<T extends IElement> {

	public abstract boolean conflicts(T element1, UIMLElement element2, Scope scope) throws ModelException;
}
