/*
 * Carries one sibling element, which stays null until the sender sets it. getMethod selects
 * SiblingSourceRemoveListener.siblingSourceRemoved so the event manager can call it by reflection.
 */
package com.soltano.dom.event;

import com.soltano.dom.IElement;

import java.lang.reflect.Method;

public class SiblingSourceRemoveEvent extends DOMEvent
{
	private static final long serialVersionUID = -3610890917099550202L;

	public IElement sibling = null;

    public SiblingSourceRemoveEvent(Object src)
    {
        super(src);
    }
    
    public Method getMethod() throws NoSuchMethodException
    {
        return SiblingSourceRemoveListener.class.getMethod("siblingSourceRemoved", 
        		new Class[] { SiblingSourceRemoveEvent.class });
    }
}
