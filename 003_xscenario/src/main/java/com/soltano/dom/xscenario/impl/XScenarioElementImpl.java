/*
 * Serves as the abstract base of every XScenario element and adds model behaviour on top of the
 * DOM element. That behaviour covers a cached root element pushed down the tree, sets of sibling
 * source and target handles, event dispatch, id-attribute bookkeeping and deep copying. Copies are
 * produced on XScenarioKeyChain threads; cloneNode expects to run on such a thread and takes each
 * copy's new handle from it. Relationship and attribute changes go through the fire methods, which
 * build a DOMEvent and hand it to the owning document's event manager. Many interface members for
 * sources, expansion and occlusion are left empty here.
 */
package com.soltano.dom.xscenario.impl;

import com.soltano.dom.IDocument;
import com.soltano.dom.IElement;
import com.soltano.dom.IHandle;
import com.soltano.dom.INode;
import com.soltano.dom.IResolver;
import com.soltano.dom.event.AddEvent;
import com.soltano.dom.event.AddListener;
import com.soltano.dom.event.AttributeChangeEvent;
import com.soltano.dom.event.AttributeChangeListener;
import com.soltano.dom.event.DOMEvent;
import com.soltano.dom.event.RemoveEvent;
import com.soltano.dom.event.RemoveListener;
import com.soltano.dom.event.SiblingSourceAddEvent;
import com.soltano.dom.event.SiblingSourceAddListener;
import com.soltano.dom.event.SiblingSourceRemoveEvent;
import com.soltano.dom.event.SiblingSourceRemoveListener;
import com.soltano.dom.event.SiblingTargetAddEvent;
import com.soltano.dom.event.SiblingTargetAddListener;
import com.soltano.dom.event.SiblingTargetRemoveEvent;
import com.soltano.dom.event.SiblingTargetRemoveListener;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.impl.ElementImpl;
import com.soltano.dom.util.AbstractKeyChain;
import com.soltano.dom.util.IKeyChain;
import com.soltano.dom.xscenario.XScenarioDocument;
import com.soltano.dom.xscenario.XScenarioElement;
import com.soltano.dom.xscenario.XScenarioElementMapper;
import com.soltano.dom.xscenario.serializer.XScenarioXMLSerializer;
import com.soltano.dom.xscenario.util.XScenarioKeyChain;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.xerces.dom.CoreDocumentImpl;
import org.w3c.dom.Node;

public abstract class XScenarioElementImpl extends ElementImpl implements XScenarioElement
{
    /** Serialization version. */ 
	private static final long serialVersionUID = 7596930467364832353L;
	
	/**
	 * Cached root of the tree this element belongs to, maintained by updateRoot; the getter casts
	 * unchecked to whatever type the caller expects.
	 */
	private IElement rootElement;
	public <T extends IElement> T getRootElement() {return (T)rootElement;}

	public void setRootElement(IElement rootElement) throws ModelException{this.rootElement = rootElement;}

	public XScenarioElementImpl(XScenarioDocumentImpl ownerDoc, String tagname) throws ModelException
	{
		super(ownerDoc, tagname);
		
	}

	/**
	 * These sets hold handles rather than elements, so each related sibling is recorded once; both
	 * sets start empty.
	 */
	private Set<IHandle> siblingTargets = new HashSet<IHandle>(),
						siblingSources = new HashSet<IHandle>();

	/**
	 * The remove event fires even when the handle was not in the set.
	 */
	public void abolishSiblingSourceRelationship(IElement sibling)
	{
		IHandle handle = sibling.getHandle();

		siblingSources.remove(handle);
		fireSiblingSourceRemove(sibling);
	}

	public void abolishSiblingTargetRelationship(IElement sibling)
	{
		IHandle handle = sibling.getHandle();

		siblingTargets.remove(handle);
		fireSiblingTargetRemove(sibling);
	}
	
	public XScenarioElement copy() throws ModelException
	{
		return internalCopy(null);
	}

	@SuppressWarnings("unchecked")
	public List<? extends XScenarioElement> copy(List<? extends IElement> originals) throws ModelException
	{
		List<XScenarioElement> copies;
		Map<IHandle,IHandle> keyRings;

		try
		{
			copies = new ArrayList<XScenarioElement>();
			keyRings = null;

			for(IElement original : originals)
			{
				// The first chain starts with null key rings.
				AbstractKeyChain chain = new XScenarioKeyChain(original, keyRings);

				chain.start();
				// join blocks until the chain thread finishes so that getResult is complete; an
				// interrupt is wrapped in ModelException.
				chain.join();
			
				XScenarioElement copy = (XScenarioElement)chain.getResult();

				// Each copy is added as a child of this element before the next original is
				// copied.
				add(copy);
				copies.add(copy);

				// Reuse the handle mapping so later copies resolve references to earlier ones
				keyRings = chain.getKeyRings();
			}
			
			return copies;
		}
		catch (InterruptedException e)
		{
			throw new ModelException(e);
		}
	}

