/*
 * Model error for XScenario code; each of the four constructors passes its message, its cause,
 * both or neither unchanged to ModelException.
 */
package com.soltano.dom.xscenario.exception;

import com.soltano.dom.exception.ModelException;

/**
 * Exception raised by the XScenario model
 */
public class XScenarioException extends ModelException {
	
	private static final long serialVersionUID = 1L;

	public XScenarioException() {
		super();
	}
	
	public XScenarioException(String msg) {
		super(msg);
	}
	
	public XScenarioException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public XScenarioException(Throwable cause) {
		super(cause);
	}
}
