/*
 * Carries a change of a dirty flag as old and new values, and resolves
 * DirtyChangeListener.dirtyChangeOccurred by reflection as its callback.
 */
package com.soltano.dom.uiml.event;

import com.soltano.dom.event.DOMEvent;

import java.lang.reflect.Method;

public class DirtyChangeEvent extends DOMEvent
{
    private static final long serialVersionUID = 3934796566979971245L;

    /**
     * Both values start false and are public, so whoever raises the event sets them directly.
     */
    public boolean oldValue = false;
    public boolean newValue = false;

    public DirtyChangeEvent(Object source)
    {
        super(source);
    }

    public Method getMethod() throws NoSuchMethodException
    {
        return DirtyChangeListener.class.getMethod("dirtyChangeOccurred", new Class[] {DirtyChangeEvent.class});
    }
}
