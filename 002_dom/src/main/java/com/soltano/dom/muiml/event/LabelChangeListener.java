/*
 * Single-callback listener for Label changes; it does not extend EventListener.
 */
package com.soltano.dom.muiml.event;

public interface LabelChangeListener {
	void labelChanged(LabelChangeEvent event);
}
