/*
 * Holds free text for a diagram element as the element's CDATA content. Unlike the label element,
 * setting the text fires no event; EdgeImpl.setDescriptionText raises descriptionChanged itself
 * after it calls setText.
 */
package com.soltano.dom.muiml.impl;

import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.muiml.Description;
import com.soltano.dom.uiml.impl.UIMLDocumentImpl;

public class DescriptionImpl extends TaskModelImpl implements Description {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor taking the owner document and the tag name.
	 */
	public DescriptionImpl(UIMLDocumentImpl ownerDocument, String tagName) throws ModelException {
		super(ownerDocument, tagName);
	}

	public String getText() {
		return getCDATAContent();
	}

	/**
	 * Replaces the CDATA content without telling anyone.
	 */
	public void setText(String text) {
		setCDATAContent(text);
	}

	public void add(INode node) throws ModelException {

	}

	public void add(INode node, int index) throws ModelException {

	}

	public void remove(INode node) throws ModelException {

	}
}
