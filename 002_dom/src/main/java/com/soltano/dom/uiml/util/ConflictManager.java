package com.soltano.dom.uiml.util;

import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.Scope;
import com.soltano.dom.uiml.UIMLElement;
import com.soltano.dom.uiml.util.conflict.ConflictEvaluator;
import com.soltano.dom.uiml.util.conflict.FirstLevelConflictEvaluator;
import com.soltano.dom.uiml.util.conflict.PartPropertyConflictEvaluator;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * When importing a default UIML model into an authored UIML model the new model
 * may have conflicts with the authored model.
 * </p>
 * 
 * This manager class will be a collection of modules for doing the conflict
 * detection.
 */
public class ConflictManager {

	/**
	 * Registered evaluators, run in order.
	 */
	private static List<ConflictEvaluator> evaluators = new LinkedList<ConflictEvaluator>();
	
	/*
	 * Register default evaluators.
	 */
	static {
		// Registration order is evaluation order. The list is static, so all ConflictManager
		// instances share it.
		evaluators.add(new FirstLevelConflictEvaluator());
		evaluators.add(new PartPropertyConflictEvaluator());
	}

	public ConflictManager() {
		super();
	}

	/**
	 * Runs every registered evaluator and merges their results.
	 * 
	 * @param preferredSubtree
	 * @param referenceSubtree
	 * @param scope
	 * @return Map of conflicting elements matched as preferredSubtree --> referenceSubtree 
	 * @throws ModelException
	 */
	public Map<UIMLElement, UIMLElement> getConflicts(UIMLElement preferredSubtree,
			UIMLElement referenceSubtree, Scope scope) throws ModelException {
		// A fresh map is built on each call. If every evaluator finds nothing, the result is
		// empty.
		Map conflictData = new HashMap<UIMLElement, UIMLElement>();

		for (ConflictEvaluator eval : evaluators) {
			// putAll lets a later evaluator overwrite an earlier one's match for the same
			// preferred element, so PartPropertyConflictEvaluator wins over
			// FirstLevelConflictEvaluator.
			conflictData.putAll(eval.evaluate(preferredSubtree, referenceSubtree, scope));
		}

		return conflictData;
	}

}
