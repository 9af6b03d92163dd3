package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.exception.UIMLException;

import java.util.List;

/**
 * Contract for a call or handler parameter. getValue returns Object because the value can be a
 * String, a single element (Property, Reference, Call, Op or Event) or a list. The setValue
 * overloads set the value from one of these, setValue(List) sets several at once, and the add
 * overloads add one more. No overload takes a Constant.
 */
public interface Param extends UIMLElement {
	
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
	public void setName(String name) throws UIMLException;

	/**
	 * Get the value of partName
	 * 
	 * @return The value
	 */
	public String getPartName();

	/**
	 * Set the value of partName
	 * 
	 * @param partName
	 *            The new value of partName
	 */
	public void setPartName(String partName) throws UIMLException;

	/**
	 * Get the value of value. The value is of type <type>Object</type> because the data object can be a String,
	 * a List, ect.
	 */
	public Object getValue();

	/**
	 * Set the value of value.
	 * 
	 * @param value
	 *            The new value of value
	 */
	public void setValue(String value) throws ModelException;

	/**
	 * set the value of the property
	 */
	public void setValue(Property property) throws ModelException;

	/**
	 * set the value of the property
	 */
	public void setValue(Reference property) throws ModelException;

	/**
	 * set the value of the property
	 */
	public void setValue(Call property) throws ModelException;

	/**
	 * set the value of the property
	 */
	public void setValue(Op property) throws ModelException;

	/**
	 * set the value of the property
	 */
	public void setValue(Event property) throws ModelException;

	/**
	 * Set a collection of values
	 */
	public void setValue(List<?> subvalues) throws ModelException;

	/**
	 * Add a new value.
	 */
	public void add(String addValue) throws ModelException;

	/**
	 * Add a new value.
	 */
	public void add(Property addValue) throws ModelException;

	/**
	 * Add a new value.
	 */
	public void add(Reference addValue) throws ModelException;

	/**
	 * Add a new value.
	 */
	public void add(Call addValue) throws ModelException;

	/**
	 * Add a new value.
	 */
	public void add(Op addValue) throws ModelException;

	/**
	 * Add a new value.
	 */
	public void add(Event addValue) throws ModelException;
}
