/*
 * Callback that AbstractEventManager calls before an outermost batch's events go out.
 */
package com.soltano.dom.event;

import java.util.EventListener;

public interface BatchStartListener extends EventListener
{
	public void batchStarted(BatchStartEvent event);
}
