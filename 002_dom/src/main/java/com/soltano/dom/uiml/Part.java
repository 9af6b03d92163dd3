package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;
import com.soltano.dom.muiml.Node;

/**
 * This element defines a part of a component (or a part of another part). A
 * subpart can be ordered with respect to the other subparts by giving values
 * for the where and where-part attributes.
 */
public interface Part extends UIMLElement {

	// The keywords for the "where" and "where-part" attributes.
	public static final String WHERE_FIRST  ="first";
	/**
	 * These keywords are the values getWhere and setWhere carry, here and in Restructure. before
	 * and after are read against the part named by getWherePart, while first and last need no such
	 * name.
	 */
	public static final String WHERE_LAST   ="last";
	public static final String WHERE_BEFORE ="before";
	public static final String WHERE_AFTER  ="after";

	/**
	 * This returns a String name for this part and takes no argument. It is separate from the name
	 * that getPart(String) looks parts up by.
	 */
	public String getDefaultName();
	
	/**
	 * Adds a part.
	 * 
	 * @param part
	 *            The part
	 * @throws ModelException
	 */
	public void addPart(final Part part) throws ModelException;

	/**
	 * Adds a part at the specified index.
	 * 
	 * @param part
	 *            The part
	 * @param index
	 *            int The index
	 * @throws ModelException
	 */
	public void addPart(final Part part, final int index) throws ModelException;

	/**
	 * Retrieves a list of the the parts that are subparts of this part.
	 * 
	 * @return A list of parts
	 */
	public java.util.List<Part> getParts();

	/**
	 * Gets a part based on its name.
	 * 
	 * @param name the part name
	 * @return The part
	 */
	public Part getPart(java.lang.String name);

	/**
	 * Gets a part based on its index
	 * 
	 * @param index
	 * @return The part
	 */
	public Part getPart(int index);

	/**
	 * Removes a part.
	 * 
	 * @param part
	 *            The part
	 * @throws ModelException
	 */
	public void removePart(Part part) throws ModelException;

	/**
	 * The style that can be applied to this part.
	 * 
	 * @return The style (or null)
	 */
	public Style getStyle();

	/**
	 * The style that can be applied to this part, but will be created if it
	 * doesn't exist.
	 * 
	 * @param create
	 *            Whether to create it if it doesn't exist.
	 * @return The style
	 * @throws ModelException
	 */
	public Style getAvailableStyle(boolean create) throws ModelException;

	/**
	 * Sets the style
	 * 
	 * @param style
	 * @throws ModelException
	 */
	public void setStyle(Style style) throws ModelException;

	/**
	 * The content of this part.
	 * 
	 * @return The content (or {@code null})
	 */
	public Content getContent();

	/**
	 * Sets the content.
	 * 
	 * @param content
	 * @throws ModelException
	 */
	public void setContent(Content content) throws ModelException;

	// Property Support
	/**
	 * Adds a property.
	 * 
	 * @param prop
	 *            The property
	 * @throws ModelException
	 */
	public void addProperty(Property prop) throws ModelException;

	/**
	 * Retrieves a property whose name is given.
	 * 
	 * @param propName
	 * @return The property
	 * @throws ModelException
	 */
	public Property getProperty(String propName) throws ModelException;

	/**
	 * Gets the list of properties on this part.
	 * 
	 * @return The list of properties
	 * @throws ModelException
	 */
	public java.util.List<Property> getProperties() throws ModelException;

	/**
	 * Removes a property.
	 * 
	 * @param prop
	 * @throws ModelException
	 */
	public void removeProperty(Property prop) throws ModelException;

	/**
	 * Sets the property with the given name to the specified value.
	 * 
	 * @param name
	 * @param value
	 *            The property value
	 * @return The property
	 * @throws ModelException
	 */
	public Property setProperty(String name, Object value) throws ModelException;

	/**
	 * Gets the {@link Behavior} for the part.
	 * 
	 * @return The {@link Behavior}
	 */
	public Behavior getBehavior();

	/**
	 * Gets the {@link Behavior} for the part, creating it if necessary.
	 * 
	 * @return The {@link Behavior}
	 * @throws ModelException
	 */
	public Behavior getAvailableBehavior(final boolean create) throws ModelException;

	/**
	 * Retrieves a list of the the rules on this part.
	 * 
	 * @return A list of rules
	 * @throws ModelException
	 */
	public java.util.List<Rule> getRules() throws ModelException;

	/**
	 * Sets the {@link Behavior}.
	 * 
	 * @param behavior
	 * @throws ModelException
	 */
	public void setBehavior(Behavior behavior) throws ModelException;

