/*
 * Keeps an ordered list of DType children and treats the first one as the active type, so position
 * 0 is the only marker of which type is active. Adds run migrate, adopt and then fireAdd, and
 * removals run disown and then fireRemove. setActiveDType moves a type to the front through these
 * same calls and then passes the new and previous front entries to swapActiveChild.
 */
package com.soltano.dom.xscenario.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnrelatedElementException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.xscenario.DType;
import com.soltano.dom.xscenario.DomainVocabulary;

import java.util.List;

/**
 * Provides an implementation of the <code>DomainVocabulary</code>
 * interface.
 */
public class DomainVocabularyImpl extends XScenarioElementImpl
    implements DomainVocabulary {

    private static final long serialVersionUID = 6944678301148933042L;

    public DomainVocabularyImpl(XScenarioDocumentImpl document, String tagName)
        throws ModelException {
        super(document, tagName);
    }

    @Override
    public void add(INode child) throws ModelException {
        if (child == null) throw new NullAddException(this);
        else if (child instanceof DType) addDType((DType)child);
        else throw new UnsupportedElementException(this, (IElement)child);
    }

    /**
     * Same dispatch as add(INode), but the index reaches addDType, so the caller can choose the
     * position, including 0, the active slot.
     */
    public void add(INode child, int index) throws ModelException {
        if (child == null) throw new NullAddException(this);
        else if (child instanceof DType)
            addDType((DType)child, index);
        else throw new UnsupportedElementException(this, (IElement)child);
    }

    /**
     * A null child raises NullAddException here too, and any child that is not a DType is rejected
     * rather than ignored.
     */
    public void remove(INode child) throws ModelException {
        if (child == null) throw new NullAddException(this);
        else if (child instanceof DType) removeDType((DType)child);
        else throw new UnsupportedElementException(this, (IElement)child);
    }

    /**
     * The previous front entry is read before the list changes, because afterwards index 0 already
     * holds the new type. Example: with [A, B, C], setActiveDType(C) records A, removes C, re-adds
     * it at 0 to give [C, A, B], then calls swapActiveChild(C, A). A type that is not yet a child
     * skips the removal. Selecting the type that is already first still fires a remove event and
     * an add event.
     */
    @Override
    public void setActiveDType(DType activeDType) throws ModelException {
        List<DType> dTypes = getDTypes();

        if (activeDType == null) throw new UnrelatedElementException(this, activeDType);
        else if (dTypes.contains(activeDType)) {
            DType active = getActiveDType();
            removeDType(activeDType);
            addDType(activeDType, 0);
            swapActiveChild(activeDType, active);
        } else {
            DType active = getActiveDType();
            addDType(activeDType, 0);
            swapActiveChild(activeDType, active);
        }
    }

    /**
     * An unknown id yields null, which the other overload rejects with UnrelatedElementException.
     */
    @Override
    public void setActiveDType(String id) throws ModelException {
        setActiveDType(getDType(id));
    }

    /**
     * Returns null when there are no DType children.
     */
    @Override
    public DType getActiveDType() {
        List<DType> dTypes = getDTypes();
        DType activeDType = null;

        if (dTypes.size() > 0) activeDType = dTypes.get(0);

        return activeDType;
    }

    @Override
    public void addDType(DType dType) throws ModelException {
        addDType(dType, -1);
    }

    /**
     * A type that is already a child raises ReparentException before anything changes. fireAdd
     * runs only after adopt has placed the child.
     */
    @Override
    public void addDType(DType dType, int index) throws ModelException {
        List<DType> dTypes = getDTypes();

        if (dType == null) throw new NullAddException(this);
        else if (dTypes.contains(dType)) {
            throw new ReparentException(this, dType);
        } else {
            migrate(dType);
            adopt(dType, index);
            fireAdd(dType);
        }
    }

    /**
     * Returns the first type whose id matches, ignoring case, or null. id must not be null, since
     * equalsIgnoreCase is called on it.
     */
    @Override
    public DType getDType(String id) {
        List<DType> dTypes = getDTypes();
        DType dType = null;

        for (DType dt : dTypes) {
            if (id.equalsIgnoreCase(dt.getId())) {
                dType = dt;
                break;
            }
        }

        return dType;
    }

    /**
     * An index at or beyond the size returns null instead of throwing.
     */
    @Override
    public DType getDType(int index) {
        List<DType> dTypes = getDTypes();
        DType dType = null;

        if (dTypes.size() > index) dType = dTypes.get(index);

        return dType;
    }

    @Override
    public List<DType> getDTypes() {
        return getChildren(DType.class);
    }

    /**
     * A type held by another parent, or by none, is left alone without error. dType itself must
     * not be null.
     */
    @Override
    public void removeDType(DType dType) throws ModelException {
        INode parent = dType.getParent();

        if (parent != null && parent.equals(this)) {
            disown(dType, false);
            fireRemove(dType);
        }
    }
}
