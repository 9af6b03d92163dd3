/*
 * Declares a container of DType children, one of which is held as the active DType.
 */
package com.soltano.dom.xscenario;

import com.soltano.dom.exception.ModelException;

import java.util.List;

public interface DomainVocabulary extends XScenarioElement {
	
	public DType getActiveDType();
	public void setActiveDType(DType p_activeDType) throws ModelException;
    /**
     * The active DType can be set by passing the object or a String, and both overloads are read
     * back through getActiveDType.
     */
    public void setActiveDType(String p_activeDType) throws ModelException;
	
	public void addDType(DType p_dType) throws ModelException;
    public void addDType(DType p_dType, int p_index) throws ModelException;
    public DType getDType(String p_id);
    public DType getDType(int p_index);
    public List<DType> getDTypes();
    public void removeDType(DType p_dType) throws ModelException;
	
}
