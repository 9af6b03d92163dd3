package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.uiml.Meta;
import com.soltano.dom.uiml.Part;
import com.soltano.dom.uiml.exception.UIMLException;

/**
 *
 * Metas are self closing UIMLElements defined by model specifying name/content
 * pairs.
 *
 */
public class MetaImpl extends UIMLElementImpl implements Meta {

    /**
     * Fixed serialization id; changing it breaks reading metas serialized before the change.
     */
    private static final long serialVersionUID = 860278473501048262L;

    /**
     * Instance a <code>MetaImpl</code> with the given document and tag name.
     *
     * @param doc
     *            instancing document
     * @param tagName
     *            tag name of this element
     * @throws ModelException
     */
    public MetaImpl(final UIMLDocumentImpl doc, final String tagName)
            throws ModelException {

        super(doc, tagName);
    }

    /**
     * Retrieves the name of this meta.
     *
     * @return name of this meta
     */
    public String getName() {
        return getAttribute("name");
    }

    /**
     * Sets the name of this meta.
     *
     * @param name
     *            name of this meta
     * @throws UIMLException
     */
    public void setName(final String name) throws UIMLException {
        setAttribute("name", name);
    }

    /**
     * Retrieves the content of this meta.
     *
     * @return content string of this meta
     */
    public String getContent() {
        return getAttribute("content");
    }

    /**
     * Sets the content of this meta.
     *
     * @param name
     *            the value to set the content to
     *
     */
    public void setContent(final String content) throws ModelException {
        // The old value is read before the attribute changes, so the event carries both values. It
        // is sent even when they are equal.
        String oldValue = getContent();
        setAttribute("content", content);
        forwardMetaEvent(oldValue, content);
    }

    /**
     * Throws {@link UnsupportedElementException} as {@link MetaImpl}s cannot
     * have children.
     *
     * @param child
     *            node to be added
     * @throws ModelException
     */
    public void add(INode child) throws ModelException {
        // Always throws, for any child including null.
        throw new UnsupportedElementException(this, (IElement) child);
    }

    /**
     * Throws {@link UnsupportedElementException} as {@link MetaImpl}s cannot
     * have children.
     *
     * @param child
     *            child node to be added
     * @param index
     *            integer location where this node will reside
     * @throws ModelException
     */
    public void add(INode child, int index) throws ModelException {
        // The index is ignored; delegating keeps the same exception.
        add(child);
    }

    /**
     * MetaImpl cannot contain a node, so this is non-operational.
     *
     * @param child
     * @throws ModelException
     */
    public void remove(INode child) throws ModelException {
        // No child can ever be added, so there is nothing to remove.
        return;
    }

    /**
     * Inform parent IUIMLPart (parent) of the name/path and the change event.
     */
    public void forwardMetaEvent(Object oldValue, Object newValue)
            throws ModelException {
        INode parent = this.getParent();
        // Only a Part parent is told; with no parent or any other parent, no event is sent. The
        // event is keyed by this meta's name attribute.
        if (parent instanceof Part) {
            Part parentPart = (Part) parent;
            parentPart.fireMetaChange(getName(), oldValue, newValue);
        }
    }
}
