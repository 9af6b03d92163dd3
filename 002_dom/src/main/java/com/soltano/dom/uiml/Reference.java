package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.exception.UIMLException;

/**
 * This element is used by a property to access the value of a constant.
 */
public interface Reference extends UIMLElement {

	/**
	 * This names the constant to resolve. getConstant returns the resolved Constant and can throw
	 * ModelException.
	 */
	public java.lang.String getConstantName() throws ModelException;

	public void setConstantName(java.lang.String constantName) throws ModelException;

	public java.lang.String getURLName();

	/**
	 * This declares UIMLException, whereas setConstantName declares ModelException.
	 */
	public void setURLName(java.lang.String constantName) throws UIMLException;

	public Constant getConstant() throws ModelException;

}
