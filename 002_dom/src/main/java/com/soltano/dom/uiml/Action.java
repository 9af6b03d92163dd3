package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.exception.UIMLException;

import java.util.List;

/**
 * Contract for the action of a rule: property settings, handler calls and restructures, optionally
 * bound to an event. The whentrue, whenfalse and bydefault parts are reached from here, and
 * ByDefault itself extends Action, so these parts nest. getProperties returns every property
 * declaration, while the part-name and part-class lookups return only those applied to that part.
 * getCalls and getRestructures throw UIMLException; the lookups, the targeted-parts query and
 * every add, remove and set method throw ModelException.
 */
public interface Action extends UIMLElement {

	/**
	 * This method is used to retrieve a list of the parts targeted by the
	 * action. A part is targeted by an action if it is referenced (i.e. the
	 * setTarget property of the event attached to the action has the name of
	 * the part as a value).
	 */
	public List<Part> getTargetedParts() throws ModelException;

	/**
	 * Returns a list of all Property declarations inside the action.
	 */
	public List<Property> getProperties();

	/**
	 * Get the properties used in the action, i.e. those that is applied to
	 * the part in question.
	 */
	public List<Property> getPropertiesByPartName(String partName) throws ModelException;

	/**
	 * Get the properties used in the action, i.e. those that is applied to
	 * the part in question.
	 */
	public List<Property> getPropertiesByPartClass(String partClass) throws ModelException;

	/**
	 * Returns the property declarations with the given name.
	 */
	public List<Property> getPropertiesByName(String propertyName) throws ModelException;

	/**
	 * Used to add a property to an action element.
	 */
	public void addProperty(Property property) throws ModelException;

	/**
	 * Used to remove a property from action element.
	 */
	public void removeProperty(Property property) throws ModelException;

	/**
	 * Returns the list of all handler invocations with the action, which has
	 * a list of Call elements as children.
	 * 
	 * @throws UIMLException
	 */
	public List<Call> getCalls() throws UIMLException;

	/**
	 * Adds a Call element to the calls section of the action.
	 */
	public void addCall(Call call) throws ModelException;

	/**
	 * Removes a call element from the calls section of the action.
	 */
	public void removeCall(Call call) throws ModelException;

	/**
	 * Returns the list of all structure manipulations with the action, which
	 * has a list of restructuring elements as children.
	 * 
	 * @throws UIMLException
	 */
	public List<Restructure> getRestructures() throws UIMLException;

	/**
	 * Adds a Restructure element to the restructures section of the action.
	 */
	public void addRestructure(Restructure restruct) throws ModelException;

	/**
	 * Removes a Restructure element from the restructures section of the
	 * action.
	 */
	public void removeRestructure(Restructure restruct) throws ModelException;

	/**
	 * Returns the event to which the action must be invoked.
	 */
	public Event getEvent();

	/**
	 * Sets the event to which the action must be invoked.
	 */
	public void setEvent(Event event) throws ModelException;

	/**
	 * Get the "whentrue" part of a Rule
	 */
	public WhenTrue getWhenTrue();

	/**
	 * Set the "whentrue" part of a Rule
	 */
	public void setWhenTrue(WhenTrue trueAction) throws ModelException;

	/**
	 * Get the "whenfalse" part of a Rule
	 */
	public WhenFalse getWhenFalse();

	/**
	 * Set the "whenfalse" part of a Rule
	 */
	public void setWhenFalse(WhenFalse falseAction) throws ModelException;

	/**
	 * Get the "bydefault" part of a Rule
	 */
	public ByDefault getByDefault();

	/**
	 * Set the "bydefault" part of a Rule
	 */
	public void setByDefault(ByDefault byDefaultAction) throws ModelException;
}
