/*
 * Models a weather element whose only accepted children are Trait elements, each keeping its value
 * in a first Param. The generic add and remove entry points dispatch to addTrait and removeTrait.
 * Those methods reparent the node and then fire add or remove events through the owning document.
 * setTrait is a name-keyed upsert built on getTrait and the document's element factory.
 */
package com.soltano.dom.xscenario.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.xscenario.Param;
import com.soltano.dom.xscenario.Trait;
import com.soltano.dom.xscenario.Weather;

import java.util.List;

public class WeatherImpl extends XScenarioElementImpl implements Weather 
{

	private static final long serialVersionUID = -4433439287056980454L;

	public WeatherImpl(XScenarioDocumentImpl ownerDoc, String tagName) throws ModelException 
	{
		super(ownerDoc, tagName);
	}

	public void add(INode child) throws ModelException 
	{
		if (child == null) 
			throw new NullAddException(this);
		else if (child instanceof Trait)
			addTrait((Trait)child);
		else
			throw new UnsupportedElementException(this, (IElement)child);
	}
	
	public void add(INode child, int index) throws ModelException 
	{
		if (child == null) 
			throw new NullAddException(this);
		else if (child instanceof Trait)
			addTrait((Trait)child, index);
		else
			throw new UnsupportedElementException(this, (IElement)child);
	}
	
	/**
	 * Null and non-Trait arguments are ignored without error.
	 */
	public void remove(INode child) throws ModelException
	{
		if (child instanceof Trait)
			removeTrait((Trait)child);
	}
	
	public void setType(String value) throws ModelException 
	{
		setAttribute("type", value);
	}
	
	public String getType() 
	{
		return getAttribute("type");
	}
	
	public void addTrait(Trait trait) throws ModelException 
	{
		addTrait(trait, -1);
	}
	
	public void addTrait(Trait trait, int index) throws ModelException
	{
		List<Trait> traits = getTraits();
		
		if (trait == null)
			throw new NullAddException(this);
		// Checked before migrate, so adding a trait that is already a child raises
		// ReparentException instead of moving it.
		if (traits.contains(trait))
			throw new ReparentException(this, trait);
		
		migrate(trait);
		adopt(trait, index);
		
		// Fired after adopt because fireAdd computes the event index from the current child list;
		// before adoption that index would be -1.
		fireAdd(trait);
	}
	
	public Trait setTrait(String name, String value) throws ModelException 
	{
		Trait trait = getTrait(name);
		
		if (trait == null)
		{
			trait = getDocument().generateElement(Trait.class);
			trait.setName(name);
			addTrait(trait);
		}
		
		// Only the first Param holds the value; when getParam(0) yields null a Param is created,
		// otherwise the existing one is overwritten.
		if (trait.getParam(0) == null)
		{
			Param param = getDocument().generateElement(Param.class);
			param.setTextValue(value);
			trait.addParam(param);
		}
		else
		{
			trait.getParam(0).setTextValue(value);
		}
		
		return trait;
	}
	
	public Trait getTrait(String name)
	{
		List<Trait> traits = getTraits();
		Trait result = null;

		for (Trait trait : traits) 
		{
			// Names match ignoring case, the first match wins, and a null name throws
			// NullPointerException here.
			if (name.equalsIgnoreCase(trait.getName()))
			{
				result = trait;
				break;
			}
		}
		
		return result;
	}
	
	public List<Trait> getTraits()
	{
		return getChildren(Trait.class);
	}
	
	public void removeTrait(Trait trait) throws ModelException
	{
		INode parent = trait.getParent();
		
		// A trait whose parent is another node, or none, is left alone and no RemoveEvent fires.
		if (parent != null && parent.equals(this)) 
		{
			disown(trait, false);
			fireRemove(trait);
		}
	}
}
