package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;

/**
 * This element is used to change the positions or structures of other elements.
 */
public interface Restructure extends UIMLElement {

	/**
	 * This takes the same where keywords as Part, with where-part naming the reference part.
	 * at-part is a separate name with its own accessors.
	 */
	public java.lang.String getWhere();

	public void setWhere(java.lang.String where) throws com.soltano.dom.uiml.exception.UIMLException;

	public java.lang.String getWherePart() throws ModelException;

	public void setWherePart(java.lang.String wherePart) throws ModelException;

	public java.lang.String getAtPart() throws ModelException;

	public void setAtPart(java.lang.String atPart) throws ModelException;

	/**
	 * A restructure holds one Template, and setTemplate replaces it.
	 */
	public Template getTemplate();

	/**
	 * Sets the Template for this restructure.
	 * 
	 * @param uiElem
	 * @throws ModelException
	 */
	public void setTemplate(Template uiElem) throws ModelException;

}
