/*
 * Declares a leaf element that carries only a name string.
 */
package com.soltano.dom.xscenario;

import com.soltano.dom.exception.ModelException;

public interface TargetTrait extends XScenarioElement {
	
	public void setName(String p_name) throws ModelException;
	public String getName();
	
}
