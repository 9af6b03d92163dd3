/*
 * Base event whose subclasses each name, through getMethod, the listener method that receives
 * them.
 */
package com.soltano.dom.event;

import java.lang.reflect.Method;
import java.util.EventObject;

public abstract class DOMEvent extends EventObject
{
	public DOMEvent(Object src)
	{
		super(src);
	}
	
	public abstract Method getMethod() throws NoSuchMethodException;
}
