package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.uiml.D_Class;
import com.soltano.dom.uiml.D_Component;
import com.soltano.dom.uiml.Presentation;
import com.soltano.dom.uiml.exception.UIMLException;

import java.util.List;

/**
 * Implementation of the Presentation interface.
 */
public class PresentationImpl extends UIMLElementImpl implements Presentation
{
	/**
	 * Serialization id
	 */
	private static final long serialVersionUID = 914496481468880927L;

	/**
	 * Instantiate a new Presentation element within the given document with the
	 * specified id
	 * 
	 * @param document The document to add this element to
	 * @param tagName The tag name of this element
	 * @throws ModelException 
	 */
	public PresentationImpl(UIMLDocumentImpl document, String tagName) throws ModelException
	{
		super(document, tagName);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getBase()
	{
		return getAttribute("base");
	}

	/**
	 * {@inheritDoc}
	 */
	public void setBase(String base) throws UIMLException
	{
		setAttribute("base", base);
	}

	/**
	 * {@inheritDoc}
	 */
	public void addD_Class(D_Class dclass) throws ModelException
	{
		List<D_Class> existingClasses = getD_Classes();

		if (dclass == null)
			throw new NullAddException(this);

		else if (existingClasses.contains(dclass))
			throw new ReparentException(this, dclass);

		else
		{
			// D_Class children have no active state. They are appended once the null and duplicate
			// checks pass.
			migrate(dclass);
			adopt(dclass, -1);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public List<D_Class> getD_Classes()
	{
		return getChildren(D_Class.class);
	}

	/**
	 * {@inheritDoc}
	 */
	public D_Class getD_Class(String id)
	{
		D_Class match = null;

		for (D_Class dcls : getD_Classes())
		{
			// The comparison is called on id, so a null id throws NullPointerException. A child
			// whose id is null simply does not match. Case is ignored and the first match wins.
			if (id.equalsIgnoreCase(dcls.getId()))
			{
				match = dcls;
				break;
			}
		}

		return match;
	}

	/**
	 * {@inheritDoc}
	 */
	public void removeD_Class(D_Class dclass) throws ModelException
	{
		INode parent = dclass.getParent();
		// Only a child of this presentation is disowned. An element with another parent or none is
		// left untouched.
		if (parent != null && parent.equals(this))
			disown(dclass, false);
	}

	/**
	 * {@inheritDoc}
	 */
	public void addD_Component(D_Component component) throws ModelException
	{
		List<D_Component> existingComponents = getD_Components();

		if (component == null)
			throw new NullAddException(this);

		else if (existingComponents.contains(component))
			throw new ReparentException(this, component);

		else
		{
			migrate(component);
			adopt(component, -1);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public List<D_Component> getD_Components()
	{
		return getChildren(D_Component.class);
	}

	/**
	 * {@inheritDoc}
	 */
	public D_Component getD_Component(String id)
	{
		D_Component match = null;

		for (D_Component component : getD_Components())
		{
			// As in getD_Class, a null id throws and case is ignored.
			if (id.equalsIgnoreCase(component.getId()))
			{
				match = component;
				break;
			}
		}

		return match;
	}

	/**
	 * {@inheritDoc}
	 */
	public void removeD_Component(D_Component component) throws ModelException
	{
		INode parent = component.getParent();
		// An element with another parent or none is left untouched.
		if (parent != null && parent.equals(this))
			disown(component, false);
	}

	/**
	 * {@inheritDoc}
	 */
	public void add(INode node) throws ModelException
	{
		// Unlike PeersImpl.add, null is reported as a null add. D_Component is tested before
		// D_Class, so a node implementing both is added as a component.
		if (node == null)
			throw new NullAddException(this);

		else if (node instanceof D_Component)
			addD_Component((D_Component) node);

		else if (node instanceof D_Class)
			addD_Class((D_Class) node);

		else
			throw new UnsupportedElementException(this, (IElement) node);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void add(INode node, int index) throws ModelException
	{
		// The index is ignored, and the node is appended as by add(INode).
		add(node);
	}
	
	/**
	 * Performs the most appropriate remove function that matches the node
	 * parameter. If this Presentation does not contain the parameter, nothing
	 * is removed. If the parameter is null nothing will happen
	 * 
	 * @param node The node to remove from this presentation. Must be a D_Component
	 * 			   or a D_Class
	 * @throws ModelException 
	 */
	public void remove(INode node) throws ModelException
	{		
		if (node instanceof D_Component)
			removeD_Component((D_Component) node);
		
		else if (node instanceof D_Class)
			removeD_Class((D_Class) node);
	}
}
