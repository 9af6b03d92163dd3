/*
 * Declares an element carrying only a name string, read and set directly.
 */
package com.soltano.dom.xscenario;

import com.soltano.dom.exception.ModelException;

public interface TaskRef extends XScenarioElement {
	
	public void setName(String p_name) throws ModelException;
	public String getName();

}
