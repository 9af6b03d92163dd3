package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;

import java.util.List;

/**
 * Contract for an event handler: a name with lists of parameters and return values. Each list
 * offers only add and remove, with no insert at an index.
 */
public interface Handler extends UIMLElement {
	/**
	 * Get the value of name
	 * 
	 * @return The value
	 */
	public String getName();

	/**
	 * Set the value of name
	 * 
	 * @param name
	 *            The new value of name
	 */
	public void setName(String name);

	/**
	 * Get the parameters
	 */
	public List<Param> getParams();

	/**
	 * Add the parameter
	 */
	public void addParam(Param param) throws ModelException;

	/**
	 * Remove the parameter
	 */
	public void removeParam(Param param) throws ModelException;

	/**
	 * Get the return values
	 */
	public List<ReturnValue> getReturnValues();

	/**
	 * Add a return value
	 */
	public void addReturnValue(ReturnValue value) throws ModelException;

	/**
	 * Remove a return value
	 */
	public void removeReturnValue(ReturnValue value) throws ModelException;

}
