/*
 * Declares a scenario as four single child parts, Objects, Environment, Overlays and Tasks, each
 * with its own setter and getter and with no lists of its own.
 */
package com.soltano.dom.xscenario;

import com.soltano.dom.exception.ModelException;

public interface Scenario extends XScenarioElement {

    public void setObjects(Objects p_objects) throws ModelException;
    public Objects getObjects();
    
    public void setEnvironment(Environment p_environment) throws ModelException;
    public Environment getEnvironment();
    
    public void setOverlays(Overlays p_overlays) throws ModelException;
    public Overlays getOverlays();
    
    public void setTasks(Tasks p_tasks) throws ModelException;
    public Tasks getTasks();
	
}
