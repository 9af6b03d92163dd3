package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.exception.UIMLException;

import java.util.List;

/**
 * Contract for a constant. Constants nest: a constant holds child constants in order of
 * appearance, appended or inserted at an index. The MODEL_ strings give the values for the model
 * attribute: table, tree, mapping or enumeration. getConstant(String) returns a single constant by
 * name. Every attribute setter can throw UIMLException.
 */
public interface Constant extends UIMLElement {
	/** table **/
	public static final String MODEL_TABLE = "table";
	/** tree **/
	public static final String MODEL_TREE = "tree";
	/** mapping **/
	public static final String MODEL_MAPPING = "mapping";
	/** enumeration **/
	public static final String MODEL_ENUMERATION = "enumeration";

	/**
	 * Adds an constant.
	 */
	public void addConstant(Constant constant) throws ModelException;

	/**
	 * Inserts an constant at the specified position.
	 */
	public void addConstant(Constant constant, int index) throws ModelException;

	/**
	 * Returns a List of all constants. The constants are kept in a List in
	 * the order of their appearance. The method returns a list of type
	 * <type>constant</type>.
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
	 * Removes an constant.
	 */
	public void removeConstant(Constant constant) throws ModelException;

	/**
	 * Get the value of model
	 * 
	 * @return The value
	 */
	public String getModel();

	/**
	 * Set the value of model
	 * 
	 * @param model
	 *            The new value of model
	 */
	public void setModel(String model) throws UIMLException;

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
	 * Get the value of value
	 * 
	 * @return The value
	 */
	public String getValue();

	/**
	 * Set the value of value
	 * 
	 * @param value
	 *            The new value of value
	 */
	public void setValue(String value) throws UIMLException;

	/**
	 * Get the value of mappingId
	 * 
	 * @return The value
	 */
	public String getMappingId();

	/**
	 * Set the value of mappingId
	 * 
	 * @param mappingId
	 *            The new value of mappingId
	 */
	public void setMappingId(String mappingId) throws UIMLException;

}
