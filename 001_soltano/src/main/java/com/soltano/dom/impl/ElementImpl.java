package com.soltano.dom.impl;

import com.soltano.dom.IDocument;
import com.soltano.dom.IElement;
import com.soltano.dom.IHandle;
import com.soltano.dom.INode;
import com.soltano.dom.IResolver;
import com.soltano.dom.Resource;
import com.soltano.dom.event.AddEvent;
import com.soltano.dom.event.AddListener;
import com.soltano.dom.event.AttributeChangeEvent;
import com.soltano.dom.event.AttributeChangeListener;
import com.soltano.dom.event.DOMEvent;
import com.soltano.dom.event.RemoveEvent;
import com.soltano.dom.event.RemoveListener;
import com.soltano.dom.event.ResourceChangeEvent;
import com.soltano.dom.event.ResourceChangeListener;
import com.soltano.dom.event.SiblingSourceAddEvent;
import com.soltano.dom.event.SiblingSourceAddListener;
import com.soltano.dom.event.SiblingSourceRemoveEvent;
import com.soltano.dom.event.SiblingSourceRemoveListener;
import com.soltano.dom.event.SiblingTargetAddEvent;
import com.soltano.dom.event.SiblingTargetAddListener;
import com.soltano.dom.event.SiblingTargetRemoveEvent;
import com.soltano.dom.event.SiblingTargetRemoveListener;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.id.Handle;
import com.soltano.dom.util.IKeyChain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EventListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.xerces.dom.CoreDocumentImpl;
import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <p>
 * ElementImpl serves as the base class to all the concrete classes
 * that implement the IElement interface.  Where the concrete
 * classes share generic functionalit they should defer up the 
 * class hierarchy here.
 * </p>
 *
 * @see com.soltano.dom.IElement
 */
public abstract class ElementImpl extends org.apache.xerces.dom.ElementImpl implements IElement {
	
	/*
	 * Member Variables
	 */
	protected IElement rootElement = null;
	public boolean isUnresolvedCopy = false; // Marks a copy whose key chain still needs unwrapping
	private IHandle handle = null;
	public IKeyChain keyChain;
	private Set<IHandle> siblingTargets = new HashSet<IHandle>();
	private Set<IHandle> siblingSources = new HashSet<IHandle>();
	
	/*
	 * Constructors
	 */
	
	public ElementImpl(DocumentImpl owner, String name) throws ModelException {
		super(owner, name);
	}
		
	/*
	 * IElement Interface Implementation
	 */

	/**
	 * @see com.soltano.dom.IElement#getDocument()
	 */
	@Override
	public IDocument getDocument() {
		return (IDocument) getOwnerDocument();
	}
	
	/**
	 * @see com.soltano.dom.IElement#setDocument(com.soltano.dom.IDocument)
	 */
	@Override
	public void setDocument(IDocument document) throws ModelException {
		setOwnerDocument((DocumentImpl)document);
	}
	
	/**
	 * @see com.soltano.dom.IElement#getDefaultName()
	 */
	@Override
	public String getDefaultName() {
		return getTagNameByClass(getClass());
	}
	
	/**
	 * Maps an element class to its tag name.
	 */
	abstract public String getTagNameByClass(Class<? extends IElement> clazz);
	
	/**
	 * @see com.soltano.dom.IElement#getSource()
	 */
	@Override
	public abstract String getSource();
	
	/**
	 * @see com.soltano.dom.IElement#setSource(String)
	 */
	public abstract void setSource(String source) throws ModelException;
	
	/**
	 * @see com.soltano.dom.IElement#addSource(String)
	 */
	public abstract void addSource(String source) throws ModelException;
	
	/**
	 * @see com.soltano.dom.IElement#removeSource(String)
	 */
	public abstract void removeSource(String source) throws ModelException;

	/**
	 * @see com.soltano.dom.IElement#getOrigin()
	 */
	@Override
	public abstract String getOrigin();
	
	/**
	 * @see com.soltano.dom.IElement#setOrigin(String)
	 */
	@Override
	public abstract void setOrigin(String origin);
	
	/**
	 * @see com.soltano.dom.IElement#localize()
	 */
	@Override
	public abstract void localize() throws ModelException;
	
