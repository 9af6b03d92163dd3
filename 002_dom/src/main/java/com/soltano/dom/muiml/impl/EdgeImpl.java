/*
 * Models a diagram edge whose source and target nodes are kept as the id attributes edgeSource and
 * edgeTarget, resolved through the owner document on each read. Its children are Bendpoints plus a
 * Label and a Description, and the getters read the first child of each of those two kinds.
 * Changing an end tells the old and the new node through their edge-removed and edge-added
 * callbacks, and structural changes fire EdgeChangeListener events. The edge also listens to its
 * children: a bendpoint move reaches pointChanged and a label text change reaches labelChanged,
 * and both are relayed to the edge's own listeners.
 */
package com.soltano.dom.muiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.muiml.Bendpoint;
import com.soltano.dom.muiml.Description;
import com.soltano.dom.muiml.Edge;
import com.soltano.dom.muiml.Label;
import com.soltano.dom.muiml.Node;
import com.soltano.dom.muiml.event.BendpointChangeListener;
import com.soltano.dom.muiml.event.EdgeChangeEvent;
import com.soltano.dom.muiml.event.EdgeChangeListener;
import com.soltano.dom.muiml.event.LabelChangeEvent;
import com.soltano.dom.muiml.event.LabelChangeListener;
import com.soltano.dom.uiml.UIMLElementFactory;
import com.soltano.dom.uiml.impl.UIMLDocumentImpl;

import java.util.List;
import java.util.Vector;

public class EdgeImpl extends TaskModelImpl implements Edge, BendpointChangeListener, LabelChangeListener {

	private static final long serialVersionUID = 1L;
	private List<EdgeChangeListener> listeners = new Vector<EdgeChangeListener>();

	/**
	 * Constructor taking the owner document and the tag name.
	 */
	public EdgeImpl(UIMLDocumentImpl ownerDocument, String tagName) throws ModelException {
		super(ownerDocument, tagName);
	}

	public Node getEdgeSource() {
		return getNode(getEdgeSourceID());
	}

	public Node getEdgeTarget() {
		return getNode(getEdgeTargetID());
	}

	/**
	 * Returns null when the id names no element, or names an element that is not a Node, so
	 * getEdgeSource and getEdgeTarget can both return null.
	 */
	private Node getNode(String id) {
		IElement element = getDocument().getElement(id);
		return (element instanceof Node) ? (Node) element : null;
	}

	public String getEdgeSourceID() {
		return getAttribute("edgeSource");
	}

	public String getEdgeTargetID() {
		return getAttribute("edgeTarget");
	}

	public void setEdgeSource(Node node) {
		// A null node is stored as an empty id.
		setEdgeSource(node == null ? "" : node.getId());
	}

	public void setEdgeTarget(Node node) {
		setEdgeTarget(node == null ? "" : node.getId());
	}

	/**
	 * Sets the source by the node's id and tells the old and the new source.
	 */
	public void setEdgeSource(String source) {
		// The old node must be looked up before the attribute is overwritten, because afterwards
		// the id resolves to the new node. Setting the same id again tells that node
		// sourceEdgeRemoved and then sourceEdgeAdded.
		Node old = getEdgeSource();
		if (old != null) {
			old.sourceEdgeRemoved(this);
		}
		setAttribute("edgeSource", source);
		Node node = getEdgeSource();
		if (node != null) {
			node.sourceEdgeAdded(this);
		}
		fireSourceChanged();
	}

	/**
	 * Sets the target by the node's id and tells the old and the new target.
	 */
	public void setEdgeTarget(String target) {
		// Same order as setEdgeSource: read the old target, detach it, write the id, then attach
		// the node the new id resolves to.
		Node old = getEdgeTarget();
		if (old != null) {
			old.targetEdgeRemoved(this);
		}
		setAttribute("edgeTarget", target);
		Node node = getEdgeTarget();
		if (node != null) {
			node.targetEdgeAdded(this);
		}
		fireTargetChanged();
	}

	public Label getLabel() throws ModelException {
		// Only the first Label child counts; getLabelText returns "" when there is none.
		List<Label> labels = getChildren(Label.class);
		return labels.isEmpty() ? null : labels.get(0);
	}

	public String getLabelText() throws ModelException {
		Label label = getLabel();
		return (label == null) ? "" : label.getText();
	}

	public void setLabel(Label label) throws ModelException {
		Label old = getLabel();
		if (old != null) {
			disown(old, false);
		}
		if (label == null) {
			throw new NullAddException(this);
		}
		migrate(label);
		// Adopted at index 0, so the new label becomes the first child.
		adopt(label, 0);
		fireTextLabelChanged();
	}

	public void setLabelText(String text) throws ModelException {
		Label label = getLabel();
		if (label == null) {
			// The label is then filled through label.setText. When its parent is this edge, the
			// label's own change event reaches labelChanged below, which fires textLabelChanged,
			// so this method fires nothing itself.
			label = UIMLElementFactory.createLabel(this);
		}
		label.setText(text);
	}

