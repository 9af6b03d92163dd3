/*
 * Keeps two lists of children under one physical element: aggregates and entities. The generic add
 * and remove calls route by type to the typed methods. Each typed add runs the same steps in
 * order: reject null, reject a child already held here, then migrate, adopt at the given index and
 * fire the add notice. Lookups call getChildren on each use and keep no list of their own.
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
import com.soltano.dom.xscenario.Physical;

import java.util.Iterator;
import java.util.List;

public class PhysicalImpl extends XScenarioElementImpl implements Physical {

	private static final long serialVersionUID = -1207630855561580546L;

	public PhysicalImpl(XScenarioDocumentImpl document, String name)
		throws ModelException {
		
		super(document, name);
	}
	
	@Override
	public void add(INode element) throws ModelException {
		
		// The null test runs before the cast below. A node that is not an IElement fails that cast
		// with a ClassCastException rather than getting the unsupported-element error.
		if (element == null) throw new NullAddException(this);
		
		// An element that is both an Aggregate and an Entity is handled as an aggregate, because
		// this test comes first.
		if (element instanceof Aggregate) {
			addAggregate((Aggregate) element);
		} else if (element instanceof Entity) {
			addEntity((Entity) element);
		} else {
			throw new UnsupportedElementException(this, (IElement) element);
		}
	}
	
	public void add(INode element, int index) throws ModelException {
		
		if (element == null) throw new NullAddException(this);
		
		if (element instanceof Aggregate) {
			addAggregate((Aggregate) element, index);
		} else if (element instanceof Entity) {
			addEntity((Entity) element, index);
		} else {
			throw new UnsupportedElementException(this, (IElement) element);
		}

	}
	
	/**
	 * Null or any other node type falls through both tests, and nothing happens.
	 */
	public void remove(INode element) throws ModelException {
		
		if (element instanceof Aggregate) {
			removeAggregate((Aggregate) element);
		} else if (element instanceof Entity) {
			removeEntity((Entity) element);
		}
	}

	/** @see Physical#addAggregate(Aggregate) */
	public void addAggregate(Aggregate aggregate) throws ModelException {
		// Both one-argument adds in this class pass -1 on as the index for adopt.
		addAggregate(aggregate, -1);
	}

	/** @see Physical#addAggregate(Aggregate, int) */
	public void addAggregate(Aggregate aggregate, int index)
			throws ModelException {
		
		List aggregates = getAggregates();
		
		// An aggregate that is already a child of this element raises ReparentException rather
		// than being moved. Both checks run before migrate, so a rejected aggregate is left
		// untouched.
		if (aggregate == null) throw new NullAddException(this);
		else if (aggregates.contains(aggregate)) throw new ReparentException(this, aggregate);

		migrate(aggregate);
		adopt(aggregate, index);
		fireAdd(aggregate);
	}

	/** @see Physical#getAggregate(String) */
	public Aggregate getAggregate(String id) {
		
		List aggregates = getAggregates();
		Aggregate found = null;
		
		for (Iterator<Aggregate> i = aggregates.iterator(); i.hasNext();) {
			
			Aggregate current = i.next();
			
			// Ids match case-insensitively, so "A1" finds "a1". The first match wins, no match
			// returns null, and a null id throws NullPointerException here.
			if (id.equalsIgnoreCase(current.getId())) {
				found = current;
				break;
			}
		}
		
		return found;
	}

	/** @see Physical#getAggregate(int) */
	public Aggregate getAggregate(int index) {
		
		List aggregates = getAggregates();
		Aggregate found = null;
		
		// Only the upper bound is checked. With two aggregates, index 1 returns the second and
		// index 2 returns null, while a negative index reaches get and throws
		// IndexOutOfBoundsException.
		if (aggregates.size() > index)
			found = (Aggregate) aggregates.get(index);
		
		return found;
	}

	/** @see Physical#getAggregates() */
	public List<Aggregate> getAggregates() {
		return getChildren(Aggregate.class);
	}

	/** @see Physical#removeAggregate(Aggregate) */
	public void removeAggregate(Aggregate aggregate) throws ModelException {

		// A null aggregate throws NullPointerException here. An aggregate whose parent is another
		// element, or that has no parent, is ignored without error.
		INode parent = aggregate.getParent();
		
		if (parent == null || !parent.equals(this)) return;
		
		disown(aggregate, false);
		// Listeners are notified only after disown has returned.
		fireRemove(aggregate);
	}

	/** @see Physical#addEntity(Entity) */
	public void addEntity(Entity physicalEntity) throws ModelException {
		addEntity(physicalEntity, -1);
	}

	/** @see Physical#addEntity(Entity, int) */
	public void addEntity(Entity entity, int index) throws ModelException {
		
		List entitys = getEntitys();
		
		// Same rule as for aggregates: null, or an entity already held here, is rejected before
		// any change is made.
		if (entity == null) throw new NullAddException(this);
		else if (entitys.contains(entity)) throw new ReparentException(this, entity);

		migrate(entity);
		adopt(entity, index);
		fireAdd(entity);
	}

	/** @see Physical#getEntity(String) */
	public Entity getEntity(String id) {
		
		List entitys = getEntitys();
		Entity found = null;
		
		for (Iterator<Entity> i = entitys.iterator(); i.hasNext();) {
			
			Entity current = i.next();
			
			// Ids match case-insensitively, as in getAggregate, and a null id throws
			// NullPointerException.
			if (id.equalsIgnoreCase(current.getId())) {
				found = current;
				break;
			}
		}
		
		return found;
	}

	/** @see Physical#getEntity(int) */
	public Entity getEntity(int index) {
		
		List entitys = getEntitys();
		Entity found = null;
		
		// With three entities, index 3 yields null rather than an exception.
		if (entitys.size() > index)
			found = (Entity) entitys.get(index);
		
		return found;
	}

	/** @see Physical#getEntitys() */
	public List<Entity> getEntitys() {
		return getChildren(Entity.class);
	}

	/** @see Physical#removeEntity(Entity) */
	public void removeEntity(Entity entity) throws ModelException {
		
		// A null entity throws NullPointerException, and an entity held by another parent is left
		// alone.
		INode parent = entity.getParent();
		
		if (parent == null || !parent.equals(this)) return;
		
		disown(entity, false);
		fireRemove(entity);
	}
}
