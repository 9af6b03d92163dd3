/*
 * Declares the UIML element holding a diagram's Nodes and Edges, where adding or removing either
 * may throw ModelException. Nodes are read back by id, as class nodes, or as non-class nodes
 * through two separate lists, and setting the alias may throw UIMLException.
 */
package com.soltano.dom.muiml;

import com.soltano.dom.exception.ModelException;
import com.soltano.dom.muiml.event.ModelChangeListener;
import com.soltano.dom.uiml.UIMLElement;
import com.soltano.dom.uiml.exception.UIMLException;

import java.util.List;

public interface Model extends UIMLElement {	
	void addNode(Node node) throws ModelException;
	void addEdge(Edge edge) throws ModelException;
	void removeNode(Node node) throws ModelException;
	void removeEdge(Edge edge) throws ModelException;
	List<Node> getNonClassNodes();
	List<Node> getAllNonClassNodes();
	Node getNode(String id);
	List<Node> getClasses();	
	List<Edge> getEdges();
	void addBlueprintChangeListener(ModelChangeListener listener);
	void removeBlueprintChangeListener(ModelChangeListener listener);
	void setAlias(String alias) throws UIMLException;
	String getAlias();
}
