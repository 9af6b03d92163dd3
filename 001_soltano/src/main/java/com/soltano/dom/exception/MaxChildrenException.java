package com.soltano.dom.exception;

import com.soltano.dom.IElement;

/**
 * A <code>MaxChildrenException</code> is thrown in instances where
 * a maximum number of children is imposed, <code>N</code>, and the
 * user attempts to add the <code>N + 1</code>-th child.
 *
 */
public class MaxChildrenException extends ModelException {

	private static final long serialVersionUID = 341928432662953649L;

	public MaxChildrenException(IElement parent, IElement child, int maxChildren) {
		super();
		// The parent's runtime class name stands in for its type in the message.
		String elementName = parent.getClass().getSimpleName();
		String parentID = parent.getId();
		// A null child is reported with the literal text "null"; parent must be non-null.
		String childID = "null";
		if(child != null) {
			childID = child.getId();
		}
		String message = "The element \""+childID+"\" could not be added to \""+parentID+"\""
			+" because \""+parentID+"\" is of type "+elementName +" and does not support" +
			" more than " + maxChildren + " child/children.";
		initCause(new Throwable(message));
	}
}