	/**
	 * @see com.soltano.dom.IElement#isExpansionEnabled()
	 */
	@Override
	public abstract boolean isExpansionEnabled();
	
	/**
	 * @see com.soltano.dom.IElement#setExpansionEnablement(boolean)
	 */
	@Override
	public abstract void setExpansionEnablement(boolean expansionEnabled) throws ModelException;
	
	/**
	 * @see com.soltano.dom.IElement#getHow()
	 */
	@Override
	public abstract String getHow();
	
	/**
	 * @see com.soltano.dom.IElement#setHow(String)
	 */
	@Override
	public abstract void setHow(String how);
	

	/**
	 * @see com.soltano.dom.IElement#getExport()
	 */
	@Override
	public abstract String getExport();

	/**
	 * @see com.soltano.dom.IElement#setExport(String)
	 */
	public abstract void setExport(String export);
	
	/**
	 * @see com.soltano.dom.IElement#isExpanded()
	 */
	@Override
	public abstract boolean isExpanded();
	
	/**
	 * @see com.soltano.dom.IElement#setExpanded(boolean)
	 */
	@Override
	public abstract void setExpanded(boolean expanded);


	/**
	 * @see com.soltano.dom.IElement#expandSource()
	 */
	@Override
	public void expandSource() throws ModelException {
		// Defaults: no forced expansion, recursive, expand false, no resolver.
		expandSource(false, true, false, null);
	}	
	
	@Override
	public void expandSource(IResolver resolver) throws ModelException {
		expandSource(false, true, false, resolver);
	}	
	
	/**
	 * @see com.soltano.dom.IElement#expandSource(boolean, boolean, boolean, IResolver)
	 */
	@Override
	public abstract void expandSource(boolean forceExpand, boolean recursive, boolean expand, IResolver resolver) throws ModelException;
	
	/**
	 * @see com.soltano.dom.IElement#compressSource()
	 */
	@Override
	public abstract void compressSource() throws ModelException;
		
	/**
	 * @see com.soltano.dom.IElement#compressSource(String)
	 */
	@Override
	public abstract void compressSource(String url) throws ModelException;
		
	
	/**
	 * @see com.soltano.dom.IElement#getResource(String)
	 */
	@Override
	public Resource getResource(String path) {
		return getResources().get(path);
	}
		
	/**
	 * @see com.soltano.dom.IElement#getResources()
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Map<String, Resource> getResources() {
		// The resource map lives in the node's user data and is created on first access. The map
		// is live, so putting into it directly fires no ResourceChangeEvent.
		Map<String, Resource> resources = (Map<String, Resource>)getUserData();
		if (resources == null) {
			resources = new HashMap<String, Resource>();
			setUserData(resources);
		}
		return resources;

	}
	
	/**
	 * @see com.soltano.dom.IElement#addResource(Resource)
	 */
	@Override
	public void addResource(Resource resource) {
		// Keyed by path, so a resource with an existing path replaces the old entry.
		getResources().put(resource.getPath(), resource);
		fireResourceChange();
	}
			
	/**
	 * @see com.soltano.dom.IElement#removeResource(Resource)
	 */
	@Override
	public void removeResource(Resource resource) {
		// Removal also goes by path and fires the event even when nothing was removed.
		getResources().remove(resource.getPath());
		fireResourceChange();
	}
	
	
	/**
	 * @see com.soltano.dom.IElement#isLocal()
	 */
	@Override
	public abstract boolean isLocal();

	
	/**
	 * @see com.soltano.dom.IElement#isOccluded()
	 */
	@Override
	public abstract boolean isOccluded();
	
	/**
	 * @see com.soltano.dom.IElement#occlude(IElement)
	 */	
	@Override
	public abstract void occlude(IElement occluder) throws ModelException;
	
	/**
	 * @see com.soltano.dom.IElement#reveal()
	 */	
	@Override
	public abstract void reveal() throws ModelException;
	
	/**
	 * @see com.soltano.dom.IElement#getOccluder()
	 */
	@Override
	public abstract IElement getOccluder();
	
	/**
	 * @see com.soltano.dom.IElement#getOccludedChildren()
	 */
	@Override
	public abstract List<IElement> getOccludedChildren();
	
	/**
	 * @see com.soltano.dom.IElement#isActive()
	 */
	@Override
	public abstract boolean isActive();
	
