/*
 * Declares an element with a used-in string and an ordered list of DTrait children, added at the
 * end or at an int index and looked up by String id or index.
 */
package com.soltano.dom.xscenario;

import com.soltano.dom.exception.ModelException;

import java.util.List;

public interface DType extends XScenarioElement {
	
	public void setUsedIn(String p_usedIn) throws ModelException;
	public String getUsedIn();

    public void addDTrait(DTrait p_dTrait) throws ModelException;
    public void addDTrait(DTrait p_dTrait, int p_index) throws ModelException;
    public DTrait getDTrait(String p_id);
    public DTrait getDTrait(int p_index);
    public List<DTrait> getDTraits();
    public void removeDTrait(DTrait p_dTrait) throws ModelException;
    
}
