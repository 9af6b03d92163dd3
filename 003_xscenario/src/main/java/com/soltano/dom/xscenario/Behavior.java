/*
 * Declares a named element that holds an ordered list of Trigger children, reachable by String id
 * or int index; every mutator declares ModelException.
 */
package com.soltano.dom.xscenario;

import com.soltano.dom.exception.ModelException;

import java.util.List;

public interface Behavior extends XScenarioElement {
    
    public void addTrigger(Trigger p_trigger) throws ModelException;
    public void addTrigger(Trigger p_trigger, int p_index) throws ModelException;
    public Trigger getTrigger(String p_id);
    public Trigger getTrigger(int p_index);
    public List<Trigger> getTriggers();
    public void removeTrigger(Trigger p_trigger) throws ModelException;

    public void setName(String p_name) throws ModelException;
    public String getName();
    
}
