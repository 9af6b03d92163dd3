package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.exception.UIMLException;

/**
 * A simple property. A property can get its value in two ways: a specified
 * value or a value structure. A specified value is either a simple string or a
 * reference to a Constant. A paramaterized value is a tree consisting of
 * references and/or Ops.
 */
public interface Property extends UIMLElement {

	/**
	 * Rule declares the same isSeparate query, and both take no argument.
	 */
	public boolean isSeparate();

	/**
	 * This flag belongs to the property itself. Part.firePropertyChange takes its own isStyle flag
	 * for each event.
	 */
	public boolean isStylistic();

	/**
	 * Gets the value of a property.
	 * 
	 * @return The value
	 */
	public java.lang.Object getValue();

	// The de-referenced value, cannot be retrieved from the getValue() call.
	public java.lang.Object getDereferencedValue() throws ModelException;

	/**
	 * Sets the value of this property.
	 * 
	 * @param source a {@link Property}
	 * @throws ModelException
	 */
	public void setValue(Property source) throws ModelException;

	/**
	 * Sets the value of this property.
	 * 
	 * @param source an {@link Op}
	 * @throws ModelException
	 */ 
	public void setValue(Op source) throws ModelException;

	/**
	 * Sets the value of this property.
	 * 
	 * @param source a {@link Call}
	 * @throws ModelException
	 */
	public void setValue(Call source) throws ModelException;

	/**
	 * Sets the value of this property.
	 * 
	 * @param source a {@link Reference}
	 * @throws ModelException
	 */
	public void setValue(Reference source) throws ModelException;

	/**
	 * Sets the value of this property.
	 * 
	 * @param source an {@link Event}
	 * @throws ModelException
	 */
	public void setValue(Event source) throws ModelException;

	/**
	 * Sets the value of this property.
	 * 
	 * @param source a {@link Constant}
	 * @throws ModelException
	 */
	public void setValue(Constant source) throws ModelException;

	/**
	 * Sets the value of this property.
	 * 
	 * @param source a {@link String}
	 * @throws ModelException
	 */
	public void setValue(String source) throws ModelException;

	/**
	 * Java picks among these overloads by static type at compile time. A String or Constant held
	 * in an Object variable reaches setValue(Object), not its typed overload. A bare null literal
	 * does not compile here, because several overloads match and none is most specific, so it
	 * needs a cast.
	 */
	public void setValue(java.util.List<?> source) throws ModelException;

	// Could be a String or a UIML element
	public void setValue(Object source) throws ModelException;

	/**
	 * Adds an object to the property.
	 * 
	 * @param source a {@link String}
	 * @throws ModelException
	 */
	public void add(java.lang.String source) throws ModelException;

	/**
	 * Adds an object to the property.
	 * 
	 * @param source a {@link Property}
	 * @throws ModelException
	 */
	public void add(Property source) throws ModelException;

	/**
	 * Adds an object to the property.
	 * 
	 * @param source an {@link Op}
	 * @throws ModelException
	 */
	public void add(Op source) throws ModelException;

	/**
	 * Adds an object to the property.
	 * 
	 * @param source a {@link Call}
	 * @throws ModelException
	 */
	public void add(Call source) throws ModelException;

	/**
	 * Adds an object to the property.
	 * 
	 * @param source a {@link Reference}
	 * @throws ModelException
	 */
	public void add(Reference source) throws ModelException;

	/**
	 * Adds an object to the property.
	 * 
	 * @param source an {@link Event}
	 * @throws ModelException
	 */
	public void add(Event source) throws ModelException;

	/**
	 * Adds an object to the property.
	 * 
	 * @param source a {@link Constant}
	 * @throws ModelException
	 */
	public void add(Constant source) throws ModelException;

	/**
	 * Gets the name.
	 * 
	 * @return The name
	 */
	public java.lang.String getName();

	/**
	 * Sets the name.
	 * 
	 * @param name
	 * @throws ModelException
	 */
	public void setName(java.lang.String name) throws ModelException;

	/**
	 * Retrieves the name of the part that this property is set on.
	 * 
	 * @return The part name
	 * @throws ModelException
	 */
	public java.lang.String getPartName() throws ModelException;

	/**
	 * Sets the name of the part that this property is set on.
	 * 
	 * @param partName
	 * @throws ModelException
	 */
	public void setPartName(java.lang.String partName) throws ModelException;

	/**
	 * This returns the resolved Part, whereas getPartName returns only its name. It can throw
	 * ModelException.
	 */
	public Part getTargetedPart() throws ModelException;

	/**
	 * This is the part class as a String, an alternative to naming a single part.
	 */
	public java.lang.String getPartClass();

	/**
	 * This declares ModelException, whereas Part.setPartClass declares UIMLException.
	 */
	public void setPartClass(java.lang.String prop) throws ModelException;

	// Event
	/**
	 * Gets the event name.
	 * 
	 * @return The event name
	 */
	public java.lang.String getEventName();

	/**
	 * Sets the event name.
	 * 
	 * @param prop
	 * @throws com.soltano.dom.uiml.exception.UIMLException
	 */
	public void setEventName(java.lang.String prop) throws UIMLException;

	/**
	 * This holds the event class name; setEventName sets the event name.
	 */
	public java.lang.String getEventClass();

	/**
	 * Like setEventName, this declares UIMLException, unlike the value setters above.
	 */
	public void setEventClass(java.lang.String prop) throws UIMLException;

	// Call
	/**
	 * Gets the call name.
	 * 
	 * @return The call name
	 */
	public java.lang.String getCallName();

	/**
	 * Sets the call name.
	 * 
	 * @param prop
	 * @throws com.soltano.dom.uiml.exception.UIMLException
	 */
	public void setCallName(java.lang.String prop) throws UIMLException;

	/**
	 * This holds the call class name; setCallName sets the call name.
	 */
	public java.lang.String getCallClass();

	/**
	 * Like setCallName, this declares UIMLException.
	 */
	public void setCallClass(java.lang.String prop) throws UIMLException;

	/**
	 * Retrieves the D_Property that defines this property.
	 * 
	 * @return The D_Property
	 * @throws ModelException
	 */
	public D_Property getD_Property() throws ModelException;

	/**
	 * A list of parts in the interface to which this Property applies.
	 * @return The affected parts
	 * @throws ModelException
	 */
	public java.util.List<Part> getAffectedParts() throws ModelException;

	// Keyed value support
	public boolean isKeyedValue();

	/**
	 * isKeyedValue is the flag that sits alongside the IHandle key stored by getValueKey and
	 * setValueKey.
	 */
	public void setKeyedValue(boolean keyed) throws ModelException;

	/**
	 * The key is an IHandle rather than a String, and reading it can throw ModelException.
	 */
	public com.soltano.dom.IHandle getValueKey() throws ModelException;

	/**
	 * This replaces the IHandle key for a keyed value.
	 */
	public void setValueKey(com.soltano.dom.IHandle newValue) throws ModelException;

	/**
	 * Forwards an event through this property.
	 * 
	 * @param eventName
	 *            The property key
	 * @param event
	 *            The event
	 */
	public void forwardPropertyEvent(Object eventName, Object event) throws ModelException;
}
