package com.soltano.dom.xscenario.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.xscenario.Behavior;
import com.soltano.dom.xscenario.Param;
import com.soltano.dom.xscenario.Task;
import com.soltano.dom.xscenario.Trait;
import com.soltano.dom.xscenario.Trigger;

import java.util.Iterator;
import java.util.List;

/**
 * The TaskImpl class is used to represent the Task tag in the XScenario model.
 */
public class TaskImpl extends XScenarioElementImpl implements Task {

	/**
	 * Serialization ID
	 */
	private static final long serialVersionUID = -5235837197310424929L;

	/**
	 * Constructor.
	 * @param document The XScenarioDocumentImpl to which this TaskImpl will be associated.
	 * @param tagName The name of the element. 
	 * @throws ModelException Thrown if an error occurs while creating the new element.
	 */
	public TaskImpl(XScenarioDocumentImpl document, String tagName) throws ModelException {
		super(document, tagName);
	}

	/**
	 * Adds a new Trait node to this element.
	 * @param node The Trait object that is the child to be added.
	 * @exception ModelException Thrown if the child is null, already present or not supported.
	 */
	public void add(INode node) throws ModelException {
		
		if(node == null){
			throw new NullAddException(this);
		}
		else if(node instanceof Trait){
			// Trait is the only child type a task accepts; anything else non-null is rejected
			// below.
			addTrait((Trait)node);
		}else{
			throw new UnsupportedElementException(this, (IElement)node);
		}
	}

	/**
	 * Adds a new Trait to this element at a specified position amongst the 
	 * existing children.  If a negative value is passed in for the index, an append operation 
	 * will take place. However, if a positive value is passed in that is larger than the child size
	 * an exception will be thrown.
	 * 
	 * @param node The Trait object that is the child to be added.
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
		else if(node instanceof Trait){
			addTrait((Trait)node, index);
		}else{
			throw new UnsupportedElementException(this, (IElement)node);
		}
	}

	/**
	 * Removes the specified Trait from this element.
	 * @param node The Trait object that should be removed from the element.
	 * @exception ModelException Thrown if an error occurs removing the child.
	 */
	public void remove(INode node) throws ModelException {
		if(node instanceof Trait){
			// Any other node, including null, is ignored without an exception.
			removeTrait((Trait)node);
		}
	}

	public void setTargetEntity(String newTargetEntity) throws ModelException {
		setAttribute("target-entity", newTargetEntity);
	}
	
	public String getTargetEntity() {
		return getAttribute("target-entity");
	}
	
	public void setSource(String newSource) throws ModelException {
		setAttribute("source", newSource);
	}
	
	public String getSource() {
		return getAttribute("source");
	}
	
	public void setType(String newType) throws ModelException {
		setAttribute("type", newType);
	}
	
	public String getType() {
		return getAttribute("type");
	}
	
	public void addTrait(Trait trait) throws ModelException {
		// -1 takes the append path described for add(INode, int).
		addTrait(trait, -1);
	}
	
	public void addTrait(Trait trait, int pos) throws ModelException {		
		List traits = getTraits();
		if(trait == null){
			throw new NullAddException(this);
		}else if(traits.contains(trait)){
			throw new ReparentException(this, trait);
		}else{
			// fireAdd runs only after migrate and adopt both return, so a failure in either fires
			// no add event.
			migrate(trait);
			adopt(trait, pos);
			fireAdd(trait);
		}
	}
	
	/**
	 * Creates or updates: setTrait("speed", "5") on a task with no "speed" trait creates one with
	 * a single param holding "5"; a later call with "7" reuses both and only replaces the text.
	 */
	public Trait setTrait(String traitName, String traitValue) throws ModelException {
		Trait currentTrait = getTrait(traitName);
		if(currentTrait == null){
			// Create the new trait.
			currentTrait = (Trait)getDocument().generateElement(Trait.class);
			// The name is set before addTrait, so listeners told of the add already see it.
			currentTrait.setName(traitName);
			addTrait(currentTrait);
		}
		// Only the first param carries the value; any further params on the trait are left
		// untouched.
		if(currentTrait.getParam(0) == null){
			// Create the new param.
			Param param = (Param)getDocument().generateElement(Param.class);
			param.setTextValue(traitValue);
			currentTrait.addParam(param);
		} else {
			currentTrait.getParam(0).setTextValue(traitValue);
		}
		return currentTrait;
	}

	public Trait getTrait(String traitId) {
		List traits = getTraits();
		Iterator it = traits.iterator();
		Trait trait = null;
		while(it.hasNext()){
			trait = (Trait)it.next();
			// Traits are matched by name, not id, ignoring case; the first match in child order
			// wins, and traitId must not be null.
			if(traitId.equalsIgnoreCase(trait.getName())){
				break;
			}
			trait = null;
		}
		return trait;
	}
	
	public List<Trait> getTraits() {
		return getChildren(Trait.class);
	}
	
	public void removeTrait(Trait trait) throws ModelException {
		INode parent = trait.getParent();
		// Nothing happens, and no event fires, unless this task is the trait's parent.
		if(parent != null && parent.equals(this)){
			disown(trait, false);
			fireRemove(trait);
		}
	}
	
	/**
	 * Return the trigger in the given Behavior that has this task's ID as a source.
	 * 
	 * @param behavior The behavior to search in.
	 * @return A Trigger that has this task's ID as a source, or null if not found.
	 */
	public Trigger getSourceTrigger(Behavior behavior) {
		// getDescendants covers the whole subtree of behavior, not just its direct children; the
		// first matching trigger in returned order wins.
		List<Trigger> triggers = behavior.getDescendants(Trigger.class);
		Iterator<Trigger> it = triggers.iterator();
		while (it.hasNext()) {
			Trigger currentTrigger = it.next();
			// The comparison is exact and case-sensitive, unlike getTrait; every trigger searched
			// must have a non-null source task.
			if (currentTrigger.getSourceTask().equals(this.getId())) {
				return currentTrigger;
			}
		}
		return null;
	}
	
	/**
	 * Return the trigger in the given Behavior that has this task's ID as a target.
	 * 
	 * @param behavior The behavior to search in.
	 * @return A Trigger that has this task's ID as a target, or null if not found.
	 */
	public Trigger getTargetTrigger(Behavior behavior) {
		List<Trigger> triggers = behavior.getDescendants(Trigger.class);
		Iterator<Trigger> it = triggers.iterator();
		while (it.hasNext()) {
			Trigger currentTrigger = it.next();
			// Same rules as getSourceTrigger, applied to the target task.
			if (currentTrigger.getTargetTask().equals(this.getId())) {
				return currentTrigger;
			}
		}
		return null;
	}
}
