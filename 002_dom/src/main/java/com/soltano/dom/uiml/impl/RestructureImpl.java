/*
 * Models a restructure element whose where, where-part and at-part settings are plain string
 * attributes and whose only allowed child is a single Template. setTemplate keeps at most one
 * template by detaching the current one before adopting a new one at index 0. add and remove both
 * route through setTemplate, so add replaces rather than appends, and remove clears the slot.
 */
package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.uiml.Restructure;
import com.soltano.dom.uiml.Template;
import com.soltano.dom.uiml.exception.UIMLException;

import java.util.List;

public class RestructureImpl
	extends UIMLElementImpl
	implements Restructure
{
	private static final long	serialVersionUID	= 7814714653864657191L;
	
	public RestructureImpl(final UIMLDocumentImpl document, final String tagName)
		throws ModelException
	{
		super(document, tagName);
	}

	public String getWhere()
	{
		return getAttribute("where");
	}

	public void setWhere(final String where)
		throws UIMLException
	{
		setAttribute("where", where);
	}

	public String getWherePart()
		throws ModelException
	{
		return getAttribute("where-part");
	}

	public void setWherePart(final String wherePart)
		throws ModelException  
	{
		setAttribute("where-part", wherePart);
	}
	
	public String getAtPart()
		throws ModelException
	{
		return getAttribute("at-part");
	}
	
	public void setAtPart(final String atPart)
		throws ModelException 
	{
		setAttribute("at-part", atPart);
	}

	public Template getTemplate()
	{
		// Only the first Template child is returned; null when there is none.
		List<Template> tempList = getChildren(Template.class);
		Template template = null;
		if(!tempList.isEmpty()) {
			template = tempList.get(0);
		}
		
		return template;
	}

	public void setTemplate(final Template template)
		throws ModelException 
	{
		// Passing the template already held makes the call a no-op.
		List<Template> tempList = getChildren(Template.class);
		
		// If this is the same template don't bother, but don't throw an
		// exception either.
		if(tempList.contains(template))
			return;
		
		// Remove the old reference if necessary
		removeTemplate(getTemplate());
		
		// Otherwise, if we have a good template add it
		if(template != null) 
		{
			// A null argument stops after the removal, which is how remove clears the template.
			migrate(template);
			adopt(template, 0);
		}
	}
	
	private void removeTemplate(final Template template)
		throws ModelException 
	{
		Template currTemplate = getTemplate();
		
		// The identity check against the current template keeps a node that is not this element's
		// template from being disowned.
		if(template != null && currTemplate == template)
			disown(template, false);
	}
	
	public void add(INode node)
		throws ModelException
	{
		if(node == null)
			throw new NullAddException(this);
		else if(node instanceof Template)
			setTemplate((Template)node);
		else
			throw new UnsupportedElementException(this, (IElement)node);
	}
	
	public void add(INode node, int index)
		throws ModelException
	{		
		add(node);
	}

	public void remove(INode node) throws ModelException {
		// Only the template currently held is removed; other nodes are ignored.
		if(node instanceof Template && node == getTemplate())
			setTemplate(null);
	}
}
