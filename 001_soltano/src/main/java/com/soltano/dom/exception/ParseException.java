package com.soltano.dom.exception;

/**
 * A <code>ParseException</code> is thrown when a file
 * could not be parsed.
 *
 */
public class ParseException extends ModelException {
	private static final long serialVersionUID = -8988871839599137813L;

	public ParseException(String path, Throwable innerException) {
		// Here message and inner exception go straight to the superclass.
		super("Could not parse file \"" + path + "\"", innerException);
	}
}
