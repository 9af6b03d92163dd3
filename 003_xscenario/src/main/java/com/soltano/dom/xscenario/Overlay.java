/*
 * Declares a typed element that can carry an ordered list of traits.
 */
package com.soltano.dom.xscenario;

import com.soltano.dom.exception.ModelException;

public interface Overlay extends XScenarioElement, ICanHaveTraits {
	
	public void setType(String p_type) throws ModelException;
	public String getType();
	
}
