/*
 * Declares an element that names an entity by string and can carry traits.
 */
package com.soltano.dom.xscenario;

import com.soltano.dom.exception.ModelException;

public interface Point extends XScenarioElement, ICanHaveTraits {

    public void setEntityName(String p_entityName) throws ModelException; 
    public String getEntityName();
	
}
