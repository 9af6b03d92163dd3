/*
 * Element that holds child Aggregates, Entities and Traits, a single TaskList slot and a type
 * attribute. The generic add and remove methods dispatch on the child's runtime type to the typed
 * add, set and remove methods. The list-style adds reject a null child or one already held, then
 * call migrate, adopt and fireAdd in that order. The matching removes disown the child and fire a
 * remove event only when this element is its parent. Lookups by id or name ignore case and return
 * the first match, or null.
 */
package com.soltano.dom.xscenario.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.xscenario.Aggregate;
import com.soltano.dom.xscenario.Entity;
import com.soltano.dom.xscenario.Param;
import com.soltano.dom.xscenario.TaskList;
import com.soltano.dom.xscenario.Trait;

import java.util.List;

public class AggregateImpl extends XScenarioElementImpl implements Aggregate {

	private static final long serialVersionUID = -309200391909131250L;

	public AggregateImpl(XScenarioDocumentImpl ownerDocument, String tagName)
		throws ModelException {
		super(ownerDocument, tagName);
	}

	/**
	 * The instanceof checks run in this order, so a child implementing several of these interfaces
	 * goes to the first match: Aggregate before Entity before Trait before TaskList.
	 */
	public void add(INode child) throws ModelException {
		if (child == null) { throw new NullAddException(this); }

		if (child instanceof Aggregate) {
			addAggregate((Aggregate)child);

		} else if (child instanceof Entity) {
			addEntity((Entity)child);

		} else if (child instanceof Trait) {
			addTrait((Trait)child);

		} else if (child instanceof TaskList) {
			setTaskList((TaskList)child);

		} else {
			throw new UnsupportedElementException(this, (IElement)child);
		}
	}

	/**
	 * Same dispatch as add(INode), passing index on to the list adds; a TaskList ignores index
	 * because it fills the single slot.
	 */
	public void add(INode child, int index) throws ModelException {
		if (child == null) { throw new NullAddException(this); }

		if (child instanceof Aggregate) {
			this.addAggregate((Aggregate)child, index);

		} else if (child instanceof Entity) {
			this.addEntity((Entity)child, index);

		} else if (child instanceof Trait) {
			this.addTrait((Trait)child, index);

		} else if (child instanceof TaskList) {
			setTaskList((TaskList)child);

		} else {
			throw new UnsupportedElementException(this, (IElement)child);
		}
	}

	/**
	 * A null child or one of an unlisted type matches no branch, so the call does nothing instead
	 * of throwing.
	 */
	public void remove(INode child) throws ModelException {
		if (child instanceof Aggregate) {
			removeAggregate((Aggregate)child);

		} else if (child instanceof Entity) {
			removeEntity((Entity)child);

		} else if (child instanceof Trait) {
			removeTrait((Trait)child);

		} else if (child instanceof TaskList) {
			removeTaskList((TaskList)child);
		}
	}
	
	/**** Aggregate methods ****/
	
	public void addAggregate(Aggregate aggregate) throws ModelException {
		// -1 is the index that the single-argument adds pass on to adopt, as addEntity and
		// addTrait also do.
		addAggregate(aggregate, -1);
	}
	
	/**
	 * A child already in the current list raises ReparentException, so adding the same Aggregate
	 * twice fails on the second call.
	 */
	public void addAggregate(Aggregate aggregate, int index)
			throws ModelException {
		List<Aggregate> currentAggregates = getAggregates();
		if (aggregate == null) { throw new NullAddException(this); }
		if (currentAggregates.contains(aggregate)) {
			throw new ReparentException(this, aggregate);
		}

		this.migrate(aggregate);
		this.adopt(aggregate, index);
		// fireAdd comes last, so listeners get the event only after migrate and adopt have both
		// completed without throwing.
		fireAdd(aggregate);
	}

	/**
	 * Scans in list order and stops at the first id equal ignoring case; with ids "A1" and "a1", a
	 * lookup of "a1" returns the one listed first.
	 */
	public Aggregate getAggregate(String id) {
		Aggregate result = null;
		List<Aggregate> aggregates = getAggregates();
		for (Aggregate aggregate : aggregates) {
			if (id.equalsIgnoreCase(aggregate.getId())) {
				result = aggregate;
				break;
			}
		}

		return result;
	}
	
	/**
	 * Returns null when index is not below the list size; with two aggregates, index 1 gives the
	 * second and index 2 gives null.
	 */
	public Aggregate getAggregate(int index) {
		List<Aggregate> aggregates = getAggregates();
		Aggregate result = null;
		if (aggregates.size() > index) {
			result = aggregates.get(index);
		}
		
		return result;
	}

	public List<Aggregate> getAggregates() {
		return this.<Aggregate>getChildren(Aggregate.class);
	}

