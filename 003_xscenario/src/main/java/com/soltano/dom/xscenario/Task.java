/*
 * Declares a typed element with traits that names its target entity by string.
 */
package com.soltano.dom.xscenario;

import com.soltano.dom.exception.ModelException;

public interface Task extends XScenarioElement, ICanHaveTraits {

	public void setType(String p_type) throws ModelException;
	public String getType();

	public void setTargetEntity(String p_targetEntity) throws ModelException;
	public String getTargetEntity();
	
	/**
	 * Both trigger getters take a Behavior argument and, unlike the setters, declare no exception.
	 */
	public Trigger getSourceTrigger(Behavior p_behavior);
	public Trigger getTargetTrigger(Behavior p_behavior);
	
}
