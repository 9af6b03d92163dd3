/*
 * Declares a mix-in that gives an element two ordered child lists, Entity and Aggregate, each with
 * append, insert at an index, lookup by String id or index, and removal. Aggregate and Physical
 * extend it, and because Aggregate does, aggregates can nest to any depth, with each level holding
 * its own entities and aggregates.
 */
package com.soltano.dom.xscenario;

import com.soltano.dom.exception.ModelException;

import java.util.List;

public interface ICanHaveEntitys {

	public void addEntity(Entity p_entity) throws ModelException;
	public void addEntity(Entity p_entity, int p_index) throws ModelException;
	public Entity getEntity(String p_id);
	public Entity getEntity(int p_index);
	public List<Entity> getEntitys();
	public void removeEntity(Entity p_entity) throws ModelException;
	
	public void addAggregate(Aggregate p_aggregate) throws ModelException;
	public void addAggregate(Aggregate p_aggregate, int p_index) throws ModelException;
    public Aggregate getAggregate(String p_id);
    public Aggregate getAggregate(int p_index);
    public List<Aggregate> getAggregates();
	public void removeAggregate(Aggregate p_aggregate) throws ModelException;	 

}
