/*
 * AbstractEventManager sends this before dispatching the queued events of an outermost batch
 * commit. getMethod selects BatchStartListener.batchStarted.
 */
package com.soltano.dom.event;

import java.lang.reflect.Method;

public class BatchStartEvent extends DOMEvent
{
	private static final long serialVersionUID = -8598615486833200030L;

	public BatchStartEvent(Object src)
	{
		super(src);
	}
	
    public Method getMethod() throws NoSuchMethodException
    {
        return BatchStartListener.class.getMethod("batchStarted", new Class[] { BatchStartEvent.class });
    }
}
