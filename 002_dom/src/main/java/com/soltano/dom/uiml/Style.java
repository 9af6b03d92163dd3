package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;

/**
 * This element is a simple set of properties.
 */
public interface Style extends UIMLElement {

	/**
	 * Adds a {@link Property} to this style.
	 * 
	 * @param property
	 *            The property
	 * @throws ModelException
	 */
	public void addProperty(Property property) throws ModelException;

	/**
	 * Removes a {@link Property} from this style.
	 * 
	 * @param property
	 *            The property
	 * @throws ModelException
	 */
	public void removeProperty(Property property) throws ModelException;

	/**
	 * Removes all properties of the given part from this style.
	 * 
	 * @param part
	 *            The part
	 */
	public void removeProperties(Part part) throws ModelException;

	/**
	 * Gets the list of properties that match the part.
	 * 
	 * @param part
	 *            The part
	 * @return The list of properties that match the part
	 */
	public java.util.List<Property> getProperties(Part part) throws ModelException;

	/**
	 * Properties in a style are matched either by part name or by part class. These lookups take
	 * that name or class as a String, where getProperty(Part, key) takes the part itself.
	 */
	public Property getPropertyForPartName(java.lang.String partName,
			java.lang.String key) throws ModelException;

	public Property getPropertyForPartClass(java.lang.String d_class,
			java.lang.String key) throws ModelException;

	public java.util.List<Property> getPropertiesByPartName(
			java.lang.String partName) throws ModelException;

	public java.util.List<Property> getPropertiesByPartClass(
			java.lang.String d_class) throws ModelException;

	/**
	 * This matches on the property key alone, across every part name and part class in this style.
	 */
	public java.util.List<Property> getPropertiesByName(java.lang.String key)
			throws ModelException;

	/**
	 * Gets a property based on the part and the name.
	 * 
	 * @param part
	 *            The part
	 * @param key
	 *            The property key
	 * @return The property
	 * @throws ModelException
	 */
	public Property getProperty(Part part, java.lang.String key)
			throws ModelException;

	/**
	 *  Gets the complete list of properties for this style.
	 *  
	 * @return The list of properties
	 */
	public java.util.List<Property> getProperties();

}
