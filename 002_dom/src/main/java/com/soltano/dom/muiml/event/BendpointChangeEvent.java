/*
 * Defines the DOMEvent for a changed bendpoint; getMethod reflectively looks up pointChanged on
 * BendpointChangeListener with a single BendpointChangeEvent parameter.
 */
package com.soltano.dom.muiml.event;

import com.soltano.dom.event.DOMEvent;

import java.lang.reflect.Method;

public class BendpointChangeEvent extends DOMEvent
{
	private static final long serialVersionUID = 1L;
	
	public BendpointChangeEvent(Object source) {
		super(source);		
	}

	@Override
	public Method getMethod() throws NoSuchMethodException {
		return BendpointChangeListener.class.getMethod("pointChanged", new Class[]{BendpointChangeEvent.class});
	}
}