	public IElement copyTo(IElement target) throws ModelException
	{
		// The copy exists before target.add runs, so a target that rejects it, such as WeatherImpl
		// refusing a non-Trait, leaves a detached copy and the exception propagates.
		XScenarioElement copy = copy();
		
		target.add(copy);
		
		return copy;
	}

	@SuppressWarnings("unchecked")
	public XScenarioElement internalCopy(Map<IHandle,IHandle> keyRing) throws ModelException
	{
		try
		{
			AbstractKeyChain chain = new XScenarioKeyChain(this, keyRing);
	
			chain.start();
			chain.join();

			return (XScenarioElement)chain.getResult();
		}
		catch (InterruptedException e)
		{
			throw new ModelException(e);
		}
	}

	/**
	 * Empty in this base class, as is the IElement overload further down.
	 */
	public void enforceParentRelationship(XScenarioElement parent) throws ModelException {}

	/**
	 * A copy made on a key chain gets the new handle of the chain and an id of its own.
	 */
	@Override
	public Node cloneNode(boolean deep)
	{
		try
		{
			// Precondition: cloneNode must run on an IKeyChain thread, as internalCopy arranges;
			// any other thread fails this cast with ClassCastException.
			IKeyChain chain = (IKeyChain)Thread.currentThread();
			
			// The id attribute is switched off while the superclass does the copying.
			setIdAttribute("id", false);
			XScenarioElementImpl copy = (XScenarioElementImpl)super.cloneNode(deep);
			// The chain maps the original's handle to the copy's handle; getId is read after
			// cloning, and the original's id flag is restored before the copy is touched.
			IHandle key = chain.getNewKey(getHandle());
			String id = getId();
			setIdAttribute("id", true);
			copy.setHandle(key);
			// The copy is marked on the chain before its id is set.
			chain.mark(copy);
			copy.setId(id);
			return copy;
		}
		catch (ModelException e)
		{
			// A ModelException from the handle or id steps is rethrown unchecked because the DOM
			// cloneNode signature declares none.
			throw new RuntimeException(e);
		}
	}

	public void establishSiblingSourceRelationship(IElement sibling)
	{
		IHandle handle = sibling.getHandle();

		siblingSources.add(handle);
		fireSiblingSourceAdd(sibling);
	}

	public void establishSiblingTargetRelationship(IElement sibling)
	{
		IHandle handle = sibling.getHandle();

		siblingTargets.add(handle);
		fireSiblingTargetAdd(sibling);
	}
	
	public void fireAdd(IElement child)
	{
		AddEvent e = new AddEvent(this);
		
		// The index counts only children of the same runtime class, so the second Trait under a
		// weather gets 1, and a node that is not a child gets -1.
		if (child != null)
			e.index = getChildren(child.getClass()).indexOf(child);
		
		e.parent = this;
		e.child = child;
		
		fireEvent(e, AddListener.class);
	}

	public void fireAttributeChange(String attribute, String oldValue, String newValue)
	{
		AttributeChangeEvent e = new AttributeChangeEvent(this);
		e.attribute = attribute;
		e.oldValue = oldValue;
		e.newValue = newValue;
		fireEvent(e, AttributeChangeListener.class);
	}
	
	public void fireEvent(DOMEvent e, Class<? extends EventListener> clazz)
	{
		// Every event goes through getDocument, which casts the owner, so the element must belong
		// to an XScenarioDocument.
		getDocument().getEventManager().fireEvent(e, clazz);
	}	
	
	public void fireRemove(IElement child)
	{
		RemoveEvent e = new RemoveEvent(this);
		e.parent = this;
		e.child = child;
		fireEvent(e, RemoveListener.class);
	}

	public void fireSiblingSourceAdd(IElement sibling)
	{
		SiblingSourceAddEvent e = new SiblingSourceAddEvent(this);
		e.sibling = sibling;
		fireEvent(e, SiblingSourceAddListener.class);
	}

	public void fireSiblingSourceRemove(IElement sibling)
	{
		SiblingSourceRemoveEvent e = new SiblingSourceRemoveEvent(this);
		e.sibling = sibling;
		fireEvent(e, SiblingSourceRemoveListener.class);
	}

	public void fireSiblingTargetAdd(IElement sibling)
	{
		SiblingTargetAddEvent e = new SiblingTargetAddEvent(this);
		e.sibling = sibling;
		fireEvent(e, SiblingTargetAddListener.class);
	}

	public void fireSiblingTargetRemove(IElement sibling)
	{
		SiblingTargetRemoveEvent e = new SiblingTargetRemoveEvent(this);
		e.sibling = sibling;
		fireEvent(e, SiblingTargetRemoveListener.class);
	}
	
	public XScenarioDocument getDocument()
	{
		return (XScenarioDocument)getOwnerDocument();
	}
	
