/*
 * Callback that the event manager calls reflectively with each SiblingTargetAddEvent.
 */
package com.soltano.dom.event;

import java.util.EventListener;

public interface SiblingTargetAddListener extends EventListener
{
	public void siblingTargetAdded(SiblingTargetAddEvent event);
}
