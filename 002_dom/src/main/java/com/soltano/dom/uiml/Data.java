package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;

import java.util.List;

/**
 * Contract for a data section holding parts by position. getPart(String) returns one part while
 * getParts(String) returns all with that name, so getParts(String) is the one to use when a name
 * may repeat.
 */
public interface Data extends UIMLElement {

	/**
	 * Add a part node.
	 */
	public void addPart(Part part) throws ModelException;

	/**
	 * Inserts a part node at the specified position.
	 */
	public void addPart(Part part, int index) throws ModelException;

	/**
	 * Gets a list of all parts. Wert:<type>part</type>.
	 */
	public List<Part> getParts();

	/**
	 * Gets all parts which have the given part name.
	 * 
	 * @param partName
	 *            The part name
	 */
	public List<Part> getParts(String partName);

	/**
	 * Retrieves a part node by name.
	 * 
	 * @param name
	 *            The part name
	 */
	public Part getPart(String name);

	/**
	 * Get the part node in index.
	 */
	public Part getPart(int index);

	/**
	 * Removes a part node.
	 */
	public void removePart(Part part) throws ModelException;

	/**
	 * Returns a list of all rules of all parts which have the given part as
	 * a target
	 * 
	 * @param part
	 *            The part for which the targeting rules are requested
	 */
	public List<Rule> getRulePropertiesByTargetingPart(Part part) throws ModelException;
}
