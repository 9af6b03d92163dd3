package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.exception.UIMLException;

import java.util.List;

/**
 * Contract for a method description with named parameters, a return type, an alias and an optional
 * script. Attribute setters throw UIMLException; add, remove and setScript throw ModelException.
 */
public interface D_Method extends UIMLElement {

	/**
	 * Values for the type attribute: a getter, a setter or a plain method.
	 */
	public static final String TYPE_GET = "get";
	public static final String TYPE_SET = "set";
	public static final String TYPE_METHOD = "method";
	/**
	 * Get the value of of name.
	 */
	public String getName();

	/**
	 * Set the value of of name
	 * 
	 * @param name
	 *            The new value of name.
	 */
	public void setName(String name) throws UIMLException;

	/**
	 * Get the value of type.
	 */
	public String getType();

	/**
	 * Set the value of of type.
	 * 
	 * @param type
	 *            The new value of type.
	 */
	public void setType(String type) throws UIMLException;

	/**
	 * Get the value of of mapsTo.
	 */
	public String getMapsTo();

	/**
	 * Set the value of of mapsTo.
	 * 
	 * @param mapsTo
	 *            The new value of mapsTo.
	 */
	public void setMapsTo(String mapsTo) throws UIMLException;

	/**
	 * Get the value of of returnType.
	 */
	public String getReturnType();

	/**
	 * Set the return type
	 */
	public void setReturnType(String returnType) throws UIMLException;

	/**
	 * Get the value of of alias.
	 */
	public String getAlias();

	/**
	 * Set the value of of alias.
	 * 
	 * @param alias
	 *            The new value of alias.
	 */
	public void setAlias(String alias) throws UIMLException;

	/**
	 * Add a parameter to the method.
	 */
	public void addD_Param(D_Param param) throws ModelException;

	/**
	 * Returns a list of all d_param elements of the method.
	 */
	public List<D_Param> getD_Params();

	/**
	 * Get the d_param whose name is the parameter name
	 */
	public D_Param getD_Param(String nodeName);

	/**
	 * Remove a parameter from the d_method .
	 */
	public void removeD_Param(D_Param param) throws ModelException;

	/**
	 * Get the value of script.
	 */
	public Script getScript();

	/**
	 * Set the value of of script.
	 * 
	 * @param script
	 *            The new value of script.
	 */
	public void setScript(Script script) throws ModelException;

}
