/*
 * Unchecked counterpart of UIMLException under ModelRuntimeException; each of its four
 * constructors forwards the message and cause unchanged.
 */
package com.soltano.dom.uiml.exception;

import com.soltano.dom.exception.ModelRuntimeException;

public class UIMLRuntimeException extends ModelRuntimeException
{
    private static final long serialVersionUID = 17067498295233158L;

    /**
     * Leaves both the message and the cause unset, so callers that need context should use one of
     * the other forms.
     */
    public UIMLRuntimeException()
    {
        super();
    }

    public UIMLRuntimeException(String message)
    {
        super(message);
    }

    public UIMLRuntimeException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public UIMLRuntimeException(Throwable cause)
    {
        super(cause);
    }
}
