/*
 * A leaf element that accepts no children and stores its location as four string attributes:
 * latitude, longitude, mgrs and link. Each setter and getter goes straight to setAttribute or
 * getAttribute under a fixed attribute name, with no parsing or cross-checking between the values.
 */
package com.soltano.dom.xscenario.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.xscenario.FrameOfReference;

/**
 * Provides an implementation of the <code>FrameOfReference</code> interface.
 */
public class FrameOfReferenceImpl extends XScenarioElementImpl
    implements FrameOfReference {

    private static final long serialVersionUID = -7418026846922791575L;

    public FrameOfReferenceImpl(XScenarioDocumentImpl document, String tagName)
        throws ModelException {
        super(document, tagName);
    }

    /**
     * This operation is not supported by this element.
     */
    @Override
    public void add(INode child) throws ModelException {
        // A null child raises NullAddException, and any other child raises
        // UnsupportedElementException, so no child is ever attached.
        if (child == null) throw new NullAddException(this);
        else throw new UnsupportedElementException(this, (IElement)child);
    }

    /**
     * This operation is not supported by this element.
     */
    public void add(INode child, int index) throws ModelException {
        if (child == null) throw new NullAddException(this);
        else throw new UnsupportedElementException(this, (IElement)child);
    }

    /**
     * This operation is not supported by this element.
     */
    public void remove(INode child) throws ModelException {
        // Throws the unchecked UnsupportedOperationException for every argument, including null,
        // where add throws checked model exceptions.
        throw new UnsupportedOperationException();
    }

    @Override
    public void setLatitude(String latitude) throws ModelException {
        // The value is stored as given, with no numeric parsing or range check.
        setAttribute("latitude", latitude);
    }

    @Override
    public String getLatitude() {
        return getAttribute("latitude");
    }

    @Override
    public void setLink(String link) throws ModelException {
        setAttribute("link", link);
    }

    @Override
    public String getLink() {
        return getAttribute("link");
    }

    @Override
    public void setLongitude(String longitude) throws ModelException {
        setAttribute("longitude", longitude);
    }

    @Override
    public String getLongitude() {
        return getAttribute("longitude");
    }

    @Override
    public void setMgrs(String mgrs) throws ModelException {
        setAttribute("mgrs", mgrs);
    }

    @Override
    public String getMgrs() {
        return getAttribute("mgrs");
    }
}
