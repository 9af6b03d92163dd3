package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.exception.UIMLException;

import java.util.List;

/**
 * Contract for a class description. The USED_IN_TAG_ values name the tag where the class is used
 * (event, listener or part); the MAPS_TYPE_ values name how it maps (attribute, tag or class). A
 * class holds methods, properties, events and listeners, each returned as a list or singly by
 * name, so with a repeated name only one element comes back. Properties are kept in order of
 * appearance. Attribute setters throw UIMLException; add and remove throw ModelException.
 */
public interface D_Class extends UIMLElement {

	/** indicates the tag where the class is used : event **/
	public static final String USED_IN_TAG_EVENT = "event";
	/** indicates the tag where the class is used : listener **/
	public static final String USED_IN_TAG_LISTENER = "listener";
	/** indicates the tag where the class is used : part **/
	public static final String USED_IN_TAG_PART = "part";

	/** maps type attribute **/
	public static final String MAPS_TYPE_ATTRIBUTE = "attribute";
	/** maps type tag **/
	public static final String MAPS_TYPE_TAG = "tag";
	/** maps type class **/
	public static final String MAPS_TYPE_CLASS = "class";

	/**
	 * Get the value of mapsTo
	 * 
	 * @return The value
	 */
	public String getMapsTo();

	/**
	 * Set the value of mapsTo
	 * 
	 * @param mapsTo
	 *            The new value of mapsTo
	 */
	public void setMapsTo(String mapsTo) throws UIMLException;

	/**
	 * Get the value of mapsType
	 * 
	 * @return The value
	 */
	public String getMapsType();

	/**
	 * Set the value of mapsType
	 * 
	 * @param mapsType
	 *            The new value of mapsType
	 */
	public void setMapsType(String mapsType) throws UIMLException;

	/**
	 * Get the value of usedIntag
	 * 
	 * @return The value
	 */
	public String getUsedInTag();

	/**
	 * Set the value of usedIntag
	 * 
	 * @param usedInTag
	 *            The new value of usedIntag
	 */
	public void setUsedInTag(String usedInTag) throws UIMLException;

	/**
	 * Adds an d_method.
	 */
	public void addD_Method(D_Method method) throws ModelException;

	/**
	 * Returns a list of all d_methods. The method returns a list of type
	 * <type>d_method</type>.
	 */
	public List<D_Method> getD_Methods();

	/**
	 * Retrieves methods by their name.
	 * 
	 * @param methodName
	 *            The name of the method
	 */
	public D_Method getD_Method(String methodName);

	/**
	 * Removes an d_method
	 */
	public void removeD_Method(D_Method method) throws ModelException;

	/**
	 * Adds an d_property.
	 */
	public void addD_Property(D_Property property) throws ModelException;

	/**
	 * Returns a List of all d_properties. The properties are kept in a List
	 * in the order of their appearance. The method returns a list of type
	 * <type>d_property</type>.
	 */
	public List<D_Property> getD_Properties();

	/**
	 * Retrieves properties by name.
	 * 
	 * @param propertyName
	 *            The name of the property
	 */
	public D_Property getD_Property(String propertyName);

	/**
	 * Removes an d_property.
	 */
	public void removeD_Property(D_Property property) throws ModelException;

	/**
	 * Adds an event.
	 */
	public void addEvent(Event event) throws ModelException;

	/**
	 * Retrieves an event
	 */
	public Event getEvent(String eventName);

	/**
	 * Retrieves the list of events.
	 */
	public List<Event> getEvents();

	/**
	 * Removes an event.
	 */
	public void removeEvent(Event event) throws ModelException;

	/**
	 * Adds a listener.
	 */
	public void addListener(Listener listener) throws ModelException;

	/**
	 * Gets all <type>listener</type> elements. The method returns a list of the same
	 * type.
	 */
	public List<Listener> getListeners();

	/**
	 * Get the listener of the provided name
	 */
	public Listener getListener(String name);

	/**
	 * Removes a listener.
	 */
	public void removeListener(Listener listener) throws ModelException;

}
