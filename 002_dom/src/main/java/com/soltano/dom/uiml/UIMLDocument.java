package com.soltano.dom.uiml;

import com.soltano.dom.IDocument;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.exception.UIMLException;

/**
 * A UIML document.
 */
public interface UIMLDocument extends IDocument {

	/**
	 * This declares UIMLException, while setUIML declares ModelException.
	 */
	public UIML getUIML() throws UIMLException;

	public void setUIML(UIML uiml) throws ModelException;

	/**
	 * Retrieves a {@link Template} from the UIML document by its name.
	 * 
	 * @return The template
	 * @throws ModelException
	 */
	public Template getTemplate(String name) throws ModelException;

	/**
	 * Retrieves the {@link Presentation} for the document.
	 * 
	 * @return The {@link Presentation}
	 */
	public Presentation getPresentation() throws ModelException;

	/**
	 * Base URL
	 * 
	 * @return The base
	 */
	public String getBase() throws ModelException;

	/**
	 * Creates and returns a UIML element with the given tag name.
	 * 
	 * @param name The UIML element name
	 */
	public <T extends UIMLElement> T generateElement(String name) throws ModelException;

	/**
	 * Creates and returns a UIML element with the given class.
	 * 
	 * @param clazz The UIML element class
	 */
	public <T extends UIMLElement> T generateElement(Class<? extends UIMLElement> clazz) throws ModelException;

	/**
	 * Sets whether an interface is active.
	 */
	public void setLive(boolean active);

	/**
	 * @return {@code true} if this interface is active.
	 */
	public boolean isLive();

	/**
	 * Dirty state is paired with fireDirtyChangeEvent, which takes both the old and the new value.
	 */
	public boolean isDirty();

	/**
	 * Passing the same value that isDirty already returns still counts as a call; whether an event
	 * fires depends on the implementation.
	 */
	public void setDirty(boolean value);

	/**
	 * Fires a dirty change event.
	 * 
	 * @param oldDirty The old dirty state
	 * @param newDirty The new dirty state
	 */
	public void fireDirtyChangeEvent(boolean oldDirty, boolean newDirty);

}
