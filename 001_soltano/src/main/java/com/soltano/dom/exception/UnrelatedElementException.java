package com.soltano.dom.exception;

import com.soltano.dom.IElement;

/**
 * An <code>UnrelatedElementException</code> is thrown whenever the user
 * attempts to perform an operation that only applies to elements that
 * are related but they aren't.  Or, they appear to be related in some way
 * but they really aren't. 
 * 
 */
public class UnrelatedElementException extends ModelException {
	private static final long serialVersionUID = -8756235313993213926L;

	/**
	 * parent must be non-null; a null child is reported as "null".
	 */
	public UnrelatedElementException(IElement parent, IElement child) {
		super();
		String parentID = parent.getId();
		String childID = "null";
		if(child != null) {
			childID = child.getId();
		}
		String message = "The element \""+parentID+"\" is not the parent of \""+childID+"\" and cannot perform this operation.";
		initCause(new Throwable(message));
	}
	
	/**
	 * For callers holding only the child's ID; that text is used as given, null included.
	 */
	public UnrelatedElementException(IElement parent, String childID) {
		super();
		String parentID = parent.getId();
		String message = "The element \""+parentID+"\" is not the parent of \""+childID+"\" and cannot perform this operation.";
		initCause(new Throwable(message));
	}
}
