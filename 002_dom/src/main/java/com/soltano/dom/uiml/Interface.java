package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;

import java.util.List;

/**
 * Contract for the interface element, which groups four kinds of section: structures, styles,
 * contents and behaviors. Each kind is kept as a list, appended or inserted at an index, looked up
 * by name and removed; only structures can also be read by index. Structures are kept in order of
 * appearance. One section of each kind can be made active, either by passing the element or by
 * passing its name. Every add, remove and set method throws ModelException, while the getters
 * declare no exception.
 */
public interface Interface extends UIMLElement {

	/**
	 * Add a structure to the structures. The structures are kept in a List in
	 * the order of their appearance.
	 */
	public void addStructure(Structure structure) throws ModelException;

	/**
	 * Add a style to the styles
	 */
	public void addStyle(Style style) throws ModelException;

	/**
	 * Add a content to the list of contents
	 */
	public void addContent(Content content) throws ModelException;

	/**
	 * Add a behavior to the list of behaviors
	 */
	public void addBehavior(Behavior behavior) throws ModelException;

	/**
	 * Inserts a structure at the specified position.
	 */
	public void addStructure(Structure structure, int index) throws ModelException;

	/**
	 * Inserts a style at the specified position.
	 */
	public void addStyle(Style style, int index) throws ModelException;

	/**
	 * Inserts a content section at the specified position.
	 */
	public void addContent(Content content, int index) throws ModelException;

	/**
	 * Inserts a behavior section at the specified position.
	 */
	public void addBehavior(Behavior behavior, int index) throws ModelException;

	/**
	 * Get the value of activeStructure
	 * 
	 * @return The value
	 */
	public Structure getActiveStructure();

	/**
	 * Get the value of activeStyle
	 * 
	 * @return The value
	 */
	public Style getActiveStyle();

	/**
	 * Get the value of activeContent
	 * 
	 * @return The value
	 */
	public Content getActiveContent();

	/**
	 * Get the value of activeBehavior
	 * 
	 * @return The value
	 */
	public Behavior getActiveBehavior();

	/**
	 * Set the value of activeStructure
	 * 
	 * @param structure
	 *            The new value of activeStructure
	 */
	public void setActiveStructure(Structure structure) throws ModelException;

	/**
	 * Set the value of activeStyle
	 * 
	 * @param style
	 *            The new value of activeStyle
	 */
	public void setActiveStyle(Style style) throws ModelException;

	/**
	 * Set the value of activeContent
	 * 
	 * @param content
	 *            The new value of activeContent
	 */
	public void setActiveContent(Content content) throws ModelException;

	/**
	 * Set the value of activeBehavior
	 * 
	 * @param behavior
	 *            The new value of activeBehavior
	 */
	public void setActiveBehavior(Behavior behavior) throws ModelException;

	/**
	 * Set the value of activeStructure
	 * 
	 * @param structureName
	 *            Name of the new structure
	 */
	public void setActiveStructure(String structureName) throws ModelException;

	/**
	 * Set the value of activeStyle
	 * 
	 * @param styleName
	 *            Name of the new style
	 */
	public void setActiveStyle(String styleName) throws ModelException;

	/**
	 * Set the value of activeContent
	 * 
	 * @param contentName
	 *            Name of the new content
	 */
	public void setActiveContent(String contentName) throws ModelException;

	/**
	 * Set the value of activeBehavior
	 * 
	 * @param behaviorName
	 *            Name of the new behavior
	 */
	public void setActiveBehavior(String behaviorName) throws ModelException;

	/**
	 * Remove a structure.
	 * 
	 * @param structure
	 *            The structure to be removed.
	 */
	public void removeStructure(Structure structure) throws ModelException;

	/**
	 * Remove a style.
	 */
	public void removeStyle(Style style) throws ModelException;

	/**
	 * Remove a content
	 */
	public void removeContent(Content content) throws ModelException;

	/**
	 * Remove a behavior
	 */
	public void removeBehavior(Behavior behavior) throws ModelException;

	/**
	 * Gets a list of all structures. The method returns a type <type>structure</type> element
	 */
	public List<Structure> getStructures();

	/**
	 * Get the structure specified by an index
	 */
	public Structure getStructure(int index);

	/**
	 * Get a List of all styles. The method returns a list of type <type>style</type> element
	 */
	public List<Style> getStyles();

	/**
	 * Get a list of all content sections. The method returns a list of type <type>content</type> element
	 */
	public List<Content> getContents();

	/**
	 * Get a list of all behaviors. The method returns a list of type <type>behavior</type> element
	 */
	public List<Behavior> getBehaviors();

	/**
	 * Retrieves a structure by Name.
	 * 
	 * @param structureName
	 *            The name of the structure.
	 */
	public Structure getStructure(String structureName);

	/**
	 * Retrieves a style by name.
	 * 
	 * @param styleName
	 *            The name of the style
	 */
	public Style getStyle(String styleName);

	/**
	 * Retrieves a content section by name.
	 * 
	 * @param contentName
	 *            The name of the content section.
	 */
	public Content getContent(String contentName);

	/**
	 * Retrieves a behavior by name.
	 * 
	 * @param behaviorName
	 *            The name of the behavior.
	 */
	public Behavior getBehavior(String behaviorName);
	
}
