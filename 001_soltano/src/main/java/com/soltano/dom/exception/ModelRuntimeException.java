package com.soltano.dom.exception;

/**
 * A <code>ModelRuntimeException</code> is the base of the unchecked exceptions the model throws.
 *
 */
public class ModelRuntimeException extends RuntimeException {

	public ModelRuntimeException() {
		super();
	}

	public ModelRuntimeException(String message) {
		super(message);
	}

	public ModelRuntimeException(Throwable cause) {
		super(cause);
	}

	public ModelRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}
}
