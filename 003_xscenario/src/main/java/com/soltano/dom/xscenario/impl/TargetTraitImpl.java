package com.soltano.dom.xscenario.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.xscenario.TargetTrait;

/**
 * The TargetTraitImpl class defines the basic TargetTrait attributes associated with instances
 * of the XScenario model.
 */
public class TargetTraitImpl extends XScenarioElementImpl implements TargetTrait {

	/**
	 * Changing this value makes previously serialized TargetTraitImpl instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -833615017190067753L;

	/**
	 * Constructor.
	 * @param document XScenarioDocumentImpl that this TargetTrait is associated with.
	 * @param tagName Name of this TargetTrait. 
	 * @exception ModelException Thrown if an error occurs while creating the new TargetTrait.
	 */
	public TargetTraitImpl(XScenarioDocumentImpl document, String tagName) throws ModelException {
		super(document, tagName);
	}
	
	/**
	 * Not a valid operation with this object as the TargetTrait should not have any
	 * children.
	 * @param node Node to be added to this TargetTrait.
	 * @exception ModelException Always thrown, as no children are supported.
	 */
	public void add(INode node) throws ModelException {
		// Null is reported as NullAddException so callers can tell it apart from an unsupported
		// type; every other node is rejected, so a trait never gains children.
		if(node == null){
			throw new NullAddException(this);
		}else{
			throw new UnsupportedElementException(this, (IElement)node);
		}
	}
	
	/**
	 * Not a valid operation with this object as the TargetTrait should not have any
	 * children. 
	 * @param node Node to be added to this TargetTrait.
	 * @param index The index number for where the new child should be placed in relation
	 * 			to the existing children.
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
	 * This is not a valid operation as the TargetTrait should not have any children.
	 * @param node Node to be removed from this TargetTrait.
	 * @exception UnsupportedOperationException Always thrown.
	 */
	public void remove(INode node) throws ModelException {
		// Unlike add, this throws an unchecked exception, and does so even for null.
		throw new UnsupportedOperationException();
	}
	
	public void setName(String newName) throws ModelException {
		// Stored under "name"; getName reads the same key, so both must change together.
		setAttribute("name", newName);
	}
	
	public String getName() {
		return getAttribute("name");
	}
	
}