	public Description getDescription() {
		List<Description> descriptions = getChildren(Description.class);
		return descriptions.isEmpty() ? null : descriptions.get(0);
	}

	public String getDescriptionText() {
		Description description = getDescription();
		return (description == null) ? "" : description.getText();
	}

	public void setDescription(Description description) {
		try {
			Description old = getDescription();
			if (old != null) {
				disown(old, false);
			}
			if (description == null) {
				throw new NullAddException(this);
			}
			migrate(description);
			adopt(description, 0);
		} catch (ModelException e) {
			e.printStackTrace();
		}
		fireDescriptionChanged();
	}

	public void setDescriptionText(String text) {
		Description description = getDescription();
		if (description == null) {
			try {
				description = UIMLElementFactory.createDescription(this);
			} catch (ModelException e) {
				e.printStackTrace();
			}
		}
		if (description != null) {
			description.setText(text);
		}
		fireDescriptionChanged();
	}

	public List<Bendpoint> getBendpoints() {
		return getChildren(Bendpoint.class);
	}

	public void addBendpoint(Bendpoint point) throws ModelException {
		// -1 is the index that the single-argument add overloads pass down to adopt.
		addBendpoint(point, -1);
	}

	public void addBendpoint(Bendpoint point, int index) throws ModelException {
		if (point == null) {
			throw new NullAddException(this);
		}
		// Adding a bendpoint this edge already holds throws ReparentException rather than moving
		// it.
		if (getBendpoints().contains(point)) {
			throw new ReparentException(this, point);
		}
		migrate(point);
		adopt(point, index);
		fireBendpointAdded(point);
	}

	public void removeBendpoint(Bendpoint point) throws ModelException {
		// A bendpoint held by another parent is left alone and no event fires; a null point throws
		// NullPointerException here.
		if (point.getParent() == this) {
			disown(point, false);
			fireBendpointRemoved(point);
		}
	}

	public void add(INode node) throws ModelException {
		add(node, -1);
	}

	public void add(INode node, int index) throws ModelException {
		// Only a bendpoint uses the index; a label or description replaces the current one of its
		// kind. A null node fails every instanceof test and so reaches the NullAddException
		// branch.
		if (node instanceof Bendpoint) {
			addBendpoint((Bendpoint) node, index);
		} else if (node instanceof Label) {
			setLabel((Label) node);
		} else if (node instanceof Description) {
			setDescription((Description) node);
		} else if (node == null) {
			throw new NullAddException(this);
		} else {
			throw new UnsupportedElementException(this, (IElement) node);
		}
	}

	public void remove(INode node) throws ModelException {
		if (node instanceof Bendpoint) {
			removeBendpoint((Bendpoint) node);
		} else if ((node instanceof Label || node instanceof Description) && node.getParent() == this) {
			disown(node, false);
		}
	}

	public void addEdgeChangeListener(EdgeChangeListener listener) {
		listeners.add(listener);
	}

	public void removeEdgeChangeListener(EdgeChangeListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Relays a move of one of this edge's bendpoints.
	 */
	public void pointChanged(Bendpoint bendpoint) {
		// The event's source is the moved bendpoint, not the edge, as with bendpointAdded and
		// bendpointRemoved; the source, target, label and description events carry the edge.
		EdgeChangeEvent ev = new EdgeChangeEvent(bendpoint);
		for (EdgeChangeListener listener : listeners) {
			listener.bendpointChanged(ev);
		}
	}

	/**
	 * Relays a change of this edge's label text.
	 */
	public void labelChanged(LabelChangeEvent event) {
		fireTextLabelChanged();
	}

	private void fireSourceChanged() {
		EdgeChangeEvent ev = new EdgeChangeEvent(this);
		for (EdgeChangeListener listener : listeners) {
			listener.sourceChanged(ev);
		}
	}

	private void fireTargetChanged() {
		EdgeChangeEvent ev = new EdgeChangeEvent(this);
		for (EdgeChangeListener listener : listeners) {
			listener.targetChanged(ev);
		}
	}

	private void fireTextLabelChanged() {
		EdgeChangeEvent ev = new EdgeChangeEvent(this);
		for (EdgeChangeListener listener : listeners) {
			listener.textLabelChanged(ev);
		}
	}

	private void fireDescriptionChanged() {
		EdgeChangeEvent ev = new EdgeChangeEvent(this);
		for (EdgeChangeListener listener : listeners) {
			listener.descriptionChanged(ev);
		}
	}

	private void fireBendpointAdded(Bendpoint point) {
		EdgeChangeEvent ev = new EdgeChangeEvent(point);
		for (EdgeChangeListener listener : listeners) {
			listener.bendpointAdded(ev);
		}
	}

	private void fireBendpointRemoved(Bendpoint point) {
		EdgeChangeEvent ev = new EdgeChangeEvent(point);
		for (EdgeChangeListener listener : listeners) {
			listener.bendpointRemoved(ev);
		}
	}
}
