/*
 * Callback that the event manager calls reflectively with each AttributeChangeEvent.
 */
package com.soltano.dom.event;

import java.util.EventListener;

public interface AttributeChangeListener extends EventListener
{
	public void attributeChangeOccurred(AttributeChangeEvent event);
}
