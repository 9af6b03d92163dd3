/*
 * Keeps an RGB colour as three integer attributes, red, green and blue, each stored as decimal
 * text and read back through BoundsImpl.getInt, so an unset channel reads as 0. Every setter
 * writes one channel and then calls fireColorChanged. That method hands one ColorChangeEvent to
 * the listeners registered here and then to the parent, if the parent implements
 * ColorChangeListener.
 */
package com.soltano.dom.muiml.impl;

import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.muiml.Color;
import com.soltano.dom.muiml.event.ColorChangeEvent;
import com.soltano.dom.muiml.event.ColorChangeListener;
import com.soltano.dom.uiml.impl.UIMLDocumentImpl;

import java.util.List;
import java.util.Vector;

public class ColorImpl extends TaskModelImpl implements Color {

	private static final long serialVersionUID = 1L;
	private List<ColorChangeListener> listeners = new Vector<ColorChangeListener>();

	/**
	 * Constructor taking the owner document and the tag name.
	 */
	public ColorImpl(UIMLDocumentImpl ownerDocument, String tagName) throws ModelException {
		super(ownerDocument, tagName);
	}

	public int getBlue() {
		return BoundsImpl.getInt(this, "blue");
	}

	/**
	 * Setting all three channels fires three colorChanged events, one per channel; the value is
	 * stored as given, so 255 becomes the text "255".
	 */
	public void setBlue(int blue) {
		setAttribute("blue", Integer.toString(blue));
		fireColorChanged();
	}

	public int getGreen() {
		return BoundsImpl.getInt(this, "green");
	}

	public void setGreen(int green) {
		setAttribute("green", Integer.toString(green));
		fireColorChanged();
	}

	public int getRed() {
		return BoundsImpl.getInt(this, "red");
	}

	public void setRed(int red) {
		setAttribute("red", Integer.toString(red));
		fireColorChanged();
	}

	public void add(INode node) throws ModelException {

	}

	public void add(INode node, int index) throws ModelException {

	}

	public void remove(INode node) throws ModelException {

	}

	/**
	 * Registers a listener for colour changes.
	 */
	public void addColorChangeListener(ColorChangeListener l) {
		listeners.add(l);
	}

	public void removeColorChangeListener(ColorChangeListener l) {
		listeners.remove(l);
	}

	/**
	 * Notifies the registered listeners and the parent when the colour
	 * changes.
	 */
	private void fireColorChanged() {
		ColorChangeEvent ev = new ColorChangeEvent(this);

		for (ColorChangeListener listener : listeners) {
			listener.colorChanged(ev);
		}

		// The parent hears the change only when it implements ColorChangeListener, and only after
		// the listeners registered here.
		INode parent = getParent();
		if (parent instanceof ColorChangeListener) {
			((ColorChangeListener) parent).colorChanged(ev);
		}
	}
}
