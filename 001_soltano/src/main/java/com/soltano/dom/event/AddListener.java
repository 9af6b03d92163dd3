/*
 * Callback that the event manager calls reflectively with each AddEvent.
 */
package com.soltano.dom.event;

import java.util.EventListener;

public interface AddListener extends EventListener
{
	public void addOccurred(AddEvent event);
}
