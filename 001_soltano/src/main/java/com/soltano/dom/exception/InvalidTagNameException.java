package com.soltano.dom.exception;

/**
 * An <code>InvalidTagNameException</code> is thrown when a tag name
 * is invalid.
 *
 */
public class InvalidTagNameException extends ModelException {
	private static final long serialVersionUID = 4053535501603585443L;

	public InvalidTagNameException(String tagName) {
		super();
		String message = "Tag name is invalid: " + tagName;
		// As with the other model exceptions, the text travels in the cause.
		initCause(new Throwable(message));
	}
}
