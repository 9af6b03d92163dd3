package com.soltano.dom.xscenario.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.xscenario.TaskParam;

/**
 * The TaskParamImpl class defines the basic TaskParam attributes associated with instances
 * of the XScenario model.
 */
public class TaskParamImpl extends XScenarioElementImpl implements TaskParam {

	/**
	 * Changing this value makes previously serialized TaskParamImpl instances fail to deserialize.
	 */
	private static final long serialVersionUID = -8263319314963677380L;

	/**
	 * Constructor.
	 * @param document XScenarioDocumentImpl that this TaskParam is associated with.
	 * @param tagName Name of this TaskParam. 
	 * @exception ModelException Thrown if an error occurs while creating the new TaskParam.
	 */
	public TaskParamImpl(XScenarioDocumentImpl document, String tagName) throws ModelException {
		super(document, tagName);
	}
	
	/**
	 * This is not a valid operation as the TaskParam should not have any children.
	 * @param node Node to be added to this TaskParam.
	 * @exception ModelException Always thrown, as no children are supported.
	 */
	public void add(INode node) throws ModelException {
		// A task param never holds children: null raises NullAddException and any other node
		// UnsupportedElementException.
		if(node == null){
			throw new NullAddException(this);
		}else{
			throw new UnsupportedElementException(this, (IElement)node);
		}
	}
	
	/**
	 * This is not a valid operation as the TaskParam should not have any children. 
	 * @param node Node to be added to this TaskParam.
	 * @param index Position index number where the node should be added.
	 * @exception NullAddException If a null object was passed in as the child.
	 * @exception UnsupportedElementException Thrown for any non-null child.
	 */
	public void add(INode node, int index) throws ModelException {
		if(node == null){
			throw new NullAddException(this);
		}else{
			throw new UnsupportedElementException(this, (IElement)node);
		}
	}
	
	/**
	 * This is not a valid operation as the TaskParam should not have any children.
	 * @param node Node to be removed from this TaskParam.
	 * @exception UnsupportedOperationException Always thrown.
	 */
	public void remove(INode node) throws ModelException {
		// Unchecked and thrown for every argument, null included, unlike the add variants.
		throw new UnsupportedOperationException();
	}
	
	public void setParamRef(String newParamRef) throws ModelException {
		// Stored under "param-ref"; getParamRef reads the same key, so both must change together.
		setAttribute("param-ref", newParamRef);
	}
	
	public String getParamRef() {
		return getAttribute("param-ref");
	}
	
}
