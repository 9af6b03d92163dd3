/*
 * Holds a diagram element's position and size as the integer attributes x, y, width and height,
 * each stored as decimal text. Size setters call fireSizeChanged and position setters call
 * fireLocationChanged. Each builds one BoundsChangeEvent and passes it first to the listeners
 * registered here, then to the parent if that parent implements BoundsChangeListener. The static
 * getInt helper is also the reader the bendpoint and colour elements in this package use.
 */
package com.soltano.dom.muiml.impl;

import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.muiml.Bounds;
import com.soltano.dom.muiml.event.BoundsChangeEvent;
import com.soltano.dom.muiml.event.BoundsChangeListener;
import com.soltano.dom.uiml.impl.UIMLDocumentImpl;

import java.util.List;
import java.util.Vector;

public class BoundsImpl extends TaskModelImpl implements Bounds {

	private static final long serialVersionUID = 1L;
	private List<BoundsChangeListener> listeners = new Vector<BoundsChangeListener>();

	/**
	 * Constructor taking the owner document and the tag name.
	 */
	public BoundsImpl(UIMLDocumentImpl ownerDocument, String tagName) throws ModelException {
		super(ownerDocument, tagName);
	}

	public int getHeight() {
		return getInt(this, "height");
	}

	/**
	 * Each setter fires its own event, so setting width and then height sends two sizeChanged
	 * calls.
	 */
	public void setHeight(int height) {
		setAttribute("height", Integer.toString(height));
		fireSizeChanged();
	}

	public int getWidth() {
		return getInt(this, "width");
	}

	public void setWidth(int width) {
		setAttribute("width", Integer.toString(width));
		fireSizeChanged();
	}

	public int getX() {
		return getInt(this, "x");
	}

	public void setX(int x) {
		setAttribute("x", Integer.toString(x));
		fireLocationChanged();
	}

	public int getY() {
		return getInt(this, "y");
	}

	public void setY(int y) {
		setAttribute("y", Integer.toString(y));
		fireLocationChanged();
	}

	/**
	 * Reads an integer attribute of a diagram element, 0 when it is unset.
	 */
	static int getInt(TaskModelImpl element, String name) {
		// An empty value reads as 0, so an element with no x gives getX() == 0; any other text
		// that is not a decimal int, such as "1.5", makes Integer.parseInt throw
		// NumberFormatException.
		String value = element.getAttribute(name);
		return value.length() == 0 ? 0 : Integer.parseInt(value);
	}

	public void add(INode node) throws ModelException {

	}

	public void add(INode node, int index) throws ModelException {

	}

	public void remove(INode node) throws ModelException {

	}

	/**
	 * Registers a listener for bounds changes.
	 */
	public void addBoundsChangeListener(BoundsChangeListener l) {
		listeners.add(l);
	}

	public void removeBoundsChangeListener(BoundsChangeListener l) {
		listeners.remove(l);
	}

	/**
	 * Notifies the registered listeners and the parent when the size changes.
	 */
	private void fireSizeChanged() {
		BoundsChangeEvent ev = new BoundsChangeEvent(this);

		for (BoundsChangeListener listener : listeners) {
			listener.sizeChanged(ev);
		}

		// The same event object goes to the registered listeners and to the parent, so both see
		// this element as its source.
		INode parent = getParent();
		if (parent instanceof BoundsChangeListener) {
			((BoundsChangeListener) parent).sizeChanged(ev);
		}
	}

	/**
	 * Notifies the registered listeners and the parent when the location
	 * changes.
	 */
	private void fireLocationChanged() {
		BoundsChangeEvent ev = new BoundsChangeEvent(this);

		for (BoundsChangeListener listener : listeners) {
			listener.locationChanged(ev);
		}

		INode parent = getParent();
		if (parent instanceof BoundsChangeListener) {
			((BoundsChangeListener) parent).locationChanged(ev);
		}
	}
}
