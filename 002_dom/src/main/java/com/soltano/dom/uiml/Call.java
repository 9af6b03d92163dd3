package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.exception.UIMLException;

import java.util.List;

/**
 * Contract for a handler invocation inside an action. A call names a class, a component and a
 * method, carries parameters, and may wrap a nested Call through getCall and setCall. Only
 * setClassName declares UIMLException. getParams is wildcard-typed, so parameters are added
 * through addParam.
 */
public interface Call extends UIMLElement {
	/**
	 * Get the value of class
	 * 
	 * @return The value
	 */
	public String getClassName();

	/**
	 * Set the value of class
	 * 
	 * @param className
	 *            The new value of class
	 */
	public void setClassName(String className) throws UIMLException;

	/**
	 * Get the value of componentID
	 * 
	 * @return The value
	 */
	public String getComponentId();

	/**
	 * Set the value of componentID
	 * 
	 * @param componentId
	 *            The new value of componentID
	 */
	public void setComponentId(String componentId);

	/**
	 * Get the value of methodID
	 * 
	 * @return The value
	 */
	public String getMethodId();

	/**
	 * Set the value of methodID
	 * 
	 * @param methodId
	 *            The new value of methodID
	 */
	public void setMethodId(String methodId);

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
	 * Returns a list of the parameters. The method returns a list of <type>param</type>.
	 */
	public List<? extends Param> getParams();

	/**
	 * Add a parameter.
	 */
	public void addParam(Param param) throws ModelException;

	/**
	 * Remove a parameter.
	 */
	public void removeParam(Param param) throws ModelException;

	/**
	 * Get the value of call
	 * 
	 * @return The value
	 */
	public Call getCall();

	/**
	 * Set the value of call
	 * 
	 * @param call
	 *            The new value of call
	 */
	public void setCall(Call call) throws ModelException;
}
