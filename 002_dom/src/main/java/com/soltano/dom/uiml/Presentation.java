package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;

/**
 * This entity defines a presentation vocabulary.
 * 
 */
public interface Presentation extends UIMLElement {

	/**
	 * The base of the presentation vocabulary.
	 * 
	 * @return The base name
	 */
	public java.lang.String getBase();

	/**
	 * The base names the vocabulary. Like the other attribute setters, it declares UIMLException
	 * rather than ModelException.
	 */
	public void setBase(java.lang.String base) throws com.soltano.dom.uiml.exception.UIMLException;

	/**
	 * Adds a D_Class entity.
	 * 
	 * @param dclass
	 * @throws ModelException
	 */
	public void addD_Class(D_Class dclass) throws ModelException;

	/**
	 * Retrieves a list of all the D_Class entities.
	 * 
	 * @return A list of D_Classes
	 */
	public java.util.List<D_Class> getD_Classes();

	/**
	 * Retrieves the D_Class with the specified name.
	 * 
	 * @param className
	 * @return The D_Class
	 */
	public D_Class getD_Class(java.lang.String className);

	/**
	 * D_Classes are looked up by class name, while D_Components are looked up by id. Removing an
	 * entity takes it out of the list that getD_Classes returns.
	 */
	public void removeD_Class(D_Class dclass) throws ModelException;

	/**
	 * Adds a D_Component.
	 * 
	 * @param dcomp
	 * @throws ModelException
	 */
	public void addD_Component(D_Component dcomp) throws ModelException;

	/**
	 * Retrieves a list of all the D_Component entities.
	 * 
	 * @return A list of D_Components
	 */
	public java.util.List<D_Component> getD_Components();

	/**
	 * Retrieves the D_Component with the specified ID.
	 * 
	 * @param id
	 * @return The D_Component
	 */
	public D_Component getD_Component(java.lang.String id);

	/**
	 * Removing a D_Component takes it out of getD_Components and out of getD_Component(String)
	 * lookups.
	 */
	public void removeD_Component(D_Component dcomp) throws ModelException;

}
