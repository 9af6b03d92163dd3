/*
 * Declares a UIML element that names another Model by a reference id and a model string; resolving
 * the Model through getModelReferenced may throw UIMLException.
 */
package com.soltano.dom.muiml;

import com.soltano.dom.muiml.event.ModelReferenceChangeListener;
import com.soltano.dom.uiml.UIMLElement;
import com.soltano.dom.uiml.exception.UIMLException;

public interface ModelReference extends UIMLElement{
	String getReferenceID();	
	void setReferenceID(String id);
	void setModelReferenced(String model);
	Model getModelReferenced() throws UIMLException;
	void addModelReferenceChangeListener(ModelReferenceChangeListener listener);
	void removeModelReferenceChangeListener(ModelReferenceChangeListener listener);
}
