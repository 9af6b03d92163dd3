/*
 * Event object for a text change on a source; getMethod reflectively returns TextChangeListener's
 * textChanged(TextChangeEvent) method, throwing NoSuchMethodException if that lookup fails.
 */
package com.soltano.dom.xscenario.event;

import com.soltano.dom.event.DOMEvent;

import java.lang.reflect.Method;

public class TextChangeEvent extends DOMEvent {
	public TextChangeEvent(Object source) {
		super(source);
	}
	
	public Method getMethod() throws NoSuchMethodException {
		return TextChangeListener.class.getMethod(
			"textChanged", new Class[] {
				TextChangeEvent.class
		} );
	}
	
}
