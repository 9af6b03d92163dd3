/*
 * Listener for edge changes: a new source or target, label text and description edits, and
 * bendpoints being added, removed or changed.
 */
package com.soltano.dom.muiml.event;

import java.util.EventListener;

public interface EdgeChangeListener extends EventListener {
	public void targetChanged(EdgeChangeEvent event);
	public void sourceChanged(EdgeChangeEvent event);
	public void textLabelChanged(EdgeChangeEvent event);
	public void descriptionChanged(EdgeChangeEvent event);
	public void bendpointAdded(EdgeChangeEvent event);
	public void bendpointRemoved(EdgeChangeEvent event);
	public void bendpointChanged(EdgeChangeEvent event);
}
