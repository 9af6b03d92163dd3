package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.uiml.Handler;
import com.soltano.dom.uiml.Param;
import com.soltano.dom.uiml.ReturnValue;

import java.util.List;

/**
 * Handler is a UIMLElement naming the handler of an event, with its
 * parameters and return values.
 *
 */
public class HandlerImpl extends UIMLElementImpl implements Handler {

    private static final long serialVersionUID = 6902360547390853811L;

    /**
     * Instance a <code>HandlerImpl</code> with the given document and tag.
     *
     * @param doc
     *            instancing document
     * @param tagName
     *            tag name of this element
     * @throws ModelException
     */
    public HandlerImpl(final UIMLDocumentImpl doc, final String tagName)
            throws ModelException {

        super(doc, tagName);
    }

    /**
     * Handler names are compared ignoring case by EventImpl.getHandler.
     */
    public String getName() {
        return this.getAttribute("name");
    }

    public void setName(final String name) {
        this.setAttribute("name", name);
    }

    public List<Param> getParams() {
        return getChildren(Param.class);
    }

    /**
     * Params are always appended, because -1 is passed and no index is taken.
     */
    public void addParam(final Param param) throws ModelException {
        adoptChild(param, getParams(), -1);
    }

    public void removeParam(final Param param) throws ModelException {
        disownChild(param);
    }

    public List<ReturnValue> getReturnValues() {
        return getChildren(ReturnValue.class);
    }

    /**
     * Return values are always appended, because -1 is passed and no index is taken.
     */
    public void addReturnValue(final ReturnValue value) throws ModelException {
        adoptChild(value, getReturnValues(), -1);
    }

    public void removeReturnValue(final ReturnValue value)
            throws ModelException {
        disownChild(value);
    }

    /**
     * Adds a {@link Param} or a {@link ReturnValue}; any other child is
     * refused.
     *
     * @param child
     *            node to be added
     * @throws ModelException
     */
    public void add(final INode child) throws ModelException {
        if (child instanceof Param) {
            addParam((Param) child);
        } else if (child instanceof ReturnValue) {
            addReturnValue((ReturnValue) child);
        } else if (child == null) {
            throw new NullAddException(this);
        } else {
            throw new UnsupportedElementException(this, (IElement) child);
        }
    }

    /**
     * The index is ignored, so params and return values always go to the end of their own list.
     */
    public void add(final INode child, final int index) throws ModelException {
        this.add(child);
    }

    /**
     * Any node other than a Param or ReturnValue is ignored without error.
     */
    public void remove(final INode child) throws ModelException {
        if (child instanceof Param) {
            removeParam((Param) child);
        } else if (child instanceof ReturnValue) {
            removeReturnValue((ReturnValue) child);
        }
    }
}
