/*
 * Declares a behavior rule element holding one Condition and one Action, each with a getter and a
 * setter that may throw ModelException, plus an alias and a separate flag.
 */
package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.exception.UIMLException;

/**
 * A behavior rule, pairing a condition with an action.
 */
public interface Rule extends UIMLElement {
	public boolean isSeparate();

	public java.lang.String getAlias();

	public void setAlias(java.lang.String alias) throws UIMLException;

	public Condition getCondition();

	public void setCondition(Condition condition) throws ModelException;

	public Action getAction();

	public void setAction(Action action) throws ModelException;

}