	/*
	 * setActive is protected becuase we want to ensure that
	 * we can gate setting the the activation of the entire
	 * tree. 
	 */
	/**
	 * Sets the activation state of this element only.
	 */
	abstract protected void setActive(boolean activated);
	
	/**
	 * @see com.soltano.dom.IElement#activate()
	 */
	@Override
	public void activate() {
		updateActivation(true);
	}
	
	/**
	 * @see com.soltano.dom.IElement#deactivate()
	 */
	@Override
	public void deactivate() {
		updateActivation(false);
	}
	
	/**
	 * Propagates the activation state of this element
	 * to another element.  May be extended by concrete
	 * classes to be more conditional in when they 
	 * propagate.
	 * 
	 * @param element IElement to have its activation 
	 * state set.
	 */
 	protected void propogateActivation(ElementImpl element) throws ModelException {
		boolean activated = isActive();
		// Walks the subtree only when the state differs.
		if (element.isActive() != activated) {
			element.updateActivation(activated);
		}
	}
 	
 	/**
	 * Sets the activation state of this element and its subtree.
	 */
 	protected void updateActivation(boolean activate) {
		// Self first, then each child recursively. Every INode child must be an ElementImpl or the
		// cast fails.
		setActive(activate);
		
		// Set the same state on all the immediate children.
		List<? extends INode> children = getChildren();
		for (int i = 0; i < children.size(); ++i) {
			((ElementImpl)children.get(i)).updateActivation(activate);
		}
	}
 	
	/**
	 * @see com.soltano.dom.IElement#getRootElement()
	 */
 	@Override
	@SuppressWarnings("unchecked")
	public <T extends IElement> T getRootElement() {
		return (T)rootElement;
	}
	
	/**
	 * @see com.soltano.dom.IElement#setRootElement(IElement)
	 */
	@Override
	public void setRootElement(IElement root) throws ModelException {
		rootElement = root;
	}
	
	/**
	 * Propagates the root element for all elements contained
	 * within this element to another element.  May be extended by concrete
	 * classes to be more conditional in when they propagate.
	 * 
	 * @param element IElement to have its root element set.
	 */
	protected void propagateRoot(ElementImpl element) throws ModelException {
		IElement root = getRootElement();
		IElement elementRoot = element.getRootElement();
		// This override the root element of the tree for all
		// but elements that are the root from the start.
		if ((elementRoot == null) || (!elementRoot.equals(root))) {
			element.updateRoot(root);
		}
	}
	
	/*
	 * INode Interface Implementation
	 */
	
	/**
	 * @see com.soltano.dom.INode#getParent()
	 */
	@Override
	public INode getParent() {
		return (INode)getParentNode();
	}   
	
	/**
	 * @see com.soltano.dom.INode#getId()
	 */
	@Override
	public String getId() {
		return getAttribute("id");
	}
	
	/*
	 * Allows the id of the node be to set, this is not normal as 
	 * ids are typically values that are final.  However, in this
	 * an environment there is reason to want to assign temporary
	 * ids and need to change that id after the fact.
	 * 
	 * @param id A String containing the id value. 
	 * @return The actual id assigned to the Element
	 */
	@Override
	public String setId(String id) throws ModelException {
		IDocument document = getDocument();
		if (document != null) {
			// The handler may return a different id than requested. That returned id is what gets
			// stored and returned. Without a document the id is stored as given.
			id = document.getIDHandler().changeID(this, id);
		}
		setAttribute("id", id);
		return id;
	}
	
	/**
	 * Returns the globally unique handle for hte this node.
	 * 
	 * @return a IHandle instance that globally identifies this node. 
	 */
	@Override
	public IHandle getHandle() {
		// Created lazily and cached. An existing "handle" attribute is parsed, so an element read
		// back with that attribute keeps its handle.
		if (handle == null) {
			String handleString = getAttribute("handle");
			// Create only if needed. 
			if ((handleString == null) || handleString.equals("")) {
				handle = new Handle();
				setAttribute("handle", handle.toString());
			} else {
				handle = new Handle(handleString);
			}
		}
		return handle;
	}
	
