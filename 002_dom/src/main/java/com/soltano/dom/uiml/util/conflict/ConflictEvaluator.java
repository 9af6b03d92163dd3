/*
 * Base for strategies that pair elements under a preferred element with clashing elements under a
 * reference element.
 */
package com.soltano.dom.uiml.util.conflict;

import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.Scope;
import com.soltano.dom.uiml.UIMLElement;

import java.util.HashMap;
import java.util.Map;

public abstract class ConflictEvaluator {

	/**
	 * The default finds nothing: it ignores its arguments and returns a new, empty, mutable map.
	 */
	public Map<UIMLElement, UIMLElement> evaluate(UIMLElement element1, UIMLElement element2, Scope scope) throws ModelException {
		return new HashMap<>();
	}
}
