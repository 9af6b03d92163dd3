/*
 * Implements every EdgeChangeListener callback as an empty method, so a subclass overrides only
 * the edge events it handles and ignores the rest.
 */
package com.soltano.dom.muiml.event;

public class EdgeChangeAdapter implements EdgeChangeListener{

	@Override
	public void bendpointAdded(EdgeChangeEvent event) {
	}

	@Override
	public void bendpointChanged(EdgeChangeEvent event) {
	}

	@Override
	public void bendpointRemoved(EdgeChangeEvent event) {
	}

	@Override
	public void descriptionChanged(EdgeChangeEvent event) {
	}

	@Override
	public void sourceChanged(EdgeChangeEvent event) {
	}

	@Override
	public void targetChanged(EdgeChangeEvent event) {
	}

	@Override
	public void textLabelChanged(EdgeChangeEvent event) {
	}

}