	/**
	 * Sets the Handle object. Note that normally this is not used
	 * as the Handle, which is the internal identifier for the object,
	 * is assigned automatically by getHandle().
	 * When overriding be sure to also set the "handle" user attribute.
	 * 
	 * @param handle IHandle instance to set.
	 */
	protected void setHandle(IHandle handle) {
		this.handle = handle;
		setAttribute("handle", handle.toString());
	}
	
	/*
	 * Methods to support the IElement interface.
	 */
		
	protected void updateRoot(IElement root) throws ModelException {

		// Recursive over every INode child, which must be an ElementImpl.
		setRootElement(root);

		List<? extends INode> children = getChildren();
		for (int i = 0; i < children.size(); ++i) {
			((ElementImpl)children.get(i)).updateRoot(root);
		}
	}
	
	protected void propagateDocument(ElementImpl element) throws ModelException {
		element.setDocument(getDocument());
	}
	

	
	/**
	 * Listeners registered for this element move from the old document's event manager to the new
	 * one.
	 */
	private void transferListeners(IDocument source, IDocument dest) { 
		source.getEventManager().transferListenersTo(this, dest.getEventManager()); 
	} 
	
	protected void checkUnresolved(INode node) throws ModelException {
		if (node instanceof ElementImpl) {
			ElementImpl child = (ElementImpl)node;
			// The flag and the key chain are cleared together, so a second call for the same node
			// does nothing. Nodes that are not ElementImpl are ignored.
			if (child.isUnresolvedCopy) {
				child.keyChain.unwrap();
				child.isUnresolvedCopy = false;
				child.keyChain = null;
			}
		}
	}
	
	protected String getIDForKey(IHandle key) throws ModelException {
		IDocument document = getDocument();
		if (document != null) {
			return document.getIDHandler().toID(key);
		}
		// Id and key lookups need an owning document, so a detached element throws.
		throw new ModelException("Unexpected null document reference.");
	}
	
	protected IHandle getKeyForID(String id) throws ModelException {
		IDocument document = getDocument();
		if (document != null) {
			return document.getIDHandler().toInternalKey(id);
		}
		throw new ModelException("Unexpected null document reference.");
	}
	
	/**
	 * Conforms the handle reference as needed for the locals implementing
	 * the interface.
	 * 
	 * @see com.soltano.dom.IElement#enforceParentRelationship(IElement)
	 */
	public abstract void enforceParentRelationship(IElement node) throws ModelException;
	
	/**
	 * @see com.soltano.dom.IElement#copy()
	 */
	@Override
	public abstract IElement copy() throws ModelException;
	
	/**
	 * @see com.soltano.dom.IElement#copy(List)
	 */
	@Override
	public abstract List<? extends IElement> copy(List<? extends IElement> elements) throws ModelException;


	/**
	 * @see com.soltano.dom.IElement#copyTo(IElement)
	 */
	@Override
	public IElement copyTo(IElement target) throws ModelException {
		// The copy is added through target.add, so it lands where that target's add places it.
		IElement copy = copy();
		target.add(copy);
		return copy;
	}
	
	/**
	 * 
	 * @see com.soltano.dom.IElement#indexOf(IElement)
	 */
	@Override
	public int indexOf(IElement child) throws ModelException {
		// The position counts only siblings of the same class. It is -1 when the child is not
		// among them.
		return getChildren(child.getClass()).indexOf(child);
	}
	
	protected void migrate(INode node) throws ModelException {
		// A null node is ignored here, unlike adopt, which throws.
		if (node != null) {
			INode parent = node.getParent();
			if (parent != null) {
				// Detaches from the old parent before root, activation and document are pushed
				// down.
				parent.remove(node);
			}
			propagateRoot((ElementImpl)node);
			propogateActivation((ElementImpl)node);
			// The document goes last: setDocument may reassign the id and fires events through the
			// new document.
			propagateDocument((ElementImpl)node);
		}
	}
	
	protected void adopt(INode node, int index) throws ModelException {
		if (node == null) {
			throw new NullAddException(this);
		}
		// Any negative index appends at the end.
		if (index < 0) {
			appendChild((Node)node);
		} else {
			
			// The index counts only children of the node's own type.
			List<? extends INode> nodeList = getChildren(node.getClass());
			
			// Nulls out the reference node.
			INode referenceNode = null;
			// The index counts only children of the node's class. With children A1, B1, A2,
			// adopting an A at index 1 inserts before A2, after B1. An index of 2 or more appends.
			if (nodeList.size() <= index) {
				appendChild((Node)node);
			} else {
				referenceNode = nodeList.get(index);
				insertBefore((Node)node, (Node)referenceNode);
			}
		}
		// Runs after insertion, so a copy's key chain is unwrapped only once it sits in this tree.
		checkUnresolved(node);
	}
	
