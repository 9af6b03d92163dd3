/*
 * Declares an element that names its source vocabulary by string and holds an ordered list of
 * SourceType children, one of which can be marked active.
 */
package com.soltano.dom.xscenario;

import com.soltano.dom.exception.ModelException;

import java.util.List;

public interface TransformRuleset extends XScenarioElement {
	
	public void setSourceVocabulary(String p_sourceVocabulary) throws ModelException;
	public String getSourceVocabulary();
	
	public SourceType getActiveSourceType();
	public void setActiveSourceType(SourceType p_activeSourceType) throws ModelException;
    /**
     * The active source type can be set by object or by String; getActiveSourceType reads it back
     * and declares no exception.
     */
    public void setActiveSourceType(String p_activeSourceType) throws ModelException;
	
	public void addSourceType(SourceType p_sourceType) throws ModelException;
	public void addSourceType(SourceType p_sourceType, int p_index) throws ModelException;
	public SourceType getSourceType(String p_id);
	public SourceType getSourceType(int p_index);
    public List<SourceType> getSourceTypes();
    public void removeSourceType(SourceType p_sourceType) throws ModelException;
	
}
