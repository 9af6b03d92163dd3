/*
 * Carries an added child, its parent and an index that defaults to -1. getMethod names
 * AddListener.addOccurred so the event manager can call it by reflection.
 */
package com.soltano.dom.event;

import com.soltano.dom.IElement;

import java.lang.reflect.Method;

public class AddEvent extends DOMEvent
{
	private static final long serialVersionUID = 7553213880989048495L;

	public IElement parent = null;

    public IElement child = null;
    
    public int index = -1;
        
    public AddEvent(Object src)
    {
        super(src);
    }

    public Method getMethod() throws NoSuchMethodException
    {
        return AddListener.class.getMethod("addOccurred", new Class[] { AddEvent.class });
    }
}