	protected void disown(INode child, boolean destroy) throws ModelException {
		removeChild((Node)child);
	}
	
	protected void disown(List<?> nodeList) throws ModelException {
		for (Object node : nodeList) {
			removeChild((Node)node);
		}
	}

	
	/**
	 * @see com.soltano.dom.INode#add(INode)
	 */
	@Override
	public abstract void add(INode child) throws ModelException;
	
	/**
	 * @see com.soltano.dom.INode#add(INode, int)
	 */
	@Override
	public abstract void add(INode child, int index) throws ModelException;
	
	/**
	 * @see com.soltano.dom.INode#addAll(List)
	 */
	public void addAll(List<? extends INode> children) throws ModelException {
		// Each child goes through add, so subclass rules for adding apply one by one.
		for (INode child : children) {
			add(child);
		}
	}
	
	/**
	 * @see com.soltano.dom.INode#remove(INode)
	 */
	@Override
	public abstract void remove(INode child) throws ModelException;

	/**
	 * @see com.soltano.dom.INode#removeAll()
	 */
	@Override
	public void removeAll() throws ModelException {
		// getChildren returns a new list, so removing each child does not disturb the loop.
		removeAll(getChildren());
	}
	
	/**
	 * @see com.soltano.dom.INode#removeAll(List)
	 */
	@Override
	public void removeAll(List<? extends INode> children) throws ModelException {
		for (INode child : children) {
			remove(child);
		}
	}

	@Override
	public void setAttribute(String name, String value) {
		// Read before the change so the event carries the previous value. A missing attribute
		// reports "".
		String oldVal = getAttribute(name);
		super.setAttribute(name, value);
		// Marks "id" as a DOM ID attribute so getElementById can find the element. The event fires
		// even when the value is unchanged.
		if (name.equals("id") && !getAttributeNode(name).isId()) {
			setIdAttribute("id", true);
		}
		fireAttributeChange(name, oldVal, value); 
	}
	
	@Override
	public void setAttributeNS(String namespaceURI, String qualifiedName, String value) {
		// As above, but the ID flag is set through the unqualified "id" name.
		String oldVal = getAttributeNS(namespaceURI, qualifiedName);
		super.setAttributeNS(namespaceURI, qualifiedName, value);
		if (qualifiedName.equals("id") && !getAttributeNodeNS(namespaceURI, qualifiedName).isId()) {
			setIdAttribute("id", true);
		}
		fireAttributeChange(qualifiedName, oldVal, value); 
	}
		
	/*
	 * Events 
	 */
	
	/**
	 * @see com.soltano.dom.INode#establishSiblingTargetRelationship(IElement)	 
	 */
	public void establishSiblingTargetRelationship(IElement sibling) {
		// Siblings are tracked by handle, and this may create and store a handle on the sibling.
		// Adding again leaves the set unchanged but fires the event again.
		IHandle handle = sibling.getHandle();
		siblingTargets.add(handle);
		fireSiblingTargetAdd(sibling);
	}
	
	/**
	 * @see com.soltano.dom.INode#abolishSiblingTargetRelationship(IElement)	 
	 */
	public void abolishSiblingTargetRelationship(IElement sibling) {
		// The remove event fires even when the handle was not in the set.
		IHandle handle = sibling.getHandle();
		siblingTargets.remove(handle);
		fireSiblingTargetRemove(sibling);
	}
	
	/**
	 * @see com.soltano.dom.INode#establishSiblingSourceRelationship(IElement)	 
	 */
	public void establishSiblingSourceRelationship(IElement sibling) {
		IHandle handle = sibling.getHandle();
		siblingSources.add(handle);
		fireSiblingSourceAdd(sibling);
	}
	
	/**
	 * @see com.soltano.dom.INode#abolishSiblingSourceRelationship(IElement)	 
	 */
	public void abolishSiblingSourceRelationship(IElement sibling) {
		IHandle handle = sibling.getHandle();
		siblingSources.remove(handle);
		// Create Remove Event
		fireSiblingSourceRemove(sibling);
	}

