/*
 * Wraps at most one Physical child. Both add overloads and setPhysical route to one slot that
 * replaces its previous occupant through disown, migrate and adopt, with no add or remove event
 * fired.
 */
package com.soltano.dom.xscenario.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.xscenario.Objects;
import com.soltano.dom.xscenario.Physical;

import java.util.List;

/**
 * Provides an implementation of the <code>Objects</code> interface.
 */
public class ObjectsImpl extends XScenarioElementImpl implements Objects {

    private static final long serialVersionUID = -8499013687464016791L;

    public ObjectsImpl(XScenarioDocumentImpl document, String tagName)
        throws ModelException {
        super(document, tagName);
    }

    /**
     * A Physical is set as the single child rather than appended.
     */
    @Override
    public void add(INode child) throws ModelException {
        if (child == null) throw new NullAddException(this);
        else if (child instanceof Physical)
            setPhysical((Physical)child);
        else throw new UnsupportedElementException(this, (IElement)child);
    }

    /**
     * The index is ignored, because only one Physical is kept.
     */
    public void add(INode child, int index) throws ModelException {
        if (child == null) throw new NullAddException(this);
        else if (child instanceof Physical)
            setPhysical((Physical)child);
        else throw new UnsupportedElementException(this, (IElement)child);
    }

    /**
     * A null or non-Physical child is silently ignored.
     */
    public void remove(INode child) throws ModelException {
        if (child instanceof Physical)
            removePhysical((Physical)child);
    }

    /**
     * Returns early if this Physical is already the child. Otherwise the current one is disowned
     * first, then the new one is adopted. null just empties the slot.
     */
    @Override
    public void setPhysical(Physical physical) throws ModelException {
        if (getChildren(Physical.class).contains(physical)) return;
        else {
            removePhysical(getPhysical());
            if (physical != null) {
                migrate(physical);
                adopt(physical, -1);
            }
        }
    }

    @Override
    public Physical getPhysical() {
        List<Physical> physicals = getChildren(Physical.class);
        return (physicals.size() > 0) ? physicals.get(0) : null;
    }

    /**
     * Disowns only when the argument is the same object as the current Physical.
     */
    private void removePhysical(Physical physical) throws ModelException {
        Physical child = getPhysical();
        if (physical != null && (child == physical))
            disown(physical, false);
    }
}