	public void setDocument(IDocument document) throws ModelException
	{
		// The document must be a Xerces CoreDocumentImpl, the type setOwnerDocument accepts.
		setOwnerDocument((CoreDocumentImpl)document);
	}
	
	protected void swapActiveChild(XScenarioElement nextChild, XScenarioElement currentChild)
	{
		// Reselecting the current child only re-activates it if needed; otherwise the old child is
		// deactivated before the new one is activated, and nextChild must not be null.
		if(currentChild != null && currentChild.equals(nextChild))
		{
			if(!currentChild.isActive())
				currentChild.activate();
		}
		else
		{
			if(currentChild != null)
				currentChild.deactivate();
			nextChild.activate();
		}
	}
	
	@Override
	public void setAttribute(String name, String value)
	{
		super.setAttribute(name, value);
		
		if(name.equals("id"))
		{
			// Flagging id as a DOM ID attribute lets getElementById, and so the document's
			// getElement, find this element by its id.
			if(!getAttributeNode(name).isId())
				setIdAttribute("id", true);
		}
	}
	
	@Override
	public void setAttributeNS(String namespaceURI, String qualifiedName, String value)
	{
		super.setAttributeNS(namespaceURI, qualifiedName, value);
	
		
		// Only an unprefixed qualified name "id" is flagged; "x:id" is stored but not treated as
		// the id.
		if(qualifiedName.equals("id"))
		{
			if(!getAttributeNode(qualifiedName).isId())
				setIdAttribute("id", true);
		}
	}	
	
	protected void propagateRoot(ElementImpl child) throws ModelException
	{
		XScenarioElement currentRoot = getRootElement();
		XScenarioElement childRoot = (XScenarioElement)child.getRootElement();
		
		// The subtree is skipped when the child already shares this root; a null child root is
		// always refreshed.
		if(childRoot == null || !childRoot.equals(currentRoot))
			((XScenarioElementImpl)child).updateRoot(currentRoot);
	}
	
	protected void updateRoot(IElement root) throws ModelException
	{
		setRootElement(root);
		
		List<IElement> children = this.<IElement>getChildren();
		
		// Recurses over every child, so each child must be an XScenarioElementImpl or the cast
		// fails.
		for(int idx = 0; idx < children.size(); idx++)
			((XScenarioElementImpl)children.get(idx)).updateRoot(root);
	}

	
	/**
	 * The source, expansion, export, how and origin members below are empty: setters do nothing,
	 * and getters return null or false.
	 */
	public void addSource(String source) throws ModelException {}

	public void compressSource() throws ModelException {}

	public void compressSource(String source) throws ModelException {}

	public void expandSource(boolean forceExpand, boolean recursive, boolean expand, IResolver resolver) throws ModelException {}

	public String getExport() {return null;}

	public String getHow() {return null;}

	public String getOrigin() {return null;}

	public String getSource() {return null;}

	public boolean isExpanded(){return false;}

	public boolean isExpansionEnabled() {return false;}

	public boolean isLocal() {return false;}

	public void localize() throws ModelException {}

	public void removeSource(String source) throws ModelException {}

	public void reveal() throws ModelException {}

	public void setExpanded(boolean val){}

	public void setExpansionEnablement(boolean val) throws ModelException {}

	public void setExport(String val) {}

	public void setHow(String val) {}

	public void setOrigin(String val) {}

	public void setSource(String source) throws ModelException {}
	
	protected void setActive(boolean active)
	{
		// Stored as the text "true" or "false", which isActive reads back.
		setAttribute("active", Boolean.toString(active));
	}

	/**
	 * Occlusion is inert here: no children are occluded, the occluder is null, and occlude does
	 * nothing.
	 */
	public List<IElement> getOccludedChildren() { return null;}

	public IElement getOccluder() {return null;}
	
	public static String getTagName(Class<? extends INode> clazz)
	{
		return XScenarioElementMapper.getTagNameByElementClass(clazz);
	}
	
	public String getTagNameByClass(Class<? extends IElement> clazz)
	{
		return getTagName(clazz);
	}
	
	/**
	 * parseBoolean ignores case and treats anything other than "true", including a missing
	 * attribute, as inactive.
	 */
	public boolean isActive() {return Boolean.parseBoolean(getAttribute("active"));}
	
	public boolean isOccluded() {return false;}
	
	public void occlude(IElement occluder) throws ModelException {}
	
	public void enforceParentRelationship(IElement parent) throws ModelException {}
	
	public String toString()
	{
		final XScenarioXMLSerializer serializer = new XScenarioXMLSerializer();
		// Falls back to the DOM text if serializing this element throws ModelException.
		String retval = super.toString();

		try
		{
			retval = (String)serializer.serialize(this);
		}
		catch (ModelException e)
		{
			e.printStackTrace();
		}
		
		return retval;
	}
}
