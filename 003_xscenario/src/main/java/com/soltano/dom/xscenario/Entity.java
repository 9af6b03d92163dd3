/*
 * Declares an element with a type string, a task list and traits; unlike Aggregate, it cannot hold
 * entities.
 */
package com.soltano.dom.xscenario;

import com.soltano.dom.exception.ModelException;

public interface Entity extends XScenarioElement, ICanHaveTraits {
	
	public void setType(String p_type) throws ModelException;
	public String getType();
	
	public void setTaskList(TaskList p_taskList) throws ModelException;
	public TaskList getTaskList();
	
}
