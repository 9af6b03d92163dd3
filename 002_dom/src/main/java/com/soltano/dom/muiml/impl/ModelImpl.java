/*
 * Keeps a model element whose direct children are nodes and edges, each read from the generic
 * child list by type. Adding runs migrate and adopt, then tells every registered
 * ModelChangeListener; removing acts only when this model is the element's parent. Lookups treat
 * nodes of type "class" as containers: getAllNonClassNodes flattens their contents, and getClasses
 * collects nested classes recursively. The model is also a NodeChangeListener, turning child
 * add/remove and color changes into model-level events and ignoring the other callbacks.
 */
package com.soltano.dom.muiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.muiml.Edge;
import com.soltano.dom.muiml.Model;
import com.soltano.dom.muiml.Node;
import com.soltano.dom.muiml.event.ModelChangeEvent;
import com.soltano.dom.muiml.event.ModelChangeListener;
import com.soltano.dom.muiml.event.NodeChangeEvent;
import com.soltano.dom.muiml.event.NodeChangeListener;
import com.soltano.dom.uiml.event.AliasChangeEvent;
import com.soltano.dom.uiml.event.AliasChangeListener;
import com.soltano.dom.uiml.exception.UIMLException;
import com.soltano.dom.uiml.impl.UIMLDocumentImpl;
import com.soltano.dom.uiml.impl.UIMLElementImpl;

import java.util.List;
import java.util.Vector;

/**
 * Implementation of <code>Model</code> interface supports
 * node and edge removal simple adding feedback.
 */
public class ModelImpl extends UIMLElementImpl implements Model, NodeChangeListener {

	private static final long serialVersionUID = 1L;

	/**
	 * List of ModelChangeListener.
	 */
	private List<ModelChangeListener> listeners = new Vector<>();

	/**
	 * Constructor.
	 *
	 * @param uimlDoc the document that this is a child of
	 * @throws ModelException {@link com.soltano.dom.exception.ModelException}
	 */
	public ModelImpl(final UIMLDocumentImpl uimlDoc) throws ModelException {
		// The second constructor lets subtypes pick their own tag name; this one always uses
		// "model".
		super(uimlDoc, "model");
	}
	
	/**
	 * Constructor for subtypes.
	 *
	 * @param uimlDoc the document that this is a child of
	 * @param tagName the tag name
	 * @throws ModelException {@link com.soltano.dom.exception.ModelException}
	 */
	public ModelImpl(final UIMLDocumentImpl uimlDoc, final String tagName) throws ModelException {
		super(uimlDoc,tagName);
	}

	// Node methods

	/**
	 * {@inheritDoc}
	 *
	 */
	@Override
	public void addNode(final Node node) throws ModelException {
		final List<Node> nodes = getNodes();
		if(node == null)
			throw new NullAddException(this);
		// A node that is already a direct child is rejected with ReparentException rather than
		// added twice; contains compares with equals.
		if (nodes.contains(node))
			throw new ReparentException(this, node);
		// Listeners are told only after migrate and adopt have run, so if either throws, no event
		// is fired.
		migrate(node);
		adopt(node, -1);
		fireNodeAdded(node);
	}

	/**
	 * Returns the nodes that are direct children of this model.
	 *
	 * @return the child nodes
	 */
	public List<Node> getNodes() {
		return getChildren(Node.class);
	}

