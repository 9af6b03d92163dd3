package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.uiml.D_Component;
import com.soltano.dom.uiml.Logic;

import java.util.List;
import java.util.ListIterator;

/**
 * This implementation of UIMLs "Logic" element contains information about the
 * integration component that must fulfill the element's requirements of if
 * non-existent, the model element requiring the integration.
 *
 */
public class LogicImpl extends UIMLElementImpl implements Logic {

    /**
     * Fixed serialization id; changing it breaks reading logic elements serialized before the
     * change.
     */
    private static final long serialVersionUID = 6337610404629397468L;

    /**
     * Instance a <code>LogicImpl</code> with the given document and tag name.
     *
     * @param doc
     *            instancing document
     * @param tagName
     *            tag name of this element
     * @throws ModelException
     */
    public LogicImpl(final UIMLDocumentImpl doc, final String tagName)
            throws ModelException {
        super(doc, tagName);
    }

    /**
     * Adds d_component to this element's list of child elements.
     *
     * @param child
     *            d_component to be appended to child element list
     * @throws ModelException
     */
    public void addD_Component(final D_Component child) throws ModelException {
        // Null and duplicates are rejected before migrate, so a failed call leaves this element
        // unchanged.
        List<D_Component> children = getD_Components();
        if (child == null) {
            throw new NullAddException(this);
        }

        if (children.contains(child)) {
            throw new ReparentException(this, child);
        }

        // migrate runs before adopt, as in the other add methods of this package.
        migrate(child);

        // adopt child
        this.adopt(child, -1);
    }

    /**
     * Retrieves the List of D_Components corresponding to the each child of
     * type D_Component.
     *
     * @return D_Component list corresponding to this element
     */
    public List<D_Component> getD_Components() {
        List<D_Component> components = getChildren(D_Component.class);
        return components;
    }

    /**
     * Retrieves the D Component corresponding to the corresponding id argument.
     * Returns null assignment if no such id / component matches
     *
     * @param id
     *            requested id
     * @return component matching id if found
     */
    public D_Component getD_Component(final String id) {
        D_Component idRequestedComp = null;
        ListIterator<D_Component> list = getD_Components().listIterator();
        while (list.hasNext()) {
            D_Component existingComp = list.next();
            // equalsIgnoreCase is called on each component's id, so every D_Component child needs
            // a non-null id. A null argument matches nothing, and the first match wins.
            if (existingComp.getId().equalsIgnoreCase(id)) {
                idRequestedComp = existingComp;
                break;
            }
        }
        return idRequestedComp;
    }

    /**
     * Removes child of type D_Component from this element's set of child
     * elements, if this element is its parent.
     *
     * @param child
     *            D_Component to be removed from this element
     *
     */
    public void removeD_Component(final D_Component child)
        throws ModelException {
        // child must not be null. Only a component whose parent is this element is disowned; any
        // other is ignored.
        INode parent = child.getParent();
        if (parent != null && parent.equals(this)) {
            this.disown(child, false);
        }

    }

    /**
     * Adds a <code>D_Component</code> object to this logic element and adopting
     * it as a child.
     *
     * @param child
     *            node to be added
     * @throws ModelException
     */
    public void add(final INode child) throws ModelException {
        if (child == null) {
            throw new NullAddException(this);
        }
        // Only D_Component children are accepted; null and every other type throw.
        if (child instanceof D_Component) {
            this.addD_Component((D_Component) child);
        } else {
            throw new UnsupportedElementException(this, (IElement) child);
        }
    }

    /**
     * Adds node to this <code>Logic</code> at the specified location. Because
     * only children of type <code>D_Component</code> are acceptable, the index
     * is ignored.
     *
     * @param child
     *            child node to be added
     * @param index
     *            integer location where this node will reside
     * @throws ModelException
     */
    public void add(final INode child, final int index) throws ModelException {
        // The index is ignored; components are always appended.
        this.add(child);
    }

    /**
     * Passes node removal request to {@link #removeD_Component(D_Component)}.
     *
     * @param child
     *            child node to be removed
     * @throws ModelException
     */
    public void remove(final INode child) throws ModelException {
        // Null and other types are ignored without error.
        if (child instanceof D_Component) {
            this.removeD_Component((D_Component) child);
        }

    }

}
