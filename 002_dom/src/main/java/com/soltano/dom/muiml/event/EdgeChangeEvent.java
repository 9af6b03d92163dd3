/*
 * Defines the DOMEvent passed to each EdgeChangeListener callback, with the given object as its
 * source.
 */
package com.soltano.dom.muiml.event;

import com.soltano.dom.event.DOMEvent;

import java.lang.reflect.Method;

public class EdgeChangeEvent extends DOMEvent {
	private static final long serialVersionUID = 1L;
	
	public EdgeChangeEvent(Object source) {
		super(source);
	}
	@Override
	public Method getMethod() throws NoSuchMethodException {
		return null;
	}

}
