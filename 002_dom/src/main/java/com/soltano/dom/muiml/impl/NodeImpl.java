/*
 * Implements a task-model node that holds child nodes and at most one active Bounds, Color,
 * Description, Label, ModelReference and Wireframe, plus a colon-separated list of part IDs kept
 * in its "part" attribute. Mutators change the element tree through migrate, adopt and disown,
 * then raise a NodeChangeEvent to the registered listeners and to the parent when the parent is a
 * NodeChangeListener. The class also listens to its own attribute children and re-raises their
 * changes as node events. Edges are not stored on the node: they are found by climbing to the
 * enclosing Model and matching edge source or target IDs against this node's id.
 */
package com.soltano.dom.muiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.muiml.Bounds;
import com.soltano.dom.muiml.Color;
import com.soltano.dom.muiml.Description;
import com.soltano.dom.muiml.Edge;
import com.soltano.dom.muiml.Label;
import com.soltano.dom.muiml.Model;
import com.soltano.dom.muiml.ModelReference;
import com.soltano.dom.muiml.Node;
import com.soltano.dom.muiml.Wireframe;
import com.soltano.dom.muiml.event.BoundsChangeEvent;
import com.soltano.dom.muiml.event.BoundsChangeListener;
import com.soltano.dom.muiml.event.ColorChangeEvent;
import com.soltano.dom.muiml.event.ColorChangeListener;
import com.soltano.dom.muiml.event.LabelChangeEvent;
import com.soltano.dom.muiml.event.LabelChangeListener;
import com.soltano.dom.muiml.event.ModelReferenceChangeEvent;
import com.soltano.dom.muiml.event.ModelReferenceChangeListener;
import com.soltano.dom.muiml.event.NodeChangeEvent;
import com.soltano.dom.muiml.event.NodeChangeListener;
import com.soltano.dom.muiml.event.WireframeChangeEvent;
import com.soltano.dom.muiml.event.WireframeChangeListener;
import com.soltano.dom.uiml.Part;
import com.soltano.dom.uiml.Structure;
import com.soltano.dom.uiml.UIMLDocument;
import com.soltano.dom.uiml.UIMLElement;
import com.soltano.dom.uiml.UIMLElementFactory;
import com.soltano.dom.uiml.exception.UIMLException;
import com.soltano.dom.uiml.impl.UIMLDocumentImpl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class NodeImpl extends TaskModelImpl implements Node,
		WireframeChangeListener, ColorChangeListener, BoundsChangeListener,
		LabelChangeListener, ModelReferenceChangeListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Listeners in registration order. Vector.add allows the same listener twice, and remove takes
	 * out only the first occurrence.
	 */
	private List<NodeChangeListener> listeners;

	/**
	 * Casts the document to UIMLDocumentImpl, so any other UIMLDocument implementation fails here
	 * with a ClassCastException. The tag is fixed to "node".
	 */
	public NodeImpl(UIMLDocument doc) throws ModelException {
		super((UIMLDocumentImpl) doc, "node");

		listeners = new Vector<NodeChangeListener>();
	}

	/**
	 * Lets callers or subclasses choose the element tag while sharing the same listener setup.
	 */
	public NodeImpl(UIMLDocumentImpl doc, String tag) throws ModelException {
		super(doc, tag);

		listeners = new Vector<NodeChangeListener>();
	}

	@Override
	@SuppressWarnings("unchecked")
	public void addNode(Node node) throws ModelException {
		// Passes -1 unchanged as the index to adopt.
		addNodeAtIndex(node, -1);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void addNodeAtIndex(Node node, int idx) throws ModelException {
		// The child list is fetched before the null check, and only its contains test is used.
		List nodes = getNodes();
		// A null child raises NullAddException. A node that is already a direct child raises
		// ReparentException instead of being added twice.
		if (node == null)
			throw new NullAddException(this);
		else if (nodes.contains(node))
			throw new ReparentException(this, node);

		// The node is detached from its previous place before it is inserted here, and listeners
		// hear of it only after both steps succeed.
		migrate(node);
		adopt(node, idx);
		fireNodeAdded(node);
	}

	@Override
	public void removeNode(Node node) throws ModelException {
		// A node whose parent is not this one is silently ignored, and no event is fired in that
		// case.
		if (node.getParent() != null && node.getParent() == this) {
			disown(node, false);
			fireNodeRemoved(node);
		}
	}

	/**
	 * Removes a ModelReference child. If it was the first one, which is the one getModelReference
	 * returns, the next one becomes active. The change event fires even when the reference was not
	 * a child.
	 */
	@SuppressWarnings("unchecked")
	private void removeModelReference(ModelReference node)
			throws ModelException {
		List nodes = getChildren(ModelReference.class);
		int idx = nodes.indexOf(node);
		if (idx >= 0) {
			disown(node, false);
			// Index 0 is the active entry. Index 1 of the list fetched before disown is the
			// successor that gets activated, for example removing the first of two references
			// activates the second.
			if (idx == 0 && nodes.size() > 1) {
				ModelReference ref = (ModelReference) nodes.get(1);
				ref.activate();
			}
		}
		fireModelReferenceChanged();
	}

	/**
	 * Follows the same removal and successor-activation pattern as removeModelReference, applied
	 * to Label children.
	 */
	@SuppressWarnings("unchecked")
	private void removeLabel(Label node) throws ModelException {
		List nodes = getChildren(Label.class);
		int idx = nodes.indexOf(node);
		if (idx >= 0) {
			disown(node, false);
			if (idx == 0 && nodes.size() > 1) {
				Label ref = (Label) nodes.get(1);
				ref.activate();
			}
		}
		fireTextLabelChanged();
	}

	/**
	 * Follows the same removal and successor-activation pattern as removeModelReference, applied
	 * to Description children.
	 */
	@SuppressWarnings("unchecked")
	private void removeDescription(Description node) throws ModelException {
		List nodes = getChildren(Description.class);
		int idx = nodes.indexOf(node);
		if (idx >= 0) {
			disown(node, false);
			if (idx == 0 && nodes.size() > 1) {
				Description ref = (Description) nodes.get(1);
				ref.activate();
			}
		}
		fireDescriptionChanged();
	}

	/**
	 * Follows the same removal and successor-activation pattern as removeModelReference, applied
	 * to Color children.
	 */
	@SuppressWarnings("unchecked")
	private void removeColor(Color node) throws ModelException {
		List nodes = getChildren(Color.class);
		int idx = nodes.indexOf(node);
		if (idx >= 0) {
			disown(node, false);
			if (idx == 0 && nodes.size() > 1) {
				Color ref = (Color) nodes.get(1);
				ref.activate();
			}
		}
		fireColorChanged();
	}

	/**
	 * Follows the same removal and successor-activation pattern as removeModelReference, applied
	 * to Bounds children.
	 */
	@SuppressWarnings("unchecked")
	private void removeBounds(Bounds node) throws ModelException {
		List nodes = getChildren(Bounds.class);
		int idx = nodes.indexOf(node);
		if (idx >= 0) {
			disown(node, false);
			if (idx == 0 && nodes.size() > 1) {
				Bounds ref = (Bounds) nodes.get(1);
				ref.activate();
			}
		}
		fireBoundsChanged();
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<Node> getNodes() {
		return getChildren(Node.class);
	}

	@Override
	public String getType() {
		return getAttribute("type");
	}

	/**
	 * Only the first Bounds child counts, and it returns null when there is none. The other
	 * single-value getters below work the same way.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Bounds getBounds() {
		List nodes = getChildren(Bounds.class);
		if (nodes.size() >= 1) {
			return (Bounds) nodes.get(0);
		} else
			return null;
	}

	/**
	 * Returns an empty string rather than null when there is no label.
	 */
	@Override
	public String getLabelText() {
		Label label = getLabel();

		if (label == null) {
			return "";
		} else {
			return label.getText();
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public Label getLabel() {
		List nodes = getChildren(Label.class);

		if (nodes.size() > 0) {
			return (Label) nodes.get(0);
		} else {
			return null;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public Description getDescription() {
		List nodes = getChildren(Description.class);

		if (nodes.size() > 0) {
			return (Description) nodes.get(0);
		} else {
			return null;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public ModelReference getModelReference() {
		List nodes = getChildren(ModelReference.class);

		if (nodes.size() > 0) {
			return (ModelReference) nodes.get(0);
		} else {
			return null;
		}
	}

	/**
	 * Returns an empty string rather than null when there is no model reference.
	 */
	@Override
	public String getModelReferenceId() {
		ModelReference ref = getModelReference();

		if (ref == null) {
			return "";
		} else {
			return ref.getReferenceID();
		}
	}

	@SuppressWarnings("unchecked")
	public Wireframe getWireframe() {
		List nodes = getChildren(Wireframe.class);

		if (nodes.size() > 0) {
			return (Wireframe) nodes.get(0);
		} else {
			return null;
		}
	}

	/**
	 * Collects the edges whose source ID equals this node's id. Edges are owned by the nearest
	 * enclosing Model, so a node outside any Model gets an empty list.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<Edge> getSourceEdges() {
		UIMLElement parent = this;
		List<Edge> edges = new Vector<Edge>();

		/*
		 * Search the parent hierarchy until the first model is reached
		 */
		while (!(parent instanceof Model) && parent != null) {
			// Climbs one level at a time. It stops either at a Model or after stepping past the
			// root to null.
			parent = (UIMLElement) parent.getParent();
		}

		/*
		 * If the parent was not found, return an empty list since this node
		 * has no parent model and cannot have any edges.
		 */
		if (!(parent instanceof Model)) {
			return edges;
		}

		Model model = (Model) parent;

		/*
		 * Iterate through every edge of the model, adding those with a source ID
		 * matching this node's id to the list.
		 */
		for (Edge e : model.getEdges()) {
			// The comparison calls equals on the edge's source ID, so every edge in the model must
			// carry a non-null source ID.
			if (e.getEdgeSourceID().equals(this.getId())) {
				edges.add(e);
			}
		}

		return edges;
	}

	/**
	 * Mirrors getSourceEdges, but matches on each edge's target ID.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<Edge> getTargetEdges() {
		UIMLElement parent = this;
		List<Edge> edges = new Vector<Edge>();

		/*
		 * Search the parent hierarchy until the first model is reached
		 */
		while (!(parent instanceof Model) && parent != null) {
			parent = (UIMLElement) parent.getParent();
		}

		/*
		 * If the parent was not found, return an empty list since this node
		 * has no parent model and cannot have any edges.
		 */
		if (!(parent instanceof Model)) {
			return edges;
		}

		Model model = (Model) parent;

		/*
		 * Iterate through every edge of the model, adding those with a target ID
		 * matching this node's id to the list.
		 */
		for (Edge e : model.getEdges()) {
			if (e.getEdgeTargetID().equals(this.getId())) {
				edges.add(e);
			}
		}

		return edges;
	}

	/**
	 * Starts with an empty visited list, so only edges that loop back to this node are filtered
	 * out.
	 */
	@Override
	public List<Edge> getScreenSourceEdges() {
		List<Node> checkedNodes = new Vector<Node>();

		return doGetScreenSourceEdges(checkedNodes);
	}

	/**
	 * Keeps the source edges whose target is resolved and not yet in checkedNodes. It does not
	 * recurse, and it adds this node to the caller's list as a side effect.
	 */
	@SuppressWarnings("unchecked")
	public List<Edge> doGetScreenSourceEdges(List<Node> checkedNodes) {
		checkedNodes.add(this);

		List<Edge> screenEdges = new ArrayList<Edge>();

		for (Edge edge : getSourceEdges()) {
			Node target = edge.getEdgeTarget();

			if (target != null && !checkedNodes.contains(target)) {
				screenEdges.add(edge);
			}
		}

		return screenEdges;
	}

	@Override
	public List<Edge> getScreenTargetEdges() {
		List<Node> checkedNodes = new Vector<Node>();

		return doGetScreenTargetEdges(checkedNodes);
	}

	/**
	 * Collects incoming edges and keeps walking backwards through source nodes that have no parts.
	 * checkedNodes is shared across the recursion, so each node is expanded at most once and
	 * cycles end. For example, with edges A→B→C, where B has no parts and A has parts, calling
	 * this on C returns B→C and A→B, then stops at A.
	 */
	@SuppressWarnings("unchecked")
	public List<Edge> doGetScreenTargetEdges(List<Node> checkedNodes) {
		checkedNodes.add(this);

		List<Edge> screenEdges = new ArrayList<Edge>();

		for (Edge edge : getTargetEdges()) {
			Node source = edge.getEdgeSource();

			if (source != null && !checkedNodes.contains(source)) {
				screenEdges.add(edge);

				// Sources without parts are followed further back
				if (source.getParts().isEmpty()) {
					// Assumes every such source is a NodeImpl, because the recursion needs the
					// package-level helper.
					screenEdges.addAll(((NodeImpl) source)
							.doGetScreenTargetEdges(checkedNodes));
				}
			}
		}

		return screenEdges;
	}
	/**
	 * Stores the type as the "type" attribute before notifying listeners, so handlers read the new
	 * value.
	 */
	@Override
	public void setType(String type) {
		setAttribute("type", type);
		fireTypeChanged();
	}

	/**
	 * Replaces the active Bounds. The old one is detached and stops feeding this node. A null
	 * argument still removes the old one, and the NullAddException it triggers is caught and
	 * printed here.
	 */
	@Override
	public void setBounds(Bounds bounds) {
		try {
			Bounds old = getBounds();

			if (old != null) {
				disown(old, false);
				old.removeBoundsChangeListener(this);
			}

			if (bounds == null) {
				throw new NullAddException(this);
			} else {
				migrate(bounds);
				// Index 0 puts the new Bounds ahead of any other children, which makes it the one
				// getBounds returns.
				adopt(bounds, 0);
			}
		} catch (ModelException e) {
			e.printStackTrace();
		}

		// Fires on every path, including when the replacement failed inside the try block.
		fireBoundsChanged();
	}

	/**
	 * Creates a Label through the factory when none exists. If creation fails, the text is not
	 * stored, yet the label-changed event still fires.
	 */
	@Override
	public void setLabelText(String text) {
		Label label = getLabel();

		if (label == null) {
			try {
				label = UIMLElementFactory.createLabel(this);
			} catch (ModelException e) {
				e.printStackTrace();
			}
		}

		if (label != null) {
			label.setText(text);
		}

		fireTextLabelChanged();
	}

	/**
	 * Lazily creates a ModelReference in the same way setLabelText creates a Label, then sets the
	 * referenced id.
	 */
	@Override
	public void setModelReferenceId(String id) {
		ModelReference ref = getModelReference();

		if (ref == null) {
			try {
				ref = UIMLElementFactory.createModelReference(this);
			} catch (ModelException e) {
				e.printStackTrace();
			}
		}

		if (ref != null) {
			ref.setReferenceID(id);
		}

		fireModelReferenceChanged();
	}

	/**
	 * Uses the same lazy creation as setModelReferenceId but sets the referenced model name
	 * instead.
	 */
	@Override
	public void setModelReferenced(String name) {
		ModelReference ref = getModelReference();

		if (ref == null) {
			try {
				ref = UIMLElementFactory.createModelReference(this);
			} catch (ModelException e) {
				e.printStackTrace();
			}
		}

		if (ref != null) {
			ref.setModelReferenced(name);
		}

		fireModelReferenceChanged();
	}

	/**
	 * Replaces the active Description in the same way setBounds does. Unlike setBounds, it does
	 * not remove this node as a listener from the old element.
	 */
	@Override
	public void setDescription(Description desc) {
		try {
			Description old = getDescription();

			if (old != null) {
				disown(old, false);
			}

			if (desc == null) {
				throw new NullAddException(this);
			} else {
				migrate(desc);
				adopt(desc, 0);
			}
		} catch (ModelException e) {
			e.printStackTrace();
		}

		fireDescriptionChanged();
	}

	/**
	 * Replaces the active Wireframe in the same way setDescription does, then fires a wireframe
	 * change.
	 */
	public void setWireframe(Wireframe wireframe) {
		try {
			Wireframe old = getWireframe();

			if (old != null) {
				disown(old, false);
			}

			if (wireframe == null) {
				throw new NullAddException(this);
			} else {
				migrate(wireframe);
				adopt(wireframe, 0);
			}
		} catch (ModelException e) {
			e.printStackTrace();
		}

		fireWireframeChanged();
	}

	@Override
	@SuppressWarnings("unchecked")
	public Color getColor() {
		List nodes = getChildren(Color.class);

		if (nodes.size() > 0) {
			return (Color) nodes.get(0);
		} else {
			return null;
		}
	}

	/**
	 * Replaces the active Color in the same way setBounds does, detaching the old Color's listener
	 * registration.
	 */
	@Override
	public void setColor(Color color) {
		try {
			Color old = getColor();

			if (old != null) {
				disown(old, false);
				old.removeColorChangeListener(this);
			}

			if (color == null) {
				throw new NullAddException(this);
			} else {
				migrate(color);
				adopt(color, 0);
			}
		} catch (ModelException e) {
			e.printStackTrace();
		}

		fireColorChanged();
	}

	@Override
	public void addNodeChangeListener(NodeChangeListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeNodeChangeListener(NodeChangeListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Tells the registered listeners first and then the direct parent if it is a
	 * NodeChangeListener. The event carries the child, not this node. Every fire method below
	 * follows this order.
	 */
	private void fireNodeAdded(Node child) {
		NodeChangeEvent nce = new NodeChangeEvent(child);

		for (NodeChangeListener listener : listeners) {
			listener.childNodeAdded(nce);
		}

		INode parent = getParent();

		if (parent instanceof NodeChangeListener) {
			((NodeChangeListener) parent).childNodeAdded(nce);
		}
	}

	private void fireNodeRemoved(Node child) {
		NodeChangeEvent nce = new NodeChangeEvent(child);

		for (NodeChangeListener listener : listeners) {
			listener.childNodeRemoved(nce);
		}

		INode parent = getParent();

		if (parent instanceof NodeChangeListener) {
			((NodeChangeListener) parent).childNodeRemoved(nce);
		}
	}

	/**
	 * Unlike the child events, this and the following fire methods put this node in the event, so
	 * receivers learn which node changed.
	 */
	private void fireTypeChanged() {
		NodeChangeEvent nce = new NodeChangeEvent(this);

		for (NodeChangeListener listener : listeners) {
			listener.typeChanged(nce);
		}

		INode parent = getParent();

		if (parent instanceof NodeChangeListener) {
			((NodeChangeListener) parent).typeChanged(nce);
		}
	}

	private void fireBoundsChanged() {
		NodeChangeEvent nce = new NodeChangeEvent(this);

		for (NodeChangeListener listener : listeners) {
			listener.boundsChanged(nce);
		}

		INode parent = getParent();

		if (parent instanceof NodeChangeListener) {
			((NodeChangeListener) parent).boundsChanged(nce);
		}
	}

	private void fireTextLabelChanged() {
		NodeChangeEvent nce = new NodeChangeEvent(this);

		for (NodeChangeListener listener : listeners) {
			listener.textLabelChanged(nce);
		}

		INode parent = getParent();

		if (parent instanceof NodeChangeListener) {
			((NodeChangeListener) parent).textLabelChanged(nce);
		}
	}

	private void fireModelReferenceChanged() {
		NodeChangeEvent nce = new NodeChangeEvent(this);

		for (NodeChangeListener listener : listeners) {
			listener.modelReferencedChanged(nce);
		}

		INode parent = getParent();

		if (parent instanceof NodeChangeListener) {
			((NodeChangeListener) parent).modelReferencedChanged(nce);
		}
	}

	private void fireDescriptionChanged() {
		NodeChangeEvent nce = new NodeChangeEvent(this);

		for (NodeChangeListener listener : listeners) {
			listener.descriptionChanged(nce);
		}

		INode parent = getParent();

		if (parent instanceof NodeChangeListener) {
			((NodeChangeListener) parent).descriptionChanged(nce);
		}
	}

	private void fireWireframeChanged() {
		NodeChangeEvent nce = new NodeChangeEvent(this);

		for (NodeChangeListener listener : listeners) {
			listener.wireframeChanged(nce);
		}

		INode parent = getParent();

		if (parent instanceof NodeChangeListener) {
			((NodeChangeListener) parent).wireframeChanged(nce);
		}
	}

	/**
	 * This method is public, unlike the other fire methods, so code outside the class can raise a
	 * color change directly.
	 */
	public void fireColorChanged() {
		NodeChangeEvent nce = new NodeChangeEvent(this);

		for (NodeChangeListener listener : listeners) {
			listener.colorChanged(nce);
		}

		INode parent = getParent();

		if (parent instanceof NodeChangeListener) {
			((NodeChangeListener) parent).colorChanged(nce);
		}
	}

	/**
	 * Relays a size change from a child as a bounds change of this node.
	 */
	public void sizeChanged(NodeChangeEvent nce) {
		fireBoundsChanged();
	}

	public void locationChanged(NodeChangeEvent nce) {
		fireBoundsChanged();
	}

	/**
	 * Relays a text change from a child as a label change of this node.
	 */
	public void textChanged(NodeChangeEvent nce) {
		fireTextLabelChanged();
	}

	public void descriptionChanged(NodeChangeEvent nce) {
		fireDescriptionChanged();
	}

	/**
	 * Relays a change in the model reference child as this node's reference-changed event.
	 */
	@Override
	public void referenceChanged(ModelReferenceChangeEvent mrce) {
		fireModelReferenceChanged();
	}

	/**
	 * Both wireframe callbacks collapse into one wireframe-changed event on this node.
	 */
	@Override
	public void typeChanged(WireframeChangeEvent wce) {
		fireWireframeChanged();
	}

	@Override
	public void boundsChanged(WireframeChangeEvent wce) {
		fireWireframeChanged();
	}

	/**
	 * Returns null when the parent is a Model or any other non-Node element.
	 */
	@Override
	public Node getParentClass() {
		INode parent = getParent();

		if (parent instanceof Node) {
			return (Node) parent;
		} else {
			return null;
		}
	}

	/**
	 * Returns the targets of this node's outgoing edges in edge order. A target reached by two
	 * edges appears twice.
	 */
	public List<Node> getNextNode() {
		Vector<Node> nodes = new Vector<Node>();

		for (Edge edge : this.getSourceEdges()) {
			nodes.add(edge.getEdgeTarget());
		}

		return nodes;
	}

	/**
	 * Returns the sources of this node's incoming edges, with the same ordering and duplicates as
	 * getNextNode.
	 */
	public List<Node> getPreviousNode() {
		Vector<Node> nodes = new Vector<Node>();

		for (Edge edge : this.getTargetEdges()) {
			nodes.add(edge.getEdgeSource());
		}

		return nodes;
	}

	/**
	 * Dispatches on the runtime type. Child nodes are appended, and each attribute kind replaces
	 * the current one through its setter. The Node test comes first, so a type implementing both
	 * Node and another interface is treated as a child node.
	 */
	@Override
	public void add(INode node) throws ModelException {
		if (node instanceof Node) {
			addNode((Node) node);
		} else if (node instanceof Color) {
			setColor((Color) node);
		} else if (node instanceof Bounds) {
			setBounds((Bounds) node);
		} else if (node instanceof Description) {
			setDescription((Description) node);
		} else if (node instanceof Label) {
			setLabel((Label) node);
		} else if (node instanceof ModelReference) {
			setModelReference((ModelReference) node);
		} else if (node instanceof Wireframe) {
			setWireframe((Wireframe) node);
		} else {
			throw new UnsupportedElementException(this, (IElement) node);
		}
	}

	/**
	 * Only child nodes honour the index. The single-value kinds ignore it because their setters
	 * always insert at position 0.
	 */
	@Override
	public void add(INode node, int index) throws ModelException {
		if (node instanceof Node) {
			addNodeAtIndex((Node) node, index);
		} else if (node instanceof Color) {
			setColor((Color) node);
		} else if (node instanceof Bounds) {
			setBounds((Bounds) node);
		} else if (node instanceof Description) {
			setDescription((Description) node);
		} else if (node instanceof Label) {
			setLabel((Label) node);
		} else if (node instanceof ModelReference) {
			setModelReference((ModelReference) node);
		} else if (node instanceof Wireframe) {
			setWireframe((Wireframe) node);
		} else {
			throw new UnsupportedElementException(this, (IElement) node);
		}
	}

	/**
	 * Attribute children are removed only when they are the active, first one of their kind. Any
	 * other instance is silently ignored.
	 */
	@Override
	public void remove(INode node) throws ModelException {
		if (node instanceof Node) {
			removeNode((Node) node);
		} else if (node instanceof Color && this.getColor() == node) {
			removeColor((Color) node);
		} else if (node instanceof Bounds && this.getBounds() == node) {
			removeBounds((Bounds) node);
		} else if (node instanceof Description
				&& this.getDescription() == node) {
			removeDescription((Description) node);
		} else if (node instanceof Label && this.getLabel() == node) {
			removeLabel((Label) node);
		} else if (node instanceof ModelReference
				&& this.getModelReference() == node) {
			removeModelReference((ModelReference) node);
		} else if (node instanceof Wireframe && this.getWireframe() == node) {
			// Wireframe removal is done inline and does not activate a second Wireframe.
			disown(node, false);
			fireWireframeChanged();
		}
	}

	/**
	 * Replaces the active Label in the same way setBounds does.
	 */
	@Override
	public void setLabel(Label label) {
		try {
			Label old = getLabel();

			if (old != null) {
				disown(old, false);
				old.removeLabelChangeListener(this);
			}

			if (label == null) {
				throw new NullAddException(this);
			} else {
				migrate(label);
				adopt(label, 0);
			}
		} catch (ModelException e) {
			e.printStackTrace();
		}

		fireTextLabelChanged();
	}

	@Override
	public String getDescriptionText() {
		Description desc = getDescription();

		if (desc != null) {
			return desc.getText();
		}

		return "";
	}

	/**
	 * Lazily creates a Description through the factory, following the pattern of setLabelText.
	 */
	@Override
	public void setDescriptionText(String text) {
		Description desc = getDescription();

		if (desc == null) {
			try {
				desc = UIMLElementFactory.createDescription(this);
			} catch (ModelException e) {
				e.printStackTrace();
			}
		}

		if (desc != null) {
			desc.setText(text);
		}

		fireDescriptionChanged();
	}

	/**
	 * Returns null both when there is no reference and when resolving it throws a UIMLException,
	 * which is printed.
	 */
	@Override
	public Model getModelReferenced() {
		ModelReference mref = getModelReference();
		if (mref != null) {
			try {
				return mref.getModelReferenced();
			} catch (UIMLException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	/**
	 * Replaces the active ModelReference in the same way setBounds does.
	 */
	@Override
	public void setModelReference(ModelReference mref) {
		try {
			ModelReference old = getModelReference();

			if (old != null) {
				disown(old, false);
				old.removeModelReferenceChangeListener(this);
			}

			if (mref == null) {
				throw new NullAddException(this);
			} else {
				migrate(mref);
				adopt(mref, 0);
			}
		} catch (ModelException e) {
			e.printStackTrace();
		}

		fireModelReferenceChanged();
	}

	/**
	 * These child callbacks re-raise color, bounds and label changes as events of this node.
	 */
	@Override
	public void colorChanged(ColorChangeEvent cce) {
		fireColorChanged();
	}

	@Override
	public void locationChanged(BoundsChangeEvent bce) {
		fireBoundsChanged();
	}

	@Override
	public void sizeChanged(BoundsChangeEvent bce) {
		fireBoundsChanged();
	}

	@Override
	public void labelChanged(LabelChangeEvent lce) {
		fireTextLabelChanged();
	}

	/**
	 * Edge notifications go only to this node's own listeners and are not forwarded to the parent.
	 * Each listener receives its own event wrapping the edge.
	 */
	@Override
	public void sourceEdgeAdded(Edge edge) {
		for(NodeChangeListener listener : listeners){
			listener.sourceEdgeAdded(new NodeChangeEvent(edge));
		}
	}

	@Override
	public void sourceEdgeRemoved(Edge edge) {
		for(NodeChangeListener listener : listeners){
			listener.sourceEdgeRemoved(new NodeChangeEvent(edge));
		}
	}

	@Override
	public void targetEdgeAdded(Edge edge) {
		for(NodeChangeListener listener : listeners){
			listener.targetEdgeAdded(new NodeChangeEvent(edge));
		}
	}

	@Override
	public void targetEdgeRemoved(Edge edge) {
		for(NodeChangeListener listener : listeners){
			listener.targetEdgeRemoved(new NodeChangeEvent(edge));
		}
	}

	/**
	 * Resolves each stored part ID through the document. IDs that are unknown or that point to a
	 * non-Part element are dropped, and the order of the attribute is kept.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<Part> getParts() {
		List<String> ids = getPartIDs();
		List<Part> parts = new LinkedList<Part>();

		for (String id : ids) {
			// Looks the ID up document-wide, not only among this node's descendants.
			IElement element = getDocument().getElement(id);
			if (element != null && element instanceof Part) {
				parts.add((Part) element);
			}
		}

		return parts;
	}

	/**
	 * Parses the "part" attribute. Empty segments are skipped, so "a:b::c" yields [a, b, c]. The
	 * returned list is a fresh ArrayList that callers may modify.
	 */
	@Override
	public List<String> getPartIDs() {
		String partAttr = getAttribute("part");
		String[] partIDAry = partAttr.split(":");

		ArrayList<String> ids = new ArrayList<String>(partIDAry.length);

		for (String id : partIDAry) {
			if (id.length() > 0) {
				ids.add(id);
			}
		}

		return ids;
	}

	/**
	 * Stores only the part's id, so the reference survives as text and is resolved again by
	 * getParts.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void addPart(Part part) {
		addPartID(part.getId());
	}

	@Override
	@SuppressWarnings("unchecked")
	public void removePart(Part part) {
		removePartID(part.getId());
	}

	/**
	 * Ignores IDs that are already present, so the attribute never holds duplicates through this
	 * path.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void addPartID(String id) {
		List ids = getPartIDs();

		if (!ids.contains(id)) {
			ids.add(id);
			writeIds(ids);
		}
	}

	/**
	 * Removes the first matching ID and rewrites the attribute. An absent ID leaves the attribute
	 * untouched.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void removePartID(String id) {
		List ids = getPartIDs();

		if (ids.contains(id)) {
			ids.remove(id);
			writeIds(ids);
		}
	}

	/**
	 * Joins the IDs with ":" and rewrites the "part" attribute. For example, [a, b] builds "a:b:"
	 * and the trailing colon is cut to give "a:b", while an empty list writes "".
	 */
	private void writeIds(List<String> ids) {
		StringBuffer strBuff = new StringBuffer();

		for (String id : ids) {
			strBuff.append(id);
			strBuff.append(":");
		}

		if (strBuff.length() > 0) {
			strBuff.deleteCharAt(strBuff.lastIndexOf(":"));
		}

		setAttribute("part", strBuff.toString());
		// Fires a color-changed event on every call, so listeners also hear about part-list edits
		// through colorChanged.
		fireColorChanged();
	}

	/**
	 * Flattens the children. Nodes typed "class" are replaced by their own good nodes recursively,
	 * nodes with any other non-empty type are kept, and untyped nodes are dropped. For example,
	 * children [class{x, y}, z, ""] give [x, y, z] when x, y and z are typed.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<Node> getGoodNodes() {
		List<Node> nodes = getNodes();
		List<Node> goodNodes = new Vector<Node>();

		for (Node n : nodes) {
			if ("class".equals(n.getType())) {
				goodNodes.addAll(n.getGoodNodes());
			} else if (n.getType() != null && !n.getType().equals("")) {
				goodNodes.add(n);
			}
		}

		return goodNodes;
	}

	/**
	 * Maps each part to its ancestor whose parent is the Structure, and de-duplicates them. The
	 * result order follows HashSet iteration, not the part order.
	 */
	@Override
	public List<Part> getScreens() {
		Set<Part> screenSet = new HashSet<Part>();
		List<Part> partList = getParts();

		for (Part part : partList) {

			INode focused = part;
			// Requires every part to sit somewhere below a Structure, and the climb stops at the
			// child of that Structure.
			while (!(focused.getParent() instanceof Structure)) {
				focused = focused.getParent();
			}
			screenSet.add((Part) focused);
		}

		return new LinkedList<Part>(screenSet);
	}

	/**
	 * Finds, among the models of this node's screens, a class node in the same Model as this node.
	 * With one screen, it must list exactly one part ID. With several screens, it must list more
	 * than one.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Node getScreenClassNode() {
		Set<Node> classNodeSet = new HashSet<Node>();

		IElement focused = this;

		// This loop has no null check, so the node must lie inside a Model.
		while (!(focused instanceof Model)) {
			focused = (IElement) focused.getParent();
		}

		List<Part> partList = getScreens();

		for (Part part : partList) {
			try {
				for (Node classNode : part.getModels()) {

					IElement modelNode = classNode;
					while (!(modelNode instanceof Model)) {
						modelNode = (IElement) modelNode.getParent();
					}

					// Identity comparison keeps only class nodes from the very Model that contains
					// this node.
					if (modelNode == focused) {
						classNodeSet.add(classNode);
					}
				}
			} catch (ModelException e) {
				e.printStackTrace();
			}
		}

		// Iteration follows the HashSet's order, so when several candidates match, which one is
		// returned is not fixed.
		for (Node n : classNodeSet) {
			if (partList.size() == 1 && n.getPartIDs().size() == 1) {
				return n;
			}
			if (partList.size() > 1 && n.getPartIDs().size() > 1) {
				return n;
			}
		}

		// Returns null when there are no screens or no candidate satisfies the part-count rule.
		return null;
	}
}
