/*
 * Declares an element that holds a single Physical child, settable and readable.
 */
package com.soltano.dom.xscenario;

import com.soltano.dom.exception.ModelException;

public interface Objects extends XScenarioElement {

    public void setPhysical(Physical p_physical) throws ModelException;
    public Physical getPhysical();
	
}
