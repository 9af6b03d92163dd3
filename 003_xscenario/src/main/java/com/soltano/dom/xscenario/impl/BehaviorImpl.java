/*
 * Element that owns a list of Trigger children and a name attribute. add passes Trigger children
 * to the typed methods and rejects null or any other type, while remove ignores them. addTrigger
 * refuses a null or already-held Trigger, then runs migrate, adopt and fireAdd. removeTrigger
 * disowns and fires only when this element is the parent.
 */
package com.soltano.dom.xscenario.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.xscenario.Behavior;
import com.soltano.dom.xscenario.Trigger;

import java.util.List;

public class BehaviorImpl extends XScenarioElementImpl implements Behavior {

	private static final long serialVersionUID = 362641308486931554L;

	public BehaviorImpl(XScenarioDocumentImpl ownerDocument, String tagName)
		throws ModelException {
		super(ownerDocument, tagName);
	}

	public void add(INode child) throws ModelException {
		if (child == null) { throw new NullAddException(this); }

		if (child instanceof Trigger) {
			this.addTrigger((Trigger)child);

		} else {
			throw new UnsupportedElementException(this, (IElement)child);
		}
	}

	public void add(INode child, int index) throws ModelException {
		if (child == null) { throw new NullAddException(this); }

		if (child instanceof Trigger) {
			this.addTrigger((Trigger)child, index);

		} else {
			throw new UnsupportedElementException(this, (IElement)child);
		}
	}

	public void remove(INode child) throws ModelException {
		if (child instanceof Trigger) {
			removeTrigger((Trigger)child);

		}
	}
	
	/**** Trigger methods ****/

	public void addTrigger(Trigger trigger) throws ModelException {
		addTrigger(trigger, -1);
	}
	
	/**
	 * contains is checked against the current children, so re-adding a Trigger already here throws
	 * ReparentException rather than moving it to index.
	 */
	public void addTrigger(Trigger trigger, int index) throws ModelException {
		List<Trigger> currentTriggers = getTriggers();
		if (trigger == null) { throw new NullAddException(this); }
		if (currentTriggers.contains(trigger)) {
			throw new ReparentException(this, trigger);
		}

		this.migrate(trigger);
		this.adopt(trigger, index);
		fireAdd(trigger);
	}

	/**
	 * Case-insensitive id scan that returns the first matching Trigger, or null.
	 */
	public Trigger getTrigger(String id) {
		List<Trigger> triggers = getTriggers();
		Trigger result = null;
		for (Trigger trigger : triggers) {
			if (id.equalsIgnoreCase(trigger.getId())) {
				result = trigger;
				break;
			}
		}
		
		return result;
	}

	/**
	 * null when index is not below the count, for example index 3 with three triggers.
	 */
	public Trigger getTrigger(int index) {
		List<Trigger> triggers = getTriggers();
		Trigger result = null;
		if (triggers.size() > index) {
			result = triggers.get(index);
		}
		
		return result;
	}

	public List<Trigger> getTriggers() {
		return this.<Trigger>getChildren(Trigger.class);
	}

	/**
	 * The parent check keeps a Trigger owned by another element from being disowned or reported as
	 * removed here.
	 */
	public void removeTrigger(Trigger trigger) throws ModelException {
		INode parent = trigger.getParent();
		if (parent != null && parent.equals(this)) {
			disown(trigger, false);
			fireRemove(trigger);
		}
	}
	
	/**
	 * Both name accessors go through the name attribute, not a child element.
	 */
	public String getName() {
		return getAttribute("name");
	}


	public void setName(String name) throws ModelException {
		setAttribute("name", name);
	}

}
