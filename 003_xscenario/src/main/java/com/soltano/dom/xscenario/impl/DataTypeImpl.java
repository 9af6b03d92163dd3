/*
 * Leaf element whose value is its text content: both add methods reject every child, with
 * NullAddException for null and UnsupportedElementException otherwise.
 */
package com.soltano.dom.xscenario.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.xscenario.DataType;

import org.w3c.dom.DOMException;

public class DataTypeImpl extends XScenarioElementImpl implements DataType {

	private static final long serialVersionUID = 8047851402306374179L;

	public DataTypeImpl(XScenarioDocumentImpl ownerDocument, String tagName)
		throws ModelException {
		super(ownerDocument, tagName);
	}

	public void add(INode child) throws ModelException {
		if (child == null) { throw new NullAddException(this); }

		throw new UnsupportedElementException(this, (IElement)child);
	}

	public void add(INode child, int index) throws ModelException {
		if (child == null) { throw new NullAddException(this); }

		throw new UnsupportedElementException(this, (IElement)child);
	}

	public void remove(INode child) throws ModelException {
		// Removal is refused with an unchecked UnsupportedOperationException, even for null,
		// instead of a ModelException.
		throw new UnsupportedOperationException();
	}

	public String getTextValue() {
		return getTextContent();
	}

	public void setTextValue(String textValue) throws ModelException {
		try {
			// A DOMException from setTextContent is wrapped in ModelException, so callers deal
			// only with the model's exception type.
			setTextContent(textValue);
		} catch (DOMException e) {
			throw new ModelException(e);
		}
		
	}

}
