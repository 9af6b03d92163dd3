/*
 * Carries one sibling element, which stays null until the sender sets it. getMethod selects
 * SiblingTargetRemoveListener.siblingTargetRemoved so the event manager can call it by reflection.
 */
package com.soltano.dom.event;

import com.soltano.dom.IElement;

import java.lang.reflect.Method;

public class SiblingTargetRemoveEvent extends DOMEvent
{
	private static final long serialVersionUID = -6730571716059673184L;
	
	public IElement sibling = null;

    public SiblingTargetRemoveEvent(Object src)
    {
        super(src);
    }
    
    public Method getMethod() throws NoSuchMethodException
    {
        return SiblingTargetRemoveListener.class.getMethod("siblingTargetRemoved", 
        		new Class[] { SiblingTargetRemoveEvent.class });
    }
}
