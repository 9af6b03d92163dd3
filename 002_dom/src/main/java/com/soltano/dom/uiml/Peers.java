package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;

/**
 * This element groups the logic and presentation entities of a UIML document.
 */
public interface Peers extends UIMLElement {

	/**
	 * Adds a logic entity.
	 * 
	 * @param logic
	 * @throws ModelException
	 */
	public void addLogic(Logic logic) throws ModelException;

	/**
	 * Adds a logic entity at the specified index.
	 * 
	 * @param logic
	 * @param index
	 * @throws ModelException
	 */
	public void addLogic(Logic logic, int index) throws ModelException;

	/**
	 * These are the logic entities in order. addLogic(logic, index) places an entity at a given
	 * position.
	 */
	public java.util.List<Logic> getLogics();

	public Logic getLogic(java.lang.String id);

	/**
	 * One logic entity is active at a time. It can be chosen either by object or by id through the
	 * two setActiveLogic overloads.
	 */
	public Logic getActiveLogic();

	public void setActiveLogic(Logic logic) throws ModelException;

	/**
	 * The id form resolves the entity in the same way that getLogic(String) looks it up.
	 */
	public void setActiveLogic(java.lang.String id) throws ModelException;

	public void removeLogic(Logic logic) throws ModelException;

	/**
	 * Adds a presentation entity.
	 * 
	 * @param p
	 * @throws ModelException
	 */
	public void addPresentation(Presentation p) throws ModelException;

	/**
	 * Adds a presentation at the specified index.
	 * 
	 * @param p
	 * @param index
	 * @throws ModelException
	 */
	public void addPresentation(Presentation p, int index)
			throws ModelException;

	public java.util.List<Presentation> getPresentations();

	public Presentation getPresentation(java.lang.String id);

	/**
	 * One presentation is active at a time. It can be chosen by object or by id, just as with
	 * logic.
	 */
	public Presentation getActivePresentation();

	public void setActivePresentation(Presentation p) throws ModelException;

	public void setActivePresentation(java.lang.String id)
			throws ModelException;

	public void removePresentation(Presentation p) throws ModelException;
}
