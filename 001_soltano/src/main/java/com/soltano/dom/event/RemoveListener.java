/*
 * Callback that the event manager calls reflectively with each RemoveEvent.
 */
package com.soltano.dom.event;

import java.util.EventListener;

public interface RemoveListener extends EventListener
{
	public void removeOccurred(RemoveEvent event);
}
