package com.soltano.dom.xscenario.event;

import java.util.EventListener;

/**
 * Interface that receives notification of text changes
 */
public interface TextChangeListener extends EventListener {

	/**
	 * TextChangeEvent.getMethod looks this method up by name, so renaming it breaks that lookup.
	 */
	public void textChanged(TextChangeEvent event);

}
