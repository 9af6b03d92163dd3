/*
 * Lazily created singleton event manager: getInstance builds the instance on its first call and
 * returns it afterwards, and the private constructor blocks other instances.
 */
package com.soltano.dom.xscenario.event;

import com.soltano.dom.IEventManager;
import com.soltano.dom.event.AbstractEventManager;

public class XScenarioEventManager extends AbstractEventManager
	implements IEventManager {
	
	private static XScenarioEventManager instance = null;

	private XScenarioEventManager() {};

	public static XScenarioEventManager getInstance() {
		if (instance == null) {
			instance = new XScenarioEventManager();
		}
		return instance;
	}
	
}
