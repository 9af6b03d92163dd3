/*
 * Callback that the event manager calls reflectively with each TransactionEvent.
 */
package com.soltano.dom.event;

import java.util.EventListener;

public interface TransactionListener extends EventListener
{
	public void transactionOccurred(TransactionEvent event);
}
