package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;

import java.util.List;

/**
 * Contract for a document head holding meta elements. setContent and getContent address a meta's
 * content by the meta's name.
 */
public interface Head extends UIMLElement {
	/**
	 * Set a content 
	 */
	public void setContent(String name, String content) throws ModelException;
	
	/**
	 * Get a content of the content of a meta element
	 */
	public String getContent(String name);
	
	/**
	 * Add a new meta element
	 */
	public void addMeta(Meta meta) throws ModelException;
	
	/**
	 * Get the metas of the head element
	 */
	public List<Meta> getMetas();

	/**
	 * Give the meta element with the given name
	 */
	public Meta getMeta(String name);

	/**
	 * Remove a meta element
	 */
	public void removeMeta(Meta meta) throws ModelException;
}