	public void fireEvent(DOMEvent event, Class<? extends EventListener> listenerClass) {
		// Events need an owning document. They are dispatched by its event manager, not by this
		// element.
		getDocument().getEventManager().fireEvent(event, listenerClass);
	}
	
	public void fireAdd(IElement node) {
		
		AddEvent event = new AddEvent(this);
		
		// Computed after insertion, so it is the final position among children of the node's
		// class.
		int index = getChildren(node.getClass()).indexOf(node);
		event.parent = this;
		event.child = node;
		event.index = index;

		fireEvent(event, AddListener.class);
	}

	public void fireAttributeChange(String attribute, String oldValue, String newValue) {
		AttributeChangeEvent event = new AttributeChangeEvent(this);
		
		event.attribute = attribute;
		event.oldValue = oldValue;
		event.newValue = newValue;
		
		fireEvent(event, AttributeChangeListener.class);
	}
	
	public void fireRemove(IElement node) {
		
		// Remove.
		RemoveEvent event = new RemoveEvent(this);
		
		event.parent = this;
		event.child = node;

		fireEvent(event, RemoveListener.class);
	}
	
	public void fireResourceChange() {
		ResourceChangeEvent event = new ResourceChangeEvent(this);
		
		fireEvent(event, ResourceChangeListener.class);
	}
	
	public void fireSiblingSourceAdd(IElement element) {		
		SiblingSourceAddEvent event = new SiblingSourceAddEvent(this);
		
		event.sibling = element;
		
		fireEvent(event, SiblingSourceAddListener.class);
	}
	
	public void fireSiblingSourceRemove(IElement element) {		
		SiblingSourceRemoveEvent event = new SiblingSourceRemoveEvent(this);
		
		event.sibling = element;
		
		fireEvent(event, SiblingSourceRemoveListener.class);
	}

	public void fireSiblingTargetAdd(IElement element) {
	SiblingTargetAddEvent event = new SiblingTargetAddEvent(this);
	
	event.sibling = element;
	
	fireEvent(event, SiblingTargetAddListener.class);
	}
	
	public void fireSiblingTargetRemove(IElement element) {
		SiblingTargetRemoveEvent event = new SiblingTargetRemoveEvent(this);
		
		event.sibling = element;
		
		fireEvent(event, SiblingTargetRemoveListener.class);
	}
	
	@Override
	public Node insertBefore(Node node, Node child) throws DOMException {
		try { 
			// The parent relationship is enforced only after the DOM insert has succeeded.
			Node newChild = super.insertBefore(node, child);
			if (newChild instanceof IElement) {
				((IElement) newChild).enforceParentRelationship(this);
			}
			return newChild;
		} catch (ModelException e) {
			// DOM methods allow only DOMException, so ModelException is wrapped unchecked.
			throw new RuntimeException(e);
		}
	}
	
