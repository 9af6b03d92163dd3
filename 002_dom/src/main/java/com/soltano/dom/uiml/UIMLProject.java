/*
 * Declares the project operations for UIML documents: generating a new document from an id and
 * URI, loading one from a location through a resolver, closing, and reading or setting a base
 * string.
 */
package com.soltano.dom.uiml;

import com.soltano.dom.IProject;
import com.soltano.dom.IResolver;
import com.soltano.dom.exception.ModelException;

public interface UIMLProject extends IProject {
	
	public UIMLDocument generateDocument(String id, String documentURI) throws ModelException;
	
	public UIMLDocument loadDocument(String location, IResolver resolver) throws ModelException;
	
	public void close() throws ModelException;

	public String getBase() throws ModelException;

	public void setBase(String base) throws ModelException;
	
}
