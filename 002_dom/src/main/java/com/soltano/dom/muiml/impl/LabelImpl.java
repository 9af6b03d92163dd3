/*
 * Holds an edge label's text as the element's CDATA content. setText stores the text and then
 * calls fireLabelChanged, which passes one LabelChangeEvent to the listeners registered here and
 * then to the parent, if that parent implements LabelChangeListener. An EdgeImpl parent relays it
 * as textLabelChanged to its own listeners.
 */
package com.soltano.dom.muiml.impl;

import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.muiml.Label;
import com.soltano.dom.muiml.event.LabelChangeEvent;
import com.soltano.dom.muiml.event.LabelChangeListener;
import com.soltano.dom.uiml.impl.UIMLDocumentImpl;

import java.util.List;
import java.util.Vector;

public class LabelImpl extends TaskModelImpl implements Label {

	private static final long serialVersionUID = 1L;
	private List<LabelChangeListener> listeners = new Vector<LabelChangeListener>();

	/**
	 * Constructor taking the owner document and the tag name.
	 */
	public LabelImpl(UIMLDocumentImpl ownerDocument, String tagName) throws ModelException {
		super(ownerDocument, tagName);
	}

	public String getText() {
		return getCDATAContent();
	}

	public void setText(String text) {
		// The content is written before the event, so listeners that call getText see the new
		// text.
		setCDATAContent(text);
		fireLabelChanged();
	}

	public void add(INode node) throws ModelException {

	}

	public void add(INode node, int index) throws ModelException {

	}

	public void remove(INode node) throws ModelException {

	}

	/**
	 * Registers a listener for label changes.
	 */
	public void addLabelChangeListener(LabelChangeListener l) {
		listeners.add(l);
	}

	public void removeLabelChangeListener(LabelChangeListener l) {
		listeners.remove(l);
	}

	/**
	 * Notifies the registered listeners and the parent when the text changes.
	 */
	private void fireLabelChanged() {
		LabelChangeEvent ev = new LabelChangeEvent(this);

		for (LabelChangeListener listener : listeners) {
			listener.labelChanged(ev);
		}

		// An edge parent hears this call directly, and hears it a second time if it was also
		// registered through addLabelChangeListener.
		INode parent = getParent();
		if (parent instanceof LabelChangeListener) {
			((LabelChangeListener) parent).labelChanged(ev);
		}
	}
}
