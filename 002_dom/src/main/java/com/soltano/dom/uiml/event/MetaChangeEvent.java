/*
 * Describes a change to a named meta entry, with type set to one of the TYPE_ constants and the
 * content before and after, and resolves MetaChangeListener.metaChangeOccurred as its callback.
 */
package com.soltano.dom.uiml.event;

import com.soltano.dom.event.DOMEvent;

import java.lang.reflect.Method;

public class MetaChangeEvent extends DOMEvent
{
    private static final long serialVersionUID = -2624670184323877319L;

    public static final String TYPE_REMOVED = "removed";
    public static final String TYPE_ADDED = "added";
    public static final String TYPE_VALUE_CHANGED = "changed";

    /**
     * All four fields start null, so an added entry leaves oldContent null and a removed one
     * leaves newContent null unless set.
     */
    public String name = null;
    public String type = null;

    public Object oldContent = null;
    public Object newContent = null;

    public MetaChangeEvent(Object source)
    {
        super(source);
    }

    public Method getMethod() throws NoSuchMethodException
    {
        return MetaChangeListener.class.getMethod("metaChangeOccurred", new Class[] {MetaChangeEvent.class});
    }
}
