/*
 * Declares a container that holds two independent ordered lists, Behavior and Task, with matching
 * add, insert, lookup, list and remove methods.
 */
package com.soltano.dom.xscenario;

import com.soltano.dom.exception.ModelException;

import java.util.List;

public interface Tasks extends XScenarioElement {

	
    public void addBehavior(Behavior p_behavior) throws ModelException;
    public void addBehavior(Behavior p_behavior, int p_index) throws ModelException;
    public Behavior getBehavior(String p_id);
    public Behavior getBehavior(int p_index);
    public List<Behavior> getBehaviors();
    public void removeBehavior(Behavior p_behavior) throws ModelException;

	
    /**
     * Tasks sit beside behaviors rather than inside them; Task.getSourceTrigger and
     * getTargetTrigger take a Behavior, and that is where the two lists meet in the declared
     * methods.
     */
    public void addTask(Task p_task) throws ModelException;
    public void addTask(Task p_task, int p_index) throws ModelException;
    public Task getTask(String p_id);
    public Task getTask(int p_index);
    public List<Task> getTasks();
    public void removeTask(Task p_task) throws ModelException;

	
}
