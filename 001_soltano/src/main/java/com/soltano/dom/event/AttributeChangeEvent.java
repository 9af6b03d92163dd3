/*
 * Carries an attribute name with its old and new values, all null until the sender sets them.
 * getMethod names AttributeChangeListener.attributeChangeOccurred for reflective dispatch.
 */
package com.soltano.dom.event;

import java.lang.reflect.Method;

public class AttributeChangeEvent extends DOMEvent
{
	private static final long serialVersionUID = -8154031913573184679L;

	public String attribute = null;
    
    public String oldValue = null;
    
    public String newValue = null;
    
    public AttributeChangeEvent(Object src)
    {
        super(src);
    }

    public Method getMethod() throws NoSuchMethodException
    {
        return AttributeChangeListener.class.getMethod(
                "attributeChangeOccurred", new Class[] {
                        AttributeChangeEvent.class });
    }
}
