/*
 * Carries an alias change from its source object and, through getMethod, names the listener
 * callback that receives it.
 */
package com.soltano.dom.uiml.event;

import com.soltano.dom.event.DOMEvent;

import java.lang.reflect.Method;

public class AliasChangeEvent extends DOMEvent
{
    private static final long serialVersionUID = -2599507786692541448L;

    public AliasChangeEvent(Object source)
    {
        super(source);
    }

    /**
     * The callback is found by reflection, so renaming aliasChangeOccurred makes this throw
     * NoSuchMethodException.
     */
    public Method getMethod() throws NoSuchMethodException
    {
        return AliasChangeListener.class.getMethod("aliasChangeOccurred", new Class[] {AliasChangeEvent.class});
    }
}
