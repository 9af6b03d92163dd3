/*
 * Declares an element that holds a single TargetElement child, set and read as one object.
 */
package com.soltano.dom.xscenario;

import com.soltano.dom.exception.ModelException;

public interface SourceType extends XScenarioElement {
	
	public void setTargetElement(TargetElement p_targetElement) throws ModelException;
	public TargetElement getTargetElement();
	
}
