/*
 * Wraps an event element, reading and writing its name, part-name, part-class, alias and plain
 * class attribute directly through the element's attributes. Its only children are handlers.
 * getHandlers filters the element's children by type, and addHandler passes a handler to
 * adoptChild with the current handler list. The generic add and remove send each node by type to
 * those methods, so both entry points follow the same rule.
 */
package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.uiml.Event;
import com.soltano.dom.uiml.Handler;
import com.soltano.dom.uiml.exception.UIMLException;

import java.util.List;

/**
 * Event is a UIMLElement naming an event of a part, given by its name
 * (part-name) or its class (part-class), with the handlers that answer it.
 *
 */
public class EventImpl extends UIMLElementImpl implements Event {

    private static final long serialVersionUID = -2371449328611562245L;

    /**
     * Instance an <code>EventImpl</code> with the given document and tag.
     *
     * @param doc
     *            instancing document
     * @param tagName
     *            tag name of this element
     * @throws ModelException
     */
    public EventImpl(final UIMLDocumentImpl doc, final String tagName)
            throws ModelException {

        super(doc, tagName);
    }

    public String getName() {
        return this.getAttribute("name");
    }

    public void setName(final String name) {
        this.setAttribute("name", name);
    }

    public String getPartName() throws ModelException {
        return this.getAttribute("part-name");
    }

    public void setPartName(final String partName) throws ModelException {
        this.setAttribute("part-name", partName);
    }

    public String getPartClass() {
        return this.getAttribute("part-class");
    }

    public void setPartClass(final String partClass) throws UIMLException {
        this.setAttribute("part-class", partClass);
    }

    /**
     * Reads the plain class attribute, which is separate from part-class; setEventClass writes the
     * same attribute.
     */
    @Deprecated
    public String getEventClass() {
        return this.getAttribute("class");
    }

    @Deprecated
    public void setEventClass(final String eventClass) throws UIMLException {
        this.setAttribute("class", eventClass);
    }

    public String getAlias() {
        return this.getAttribute("alias");
    }

    public void setAlias(final String alias) throws UIMLException {
        this.setAttribute("alias", alias);
    }

    /**
     * Scans the handlers in document order and returns the first whose name equals the argument
     * ignoring case, so "onClick" finds a handler named "ONCLICK"; null when none matches.
     */
    public Handler getHandler(final String name) {
        for (Handler handler : getHandlers()) {
            if (handler.getName().equalsIgnoreCase(name)) {
                return handler;
            }
        }
        return null;
    }

    public List<Handler> getHandlers() {
        return getChildren(Handler.class);
    }

    public void addHandler(final Handler handler) throws ModelException {
        // The index -1 is passed on unchanged to adoptChild, as the one-argument generic add also
        // does.
        addHandler(handler, -1);
    }

    public void addHandler(final Handler handler, final int index)
            throws ModelException {
        adoptChild(handler, getHandlers(), index);
    }

    public void removeHandler(final Handler handler) throws ModelException {
        disownChild(handler);
    }

    /**
     * Adds a {@link Handler}; any other child is refused.
     *
     * @param child
     *            node to be added
     * @throws ModelException
     */
    public void add(final INode child) throws ModelException {
        this.add(child, -1);
    }

    public void add(final INode child, final int index) throws ModelException {
        // The type test comes first; null fails instanceof, so it reaches the next branch and
        // raises NullAddException rather than UnsupportedElementException.
        if (child instanceof Handler) {
            addHandler((Handler) child, index);
        } else if (child == null) {
            throw new NullAddException(this);
        } else {
            // Any other non-null node, a Param for one, is refused with
            // UnsupportedElementException naming this event.
            throw new UnsupportedElementException(this, (IElement) child);
        }
    }

    public void remove(final INode child) throws ModelException {
        // Nodes that are not handlers, null included, are ignored without an error, unlike add.
        if (child instanceof Handler) {
            removeHandler((Handler) child);
        }
    }
}
