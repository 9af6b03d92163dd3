/*
 * Callback that the event manager calls reflectively with each DocumentEvent.
 */
package com.soltano.dom.event;

import java.util.EventListener;

public interface DocumentListener extends EventListener
{
	public void documentEventOccurred(DocumentEvent event);
}
