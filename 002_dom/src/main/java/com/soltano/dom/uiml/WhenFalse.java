/*
 * An Action subtype that carries one Op, read and replaced here.
 */
package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;

public interface WhenFalse extends Action {
	
	public Op getOp();

	public void setOp(Op op) throws ModelException;

}
