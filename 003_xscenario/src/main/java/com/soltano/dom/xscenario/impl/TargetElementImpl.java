package com.soltano.dom.xscenario.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.xscenario.TargetElement;
import com.soltano.dom.xscenario.TargetTrait;

import java.util.Iterator;
import java.util.List;

/**
 * The TargetElementImpl class represents a target element, which may hold nested
 * TargetElements and TargetTraits.
 */
public class TargetElementImpl extends XScenarioElementImpl implements TargetElement {

	/**
	 * Changing this value makes previously serialized TargetElementImpl instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -585935611864932255L;

	/**
	 * Constructor.
	 * @param document The XScenarioDocumentImpl to which this element is associated.
	 * @param tagName The name of the element. 
	 * @throws ModelException Thrown if an error occurs while creating the new element.
	 */
	public TargetElementImpl(XScenarioDocumentImpl document, String tagName) throws ModelException {
		super(document, tagName);
	}

	/**
	 * Adds a new TargetElement or TargetTrait to this element.
	 * @param node The TargetElement or TargetTrait object that is the child to be added.
	 * @exception ModelException Thrown if the child is null, already present or not supported.
	 */
	public void add(INode node) throws ModelException {
		
		if(node == null){
			throw new NullAddException(this);
		}
		else if(node instanceof TargetElement){
			// TargetElement is tested before TargetTrait, so a node implementing both is added as
			// a target element.
			addTargetElement((TargetElement)node);
		}else if(node instanceof TargetTrait){
			addTargetTrait((TargetTrait)node);
		}else{
			// Only nodes of neither supported type reach here; a node that is not an IElement
			// fails this cast with ClassCastException instead.
			throw new UnsupportedElementException(this, (IElement)node);
		}
	}

	/**
	 * Adds a new TargetElement or TargetTrait to this element at a specified position amongst the 
	 * existing children.  If a negative value is passed in for the index, an append operation 
	 * will take place. However, if a positive value is passed in that is larger than the child size
	 * an exception will be thrown.
	 * 
	 * @param node The TargetElement or TargetTrait object that is the child to be added.
	 * @param index The index number for where the new child should be placed in relation
	 * 			to the existing children.
	 * @exception NullAddException If a null object was passed in as the child.
	 * @exception ModelException Thrown if the child is already present.
	 * @exception UnsupportedElementException Thrown if the child type is not supported.
	 */
	public void add(INode node, int index) throws ModelException {
		if(node == null){
			throw new NullAddException(this);
		}
		else if(node instanceof TargetElement){
			addTargetElement((TargetElement)node, index);
		}else if(node instanceof TargetTrait){
			addTargetTrait((TargetTrait)node, index);
		}else{
			throw new UnsupportedElementException(this, (IElement)node);
		}
	}

	/**
	 * Removes the specified TargetElement or TargetTrait from this element.
	 * @param node The TargetElement or TargetTrait object that should be remove from the element.
	 * @exception ModelException Thrown if an error occurs removing the child.
	 */
	public void remove(INode node) throws ModelException {
		if(node instanceof TargetElement){
			// Null and unsupported nodes fall through both checks and are ignored, with no
			// exception and no event.
			removeTargetElement((TargetElement)node);
		}else if(node instanceof TargetTrait){
			removeTargetTrait((TargetTrait)node);
		}
	}
	
	public void setElementName(String newElementName) throws ModelException {
		// The setter and getter must use the same attribute name, or values written here are not
		// read back.
		setAttribute("element-name", newElementName);
	}
	
	public String getElementName() {
		return getAttribute("element-name");
	}
	
	public void addTargetElement(TargetElement target) throws ModelException {
		// -1 takes the append path described for add(INode, int).
		addTargetElement(target, -1);
	}
	
	public void addTargetElement(TargetElement target, int pos) throws ModelException {
		List targetList = getTargetElements();
		if(target == null){
			throw new NullAddException(this);
		}else if(targetList.contains(target)){
			throw new ReparentException(this, target);
		}else{
			// migrate runs before adopt, and fireAdd only after both return, so if either throws
			// no add event is fired.
			migrate(target);
			adopt(target, pos);
			fireAdd(target);
		}
	}
	
	public TargetElement getTargetElement(String targetId) {
		List targetList = getTargetElements();
		Iterator it = targetList.iterator();
		TargetElement target = null;
		while(it.hasNext()){
			target = (TargetElement)it.next();
			// Matching ignores case and the first match in child order wins. targetId must not be
			// null, and a child with a null id never matches.
			if(targetId.equalsIgnoreCase(target.getId())){
				break;
			}
			// Cleared on each miss so that running off the end returns null.
			target = null;
		}
		return target;
	}
	
	public TargetElement getTargetElement(int position) {
		List targetList = getTargetElements();
		TargetElement target = null;
		// Positions at or past the size return null instead of throwing; position must not be
		// negative.
		if(targetList.size() > position){
			target = (TargetElement)targetList.get(position);
		}
		return target;
	}
	
	public List<TargetElement> getTargetElements() {
		return getChildren(TargetElement.class);
	}
	
	public void removeTargetElement(TargetElement target) throws ModelException {
		INode parent = target.getParent();
		// Only a child of this element is removed; for any other parent, or none, nothing happens
		// and no event fires. target must not be null.
		if(parent != null && parent.equals(this)){
			disown(target, false);
			fireRemove(target);
		}
	}
	
	public void addTargetTrait(TargetTrait trait) throws ModelException {
		addTargetTrait(trait, -1);
	}
	
	public void addTargetTrait(TargetTrait trait, int pos) throws ModelException {
		List targetTraits = getTargetTraits();
		if(trait == null){
			throw new NullAddException(this);
		}else if(targetTraits.contains(trait)){
			throw new ReparentException(this, trait);
		}else{
			migrate(trait);
			adopt(trait, pos);
			fireAdd(trait);
		}
	}
	
	public TargetTrait getTargetTrait(String traitId) {
		List targetTraits = getTargetTraits();
		Iterator it = targetTraits.iterator();
		TargetTrait targetTrait = null;
		while(it.hasNext()){
			targetTrait = (TargetTrait)it.next();
			if(traitId.equalsIgnoreCase(targetTrait.getId())){
				break;
			}
			targetTrait = null;
		}
		return targetTrait;
	}
	
	public TargetTrait getTargetTrait(int position) {
		List targetTraits = getTargetTraits();
		TargetTrait targetTrait = null;
		if(targetTraits.size() > position){
			targetTrait = (TargetTrait)targetTraits.get(position);
		}
		return targetTrait;
	}
	
	public List<TargetTrait> getTargetTraits() {
		return getChildren(TargetTrait.class);
	}
	
	public void removeTargetTrait(TargetTrait trait) throws ModelException {
		INode parent = trait.getParent();
		if(parent != null && parent.equals(this)){
			disown(trait, false);
			fireRemove(trait);
		}
	}
	
	public void setType(String newType) throws ModelException {
		setAttribute("type", newType);
	}
	
	public String getType() {
		return getAttribute("type");
	}
	
}
