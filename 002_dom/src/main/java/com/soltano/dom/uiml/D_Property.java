package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.exception.UIMLException;

import java.util.List;

/**
 * Contract for a property description. TYPE_ATTRIBUTE and TYPE_METHODS are the current type
 * values; TYPE_GET_METHOD, TYPE_SET_METHOD and TYPE_METHOD are deprecated, as are getMapsType and
 * setMapsType. addD_Method and addD_Param are documented for properties of type method. Each list
 * getter returns all children of its kind, and each by-name getter returns one. postChild is a
 * primitive boolean, so an unset value cannot be told apart from false. Attribute setters throw
 * UIMLException; add and remove throw ModelException.
 */
public interface D_Property extends UIMLElement {

	/**
	 * Attribute.
	 **/
	public static final String TYPE_ATTRIBUTE = "attribute";

	/**
	 * getMethod.
	 * 
	 * @deprecated
	 **/
	@Deprecated
	public static final String TYPE_GET_METHOD = "getMethod";

	/**
	 * setMethod.
	 * 
	 * @deprecated
	 **/
	@Deprecated
	public static final String TYPE_SET_METHOD = "setMethod";

	/**
	 * method.
	 * 
	 * @deprecated
	 **/
	@Deprecated
	public static final String TYPE_METHOD = "method";

	/**
	 * Methods.
	 */
	public static final String TYPE_METHODS = "methods";

	/**
	 * Get the value of mapsTo.
	 */
	public String getMapsTo();

	/**
	 * Set the mapsTo.
	 * 
	 * @param mapsTo
	 *            The new value of mapsTo.
	 */
	public void setMapsTo(String mapsTo) throws UIMLException;

	/**
	 * Get the value of mapsType.
	 * 
	 * @deprecated
	 */
	@Deprecated
	public String getMapsType();

	/**
	 * Set the mapsType.
	 * 
	 * @param mapsType
	 *            The new value of mapsType.
	 * @deprecated
	 */
	@Deprecated
	public void setMapsType(String mapsType) throws UIMLException;

	/**
	 * Get the value of type.
	 */
	public String getType();

	/**
	 * Set the type.
	 * 
	 * @param type
	 *            The new value of type.
	 */
	public void setType(String type) throws UIMLException;

	/**
	 * Get the value of name.
	 */
	public String getName();

	/**
	 * Set the name.
	 * 
	 * @param name
	 *            The new value of name.
	 */
	public void setName(String name) throws UIMLException;

	/**
	 * Get the value of of returnType.
	 */
	public String getReturnType();

	/**
	 * Set the return type
	 */
	public void setReturnType(String returnType) throws UIMLException;

	/**
	 * Get the value of of postChild.
	 */
	public boolean getPostChild();

	/**
	 * Set the value of postChild.
	 * 
	 * @param postChild
	 *            The new value of postChild.
	 */
	public void setPostChild(boolean postChild) throws UIMLException;

	/**
	 * Get the value of alias.
	 */
	public String getAlias();

	/**
	 * Set the value of alias.
	 * 
	 * @param alias
	 *            The new value of alias.
	 */
	public void setAlias(String alias) throws UIMLException;

	/**
	 * Add a method to the property. This method can be used if the type of the property is method.
	 */
	public void addD_Method(D_Method method) throws ModelException;

	/**
	 * Returns a list of *all* methods from the property.
	 */
	public List<D_Method> getD_Methods();

	/**
	 * Get a method with the given name.
	 */
	public D_Method getD_Method(String nodeName);

	/**
	 * Remove a given method from the list of methods in the d_property.
	 */
	public void removeD_Method(D_Method method) throws ModelException;

	/**
	 * Add a parameter for the property. This method can be used if the type of property is method.
	 */
	public void addD_Param(D_Param param) throws ModelException;

	/**
	 * Returns a list of *all* d_param elements of the property.
	 */
	public List<D_Param> getD_Params();

	/**
	 * Remove the d_param from the list of parameters.
	 */
	public void removeD_Param(D_Param param) throws ModelException;

	/**
	 * Get a parameter for the property. This can be used if the type is method.
	 * 
	 * @param nodeName
	 *            Name of the parameter.
	 */
	public D_Param getD_Param(String nodeName);

	/**
	 * Adds a constant related to the property.
	 */
	public void addConstant(Constant constant) throws ModelException;

	/**
	 * Returns a List of *all* constants related to the property.
	 */
	public List<Constant> getConstants();

	/**
	 * Removes a constant related to the property.
	 */
	public void removeConstant(Constant constant) throws ModelException;

	/**
	 * Get the constant of the given name.
	 */
	public Constant getConstant(String nodeName);
	
}
