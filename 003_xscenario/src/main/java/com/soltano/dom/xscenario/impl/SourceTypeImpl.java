/*
 * Holds at most one target element under a source type. A target that is already held is left as
 * it is; otherwise the current target is disowned and the new one is migrated and adopted at index
 * -1. The generic add accepts only a TargetElement and ignores any index.
 */
package com.soltano.dom.xscenario.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.xscenario.SourceType;
import com.soltano.dom.xscenario.TargetElement;

import java.util.List;

/**
 * This is a sequence of object instructions shared between actors that cause
 * the target entity to change state (in most cases).
 * 
 */
public class SourceTypeImpl extends XScenarioElementImpl implements SourceType {

	private static final long serialVersionUID = 4688327699696563597L;

	public SourceTypeImpl(XScenarioDocumentImpl document, String name) throws ModelException {
		super(document, name);
	}

	@Override
	public void add(INode element) throws ModelException {

		if (element == null) throw new NullAddException(this);

		if (element instanceof TargetElement) {
			setTargetElement((TargetElement) element);
		} else {
			throw new UnsupportedElementException(this, (IElement) element);
		}
	}
	
	/**
	 * The index is dropped because there is only one slot.
	 */
	public void add(INode element, int index) throws ModelException {
		add(element);
	}
	
	public void remove(INode element) throws ModelException {

		if (element instanceof TargetElement) {
			removeTargetElement((TargetElement) element);
		}
	}

	/** @see SourceType#setTargetElement(TargetElement) */
	public void setTargetElement(TargetElement te) throws ModelException {
		
		// Passing the target already held is a no-op. Passing null removes the current target and
		// leaves the slot empty.
		if (getChildren(TargetElement.class).contains(te)) return;

		TargetElement current = getTargetElement();
		removeTargetElement(current);
		
		if (te != null) {
			migrate(te);
			adopt(te, -1);
		}
	}

	/** @see SourceType#getTargetElement() */
	public TargetElement getTargetElement() {
		
		// The first TargetElement child is taken as the slot's value; with none, the result is
		// null.
		List container = getChildren(TargetElement.class);
		TargetElement result = null;
		
		if (container.size() > 0) {
			result = (TargetElement) container.get(0);
		}
		
		return result;
	}
	
	private void removeTargetElement(TargetElement targetElement) throws ModelException {

		TargetElement current = getTargetElement();
		
		// The identity check means only the current target is disowned; null or any other instance
		// is ignored.
		if (targetElement == null || current != targetElement) return;
		
		disown(targetElement, false);
	}
}
