package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.exception.UIMLException;

/**
 * This element holds a single reusable element that can be inserted elsewhere
 * in the document.
 */
public interface Template extends UIMLElement {
	
	/**
	 * A template holds a single child, and setChild replaces it.
	 */
	public UIMLElement getChild();

	/**
	 * Sets the single child of this element.
	 * 
	 * @param uiElem The element template
	 * @throws ModelException
	 */
	public void setChild(UIMLElement uiElem) throws ModelException;

	public java.lang.String getAlias();

	public void setAlias(java.lang.String alias) throws UIMLException;

}