	/**
	 * Returns the first start point found among the nodes and their direct children.
	 *
	 * @return the start point node, or null if there is none
	 */
	public Node getStartPoint() {
		// Each top-level node is checked before its own children, and the search goes only one
		// level down; a startpoint nested inside a child's child is not found and null is
		// returned.
		for(final Node node : getNodes()){
			if(node.getType().equals("startpoint"))
				return node;
			for(final Node subNode :node.getNodes()){
				if(subNode.getType().equals("startpoint"))
					return subNode;
			}
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 *
	 */
	@Override
	public void addEdge(final Edge edge) throws ModelException {
		final List<Edge> edges = getEdges();
		if(edge == null)
			throw new NullAddException(this);
		if (edges.contains(edge))
			throw new ReparentException(this, edge);
		migrate(edge);
		adopt(edge, -1);
		fireEdgeAdded(edge);
	}

	/**
	 * {@inheritDoc}
	 *
	 */
	@Override
	public void removeNode(final Node node) throws ModelException {
		// A node owned by another parent is ignored without error; a null node throws
		// NullPointerException at getParent.
		if(node.getParent() != null && node.getParent() == this){
			disown(node, false);
			fireNodeRemoved(node);
			// For class nodes, this model is also removed as their NodeChangeListener, so later
			// changes inside them stop producing model events.
			if(node.getType().equals("class"))
				node.removeNodeChangeListener(this);
		}
	}

	/**
	 * {@inheritDoc}
	 *
	 */
	@Override
	public void removeEdge(final Edge edge) throws ModelException {
		if(edge.getParent() != null && edge.getParent() == this){
			disown(edge, false);
			fireEdgeRemoved(edge);
		}
	}

	/**
	 * {@inheritDoc}
	 *
	 */
	@Override
	public List<Node> getNonClassNodes() {
		final List<Node> list = new Vector<>();
		// Only direct children are checked; class nodes and nodes with an empty type are left out,
		// and class contents are not searched.
		for(final Node node : getNodes())
			if(!(node.getType().equals("class")) && !(node.getType().equals("")))
				list.add(node);
		return list;
	}

	/**
	 * {@inheritDoc}
	 *
	 */
	@Override
	public List<Node> getAllNonClassNodes() {
		final List<Node> list = new Vector<>();
		// A class node adds whatever its getGoodNodes returns instead of itself. For children [A,
		// class C], the result is [A] followed by C's good nodes.
		for(final Node node : this.getNodes())
			if(node.getType().equals("class"))
				list.addAll(node.getGoodNodes());
			else if(!node.getType().equals("")){
				list.add(node);
			}
		return list;
	}
	
	/**
	 * {@inheritDoc}
	 *
	 */
	@Override
	public List<Node> getClasses() {
		// The order is pre-order: each top-level class, then every class nested under it. For C1
		// holding C2 holding C3, the list is [C1, C2, C3].
		final List<Node> list = new Vector<>();
		for(final Node node : getNodes())
			if(node.getType().equals("class")){
				list.add(node);
				list.addAll(getClassNodes(node));
			}
		return list;
	}

	private List<Node> getClassNodes(final Node node) {
		final List<Node> nodes = node.getNodes();
		final List<Node> list = new Vector<>();
		// Recursion follows only class nodes, so a class sitting under a non-class node is never
		// collected.
		for(final Node subNode : nodes)
			if(subNode.getType().equals("class")){
				list.add(subNode);
				list.addAll(getClassNodes(subNode));
			}
		return list;
	}

	/**
	 * {@inheritDoc}
	 *
	 */
	@Override
	public Node getNode(final String id) {
		// Non-class nodes are searched before classes, so if an id appears in both, the non-class
		// node is returned; null means no match.
		for(final Node node : this.getAllNonClassNodes())
			if(node.getId().equals(id))
				return node;
		
		for(final Node node : this.getClasses())
			if(node.getId().equals(id))
				return node;
		
		return null;
	}

	// Edge Methods

	/**
	 * {@inheritDoc}
	 *
	 */
	@Override
	public List<Edge> getEdges() {
		return super.getChildren(Edge.class);
	}

	// Change listener methods
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addBlueprintChangeListener(final ModelChangeListener listener) {
		// Registering the same listener again, by equals, has no effect.
		if (listeners.contains(listener)){
			return;
		}else{
			listeners.add(listener);
		}
	}

	/**
	 * {@inheritDoc}
	 *
	 */
	@Override
	public void removeBlueprintChangeListener(final ModelChangeListener listener) {
		listeners.remove(listener);
	}

	private void fireNodeAdded(final Node node) {
		final ModelChangeEvent event = new ModelChangeEvent(ModelChangeEvent.ActionType.ADD, ModelChangeEvent.ElementType.NODE, this, node);
		// Listeners are called in registration order. The node then fires its own color change;
		// the cast requires a NodeImpl, and any other Node fails with ClassCastException after the
		// listeners have been called.
		for(final ModelChangeListener listener : listeners)
			listener.nodeAdded(event);
		
		final NodeImpl info = (NodeImpl) node;
		info.fireColorChanged();
	}

	private void fireNodeRemoved(final Node node) {
		final ModelChangeEvent event = new ModelChangeEvent(ModelChangeEvent.ActionType.REMOVE, ModelChangeEvent.ElementType.NODE, this, node);
		for(final ModelChangeListener listener : listeners)
			listener.nodeRemoved(event);
	}
	
	private void fireNodeAddedToClass(final Node node) {
		// Nodes added inside a class are reported through nodeAddedToClass, with this model as the
		// event's model.
		final ModelChangeEvent event = new ModelChangeEvent(ModelChangeEvent.ActionType.ADD, ModelChangeEvent.ElementType.NODE, this, node);
		for(final ModelChangeListener listener : listeners)
			listener.nodeAddedToClass(event);
		
		final NodeImpl info = (NodeImpl) node;
		info.fireColorChanged();
	}

	private void fireNodeRemovedFromClass(final Node node) {
		final ModelChangeEvent event = new ModelChangeEvent(ModelChangeEvent.ActionType.REMOVE, ModelChangeEvent.ElementType.NODE, this, node);
		for(final ModelChangeListener listener : listeners)
			listener.nodeRemovedFromClass(event);
	}

	private void fireEdgeAdded(final Edge edge) {
		final ModelChangeEvent event = new ModelChangeEvent(ModelChangeEvent.ActionType.ADD, ModelChangeEvent.ElementType.EDGE, this, edge);
		for(final ModelChangeListener listener : listeners)
			listener.edgeAdded(event);
	}

	private void fireEdgeRemoved(final Edge edge) {
		final ModelChangeEvent event = new ModelChangeEvent(ModelChangeEvent.ActionType.REMOVE, ModelChangeEvent.ElementType.EDGE, this, edge);
		for(final ModelChangeListener listener : listeners)
			listener.edgeRemoved(event);
	}
	
	private void fireColorChanged(final Object object){
		// No element type is set; the changed object is passed through as given.
		final ModelChangeEvent event = new ModelChangeEvent(ModelChangeEvent.ActionType.CHANGE, null, this, object);
		for(final ModelChangeListener listener : listeners)
			listener.classColorChanged(event);	
	}
	
	@Override
	public void childNodeAdded(final NodeChangeEvent event) {
		// The event's source is cast to Node, so a source of any other type throws
		// ClassCastException.
		fireNodeAddedToClass((Node) event.getSource());
	}

	@Override
	public void childNodeRemoved(final NodeChangeEvent event) {
		fireNodeRemovedFromClass((Node) event.getSource());
	}

	/**
	 * This and the following callbacks do nothing, so edge, id, type, bounds, label, reference,
	 * description and wireframe changes do not reach model listeners.
	 */
	@Override
	public void sourceEdgeAdded(final NodeChangeEvent event) {
	}

	@Override
	public void sourceEdgeRemoved(final NodeChangeEvent event) {
	}

	@Override
	public void targetEdgeAdded(final NodeChangeEvent event) {
	}

	@Override
	public void targetEdgeRemoved(final NodeChangeEvent event) {
	}
	
	@Override
	public void idChanged(final NodeChangeEvent event) {
	}
	
	@Override
	public void typeChanged(final NodeChangeEvent event) {
	}

	@Override
	public void boundsChanged(final NodeChangeEvent event) {
	}
		
	@Override
	public void textLabelChanged(final NodeChangeEvent event) {
	}

	@Override
	public void modelReferencedChanged(final NodeChangeEvent event) {
	}
	
	@Override
	public void descriptionChanged(final NodeChangeEvent event) {
	}

	@Override
	public void wireframeChanged(final NodeChangeEvent event) {
	}

	@Override
	public void colorChanged(final NodeChangeEvent event) {	
		// Only color changes are forwarded, as classColorChanged with the event's source.
		fireColorChanged(event.getSource());
	}

	@Override
	public void add(final INode node) throws ModelException {
		// Edge is tested before Node, so an object that is both is added as an edge. Null fails
		// both tests and ends in UnsupportedElementException, not NullAddException.
		if(node instanceof Edge)
			this.addEdge((Edge)node);
		else if(node instanceof Node)
			this.addNode((Node)node);
		else
			throw new UnsupportedElementException(this, (IElement) node);
	}

	@Override
	public void add(final INode node, final int index) throws ModelException {
		// The index is ignored; the call behaves exactly like add(node).
		this.add(node);
	}

	@Override
	public void remove(final INode node) throws ModelException {
		// Unlike add, an unsupported or null argument is ignored silently.
		if(node instanceof Edge)
			this.removeEdge((Edge)node);
		else if(node instanceof Node)
			this.removeNode((Node)node);
	}
	
	@Override
	public String getAlias() {
		return getAttribute("alias");
	}

	@Override
	public void setAlias(final String alias) throws UIMLException {
		// The old value is read before the overwrite so both events below can be given it.
		final String oldAlias = getAlias();
		this.setAttribute("alias", alias);
		this.fireAliasChange(oldAlias, alias);
		this.fireAttributeChange("alias", oldAlias, alias);
	}
	
	/**
	 * Fire an alias change event.
	 * 
	 * @param oldAlias The previous alias.
	 * @param newAlias The new alias.
	 */
	public void fireAliasChange(final String oldAlias, final String newAlias) {
		// The event carries only this element; the old and new alias values are not passed on.
		this.fireEvent(new AliasChangeEvent(this), AliasChangeListener.class);
	}
}
