/*
 * Element holding a list of DTrait children and a used-in attribute. The generic add methods
 * accept only DTrait and throw for null or any other type, while remove silently skips non-DTrait
 * children. Adds refuse a child already held, then call migrate, adopt and fireAdd. Removals
 * disown and fire only when this element is the parent.
 */
package com.soltano.dom.xscenario.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.xscenario.DTrait;
import com.soltano.dom.xscenario.DType;

import java.util.List;

public class DTypeImpl extends XScenarioElementImpl implements DType {

	private static final long serialVersionUID = 8747002428996880061L;

	public DTypeImpl(XScenarioDocumentImpl ownerDocument, String tagName)
		throws ModelException {
		super(ownerDocument, tagName);
	}

	public void add(INode child) throws ModelException {
		if (child == null) { throw new NullAddException(this); }

		if (child instanceof DTrait) {
			this.addDTrait((DTrait)child);

		} else {
			throw new UnsupportedElementException(this, (IElement)child);
		}
	}

	public void add(INode child, int index) throws ModelException {
		if (child == null) { throw new NullAddException(this); }

		if (child instanceof DTrait) {
			this.addDTrait((DTrait)child, index);

		} else {
			throw new UnsupportedElementException(this, (IElement)child);
		}
	}

	public void remove(INode child) throws ModelException {
		if (child instanceof DTrait) {
			removeDTrait((DTrait)child);

		}
	}

	
	/**** DTrait methods ****/
	
	public void addDTrait(DTrait dtrait) throws ModelException {
		addDTrait(dtrait, -1);
	}
	
	/**
	 * A DTrait already among the children throws ReparentException, so index cannot be used to
	 * reorder an existing child.
	 */
	public void addDTrait(DTrait dtrait, int index) throws ModelException {
		List<DTrait> currentDTraits = getDTraits();
		if (dtrait == null) { throw new NullAddException(this); }
		if (currentDTraits.contains(dtrait)) {
			throw new ReparentException(this, dtrait);
		}

		this.migrate(dtrait);
		this.adopt(dtrait, index);
		fireAdd(dtrait);
	}

	/**
	 * Matches the id case-insensitively and returns the first hit, or null.
	 */
	public DTrait getDTrait(String id) {
		List<DTrait> dtraits = getDTraits();
		DTrait result = null;
		for (DTrait dtrait : dtraits) {
			if (id.equalsIgnoreCase(dtrait.getId())) {
				result = dtrait;
				break;
			}
		}
		
		return result;
	}

	/**
	 * null when index is not below the number of DTraits.
	 */
	public DTrait getDTrait(int index) {
		List<DTrait> dtraits = getDTraits();
		DTrait result = null;
		if (dtraits.size() > index) {
			result = dtraits.get(index);
		}
		
		return result;

	}

	public List<DTrait> getDTraits() {
		return this.<DTrait>getChildren(DTrait.class);
	}

	public void removeDTrait(DTrait dtrait) throws ModelException {
		INode parent = dtrait.getParent();
		if (parent != null && parent.equals(this)) {
			disown(dtrait, false);
			fireRemove(dtrait);
		}
	}
	
	/**
	 * Stored under the hyphenated attribute name used-in, which getUsedIn reads back.
	 */
	public void setUsedIn(String used) throws ModelException {
		setAttribute("used-in", used);
	}
	
	public String getUsedIn() {
		return getAttribute("used-in");
	}
}
