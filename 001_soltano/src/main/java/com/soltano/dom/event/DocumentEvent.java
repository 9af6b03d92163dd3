/*
 * Event with no data beyond its source. getMethod selects DocumentListener.documentEventOccurred
 * for reflective dispatch.
 */
package com.soltano.dom.event;

import java.lang.reflect.Method;

public class DocumentEvent extends DOMEvent
{
	private static final long serialVersionUID = -9030993463642253021L;

	public DocumentEvent(Object src)
	{
		super(src);
	}
	
    public Method getMethod() throws NoSuchMethodException
    {
        return DocumentListener.class.getMethod("documentEventOccurred", new Class[] { DocumentEvent.class });
    }
}
