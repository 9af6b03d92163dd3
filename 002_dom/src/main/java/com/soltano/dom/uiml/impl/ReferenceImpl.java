/*
 * Represents a reference element that names a constant through its constant-name attribute and
 * also carries a url-name. It resolves the constant by looking up the document element whose id
 * equals that name. It accepts no children: add always throws UnsupportedElementException, and
 * remove does nothing.
 */
package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.uiml.Constant;
import com.soltano.dom.uiml.Reference;
import com.soltano.dom.uiml.exception.UIMLException;

public class ReferenceImpl
	extends UIMLElementImpl
	implements Reference
{
	private static final long	serialVersionUID	= -3650918832343559539L;
	
	public ReferenceImpl(final UIMLDocumentImpl document, final String tagName)
		throws ModelException
	{
		super(document, tagName);
	}
	
	public String getConstantName()
		throws ModelException 
	{
		return getAttribute("constant-name");
	}

	public void setConstantName(final String name)
		throws ModelException  
	{
		setAttribute("constant-name", name);
	}
	
	public String getURLName()
	{
		return getAttribute("url-name");
	}
	
	public void setURLName(final String name)
		throws UIMLException 
	{
		setAttribute("url-name", name);
	}

	public Constant getConstant()
		throws ModelException
	{
		// The result is cast to Constant. PropertyImpl.getDereferencedValue relies on this lookup
		// to read the constant's value.
		return (Constant)getDocument().getElement(getConstantName());
	}

	
	public void add(INode node)
		throws ModelException
	{
		throw new UnsupportedElementException(this, (IElement)node);
	}
	
	public void add(INode node, int index)
		throws ModelException
	{		
		// The index is ignored, so this overload also always throws.
		add(node);
	}

	public void remove(INode node) throws ModelException
	{
	}
}
