package com.soltano.dom.exception;

import com.soltano.dom.IElement;
import com.soltano.dom.IIdentityNode;
import com.soltano.dom.INode;

/**
 * An <code>UnsupportedElementException</code> is thrown in instances where
 * an element is being added to another element and the second element
 * doesn't support the first element's type.
 *
 */
public class UnsupportedElementException extends ModelException {
	private static final long serialVersionUID = 6484122858711369687L;

	public UnsupportedElementException(INode node, IElement child) {
		super();
		String parentType = node.getClass().getSimpleName();
		// For nodes without identity the class name fills both the ID and the type slots.
		String parentID = parentType;
		String childID = "null";
		String childType = "null";
		if(node instanceof IIdentityNode) {
			 parentID = ((IIdentityNode)node).getId();
		}
		// A null child is reported as "null" for both its ID and its type.
		if(child != null) {
			childID = child.getId();
			childType = child.getClass().getSimpleName();
		}
		String message = "The element \""+parentID+"\" is of type " + parentType + " and does not support" +
				" element \""+childID+"\" of type " + childType;
		initCause(new Throwable(message));
	}
}
