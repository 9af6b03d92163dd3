package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;

import java.util.List;

/**
 * Contract for the logic section: d_components, each retrievable by name.
 */
public interface Logic extends UIMLElement {
	/**
	 * Adds a d_component
	 */
	public void addD_Component(D_Component component) throws ModelException;

	/**
	 * Returns a collection of all d_component subelements.
	 */
	public List<D_Component> getD_Components();

	/**
	 * Get a d_component
	 * 
	 * @param name
	 *            The name of the d_component.
	 */
	public D_Component getD_Component(String name);

	/**
	 * Removes a d_component.
	 */
	public void removeD_Component(D_Component component) throws ModelException;
}