	/**
	 * Adds a {@link Rule}.
	 * 
	 * @param rule
	 * @throws ModelException
	 */
	public void addRule(Rule rule) throws ModelException;

	/**
	 * Retrieves a list of the the rules on this part that may be triggered.
	 * 
	 * @return A list of rules
	 * @throws ModelException
	 */
	public java.util.List<Rule> getTriggeredRules() throws ModelException;

	/**
	 * Removes a rule from any behavior on this part.
	 * 
	 * @param rule
	 * @throws ModelException
	 */
	public void removeRule(Rule rule) throws ModelException;

	/**
	 * Adds an {@link Event}.
	 * 
	 * @param event
	 * @throws ModelException
	 */
	public void addEvent(Event event) throws ModelException;

	/**
	 * Retrieves the list of {@link Event}s that this part may trigger.
	 * 
	 * @return The list of events
	 * @throws ModelException
	 */
	public java.util.List<Event> getTriggeredEvents() throws ModelException;

	/**
	 * Removes an event from any behavior on this part.
	 * 
	 * @param event
	 * @throws ModelException
	 */
	public void removeEvent(Event event) throws ModelException;

	/**
	 * This is the part class as a plain String. getD_Class returns the resolved D_Class object
	 * instead, and may return null.
	 */
	public java.lang.String getPartClass();

	/**
	 * This declares UIMLException, where most setters in this interface declare ModelException, so
	 * callers must handle that type here.
	 */
	public void setPartClass(final java.lang.String partClass) throws com.soltano.dom.uiml.exception.UIMLException;

	/**
	 * fireAliasChange is the matching notification for this value, and it carries both the old and
	 * the new alias.
	 */
	public java.lang.String getAlias();

	/**
	 * Like setPartClass, this declares UIMLException rather than ModelException.
	 */
	public void setAlias(final java.lang.String alias) throws com.soltano.dom.uiml.exception.UIMLException;

	/**
	 * The name of the part that this part is adjacent to in the parental
	 * structure.
	 * 
	 * @return The part name
	 * @throws ModelException
	 */
	public java.lang.String getWherePart() throws ModelException;

	/**
	 * This takes a part name, the same kind of key that getPart(String) uses, and not an index. It
	 * only has meaning together with a where value of before or after.
	 */
	public void setWherePart(java.lang.String wherePart) throws ModelException;

	/**
	 * This is expected to hold one of WHERE_FIRST, WHERE_LAST, WHERE_BEFORE or WHERE_AFTER.
	 */
	public java.lang.String getWhere();

	/**
	 * Unlike setWherePart, which declares ModelException, this declares UIMLException.
	 */
	public void setWhere(java.lang.String where) throws com.soltano.dom.uiml.exception.UIMLException;

	/**
	 * The D_Class that defines this part.
	 * 
	 * @return The D_Class or {@code null}
	 * @throws ModelException
	 */
	public com.soltano.dom.uiml.D_Class getD_Class() throws ModelException;

	/**
	 * Retrieves the list of {@link Meta} elements that apply to this part.
	 * 
	 * @return A list of metas which may be empty
	 */
	public java.util.List<Meta> getMetas();

	/**
	 * Retrieves the {@link Meta} element indicated by the key for this element.
	 * 
	 * @param key
	 *            A meta's key
	 * @return A meta object
	 */
	public Meta getMeta(java.lang.String key);

	/**
	 * A meta added here is listed by getMetas and found by getMeta(key). fireMetaChange is the
	 * matching notification for meta values.
	 */
	public void addMeta(Meta meta) throws ModelException;

	/**
	 * A meta removed here is no longer listed by getMetas.
	 */
	public void removeMeta(Meta meta) throws ModelException;

	/**
	 * Retrieves the list of models that correspond to this part.
	 * 
	 * @return A list of model nodes
	 * @throws ModelException
	 */
	public java.util.List<Node> getModels() throws ModelException;

	/**
	 * Fires property change events to parts' listeners.
	 * 
	 * @param propertyName The property name
	 * @param oldValue The old value
	 * @param value The new value
	 * @param isStyle Whether the property is a style property
	 */
	public void firePropertyChange(String propertyName, Object oldValue,
			Object value, boolean isStyle);

	/**
	 * Fires meta change events to parts' listeners.
	 * 
	 * @param name The meta name
	 * @param oldValue The old value
	 * @param newValue The new value
	 */
	public void fireMetaChange(String name, Object oldValue,
			Object newValue);

	/**
	 * Fires alias change events to parts' listeners.
	 * 
	 * @param oldAlias The old alias
	 * @param newAlias The new alias
	 */
	public void fireAliasChange(String oldAlias,
			String newAlias);

}
