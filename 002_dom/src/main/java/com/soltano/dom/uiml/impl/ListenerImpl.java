package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.uiml.Listener;
import com.soltano.dom.uiml.exception.UIMLException;

/**
 * Listener is a UIMLElement implementation storing the attacher, name and
 * class attributes of a listener.
 *
 */
public class ListenerImpl extends UIMLElementImpl implements Listener {

    /**
     * Fixed serialization id; changing it breaks reading listeners serialized before the change.
     */
    private static final long serialVersionUID = 4092494817057977492L;

    /**
     * Instance a <code>ListenerImpl</code> with the given document and unique
     * id.
     *
     * @param doc
     *            instancing document
     * @param tagName
     *            tag name of this element
     * @throws ModelException
     */
    public ListenerImpl(final UIMLDocumentImpl doc, final String tagName)
            throws ModelException {

        super(doc, tagName);
    }

    /**
     * Retrieves the attacher of this element.
     *
     * @return attacher of this element
     */
    public String getAttacher() {
        // Each accessor reads or writes a single attribute, under the keys "attacher", "name" and
        // "class".
        return this.getAttribute("attacher");
    }

    /**
     * Sets the attacher of this element.
     *
     * @param value
     *            attacher of this element
     * @throws UIMLException
     */
    public void setAttacher(final String value) throws UIMLException {
        this.setAttribute("attacher", value);
    }

    /**
     * Retrieves the name of this element.
     *
     * @return name of this element
     */
    public String getName() {
        return this.getAttribute("name");
    }

    /**
     * Sets the name of this element.
     *
     * @param value
     *            name of this element
     * @throws UIMLException
     */
    public void setName(final String value) throws UIMLException {
        this.setAttribute("name", value);
    }

    /**
     * Retrieves the class name of this element.
     *
     * @return class name of this element
     */
    @Deprecated
	public String getClassName() {
        // Returns the raw "class" attribute, unchanged.
        return this.getAttribute("class");
    }

    /**
     * Sets the class of this element.
     *
     * @param value
     *            class of this element
     * @throws UIMLException
     */
    @Deprecated
	public void setClassName(final String value) throws UIMLException {
        this.setAttribute("class", value);
    }

    /**
     * Throws {@link UnsupportedElementException} as {@link ListenerImpl}s
     * cannot have children.
     *
     * @param child
     *            node to be added
     * @throws ModelException
     */
    public void add(final INode child) throws ModelException {
        // Always throws, for any child including null; casting null to IElement is allowed.
        throw new UnsupportedElementException(this, (IElement) child);
    }

    /**
     * Throws {@link UnsupportedElementException} as {@link ListenerImpl}s
     * cannot have children.
     *
     * @param child
     *            child node to be added
     * @param index
     *            integer location where this node will reside
     * @throws ModelException
     */
    public void add(final INode child, final int index) throws ModelException {
        // The index is ignored; delegating keeps the same exception for both overloads.
        this.add(child);
    }

    /**
     * ListenerImpl cannot contain a node, so this is non-operational.
     *
     * @param child
     * @throws ModelException
     */
    public void remove(final INode child) throws ModelException {
        // No child can ever be added, so there is nothing to remove.
        return;
    }

}
