/*
 * Models a branch action that holds at most one Op child, read as the first Op child or null.
 * setOp replaces the current op: the new one is detached from its old parent and adopted at index
 * 0. Any other child goes to ActionImpl's add.
 */
package com.soltano.dom.uiml.impl;

import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.Op;
import com.soltano.dom.uiml.Part;
import com.soltano.dom.uiml.WhenFalse;

import java.util.List;

/**
 * WhenFalse implementation class.
 * 
 */
public class WhenFalseImpl extends ActionImpl implements WhenFalse
{
	private static final long serialVersionUID = 2400058880614752549L;

	public WhenFalseImpl(UIMLDocumentImpl uiml, String tag) throws ModelException
	{
		super(uiml, tag);
	}

	public Op getOp()
	{
		Op op = null;
		List<?> ops = getChildren(Op.class);
		if(!ops.isEmpty())
		{
			op = (Op) ops.get(0);
		}
		return op;
	}

	public void setOp(Op op) throws ModelException
	{
		List<?> ops = getChildren(Op.class);
		// An op that is already a child is left as it is.
		if(ops.contains(op))
		{
			return;
		}
		removeOp(getOp());
		//Add new.
		if(op != null)
		{
			migrate(op);
			adopt(op, 0);
		}
	}

	private void removeOp(Op op) throws ModelException
	{
		// Disowns only when the argument is the current first op, compared by identity.
		Op oldOp = getOp();
		//Remove old.
		if(op != null)
		{
			if(oldOp == op)
			{
				disown(op, false);
			}
		}
	}
	
	public void add(INode node) throws ModelException
	{
		if(node instanceof Op)
		{
			setOp((Op)node);
		}
		else
		{
			super.add(node);
		}
	}
	
	/**
	 * Delegates to ActionImpl without change.
	 */
	public List<Part> getTargetedParts() throws ModelException
	{
		return super.getTargetedParts();
	}
}
