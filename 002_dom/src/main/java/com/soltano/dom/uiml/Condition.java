package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;

import java.util.List;

/**
 * Contract for a rule condition whose conditional is an Event or an Op. getConditional returns it
 * as a plain UIMLElement, so callers test its type. getTriggeringParts without a scope needs the
 * condition's behavior to be set first.
 */
public interface Condition extends UIMLElement {

	/**
	 * Get the conditional (an event or an op)
	 * 
	 * @return The value
	 */
	public UIMLElement getConditional();

	/**
	 * Set the conditional
	 * 
	 * @param conditional
	 *            The new conditional
	 */
	public void setConditional(Event conditional) throws ModelException;
	/**
	 * Op counterpart of the Event setter; these two types are the only ones a conditional can be
	 * set from.
	 */
	public void setConditional(Op conditional) throws ModelException;

	/**
	 * Gets a list of parts in the condition which can trigger rules This
	 * method can only be called if the condition's behavior is already set.
	 */
	public List<Part> getTriggeringParts() throws ModelException;

	/**
	 * Gets a list of parts in the condition which can trigger rules This
	 * method can only be called if the condition's behavior is already set.
	 * 
	 * @param scope
	 *            The element from wich the search is started. fill in
	 *            condition.conditional then behavior will be searched for
	 *            conditional
	 */
	public List<Part> getTriggeringParts(UIMLElement scope) throws ModelException;

	/**
	 * Gets a list of part names in the condition which can trigger rules
	 */
	public List<String> getTriggeringPartNames() throws ModelException;

	/**
	 * Gets a list of part classes in the condition which can trigger rules
	 */
	public List<String> getTriggeringPartClasses() throws ModelException;
}
