/*
 * Checked exception for UIML model errors; each constructor hands its message and cause straight
 * to ModelException.
 */
package com.soltano.dom.uiml.exception;

import com.soltano.dom.exception.ModelException;

public class UIMLException extends ModelException
{
    private static final long serialVersionUID = -4537226807817836010L;

    /**
     * ExpansionException uses this form and attaches its text as a cause instead.
     */
    public UIMLException()
    {
        super();
    }

    public UIMLException(String message)
    {
        super(message);
    }

    public UIMLException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public UIMLException(Throwable cause)
    {
        super(cause);
    }
}
