/*
 * Single-callback listener for a changed model reference; not an EventListener.
 */
package com.soltano.dom.muiml.event;

public interface ModelReferenceChangeListener {
	void referenceChanged(ModelReferenceChangeEvent event);
}
