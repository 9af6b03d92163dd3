/*
 * Reports that a UIML element moved from oldParent to newParent, either of which stays null unless
 * set, and resolves ParentChangeListener.parentChangeOccurred as its callback.
 */
package com.soltano.dom.uiml.event;

import com.soltano.dom.event.DOMEvent;
import com.soltano.dom.uiml.UIMLElement;

import java.lang.reflect.Method;

public class ParentChangeEvent extends DOMEvent
{
    private static final long serialVersionUID = 2362645292472100945L;

    public UIMLElement oldParent = null;
    public UIMLElement newParent = null;

    public ParentChangeEvent(Object source)
    {
        super(source);
    }

    public Method getMethod() throws NoSuchMethodException
    {
        return ParentChangeListener.class.getMethod("parentChangeOccurred", new Class[] {ParentChangeEvent.class});
    }
}
