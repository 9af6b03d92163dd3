/*
 * Signals that a source was expanded or compressed, recorded in type as EXPANDED or COMPRESSED,
 * and resolves SourceListener.sourceChangeOccurred as its callback.
 */
package com.soltano.dom.uiml.event;

import com.soltano.dom.event.DOMEvent;

import java.lang.reflect.Method;

public class SourceEvent extends DOMEvent
{
    private static final long serialVersionUID = -8429494868776147169L;

    public static final String EXPANDED = "expanded";
    public static final String COMPRESSED = "compressed";

    /**
     * Null until the raiser sets one of the two constants.
     */
    public String type = null;

    public SourceEvent(Object source)
    {
        super(source);
    }

    public Method getMethod() throws NoSuchMethodException
    {
        return SourceListener.class.getMethod("sourceChangeOccurred", new Class[] {SourceEvent.class});
    }
}
