/*
 * Carries a child and its parent, both null until set. getMethod selects
 * RemoveListener.removeOccurred so the event manager can call it by reflection.
 */
package com.soltano.dom.event;

import com.soltano.dom.IElement;

import java.lang.reflect.Method;

public class RemoveEvent extends DOMEvent
{
	private static final long serialVersionUID = -366102343567964102L;

	public IElement parent = null;

    public IElement child = null;
        
    public RemoveEvent(Object src)
    {
        super(src);
    }

    public Method getMethod() throws NoSuchMethodException
    {
        return RemoveListener.class.getMethod("removeOccurred", new Class[] { RemoveEvent.class });
    }
}
