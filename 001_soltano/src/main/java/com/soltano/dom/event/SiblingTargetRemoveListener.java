/*
 * Callback that the event manager calls reflectively with each SiblingTargetRemoveEvent.
 */
package com.soltano.dom.event;

import java.util.EventListener;

public interface SiblingTargetRemoveListener extends EventListener
{
	public void siblingTargetRemoved(SiblingTargetRemoveEvent event);
}
