package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.exception.UIMLException;

/**
 * Contract for a method or property parameter. getValue returns Object while setValue takes only a
 * String, so callers should not assume the stored type.
 */
public interface D_Param extends UIMLElement {
	/**
	 * Get the value of name.
	 */
	public java.lang.String getName();

	/**
	 * Set the value of name.
	 * 
	 * @param name
	 *            The new value of name.
	 */
	public void setName(java.lang.String name) throws UIMLException;

	/**
	 * Get the value of type.
	 */
	public java.lang.String getType();

	/**
	 * Set the value of type.
	 * 
	 * @param type
	 *            The new value of type.
	 */
	public void setType(java.lang.String type) throws UIMLException;

	/**
	 * Get the value of of value.
	 */
	public java.lang.Object getValue();

	/**
	 * Set the value of of value.
	 * 
	 * @param value
	 *            The new value of value.
	 */
	public void setValue(java.lang.String value) throws ModelException;
}
