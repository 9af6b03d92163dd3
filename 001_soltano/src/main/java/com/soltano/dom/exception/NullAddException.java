package com.soltano.dom.exception;

import com.soltano.dom.IIdentityNode;
import com.soltano.dom.INode;

/**
 * A <code>NullAddException</code> is thrown whenever a <code>NULL</code> node
 * is being added to a node where <code>NULL</code> nodes are not supported.
 *
 */
public class NullAddException extends ModelException {

	private static final long serialVersionUID = -743487486537134639L;

	/**
	 * node is the parent that rejected the null child and must be non-null.
	 */
	public NullAddException(INode node) {
		super();
		String elementName = node.getClass().getSimpleName();
		// Nodes that are not IIdentityNode are named by their class name in both slots.
		String parentID = elementName;
		if(node instanceof IIdentityNode) {
			parentID = ((IIdentityNode)node).getId();
		}
		String message = "The element \""+parentID+"\" of type " + elementName + " does not support NULL children.";
		initCause(new Throwable(message));
	}
}
