package com.soltano.dom.exception;

/**
 * A <code>DTDViolationException</code> is thrown when an element is being added to
 * a document and the addition does not support the given DTD.
 *
 */
public class DTDViolationException extends ModelException {

	private static final long serialVersionUID = 4236513655703612717L;

	public DTDViolationException(String dtd) {
		super();
		String message = "Addition does not support the dtd :\n"+dtd;
		// The message reaches callers only as the cause's text, not through super.
		initCause(new Throwable(message));
	}
}
