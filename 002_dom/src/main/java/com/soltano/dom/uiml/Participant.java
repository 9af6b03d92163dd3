package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;

/**
 * This element contains the metadata for a participant in a Resolution scope in 
 * the current UIML document.
 */
public interface Participant extends UIMLElement {

	/**
	 * This is the id the element had in its source. setOriginalID declares no checked exception,
	 * unlike the setters for the local and instance ids.
	 */
	public String getOriginalID();

	public abstract void setOriginalID(String id);

	/**
	 * The id used by this element to refer to the corresponding element.
	 * 
	 * @return The local id.
	 * @throws ModelException
	 */
	public String getLocalID() throws ModelException;

	public void setLocalID(String id) throws ModelException;

	public String getInstanceID() throws ModelException;

	public void setInstanceID(String id) throws ModelException;

}
