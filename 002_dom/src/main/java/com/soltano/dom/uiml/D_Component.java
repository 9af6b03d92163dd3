package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.exception.UIMLException;

import java.util.List;

/**
 * Contract for a d_component: a named component with a mapsTo target and a location, holding
 * methods, properties and events. Unlike D_Class it has no listeners and no maps type. Lookups
 * take a node name and return one element. Attribute setters throw UIMLException; add and remove
 * throw ModelException.
 */
public interface D_Component extends UIMLElement {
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
	 * Get the value of mapsTo;
	 */
	public String getMapsTo();

	/**
	 * Set the value of mapsTo
	 * 
	 * @param mapsTo
	 *            The new value of mapsTo.
	 */
	public void setMapsTo(String mapsTo) throws UIMLException;

	/**
	 * Get the value of location.
	 */
	public String getLocation();

	/**
	 * Set the location.
	 * 
	 * @param location
	 *            The new value of location.
	 */
	public void setLocation(String location) throws UIMLException;

	/**
	 * Returns a collection of all d_method elements.
	 */
	public List<D_Method> getD_Methods();

	/**
	 * Get the method of name.
	 */
	public D_Method getD_Method(String nodeName);

	/**
	 * Adds a method.
	 */
	public void addD_Method(D_Method method) throws ModelException;

	/**
	 * Removes a method.
	 */
	public void removeD_Method(D_Method method) throws ModelException;

	/**
	 * Returns a collection of all d_property Elements (class properties).
	 */
	public List<D_Property> getD_Properties();

	/**
	 * Get a property of nodeName
	 * 
	 * @param nodeName
	 *            The name of the property
	 */
	public D_Property getD_Property(String nodeName);

	/**
	 * Adds a property.
	 */
	public void addD_Property(D_Property property) throws ModelException;

	/**
	 * Removes a property.
	 */
	public void removeD_Property(D_Property property) throws ModelException;

	/**
	 * Gets a event.
	 */
	public Event getEvent(String nodeName);

	/**
	 * Returns a collection of all event elements.
	 */
	public List<Event> getEvents();

	/**
	 * Adds a event.
	 */
	public void addEvent(Event event) throws ModelException;

	/**
	 * Removes a event.
	 */
	public void removeEvent(Event event) throws ModelException;
}
