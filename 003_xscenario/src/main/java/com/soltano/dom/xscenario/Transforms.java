/*
 * Declares a container of TransformRuleset children with one active ruleset. Rulesets are added at
 * the end or at an int index, fetched by String id or index, and removed by object.
 */
package com.soltano.dom.xscenario;

import com.soltano.dom.exception.ModelException;

import java.util.List;

public interface Transforms extends XScenarioElement {
	
	public TransformRuleset getActiveTransformRuleset();
	public void setActiveTransformRuleset(TransformRuleset p_activeTransformRuleset) throws ModelException;
    /**
     * The active ruleset has two setter overloads, one taking the object and one taking a String;
     * only the setters declare ModelException.
     */
    public void setActiveTransformRuleset(String p_activeTransformRuleset) throws ModelException;
	
	public void addTransformRuleset(TransformRuleset p_transformRuleset) throws ModelException;
    public void addTransformRuleset(TransformRuleset p_transformRuleset, int p_index) throws ModelException;
    public TransformRuleset getTransformRuleset(String p_id);
    public TransformRuleset getTransformRuleset(int p_index);
    public List<TransformRuleset> getTransformRulesets();
    public void removeTransformRuleset(TransformRuleset p_transformRuleset) throws ModelException;
	
}
