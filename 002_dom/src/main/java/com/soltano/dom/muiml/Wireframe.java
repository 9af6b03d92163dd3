/*
 * Declares a UIML element with a type string and Bounds, and registration for
 * WireframeChangeListener to hear of type or bounds changes.
 */
package com.soltano.dom.muiml;

import com.soltano.dom.muiml.event.WireframeChangeListener;
import com.soltano.dom.uiml.UIMLElement;

public interface Wireframe extends UIMLElement {	
	public String getType();
	public Bounds getBounds();	
	public void setType(String type);
	public void setBounds(Bounds bounds);
	public void addWireframeListener(WireframeChangeListener listener);
	public void removeWireframeListener(WireframeChangeListener listener);
}
