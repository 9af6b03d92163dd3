/*
 * Models a variable element whose value is either its text content or child elements (a constant,
 * property or another variable); the flags and the type are stored as attributes. getValue
 * classifies the current content. Each setValue first clears the old value through removeValue,
 * then writes text or moves the new child in: migrate detaches it from its old parent and adopt
 * attaches it. add dispatches to the matching setValue, so adding a child replaces the value
 * instead of appending to it.
 */
package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.uiml.Constant;
import com.soltano.dom.uiml.Property;
import com.soltano.dom.uiml.Variable;
import com.soltano.dom.uiml.exception.UIMLException;

import java.util.List;

/**
 * Variable implementation class.
 * 
 */
public class VariableImpl extends UIMLElementImpl implements Variable
{
	private static final long serialVersionUID = 881264442422766732L;

	public VariableImpl(UIMLDocumentImpl uiml, String tag) throws ModelException
	{
		super(uiml, tag);
	}

	public void setConstant(boolean constant)
	{
		setAttribute("constant", Boolean.toString(constant));
	}

	public boolean isConstant()
	{
		String constantVal = getAttribute("constant");
		// parseBoolean ignores case and gives false for a missing attribute, so unset flags read
		// as false.
		return Boolean.parseBoolean(constantVal);
	}

	public void setReference(boolean reference)
	{
		setAttribute("reference", Boolean.toString(reference));
	}

	public boolean isReference()
	{
		String referenceVal = getAttribute("reference");
		return Boolean.parseBoolean(referenceVal);
	}

	public String getType()
	{
		return getAttribute("type");
	}	

	public void setType(String type) throws UIMLException
	{
		super.setAttribute("type", type);
	}	

	/**
	 * Returns a data type.
	 * Either a String, Constant, Property, Variable, or List.
	 */
	public Object getValue()
	{
		// Children take precedence over text. One child is returned alone, several are returned as
		// a list, otherwise any non-empty text is returned, and an empty element gives null.
		List<? extends IElement> list = getChildren();
		String textContent = getTextContent();
		if(list.size() == 1)
		{
			return list.get(0);
		}
		else if(list.size() > 1)
		{
			return list;
		}
		else if(!textContent.equals(""))
		{
			return textContent;
		}
		return null;
	}

	public void setValue(String value) throws ModelException
	{
		final Object oldValue = getValue();
		removeValue(oldValue);
		// A null value clears the old value and leaves the variable empty.
		if(value != null)
		{
			setTextContent(value);
		}
	}

	public void setValue(Property property) throws ModelException
	{
		Object oldValue = getValue();
		removeValue(oldValue);
		migrate(property);
		adopt(property, -1);
	}

	public void setValue(Constant constant) throws ModelException
	{
		Object oldValue = getValue();
		removeValue(oldValue);
		migrate(constant);
		adopt(constant, -1);
	}

	public void setValue(Variable variable) throws ModelException
	{
		Object oldValue = getValue();
		removeValue(oldValue);
		migrate(variable);
		adopt(variable, -1);
	}	

	/**
	 * @return The child elements, or null if there are none.
	 */
	private List<? extends IElement> getValueList()
	{
		List<? extends IElement> list = getChildren();
		if(list.isEmpty())
		{
			list = null;
		}
		return list;
	}

	/**
	 * @param value Must match current value.
	 */
	private void removeValue(Object value) throws ModelException
	{
		// The value must be the one getValue returned for the current state, because it is matched
		// against the current children.
		List<? extends IElement> list = getValueList();
		// There is nothing to remove when the element has no children and the value is not text.
		if(list == null && !(value instanceof String))
		{
			return;
		}
		if(value instanceof List<?> && list.equals(value))
		{
			disown((List<? extends INode>)value);
		}
		else if(value instanceof IElement && list.equals(value))
		{
			disown((IElement) value, false);
		}
		else if(value instanceof String)
		{
			// Setting DOM text content to null removes all child nodes, text included.
			setTextContent(null);
		}
		else if(value instanceof IElement && list instanceof List<?> &&
				((List<?>)list).contains(value))
		{
			disown((IElement) value, false);
		}
	}

	public void add(INode node) throws ModelException
	{
		// Constant is tested before Property and Variable, so a node implementing more than one of
		// them takes the first matching branch.
		if(node == null)
		{
			throw new NullAddException(this);
		}
		else if(node instanceof Constant)
		{
			setValue((Constant)node);
		}
		else if(node instanceof Property)
		{
			setValue((Property)node);
		}
		else if(node instanceof Variable)
		{
			setValue((Variable)node);
		}		
		else
		{
			throw new UnsupportedElementException(this, (IElement)node);
		}
	}

	public void add(INode node, int index) throws ModelException
	{
		// The index is ignored because a variable holds a single value.
		add(node);
	}	

	public void remove(INode node) throws ModelException
	{
		if(node != null)
		{
			disown(node, false);
		}
	}
}
