/*
 * Abstract UIML element that keeps its body as one CDATA section. The setter replaces all children
 * with a single CDATA node, and the getter reads that node back or falls back to plain text
 * content. Replacing text content also notifies AddListener listeners.
 */
package com.soltano.dom.muiml.impl;

import com.soltano.dom.event.AddEvent;
import com.soltano.dom.event.AddListener;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.TaskModel;
import com.soltano.dom.uiml.impl.UIMLDocumentImpl;
import com.soltano.dom.uiml.impl.UIMLElementImpl;

import org.w3c.dom.CDATASection;
import org.w3c.dom.DOMException;
import org.w3c.dom.Node;

public abstract class TaskModelImpl extends UIMLElementImpl implements TaskModel {

	public TaskModelImpl(UIMLDocumentImpl ownerDocument, String tagname) throws ModelException {

		super(ownerDocument,tagname);
	}

	public String getCDATAContent() throws DOMException {
		Node c = getFirstChild();

		// Only the first child is checked; otherwise getTextContent joins the text of all
		// descendants.
		if ((c != null) && (c.getNodeType() == Node.CDATA_SECTION_NODE)) {
			return ((CDATASection) c).getNodeValue();
		} else {
			return getTextContent();
		}
	}

	public void setCDATAContent(String content) throws DOMException {

		Node c;
		while ((c = getFirstChild()) != null) {
			removeChild(c);
		}

		// Null or empty content leaves the element with no children at all.
		if ((content != null) && (content.length() != 0)) {
			appendChild(getOwnerDocument().createCDATASection(content));
		}
	}

	public void setTextContent(String textContent) throws DOMException {
		super.setTextContent(textContent);
		
		AddEvent evt = new AddEvent(this);

		/* Set the attributes of the event; link the event to the object */
		evt.parent = this;
		// The event carries no child and index -1, so only the parent identifies what changed.
		evt.child = null;
		evt.index = -1;

		/* Fire the event */
		fireEvent(evt, AddListener.class);
	}

}
