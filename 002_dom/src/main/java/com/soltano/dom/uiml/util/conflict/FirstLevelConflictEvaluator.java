/*
 * Compares only the direct children of two elements. Each preferred child asks its own conflict
 * rule whether it clashes with each reference child. Every hit is gathered into one map from
 * preferred child to reference child. Grandchildren and deeper descendants are never examined.
 */
package com.soltano.dom.uiml.util.conflict;

import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.Scope;
import com.soltano.dom.uiml.UIMLElement;
import com.soltano.dom.uiml.util.rule.ConflictRule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirstLevelConflictEvaluator extends ConflictEvaluator {

	@Override
	public Map<UIMLElement, UIMLElement> evaluate(UIMLElement preferred, UIMLElement reference, Scope scope) throws ModelException {
		Map<UIMLElement, UIMLElement> overrides = new HashMap<>();
		List<UIMLElement> preferredElements = preferred.getChildren();
		List<UIMLElement> referenceElements = reference.getChildren();
		for (UIMLElement preferredElement: preferredElements) {
			// Each call keys its entries by the current preferred child, so merging adds at most
			// one entry per preferred child.
			overrides.putAll(getAnyConflicts(preferredElement, referenceElements, scope));
		}
		return overrides;
	}

	private Map<UIMLElement, UIMLElement> getAnyConflicts(UIMLElement preferredElement, List<UIMLElement> referenceElements, Scope scope) throws ModelException {
		Map<UIMLElement, UIMLElement> conflicts = new HashMap<>();
		ConflictRule conflictRule = preferredElement.getConflictRule();
		for (UIMLElement referenceElement: referenceElements) {
			if (conflictRule.conflicts(preferredElement, referenceElement, scope)) {
				// A later match replaces an earlier one under the same key, so if several
				// reference children clash, only the last in list order is kept.
				conflicts.put(preferredElement, referenceElement);
			}
		}
		return conflicts;
	}
}