	@Override
	public Node appendChild(Node node) throws DOMException {
		try { 
			// Same pattern as insertBefore: insert first, then enforce the parent relationship.
			Node newChild = super.appendChild(node);
			if (newChild instanceof IElement) {
				((IElement) newChild).enforceParentRelationship(this);
			}
			return newChild;
		} catch (ModelException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	protected void setOwnerDocument(CoreDocumentImpl document) {
		try { 
			IDocument oldDocument = getDocument();
			IDocument newDocument = (IDocument)document;
			// Ids are document-scoped, so moving to another document re-registers the id there. A
			// null old document also takes this path; the new document must not be null.
			if ((oldDocument == null) || !oldDocument.equals(document)) {
				String id = getId();
				// Asks the new document for an id that is free there, starting from the current
				// one. It may differ from the current id.
				id = newDocument.getIDHandler().peekNextValidID(id);
				// Applied while still owned by the old document, so the old handler and the
				// attribute agree on the id about to be released.
				id = setId(id);
				// The owner changes only after the old handler has seen the id, and before the new
				// handler is asked to register it.
				super.setOwnerDocument(document);
				// Now owned by the new document, so this registers the id with the new handler.
				setId(id);
				// Unregistering and moving listeners after the new registration leaves the element
				// registered in at least one document at every step.
				if (oldDocument != null) {
					// Release the id in the old document.
					oldDocument.getIDHandler().unregisterID(id);
					// Transfer all listeners from old document to
					// the new one. 
					transferListeners(oldDocument, newDocument);
				}
			} else {
				// Same document: re-applies the current id so the handler and the DOM ID flag stay
				// in sync.
				super.setOwnerDocument(document);
				setId(getId());
			}
		} catch (ModelException e) {
			// The Xerces signature cannot throw ModelException, so it is wrapped unchecked.
			throw new RuntimeException(e);
		}
	}
	
	@Override
	public List<? extends IElement> getDescendants(String tagName) {
		// Null or empty returns an immutable empty list.
		if ((tagName == null) || tagName.equals("")) {
			return Collections.emptyList(); 
		}
		
		List<IElement> descendantList = new ArrayList<IElement>();
		
		// getElementsByTagName yields all descendants in document order. The equality check means
		// "*" matches nothing here, not everything.
		NodeList list = getElementsByTagName(tagName);
		for (int i = 0; i < list.getLength(); ++i) {
			Node node = list.item(i);
			if (node instanceof ElementImpl) {
				ElementImpl element = (ElementImpl)node;
				String tag = element.getTagName(); 
				if ((tag != null) && tag.equals(tagName)) {
					descendantList.add(element);
				}
			}
		}
		return descendantList;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends IElement> List<T> getDescendants(Class<? extends T> clazz) {
		String tagName = getTagNameByClass(clazz); 
		return (List<T>)getDescendants(tagName);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends INode> List<T> getChildren() {
		// Only INode children are kept, so text and comment nodes are skipped. A fresh list, so
		// callers may remove while iterating it.
		List<T> childList = new LinkedList<T>();
		
		NodeList list = getChildNodes();
		for (int i = 0; i < list.getLength(); ++i) {
			Node node = list.item(i);
			if (node instanceof INode) {
				childList.add((T)node);
			}
		}
		return childList;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends INode> List<T> getChildren(Class<? extends T> clazz) {
		String tagName = getTagNameByClass((Class<? extends IElement>)clazz); 
		return (List<T>)getChildren(tagName);
	}
	
	@Override
	public List<? extends IElement> getChildren(String tagName) {
		// Only direct children are scanned, unlike getDescendants.
		if ((tagName == null) || tagName.equals("")) {
			return Collections.emptyList(); 
		}
		
		List<IElement> childList = new ArrayList<IElement>();
		
		Node node = getFirstChild();
		while (node != null) {
			if (node instanceof ElementImpl) {
				ElementImpl element = (ElementImpl)node;
				String tag = element.getTagName(); 
				if ((tag != null) && tag.equals(tagName)) {
					childList.add(element);
				}
			}
			node = node.getNextSibling();
		}
		return childList;
	}

	@Override
	public Object query(Object queryData) throws ModelException {
		// Queries run against the whole owning document, not just this subtree.
		return getDocument().query(queryData);
	}

	@Override
	public Object query(String query, Map<String, Object> bindings, boolean single) throws ModelException {
		return getDocument().query(query, bindings, single);
	}

	@Override
	public Object query(String query, Map<String, Object> bindings, Object context, boolean single) throws ModelException {
		return getDocument().query(query, bindings, context, single);
	}

	@Override
	public List namedQuery(String name, Map<String, Object> bindings) throws ModelException {
		return getDocument().namedQuery(name, bindings);
	}

	@Override
	public List namedQuery(String name, Map<String, Object> bindings, Object context) throws ModelException {
		return getDocument().namedQuery(name, bindings, context);
	}

	@Override
	public Object namedQuerySingle(String name, Map<String, Object> bindings) throws ModelException {
		return getDocument().namedQuerySingle(name, bindings);
	}

	@Override
	public Object namedQuerySingle(String name, Map<String, Object> bindings, Object context) throws ModelException {
		return getDocument().namedQuerySingle(name, bindings, context);
	}

	@Override
	public void addListener(EventListener listener, boolean capture) {
		// Listeners are held by the document's event manager, so they follow the element only
		// through setOwnerDocument.
		getDocument().getEventManager().registerListener(this, listener, capture);
	}
	
	@Override
	public void removeListener(EventListener listener) {
		getDocument().getEventManager().deregisterListener(this, listener);
	}
}
