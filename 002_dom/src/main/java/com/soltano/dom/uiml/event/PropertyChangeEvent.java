/*
 * Describes adding, removing or changing a named property, with type holding one of the TYPE_
 * constants, and resolves PropertyChangeListener.propertyChangeOccurred as its callback.
 */
package com.soltano.dom.uiml.event;

import com.soltano.dom.event.DOMEvent;

import java.lang.reflect.Method;

public class PropertyChangeEvent extends DOMEvent
{
    private static final long serialVersionUID = 4715465329558812242L;

    public static final String TYPE_REMOVED = "removed";
    public static final String TYPE_ADDED = "added";
    public static final String TYPE_VALUE_CHANGED = "changed";

    public String name = null;
    public String type = null;

    /**
     * Both values start null, so a listener cannot tell an unset value from a property whose value
     * really is null.
     */
    public Object oldValue = null;
    public Object newValue = null;

    /**
     * False unless the raiser sets it.
     */
    public boolean isClass = false;

    public PropertyChangeEvent(Object source)
    {
        super(source);
    }

    public Method getMethod() throws NoSuchMethodException
    {
        return PropertyChangeListener.class.getMethod("propertyChangeOccurred", new Class[] {PropertyChangeEvent.class});
    }
}
