package com.soltano.dom.uiml;

import com.soltano.dom.uiml.exception.UIMLException;

/**
 * Contract for a listener: an attacher and a name. The class attribute accessors are deprecated.
 * All setters throw UIMLException.
 */
public interface Listener extends UIMLElement {

	/**
	 * Get the value of attacher
	 * 
	 * @return The value
	 */
	public String getAttacher();

	/**
	 * Set the value of attacher
	 * 
	 * @param attacher
	 *            The new value of attacher
	 */
	public void setAttacher(String attacher) throws UIMLException;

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
	 * Holds the information of the attribute class
	 * 
	 * @deprecated
	 * @return The value
	 */
	@Deprecated
	public String getClassName();

	/**
	 * Set the value of class
	 * 
	 * @deprecated
	 * @param className
	 *            The new value of class
	 */
	@Deprecated
	public void setClassName(String className) throws UIMLException;

}
