/*
 * Callback that the event manager calls reflectively with each SiblingSourceAddEvent.
 */
package com.soltano.dom.event;

import java.util.EventListener;

public interface SiblingSourceAddListener extends EventListener
{
	public void siblingSourceAdded(SiblingSourceAddEvent event);
}
