package com.soltano.dom.muiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.muiml.Model;
import com.soltano.dom.muiml.ModelReference;
import com.soltano.dom.muiml.event.ModelReferenceChangeListener;
import com.soltano.dom.uiml.UIMLDocument;
import com.soltano.dom.uiml.exception.UIMLException;
import com.soltano.dom.uiml.impl.UIMLDocumentImpl;

/**
 * Implementation of ModelReference
 */
public class ModelReferenceImpl extends TaskModelImpl implements ModelReference {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor.
	 *
	 * @param uimlDoc the uiml document that this is a child of.
	 * @param tagName the tag name
	 * @throws ModelException  {@link com.soltano.dom.exception.ModelException}
	 */
	public ModelReferenceImpl(final UIMLDocumentImpl uimlDoc, final String tagName) throws ModelException {
		super(uimlDoc, tagName);
	}
	
	/**
	 * Constructor
	 *
	 * @param uimlDoc the uiml document that this is a child of.
	 * @throws ModelException
	 *             if there is a problem.
	 */
	public ModelReferenceImpl(final UIMLDocument uimlDoc) throws ModelException {
		// The document must be a UIMLDocumentImpl, or this cast throws ClassCastException.
		super((UIMLDocumentImpl) uimlDoc, "reference");
	}
	
	/**
	 * A reference takes no children. Both add overloads throw, and remove does nothing.
	 */
	@Override
	public void add(final INode node) throws ModelException {
		throw new UnsupportedElementException(this, (IElement) node);
	}
	
	@Override
	public void add(final INode node, final int index) throws ModelException {
		throw new UnsupportedElementException(this, (IElement) node);
	}
	
	@Override
	public void remove(final INode node) throws ModelException {}
	
	@Override
	public String getReferenceID() {
		// The reference id is the CDATA content. setReferenceID and setModelReferenced write the
		// same value.
		return getCDATAContent();
	}

	@Override
	public void setReferenceID(final String referenceID) {
		setCDATAContent(referenceID);
	}

	/**
	 * Registering and removing listeners are no-ops, so no reference change is ever reported.
	 */
	@Override
	public void addModelReferenceChangeListener(final ModelReferenceChangeListener listener) {
	}

	@Override
	public void removeModelReferenceChangeListener(final ModelReferenceChangeListener listener) {
	}

	@Override
	public Model getModelReferenced() throws UIMLException {
		// The stored id is resolved against the owning document's UIML each time it is called.
		final String modelID = getCDATAContent();
		return this.getDocument().getUIML().getModel(modelID);
	}

	@Override
	public void setModelReferenced(final String id) {
		setCDATAContent(id);
	}
}
