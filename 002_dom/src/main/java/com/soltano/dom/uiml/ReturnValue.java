package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.exception.UIMLException;

/**
 * This element claims the return value from a custom method and assigns its
 * value to the specified property in the specified part.
 */
public interface ReturnValue extends UIMLElement {
	/**
	 * @return The part's name
	 */
	public java.lang.String getPartName();

	/**
	 * This declares UIMLException, while setValue declares ModelException. getValue returns Object
	 * even though setValue takes a String.
	 */
	public void setPartName(java.lang.String partName) throws UIMLException;

	/**
	 * @return The value of the &lt;return-value&gt; element.
	 */
	public java.lang.Object getValue();

	/**
	 * Set the value of the &lt;return-value&gt; element.
	 * 
	 * @param textContent
	 *            The value
	 * @throws ModelException
	 */
	public void setValue(java.lang.String textContent) throws ModelException;

}
