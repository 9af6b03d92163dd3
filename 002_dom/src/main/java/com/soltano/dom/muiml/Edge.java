/*
 * Declares a UIML element linking a source Node to a target Node, each of which can be set either
 * as a Node or by its string id. An edge also carries a Label and a Description, each reachable as
 * an object or as plain text, and an ordered list of Bendpoints. Label access and bendpoint edits
 * may throw ModelException, while the description and endpoint calls declare no checked exception.
 */
package com.soltano.dom.muiml;

import com.soltano.dom.exception.ModelException;
import com.soltano.dom.muiml.event.EdgeChangeListener;
import com.soltano.dom.uiml.UIMLElement;

import java.util.List;

public interface Edge extends UIMLElement {
	public Node getEdgeSource();
	public Node getEdgeTarget();
	public String getEdgeSourceID();
	public String getEdgeTargetID();
	public Label getLabel() throws ModelException;
	public String getLabelText() throws ModelException;
	public String getDescriptionText();
	public Description getDescription();
	public List<Bendpoint> getBendpoints();
	public void setEdgeSource(Node node);
	public void setEdgeTarget(Node node);
	public void setEdgeSource(String source);
	public void setEdgeTarget(String target);
	public void setLabel(Label label) throws ModelException;
	public void setDescription(Description description);
	public void setDescriptionText(String text);
	public void setLabelText(String text) throws ModelException;
	public void addBendpoint(Bendpoint point, int index) throws ModelException;
	public void addBendpoint(Bendpoint point) throws ModelException;
	public void removeBendpoint(Bendpoint point) throws ModelException;
	public void addEdgeChangeListener(EdgeChangeListener listener);
	public void removeEdgeChangeListener(EdgeChangeListener listener);
}
