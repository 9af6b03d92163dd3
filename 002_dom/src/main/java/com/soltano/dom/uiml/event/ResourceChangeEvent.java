/*
 * Signals a resource change carrying only its source object, and names
 * ResourceChangeListener.resourceChangeOccurred, found by reflection, as its callback.
 */
package com.soltano.dom.uiml.event;

import com.soltano.dom.event.DOMEvent;

import java.lang.reflect.Method;

public class ResourceChangeEvent extends DOMEvent
{
    private static final long serialVersionUID = -4686566857434356942L;

    public ResourceChangeEvent(Object source)
    {
        super(source);
    }

    public Method getMethod() throws NoSuchMethodException
    {
        return ResourceChangeListener.class.getMethod("resourceChangeOccurred", new Class[] {ResourceChangeEvent.class});
    }
}
