/*
 * Event with no data beyond its source. getMethod selects
 * ResourceChangeListener.resourceChangeOccurred, which the event manager calls reflectively on
 * each registered listener.
 */
package com.soltano.dom.event;

import java.lang.reflect.Method;

public class ResourceChangeEvent extends DOMEvent
{
	private static final long serialVersionUID = 7779176884773389966L;

	public ResourceChangeEvent(Object src)
    {
        super(src);
    }

    public Method getMethod() throws NoSuchMethodException
    {
        return ResourceChangeListener.class.getMethod("resourceChangeOccurred",
                new Class[] { ResourceChangeEvent.class });
    }
}
