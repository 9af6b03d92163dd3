/*
 * Stores a bendpoint of a diagram edge as four integer attributes, source-x, source-y, target-x
 * and target-y, each kept as decimal text on the element. Each setter writes its attributes and
 * then calls firePointChanged, which first tells the listeners registered here and then the parent
 * element, if that parent implements BendpointChangeListener. An EdgeImpl parent relays the call
 * as a bendpointChanged event to its own listeners. Reads go through BoundsImpl.getInt, so an
 * empty attribute reads as 0.
 */
package com.soltano.dom.muiml.impl;

import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.muiml.Bendpoint;
import com.soltano.dom.muiml.event.BendpointChangeListener;
import com.soltano.dom.uiml.impl.UIMLDocumentImpl;

import java.util.List;
import java.util.Vector;

public class BendpointImpl extends TaskModelImpl implements Bendpoint {

	private static final long serialVersionUID = 1L;
	private List<BendpointChangeListener> listeners = new Vector<BendpointChangeListener>();

	/**
	 * Constructor taking the owner document and the tag name.
	 */
	public BendpointImpl(UIMLDocumentImpl ownerDocument, String tagName) throws ModelException {
		super(ownerDocument, tagName);
	}

	/**
	 * Writes the source pair without firing and leaves the firing to setTargetDimension, so all
	 * four values change with a single pointChanged call, not two.
	 */
	public void setRelativeDimensions(int sourceX, int sourceY, int targetX, int targetY) {
		setAttribute("source-x", Integer.toString(sourceX));
		setAttribute("source-y", Integer.toString(sourceY));
		setTargetDimension(targetX, targetY);
	}

	public void setSourceDimension(int sourceX, int sourceY) {
		setAttribute("source-x", Integer.toString(sourceX));
		setAttribute("source-y", Integer.toString(sourceY));
		firePointChanged();
	}

	public void setTargetDimension(int targetX, int targetY) {
		setAttribute("target-x", Integer.toString(targetX));
		setAttribute("target-y", Integer.toString(targetY));
		firePointChanged();
	}

	public int getSourceXDimension() {
		return BoundsImpl.getInt(this, "source-x");
	}

	public int getSourceYDimension() {
		return BoundsImpl.getInt(this, "source-y");
	}

	public int getTargetXDimension() {
		return BoundsImpl.getInt(this, "target-x");
	}

	public int getTargetYDimension() {
		return BoundsImpl.getInt(this, "target-y");
	}

	public void add(INode node) throws ModelException {

	}

	public void add(INode node, int index) throws ModelException {

	}

	public void remove(INode node) throws ModelException {

	}

	/**
	 * Registers a listener for bendpoint changes.
	 */
	public void addBendpointListener(BendpointChangeListener l) {
		listeners.add(l);
	}

	public void removeBendpointListener(BendpointChangeListener l) {
		listeners.remove(l);
	}

	/**
	 * Notifies the registered listeners and the parent when the point moves.
	 */
	public void firePointChanged() {
		// A listener added twice is told twice, and each removeBendpointListener call drops only
		// one copy.
		for (BendpointChangeListener listener : listeners) {
			listener.pointChanged(this);
		}

		// The parent hears the change after the listeners registered here; an EdgeImpl parent
		// turns it into bendpointChanged.
		INode parent = getParent();
		if (parent instanceof BendpointChangeListener) {
			((BendpointChangeListener) parent).pointChanged(this);
		}
	}
}
