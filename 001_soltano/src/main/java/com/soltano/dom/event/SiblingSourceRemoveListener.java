/*
 * Callback that the event manager calls reflectively with each SiblingSourceRemoveEvent.
 */
package com.soltano.dom.event;

import java.util.EventListener;

public interface SiblingSourceRemoveListener extends EventListener
{
	public void siblingSourceRemoved(SiblingSourceRemoveEvent event);
}
