/*
 * Declares an element carrying one param-ref string, with a setter and a getter.
 */
package com.soltano.dom.xscenario;

import com.soltano.dom.exception.ModelException;

public interface TaskParam extends XScenarioElement {
	
	public void setParamRef(String p_paramRef) throws ModelException;
	public String getParamRef();

	
}
