package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;

import java.util.List;

/**
 * Contract for a content section: constants addressed by name. Unlike Constant, it offers no
 * insert at an index.
 */
public interface Content extends UIMLElement {

	/**
	 * Add a constant in the content section of an interface element.
	 */
	public void addConstant(Constant constant) throws ModelException;

	/**
	 * Returns a list of all constants.
	 */
	public List<Constant> getConstants();

	/**
	 * Retrieves constants by name.
	 * 
	 * @param name
	 *            The name of the constant
	 */
	public Constant getConstant(String name);

	/**
	 * Removes a constant from the content section of an interface element.
	 */
	public void removeConstant(Constant constant) throws ModelException;
}
