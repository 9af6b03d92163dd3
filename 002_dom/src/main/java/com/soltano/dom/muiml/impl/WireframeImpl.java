/*
 * Wireframe element that keeps a type string and a Bounds value in plain fields rather than DOM
 * attributes. Each setter stores the new value and builds a WireframeChangeEvent. It passes that
 * event first to every registered listener, in registration order. It then passes it to the parent
 * node when that parent itself implements WireframeChangeListener.
 */
package com.soltano.dom.muiml.impl;

import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.muiml.Bounds;
import com.soltano.dom.muiml.Node;
import com.soltano.dom.muiml.Wireframe;
import com.soltano.dom.muiml.event.WireframeChangeEvent;
import com.soltano.dom.muiml.event.WireframeChangeListener;
import com.soltano.dom.uiml.impl.UIMLDocumentImpl;
import com.soltano.dom.uiml.impl.UIMLElementImpl;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class WireframeImpl extends UIMLElementImpl implements Wireframe {

	private static final long serialVersionUID = 1L;
	/**
	 * A Vector, so add and remove calls are synchronized. The same listener can be registered
	 * twice and is then notified twice; remove drops only one entry.
	 */
	private List<WireframeChangeListener> listeners = new Vector<WireframeChangeListener>();
	private String type;
	private Bounds bounds;

	/**
	 * Constructor
	 */
	public WireframeImpl(String type, Bounds bounds, Node parent)
			throws ModelException {
		// The parent supplies only its document, cast to UIMLDocumentImpl. The constructor itself
		// does not attach the element to that parent and fires no change events.
		super((UIMLDocumentImpl) parent.getDocument(), "wireframe");
		this.type = type;
		this.bounds = bounds;
	}

	/**
	 * Constructor taking the owner document and the tag name.
	 */
	public WireframeImpl(UIMLDocumentImpl ownerDocument, String tagName) throws ModelException {
		// Type and bounds stay null until their setters are called.
		super(ownerDocument, tagName);
	}

	public String getType() {
		return type;
	}

	public Bounds getBounds() {
		return bounds;
	}

	public void setType(String type) {
		this.type = type;
		fireTypeChanged();
	}

	public void setBounds(Bounds bounds) {
		this.bounds = bounds;
		fireBoundsChanged(this);
	}

	public void add(INode node) throws ModelException {

	}

	public void add(INode node, int index) throws ModelException {

	}

	public void remove(INode node) throws ModelException {

	}

	/**
	 * Registers a listener for wireframe changes.
	 */
	public void addWireframeListener(WireframeChangeListener l) {
		listeners.add(l);
	}

	public void removeWireframeListener(WireframeChangeListener l) {
		listeners.remove(l);
	}

	/**
	 * Notifies the registered listeners when a wireframe object's type
	 * changes.
	 */
	private void fireTypeChanged() {
		WireframeChangeEvent ev = new WireframeChangeEvent(this);

		Iterator<WireframeChangeListener> iter = listeners.iterator();
		while (iter.hasNext()) {
			(iter.next()).typeChanged(ev);
		}

		// Notifying the parent lets a containing listener follow its children without registering.
		// A parent that has also registered through addWireframeListener is called twice.
		INode parent = getParent();
		if (parent instanceof WireframeChangeListener) {
			((WireframeChangeListener) parent).typeChanged(ev);
		}
	}

	/**
	 * Notifies the registered listeners when a wireframe object's bounds
	 * change.
	 */
	private void fireBoundsChanged(Object source) {
		// The source comes from the argument, which setBounds passes as this.
		WireframeChangeEvent ev = new WireframeChangeEvent(source);

		Iterator<WireframeChangeListener> iter = listeners.iterator();
		while (iter.hasNext()) {
			iter.next().boundsChanged(ev);
		}

		INode parent = getParent();
		if (parent instanceof WireframeChangeListener) {
			((WireframeChangeListener) parent).boundsChanged(ev);
		}
	}
}
