/*
 * Declares an element with value, source-task and target-task strings, a required flag and an
 * ordered list of TaskParam children.
 */
package com.soltano.dom.xscenario;

import com.soltano.dom.exception.ModelException;

import java.util.List;

public interface Trigger extends XScenarioElement {

    public void setValue(String p_value) throws ModelException;
    public String getValue();

	/**
	 * Source and target tasks are referenced by string, not by Task object.
	 */
	public void setSourceTask(String p_sourceTask) throws ModelException;
	public String getSourceTask();

	public void setTargetTask(String p_targetTask) throws ModelException;
	public String getTargetTask();

	/**
	 * Required is a Boolean object, so its getter's type admits null besides true and false.
	 */
	public void setRequired(Boolean p_required) throws ModelException;
	public Boolean getRequired();
	
	public void addTaskParam(TaskParam p_taskParam) throws ModelException;
    public void addTaskParam(TaskParam p_taskParam, int p_index) throws ModelException;
    public TaskParam getTaskParam(String p_id);
    public TaskParam getTaskParam(int p_index);
    public List<TaskParam> getTaskParams();
    public void removeTaskParam(TaskParam p_taskParam) throws ModelException;
	
}
