/*
 * AbstractEventManager sends this after dispatching an outermost batch's queued events. getMethod
 * selects BatchEndListener.batchEnded.
 */
package com.soltano.dom.event;

import java.lang.reflect.Method;

public class BatchEndEvent extends DOMEvent
{
	private static final long serialVersionUID = 925224558783428744L;
	
	public BatchEndEvent(Object src)
	{
		super(src);
	}

    public Method getMethod() throws NoSuchMethodException
    {
        return BatchEndListener.class.getMethod("batchEnded", new Class[] { BatchEndEvent.class });
    }
}
