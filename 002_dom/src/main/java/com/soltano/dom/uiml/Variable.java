/*
 * Declares a UIML element with constant and reference flags, a type string and an Object value.
 * The value can be set from a literal string, a Property, a Constant or another Variable. The flag
 * and type setters throw UIMLException, and the value setters throw ModelException.
 */
package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.exception.UIMLException;

public interface Variable extends UIMLElement {
	
	public boolean isConstant();

	public void setConstant(boolean isConstant) throws UIMLException;

	public boolean isReference();
	
	public void setReference(boolean isReference) throws UIMLException;
	
	public String getType();

	public void setType(String type) throws UIMLException;
	
	public Object getValue();
	
	public void setValue(String literal) throws ModelException;

	public void setValue(Property property) throws ModelException;
	
	public void setValue(Constant constant) throws ModelException;

	public void setValue(Variable variable) throws ModelException;

}
