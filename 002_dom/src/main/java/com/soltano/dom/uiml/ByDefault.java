/*
 * Action for the bydefault part of a rule that also carries an Op.
 */
package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;

public interface ByDefault extends Action {
	public abstract Op getOp();

	public abstract void setOp(Op op) throws ModelException;
}
