/*
 * Declares the top-level content element returned by the document: an ordered list of Scenario
 * children with one active scenario, plus a single VocabularyAndTransforms child.
 */
package com.soltano.dom.xscenario;

import com.soltano.dom.exception.ModelException;

import java.util.List;

public interface XScenario extends XScenarioElement {

    public Scenario getActiveScenario();
    public void setActiveScenario(Scenario p_activeScenario) throws ModelException;
    /**
     * The active scenario can be set by object or by String, and both forms are read back through
     * getActiveScenario.
     */
    public void setActiveScenario(String p_activeScenario) throws ModelException;
    
    public void addScenario(Scenario p_scenario) throws ModelException;
    public void addScenario(Scenario p_scenario, int p_index) throws ModelException;
    public Scenario getScenario(String p_id);
    public Scenario getScenario(int p_index);
    public List<Scenario> getScenarios();
    public void removeScenario(Scenario p_scenario) throws ModelException;

    /**
     * VocabularyAndTransforms is a single child, set and read as one object.
     */
    public void setVocabularyAndTransforms(VocabularyAndTransforms p_vocabularyAndTransforms) throws ModelException;
    public VocabularyAndTransforms getVocabularyAndTransforms();
    
}
