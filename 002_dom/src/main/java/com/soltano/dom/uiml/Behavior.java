package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;

import java.util.List;

/**
 * Contract for a behavior section holding rules and events. getRules returns a wildcard-typed
 * list, so no Rule can be added through it; getAllRules returns a List of Rule and may throw
 * ModelException. Rules are found by target, the part named in a setTarget attribute, or by
 * trigger, the part named by the rule's partname or partclass attribute. Each search takes a Part
 * object, a part name or a part class. removeRules(Part) drops every rule associated with the
 * given part.
 */
public interface Behavior extends UIMLElement {

	/**
	 * Return a list of all childs, which are of type Rule.
	 */
	public List<? extends Rule> getRules();

	/**
	 * Adds a rule
	 */
	public void addRule(Rule rule) throws ModelException;

	/**
	 * Removes a rule
	 */
	public void removeRule(Rule rule) throws ModelException;

	/**
	 * Removes all rule associated with the given part.
	 * 
	 * @param part
	 *            The part for which the rules schuld be removed
	 */
	public void removeRules(Part part) throws ModelException;

	/**
	 * Returns a list of all rules defined in the current behavior.
	 */
	public List<com.soltano.dom.uiml.Rule> getAllRules() throws ModelException;

	/**
	 * Returns a list of all rules that target a specific part
	 * 
	 * @param part
	 *            Part for wich the rules are requested
	 */
	public List<com.soltano.dom.uiml.Rule> getRulesByTargetedPart(Part part) throws ModelException;

	/**
	 * Returns a list of all rules that are triggered by changes in the
	 * provided part
	 * 
	 * @param part
	 *            Part for wich the rules are requested
	 */
	public List<Rule> getRulesByTriggeringPart(Part part) throws ModelException;

	/**
	 * Returns a list of all rules that target a specific part
	 * 
	 * @param partName
	 *            Name of the part identified with the setTarget attribute of
	 *            the rule for wich the rules are requested
	 */
	public List<Rule> getRulesByTargetedPartName(String partName) throws ModelException;

	/**
	 * Returns a list of all rules that target a specific part
	 * 
	 * @param partName
	 *            Name of the part identified with the partname attribute of
	 *            the rule
	 */
	public List<Rule> getRulesByTriggeringPartName(String partName) throws ModelException;

	/**
	 * Returns a list of all rules that target a specific part class
	 * 
	 * @param partClass
	 *            Class of the part identified with the setTarget attribute of
	 *            the rule for wich the rules are requested
	 */
	public List<Rule> getRulesByTargetedPartClass(String partClass) throws ModelException;

	/**
	 * Returns a list of all rules that are triggered by changes in a specific
	 * part class
	 * 
	 * @param partClass
	 *            Class of the part identified with the partclass attribute of
	 *            the rule
	 */
	public List<Rule> getRulesByTriggeringPartClass(String partClass) throws ModelException;

	/**
	 * Returns the event with the given name
	 */
	public Event getEvent(String name);

	/**
	 * Returns a list of all events that are defined within the current
	 * behavior
	 */
	public List<Event> getEvents();

	/**
	 * Gets the list of events related to a part.
	 * 
	 * @param partName
	 *            The name of the part
	 */
	public List<Event> getEventsByPartName(String partName) throws ModelException;

	/**
	 * Adds an event.
	 */
	public void addEvent(Event event) throws ModelException;

	/**
	 * Removes an event
	 */
	public void removeEvent(com.soltano.dom.uiml.Event event) throws ModelException;
}
