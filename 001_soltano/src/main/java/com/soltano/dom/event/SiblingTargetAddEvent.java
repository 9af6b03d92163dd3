/*
 * Carries one sibling element, null until set. getMethod selects
 * SiblingTargetAddListener.siblingTargetAdded for reflective dispatch to listeners registered on
 * the event's source.
 */
package com.soltano.dom.event;

import com.soltano.dom.IElement;

import java.lang.reflect.Method;

public class SiblingTargetAddEvent extends DOMEvent
{
	private static final long serialVersionUID = 2731502159253828140L;

	public IElement sibling = null;
	
	public SiblingTargetAddEvent(Object src)
	{
		super(src);
	}
	
    public Method getMethod() throws NoSuchMethodException
    {
        return SiblingTargetAddListener.class.getMethod("siblingTargetAdded",
                new Class[] { SiblingTargetAddEvent.class });
    }
}
