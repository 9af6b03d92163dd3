/*
 * Listener with separate callbacks for wireframe type and bounds changes.
 */
package com.soltano.dom.muiml.event;

import java.util.EventListener;

public interface WireframeChangeListener extends EventListener {
	void typeChanged(WireframeChangeEvent event);
	void boundsChanged(WireframeChangeEvent event);	
}
