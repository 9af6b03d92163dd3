/*
 * Defines the DOMEvent raised for a Bounds change, carrying the given object as its source.
 */
package com.soltano.dom.muiml.event;

import com.soltano.dom.event.DOMEvent;

import java.lang.reflect.Method;

public class BoundsChangeEvent extends DOMEvent {
	private static final long serialVersionUID = 1L;
	
	public BoundsChangeEvent(Object source) {
		super(source);
	}	
	
	@Override
	public Method getMethod() throws NoSuchMethodException {
		return null;
	}

}
