package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.exception.UIMLException;

/**
 * Contract for a named meta entry in the head. setName throws UIMLException while setContent
 * throws ModelException. forwardMetaEvent passes on an event from a source meta object with its
 * arguments.
 */
public interface Meta extends UIMLElement {

	/**
	 * Get the value of name
	 * 
	 * @return The value
	 */
	public String getName();

	/**
	 * @param name
	 *            The name of the meta
	 */
	public void setName(String name) throws UIMLException;

	/**
	 * Get the content of the meta object
	 * 
	 * @return The value
	 */
	public String getContent();

	/**
	 * @param content
	 *            The content of the meta object
	 */
	public void setContent(String content) throws ModelException;

	/**
	 * Forwards a meta event sent by a meta object.
	 * 
	 * @param sourceMetaClass
	 *            The source meta object.
	 * 
	 * @param args
	 *            The arguments of the event
	 */
	public void forwardMetaEvent(Object sourceMetaClass, Object args) throws ModelException;
}
