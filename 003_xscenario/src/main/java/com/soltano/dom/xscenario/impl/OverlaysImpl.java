/*
 * Keeps an ordered list of Overlay children. Each overlay is added through migrate, adopt and then
 * fireAdd, and removed through disown and then fireRemove. Lookups by id or position read the
 * current children each time, so no separate state is held here.
 */
package com.soltano.dom.xscenario.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.xscenario.Overlay;
import com.soltano.dom.xscenario.Overlays;

import java.util.List;

/**
 * Provides an implementation of the <code>Overlays</code> interface.
 */
public class OverlaysImpl extends XScenarioElementImpl implements Overlays {

    private static final long serialVersionUID = -5585486194685847562L;

    public OverlaysImpl(XScenarioDocumentImpl document, String tagName)
        throws ModelException {
        super(document, tagName);
    }

    @Override
    public void add(INode child) throws ModelException {
        if (child == null) throw new NullAddException(this);
        else if (child instanceof Overlay) addOverlay((Overlay)child);
        else throw new UnsupportedElementException(this, (IElement)child);
    }

    /**
     * Forwards the index to addOverlay, and rejects any child that is not an Overlay.
     */
    public void add(INode child, int index) throws ModelException {
        if (child == null) throw new NullAddException(this);
        else if (child instanceof Overlay)
            addOverlay((Overlay)child, index);
        else throw new UnsupportedElementException(this, (IElement)child);
    }

    /**
     * A null or non-Overlay child is silently ignored.
     */
    public void remove(INode child) throws ModelException {
        if (child instanceof Overlay) removeOverlay((Overlay)child);
    }

    @Override
    public void addOverlay(Overlay overlay) throws ModelException {
        addOverlay(overlay, -1);
    }

    /**
     * An overlay that is already a child raises ReparentException, leaving the list unchanged.
     */
    @Override
    public void addOverlay(Overlay overlay, int index) throws ModelException {
        List<Overlay> overlays = getOverlays();

        if (overlay == null) throw new NullAddException(this);
        else if (overlays.contains(overlay)) {
            throw new ReparentException(this, overlay);
        } else {
            migrate(overlay);
            adopt(overlay, index);
            fireAdd(overlay);
        }
    }

    /**
     * id must not be null. The first overlay whose id matches, ignoring case, is returned, or
     * null.
     */
    @Override
    public Overlay getOverlay(String id) {
        List<Overlay> overlays = getOverlays();
        Overlay overlay = null;

        for (Overlay o : overlays) {
            if (id.equalsIgnoreCase(o.getId())) {
                overlay = o;
                break;
            }
        }

        return overlay;
    }

    /**
     * Returns null when index is at or beyond the number of overlays.
     */
    @Override
    public Overlay getOverlay(int index) {
        List<Overlay> overlays = getOverlays();
        Overlay overlay = null;

        if (overlays.size() > index) overlay = overlays.get(index);

        return overlay;
    }

    @Override
    public List<Overlay> getOverlays() {
        return getChildren(Overlay.class);
    }

    /**
     * An overlay whose parent is not this element is ignored without error. overlay must not be
     * null.
     */
    @Override
    public void removeOverlay(Overlay overlay) throws ModelException {
        INode parent = overlay.getParent();

        if (parent != null && parent.equals(this)) {
            disown(overlay, false);
            fireRemove(overlay);
        }
    }
}
