/*
 * Implements all fourteen NodeChangeListener callbacks as empty methods. A listener extending it
 * overrides only the node events it cares about, such as childNodeAdded or boundsChanged, and
 * inherits silent no-ops for the rest. Adding a method to NodeChangeListener therefore needs an
 * empty body here too, or this class stops compiling.
 */
package com.soltano.dom.muiml.event;

public class NodeChangeAdapter implements NodeChangeListener {

	@Override
	public void boundsChanged(NodeChangeEvent event) {
	}

	@Override
	public void childNodeAdded(NodeChangeEvent event) {
	}

	@Override
	public void childNodeRemoved(NodeChangeEvent event) {
	}

	@Override
	public void colorChanged(NodeChangeEvent event) {
	}

	@Override
	public void descriptionChanged(NodeChangeEvent event) {
	}

	@Override
	public void idChanged(NodeChangeEvent event) {
	}

	@Override
	public void sourceEdgeAdded(NodeChangeEvent event) {
	}

	@Override
	public void sourceEdgeRemoved(NodeChangeEvent event) {
	}

	@Override
	public void targetEdgeAdded(NodeChangeEvent event) {
	}

	@Override
	public void targetEdgeRemoved(NodeChangeEvent event) {
	}

	@Override
	public void textLabelChanged(NodeChangeEvent event) {
	}

	@Override
	public void typeChanged(NodeChangeEvent event) {
	}

	@Override
	public void wireframeChanged(NodeChangeEvent event) {
	}

	@Override
	public void modelReferencedChanged(NodeChangeEvent event) {
	}

}
