package com.soltano.dom.exception;

/**
 * A <code>ModelException</code> is the base of the checked exceptions the model throws.
 *
 */
public class ModelException extends Exception {

	public ModelException() {
		super();
	}

	public ModelException(String message) {
		super(message);
	}

	public ModelException(Throwable cause) {
		super(cause);
	}

	public ModelException(String message, Throwable cause) {
		super(message, cause);
	}
}
