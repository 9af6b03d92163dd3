/*
 * Implements a UIML participant as an element that exposes three string attributes: original-id,
 * local-id and instance-id. It accepts no children. Every add ends in UnsupportedElementException,
 * and remove does nothing.
 */
package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.uiml.Participant;

/**
 * Default UIML implementation of the <i>Participant</i> interface.
 *
 */
public class ParticipantImpl extends UIMLElementImpl implements Participant
{
    private static final long serialVersionUID = -7992027151845910334L;

    public ParticipantImpl(UIMLDocumentImpl document, String localName)
        throws ModelException
    {
	super(document, localName);
    }

    @Override
    public String getOriginalID()
    {
	return getAttribute("original-id");
    }

    @Override
    public void setOriginalID(String id)
    {
	setAttribute("original-id", id);
    }

    @Override
    public String getLocalID()
        throws ModelException
    {
	return getAttribute("local-id");
    }

    @Override
    public void setLocalID(String id)
        throws ModelException
    {
	setAttribute("local-id", id);
    }

    @Override
    public String getInstanceID()
        throws ModelException
    {
	return getAttribute("instance-id");
    }

    @Override
    public void setInstanceID(String id)
        throws ModelException
    {
	setAttribute("instance-id", id);
    }

    @Override
    public void add(INode child)
        throws ModelException
    {
        // Every child is refused. A non-IElement child throws ClassCastException at the cast
        // before the exception is built.
        throw new UnsupportedElementException(this, (IElement)child);
    }

    @Override
    public void add(INode child, int idx)
        throws ModelException
    {
        // The index is ignored, and the call always ends in the same refusal as add(child).
        add(child);
    }

    /**
     * Removing is a no-op for any argument, null included.
     */
    @Override
    public void remove(INode child)
        throws ModelException
    {
    }
}
