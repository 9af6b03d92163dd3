/*
 * Callback that the event manager calls reflectively with each ResourceChangeEvent.
 */
package com.soltano.dom.event;

import java.util.EventListener;

public interface ResourceChangeListener extends EventListener
{
	public void resourceChangeOccurred(ResourceChangeEvent event);
}
