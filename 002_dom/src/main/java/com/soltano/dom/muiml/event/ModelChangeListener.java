/*
 * Listener for model edits; ModelChangeEvent.getMethod only resolves nodeAdded, nodeRemoved,
 * edgeAdded and edgeRemoved, never the three class-related callbacks.
 */
package com.soltano.dom.muiml.event;

import java.util.EventListener;

public interface ModelChangeListener extends EventListener {
	void nodeAdded(ModelChangeEvent event);
	void nodeRemoved(ModelChangeEvent event);
	void edgeAdded(ModelChangeEvent event);
	void edgeRemoved(ModelChangeEvent event);
	void nodeAddedToClass(ModelChangeEvent modelChangeEvent);
	void nodeRemovedFromClass(ModelChangeEvent modelChangeEvent);
	void classColorChanged(ModelChangeEvent event);	
}
