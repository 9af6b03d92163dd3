/*
 * Holds an ordered list of named traits for a point and stores an entity name in the entity-name
 * attribute. Traits enter through add or addTrait, which reject null and duplicates before
 * migrating, adopting and announcing them. setTrait builds on getTrait and addTrait to create or
 * update a trait by name in a single call.
 */
package com.soltano.dom.xscenario.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.xscenario.Param;
import com.soltano.dom.xscenario.Point;
import com.soltano.dom.xscenario.Trait;

import java.util.Iterator;
import java.util.List;

public class PointImpl extends XScenarioElementImpl implements Point {

	private static final long serialVersionUID = 1L;

	public PointImpl(XScenarioDocumentImpl document, String name) throws ModelException {
		super(document, name);
	}

	@Override
	public void add(INode element) throws ModelException {
		
		// Checked before the cast, so null gets NullAddException, while a node that is not an
		// IElement fails the cast.
		if (element == null) throw new NullAddException(this);
		
		if (element instanceof Trait) {
			addTrait((Trait) element);
		} else {
			throw new UnsupportedElementException(this, (IElement) element);
		}
	}
	
	public void add(INode element, int index) throws ModelException {
		
		if (element == null) throw new NullAddException(this);
		
		if (element instanceof Trait) {
			addTrait((Trait) element, index);
		} else {
			throw new UnsupportedElementException(this, (IElement) element);
		}
	}
	
	public void remove(INode element) throws ModelException {
		
		if (element instanceof Trait) {
			removeTrait((Trait) element);
		}
	}

	/** @see Point#setEntityName(String) */
	public void setEntityName(String name) throws ModelException {
		setAttribute("entity-name", name);
	}

	/** @see Point#getEntityName() */
	public String getEntityName() {
		return getAttribute("entity-name");
	}

	/** @see Point#addTrait(Trait) */
	public void addTrait(Trait trait) throws ModelException {
		addTrait(trait, -1);
	}

	/** @see Point#addTrait(Trait, int) */
	public void addTrait(Trait trait, int index) throws ModelException {

		List traits = getTraits();
		
		// A trait already held by this point throws ReparentException before migrate runs, so
		// nothing changes.
		if (trait == null) throw new NullAddException(this);
		else if (traits.contains(trait)) throw new ReparentException(this, trait);

		migrate(trait);
		adopt(trait, index);
		fireAdd(trait);
	}

	/** @see Point#setTrait(String, String) */
	public Trait setTrait(String name, String paramValue) throws ModelException {
		
		// Lookup is by name, not id, and ignores case. So setTrait("Color", "red") updates an
		// existing "color" trait and keeps its stored name.
		Trait toEdit = getTrait(name);
		if (toEdit == null) {
			// With no match, the document generates a new trait, which is named and appended
			// before its parameter is set.
			toEdit = (Trait) getDocument().generateElement(Trait.class);
			toEdit.setName(name);
			addTrait(toEdit);
		}
		
		// Only the first param carries the value. If getParam(0) is null, a new Param holding
		// paramValue is added; otherwise the first param's text is overwritten and any further
		// params stay as they are.
		if (toEdit.getParam(0) == null) {
			Param param = (Param) getDocument().generateElement(Param.class);
			param.setTextValue(paramValue);
			toEdit.addParam(param);
		} else {
			toEdit.getParam(0).setTextValue(paramValue);
		}
		
		return toEdit;
	}
	
	/** @see Point#getTrait(String) */
	public Trait getTrait(String name) {
		
		List traits = getTraits();
		Trait found = null;
		
		for (Iterator<Trait> iterator = traits.iterator(); iterator.hasNext();) {
			
			Trait current = iterator.next();
			
			// A null name throws NullPointerException, and the first case-insensitive match is
			// returned.
			if (name.equalsIgnoreCase(current.getName())) {
				found = current;
				break;
			}
		}
		
		return found;
	}

	/** @see Point#getTraits() */
	public List<Trait> getTraits() {
		return getChildren(Trait.class);
	}

	/** @see Point#removeTrait(Trait) */
	public void removeTrait(Trait trait) throws ModelException {

		// A null trait throws NullPointerException, and a trait belonging to another parent is
		// ignored.
		INode parent = trait.getParent();
		if (parent == null || !parent.equals(this)) return;
		
		disown(trait, false);
		fireRemove(trait);
	}
}
