/*
 * Declares an element whose only content is entity and aggregate children.
 */
package com.soltano.dom.xscenario;

public interface Physical extends XScenarioElement, ICanHaveEntitys {
	
}
