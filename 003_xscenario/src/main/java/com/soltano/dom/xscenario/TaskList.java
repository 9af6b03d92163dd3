/*
 * Declares an ordered list of TaskRef children, added at the end or at an int index, fetched by
 * String id or index, and removed by object.
 */
package com.soltano.dom.xscenario;

import com.soltano.dom.exception.ModelException;

import java.util.List;

public interface TaskList extends XScenarioElement {
	
    public void addTaskRef(TaskRef p_taskRef) throws ModelException;
    public void addTaskRef(TaskRef p_taskRef, int p_index) throws ModelException;
    public TaskRef getTaskRef(String p_id);
    public TaskRef getTaskRef(int p_index);
    public List<TaskRef> getTaskRefs();
    public void removeTaskRef(TaskRef p_taskRef) throws ModelException;
	
}