	/**
	 * Acts only if this element is the current parent; an Aggregate held elsewhere or detached is
	 * left alone and no remove event is fired.
	 */
	public void removeAggregate(Aggregate aggregate) throws ModelException {
		INode parent = aggregate.getParent();
		if (parent != null && parent.equals(this)) {
			disown(aggregate, false);
			fireRemove(aggregate);
		}
	}

	/**** Entity methods ****/

	public void addEntity(Entity entity) throws ModelException {
		addEntity(entity, -1);
	}
	
	public void addEntity(Entity entity, int index) throws ModelException {
		List<Entity> currentEntitys = getEntitys();
		if (entity == null) { throw new NullAddException(this); }
		if (currentEntitys.contains(entity)) {
			throw new ReparentException(this, entity);
		}

		this.migrate(entity);
		this.adopt(entity, index);
		fireAdd(entity);
	}

	public Entity getEntity(String id) {
		Entity result = null;
		List<Entity> entitys = getEntitys();
		for (Entity entity : entitys) {
			if (id.equalsIgnoreCase(entity.getId())) {
				result = entity;
				break;
			}
		}
		return result;
	}
	
	public Entity getEntity(int index) {
		List<Entity> entitys = getEntitys();
		Entity result = null;
		if (entitys.size() > index) {
			result = entitys.get(index);
		}
		return result;
	}

	public List<Entity> getEntitys() {
		return this.<Entity>getChildren(Entity.class);
	}

	public void removeEntity(Entity entity) throws ModelException {
		INode parent = entity.getParent();
		if (parent != null && parent.equals(this)) {
			disown(entity, false);
			fireRemove(entity);
		}
	}
	
	/**** Trait methods ****/
	
	public void addTrait(Trait trait) throws ModelException {
		addTrait(trait, -1);
	}

	public void addTrait(Trait trait, int index) throws ModelException {
		List<Trait> currentTraits = getTraits();
		if (trait == null) { throw new NullAddException(this); }
		if (currentTraits.contains(trait)) {
			throw new ReparentException(this, trait);
		}

		this.migrate(trait);
		this.adopt(trait, index);
		fireAdd(trait);
	}

	/**
	 * Finds the Trait by name or creates one, names it and adds it through addTrait, then stores
	 * value in its first Param. Example: with no traits, setTrait("speed", "5") creates Trait
	 * speed holding one Param "5"; a later setTrait("SPEED", "7") finds that same Trait and
	 * rewrites the Param to "7".
	 */
	public Trait setTrait(String name, String value) throws ModelException {
		Trait result = getTrait(name);
		if (result == null) {
			result = getDocument().generateElement(Trait.class);
			result.setName(name);
			addTrait(result);
		}
		// A null getParam(0) means the Trait has no Param yet, so one is generated and added;
		// Params after the first are never touched.
		if (result.getParam(0) == null) {
			Param param = getDocument()
					.generateElement(Param.class);
			param.setTextValue(value);
			result.addParam(param);
		} else {
			result.getParam(0).setTextValue(value);
		}
		return result;
	}
	
	/**
	 * Matches on the name rather than the id, ignoring case, and the first match wins.
	 */
	public Trait getTrait(String name) {
		List<Trait> traits = getTraits();
		Trait result = null;
		for (Trait trait : traits) {
			if (name.equalsIgnoreCase(trait.getName())) {
				result = trait;
				break;
			}
		}
		return result;
	}

	public List<Trait> getTraits() {
		return this.<Trait>getChildren(Trait.class);
	}
	
	public void removeTrait(Trait trait) throws ModelException {
		INode parent = trait.getParent();
		if (parent != null && parent.equals(this)) {
			disown(trait, false);
			fireRemove(trait);
		}
	}

	/**
	 * Returns early if list is already a child; otherwise the current TaskList is removed first,
	 * so this path keeps at most one, and a null list just empties the slot. No add event is fired
	 * here, unlike the list-style adds.
	 */
	public void setTaskList(TaskList list) throws ModelException {
		if (getChildren(TaskList.class).contains(list)) {
			return;
		}
		removeTaskList(getTaskList());
		if (list != null) {
			migrate(list);
			adopt(list, -1);
		}
	}

	/**
	 * The first TaskList child fills the slot; null when there is none.
	 */
	public TaskList getTaskList() {
		List<TaskList> children = getChildren(TaskList.class);
		TaskList result = null;
		if (children.size() > 0) {
			result = children.get(0);

		}
		return result;
	}

	/**
	 * Disowns only when list is the very object getTaskList returns (identity, not equals); null
	 * or any other TaskList is ignored, and no remove event is fired.
	 */
	private void removeTaskList(TaskList list) throws ModelException {
		TaskList current = getTaskList();
		if (list != null && current == list) {
			disown(list, false);
		}
	}

	/**
	 * Stored as the type attribute, which getType reads back.
	 */
	public void setType(String type) throws ModelException {
		setAttribute("type", type);
	}
	
	public String getType() {
		return getAttribute("type");
	}
}
