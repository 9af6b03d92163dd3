package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.uiml.Head;
import com.soltano.dom.uiml.Meta;
import com.soltano.dom.uiml.UIMLElementFactory;

import java.util.List;

/**
 * Head is a UIMLElement holding the {@link Meta} name/content pairs of a
 * document.
 *
 */
public class HeadImpl extends UIMLElementImpl implements Head {

    private static final long serialVersionUID = -5090911785377236472L;

    /**
     * Instance a <code>HeadImpl</code> with the given document and tag.
     *
     * @param doc
     *            instancing document
     * @param tagName
     *            tag name of this element
     * @throws ModelException
     */
    public HeadImpl(final UIMLDocumentImpl doc, final String tagName)
            throws ModelException {

        super(doc, tagName);
    }

    /**
     * Sets the content of the meta of that name, creating the meta when
     * missing.
     */
    public void setContent(final String name, final String content)
            throws ModelException {
        // Lookup ignores case, so setting "Title" updates an existing "title" meta instead of
        // adding a second one.
        Meta meta = getMeta(name);
        if (meta == null) {
            // The new meta is named before its content is set. A later getMeta with the same name
            // then finds it.
            meta = UIMLElementFactory.createMeta(this);
            meta.setName(name);
        }
        meta.setContent(content);
    }

    /**
     * Retrieves the content of the meta of that name, or null.
     */
    public String getContent(final String name) {
        Meta meta = getMeta(name);
        return (meta == null) ? null : meta.getContent();
    }

    public void addMeta(final Meta meta) throws ModelException {
        adoptChild(meta, getMetas(), -1);
    }

    public List<Meta> getMetas() {
        return getChildren(Meta.class);
    }

    /**
     * The first meta whose name matches ignoring case wins. Returns null when none matches.
     */
    public Meta getMeta(final String name) {
        for (Meta meta : getMetas()) {
            if (meta.getName().equalsIgnoreCase(name)) {
                return meta;
            }
        }
        return null;
    }

    public void removeMeta(final Meta meta) throws ModelException {
        disownChild(meta);
    }

    /**
     * Adds a {@link Meta}; any other child is refused.
     *
     * @param child
     *            node to be added
     * @throws ModelException
     */
    public void add(final INode child) throws ModelException {
        // Meta is tested before null. instanceof is false for null, so a null child reaches the
        // NullAddException branch.
        if (child instanceof Meta) {
            addMeta((Meta) child);
        } else if (child == null) {
            throw new NullAddException(this);
        } else {
            throw new UnsupportedElementException(this, (IElement) child);
        }
    }

    /**
     * The index is ignored, so metas always go to the end.
     */
    public void add(final INode child, final int index) throws ModelException {
        this.add(child);
    }

    /**
     * Any node that is not a Meta is ignored without error.
     */
    public void remove(final INode child) throws ModelException {
        if (child instanceof Meta) {
            removeMeta((Meta) child);
        }
    }
}
