package com.soltano.dom.exception;

import com.soltano.dom.IElement;
import com.soltano.dom.IIdentityNode;
import com.soltano.dom.INode;

/**
 * A <code>ReparentException</code> is thrown in the event that
 * a <code>IElement</code> is being added to an <code>IElement
 * </code> but it is already a child of another element.
 *
 */
public class ReparentException extends ModelException {

	private static final long serialVersionUID = -9095511674665100754L;

	public ReparentException(INode node, IElement child) {
		super();
		String childID = "null";
		String parentID = "null";
		String targetID = "null";
		// A target without identity is reported as "null".
		if(node instanceof IIdentityNode) {
			 targetID = ((IIdentityNode)node).getId();
		}
		if(child != null) {
			// Runs only for a non-null child; its current parent is cast to IElement to read the
			// parent's ID.
			parentID = ((IElement)child.getParent()).getId();
			childID = child.getId();
		}
		String message = "The element \""+childID+"\" could not be added to \""+targetID+"\""
			+" because it is already a child of \""+parentID+"\"";
		initCause(new Throwable(message));
	}
}
