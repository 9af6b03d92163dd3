/*
 * Carries a free-form type string that is null until set, alongside three public string constants.
 * getMethod selects TransactionListener.transactionOccurred for reflective dispatch by the event
 * manager.
 */
package com.soltano.dom.event;

import java.lang.reflect.Method;

public class TransactionEvent extends DOMEvent
{
	private static final long serialVersionUID = 8432614905869805773L;

	public static final String BEGUN = "begun";
	public static final String COMMITTED = "committed";
	public static final String CANCELLED = "cancelled";

	public String type = null;

    public TransactionEvent(Object src)
    {
        super(src);
    }

    public Method getMethod() throws NoSuchMethodException
    {
        return TransactionListener.class.getMethod("transactionOccurred", new Class[] { TransactionEvent.class });
    }
}
