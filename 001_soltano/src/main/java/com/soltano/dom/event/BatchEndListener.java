/*
 * Callback that AbstractEventManager calls after an outermost batch is committed.
 */
package com.soltano.dom.event;

import java.util.EventListener;

public interface BatchEndListener extends EventListener
{
	public void batchEnded(BatchEndEvent event);
}
