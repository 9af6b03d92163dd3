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

	public ReparentException(INode node, IElement startChild) {
		super();
		String parentType = "null";
		String parentID = "null";
		String startID = "null";
		if(node instanceof IIdentityNode) {
			 startID = ((IIdentityNode)node).getId();
		}
		if(startChild != null) {
			parentID = ((IElement)startChild.getParent()).getId();
			parentType = startChild.getId();
		}
		String message = "The element \""+parentType+"\" could not be added to \""+startID+"\""
			+" because it is already a child of \""+parentID+"\"";
		initCause(new Throwable(message));
	}
}
