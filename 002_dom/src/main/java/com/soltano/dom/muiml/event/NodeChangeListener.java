/*
 * Listener for node changes, grouped as child nodes added or removed, edges added or removed at
 * the source or target end, and edits to id, type, bounds, label text, description, referenced
 * model, wireframe and colour; NodeChangeAdapter gives empty versions of all fourteen.
 */
package com.soltano.dom.muiml.event;

import java.util.EventListener;

public interface NodeChangeListener extends EventListener {
	public void childNodeAdded(NodeChangeEvent event);
	public void childNodeRemoved(NodeChangeEvent event);
	public void sourceEdgeAdded(NodeChangeEvent event);
	public void sourceEdgeRemoved(NodeChangeEvent event);
	public void targetEdgeAdded(NodeChangeEvent event);
	public void targetEdgeRemoved(NodeChangeEvent event);
	public void idChanged(NodeChangeEvent event);
	public void typeChanged(NodeChangeEvent event);
	public void boundsChanged(NodeChangeEvent event);
	public void textLabelChanged(NodeChangeEvent event);
	public void descriptionChanged(NodeChangeEvent event);		
	public void modelReferencedChanged(NodeChangeEvent event);
	public void wireframeChanged(NodeChangeEvent event);
	public void colorChanged(NodeChangeEvent event);
}
