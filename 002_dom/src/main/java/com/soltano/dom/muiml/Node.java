/*
 * Declares a UIML element for a diagram node typed by a string, such as one of the constants
 * below. A node nests child Nodes, holds Bounds, Color, Label, Description and a ModelReference,
 * lists the Edges leaving and entering it, and keeps parts both as Part objects and as string ids.
 */
package com.soltano.dom.muiml;

import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.muiml.event.NodeChangeListener;
import com.soltano.dom.uiml.Part;
import com.soltano.dom.uiml.UIMLElement;

import java.util.List;

public interface Node extends UIMLElement
{
    /**
     * String values for a node's type, as read by getType and written by setType.
     */
    public static final String TASK = "task";
    public static final String CLASS = "class";
    public static final String DECISION = "decision";
    public static final String NOTE = "note";
    public static final String STARTPOINT = "startpoint";
    public static final String ENDPOINT = "endpoint";
    public static final String SYNC = "sync";
    public static final String LINK = "link";
    
	public void addNode(Node node) throws ModelException;
    /**
     * Child nodes can be appended or inserted at an index; both, as well as removal, may throw
     * ModelException.
     */
    public void addNodeAtIndex(Node node, int index) throws ModelException;
	public void removeNode(Node node) throws ModelException;
	public List<Node>getNodes();
	public String getType();
    public Bounds getBounds();
	/**
	 * getParent is typed as INode, wider than Node, while getParentClass below returns a Node.
	 */
	public INode getParent();
	public Color getColor();
	public String getLabelText();
	public Description getDescription();
	
	/** Returns the model reference of this node. */
	public ModelReference getModelReference();
	/**
	 * Besides the reference object, the reference is reachable by its id string or as the
	 * referenced Model itself.
	 */
	public String getModelReferenceId();
	public Model getModelReferenced();
	public void setModelReference(ModelReference reference);
	public void setModelReferenceId(String id);
	public void setModelReferenced(String model);	
	public List<Edge> getSourceEdges();
	public List<Edge> getTargetEdges();		
	public void setType(String type);	
	public void setBounds(Bounds bounds);
	public void setColor(Color color);
	public void setLabelText(String text);	
	public void setDescription(Description descr);
	public void addNodeChangeListener(NodeChangeListener listener);
	public void removeNodeChangeListener(NodeChangeListener listener);
	public Node getParentClass();
	public void setLabel(Label label);
	public Label getLabel();
	public String getDescriptionText();	
	public void setDescriptionText(String text);
	/**
	 * Four edge notifications, one for each end and for each of add and remove, each given the
	 * Edge concerned.
	 */
	public void sourceEdgeAdded(Edge edge);
	public void sourceEdgeRemoved(Edge edge);
	public void targetEdgeAdded(Edge edge);
	public void targetEdgeRemoved(Edge edge); 
	public void addPart(Part part);
	public void removePart(Part part);
	public List<Part> getParts();
	public List<Part> getScreens();
	public Node getScreenClassNode();
	public void addPartID(String id);
	public void removePartID(String id);
	public List<String> getPartIDs();
	public List<Node> getGoodNodes();
	public List<Edge> getScreenSourceEdges();
	public List<Edge> getScreenTargetEdges();
}
