package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.exception.UIMLException;

import java.util.List;

/**
 * Contract for an event: a name, a part name or part class, an alias and an ordered list of
 * handlers that can be inserted at an index. getPartName and setPartName throw ModelException and
 * setName declares nothing. The event class attribute is deprecated.
 */
public interface Event extends UIMLElement {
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
	 * Get the value of partName
	 * 
	 * @return The value
	 */
	public String getPartName() throws ModelException;

	/**
	 * Set the value of partName
	 * 
	 * @param partName
	 *            The new value of partName
	 */
	public void setPartName(String partName) throws ModelException;

	/**
	 * Get the value of partClass
	 * 
	 * @return The value
	 */
	public String getPartClass();

	/**
	 * Set the value of partClass
	 * 
	 * @param partClass
	 *            The new value of partClass
	 */
	public void setPartClass(String partClass) throws UIMLException;

	/**
	 * Get the value of class
	 * 
	 * @return The value
	 * @deprecated
	 */
	@Deprecated
	public String getEventClass();

	/**
	 * Set the value of class
	 * 
	 * @param eventClass
	 *            The new value of class
	 * @deprecated
	 */
	@Deprecated
	public void setEventClass(String eventClass) throws UIMLException;

	/**
	 * Get the value of alias
	 * 
	 * @return The value
	 */
	public String getAlias();

	/**
	 * Set the value of alias
	 * 
	 * @param alias
	 *            The new value of alias
	 */
	public void setAlias(String alias) throws UIMLException;

	/**
	 * Get one handler with the given name
	 * 
	 * @param name
	 *            The name of the handler
	 */
	public Handler getHandler(String name);

	/**
	 * Get a list of all handlers
	 */
	public List<Handler> getHandlers();

	/**
	 * Add a handler element
	 */
	public void addHandler(Handler handler) throws ModelException;

	/**
	 * Add a handler at a specified position
	 */
	public void addHandler(Handler handler, int index) throws ModelException;

	/**
	 * Remove a handler element
	 */
	public void removeHandler(Handler handler) throws ModelException;
}
