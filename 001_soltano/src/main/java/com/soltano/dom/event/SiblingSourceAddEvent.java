/*
 * Carries one sibling element, null until set. getMethod selects
 * SiblingSourceAddListener.siblingSourceAdded for reflective dispatch to listeners registered on
 * the event's source.
 */
package com.soltano.dom.event;

import com.soltano.dom.IElement;

import java.lang.reflect.Method;

public class SiblingSourceAddEvent extends DOMEvent
{
	private static final long serialVersionUID = -902652442836030360L;

	public IElement sibling = null;
	
	public SiblingSourceAddEvent(Object src)
	{
		super(src);
	}
	
    public Method getMethod() throws NoSuchMethodException
    {
        return SiblingSourceAddListener.class.getMethod("siblingSourceAdded",
                new Class[] { SiblingSourceAddEvent.class });
    }
}
