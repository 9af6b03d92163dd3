package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.exception.UIMLException;

/**
 * Allows for arbitrary script to be placed in the interface.
 */
public interface Script extends UIMLElement {

	/**
	 * A script carries both a content string and a value. setContent declares UIMLException, while
	 * setValue declares ModelException.
	 */
	public java.lang.String getContent();

	public void setContent(java.lang.String content) throws UIMLException;

	public java.lang.String getType();

	public void setType(java.lang.String type) throws UIMLException;

	/**
	 * @return The value of the &lt;script&gt; element.
	 */
	public java.lang.Object getValue();

	/**
	 * Sets the value of the &lt;script&gt; element.
	 * 
	 * @param value
	 *            The value of the &lt;script&gt; element
	 * @throws ModelException
	 */
	public void setValue(java.lang.String value) throws ModelException;

}
