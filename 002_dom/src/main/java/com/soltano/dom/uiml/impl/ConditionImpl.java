/*
 * Represents a condition whose conditional is its first child, either an Event or an Op; a new
 * conditional replaces the old one and is adopted at index 0. Triggering parts, part names and
 * part classes come from named queries on the owning UIMLDocumentImpl. The parts query binds the
 * condition's id and runs within a given scope element. The name and class queries take no
 * bindings and are scoped to this condition.
 */
package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.uiml.Condition;
import com.soltano.dom.uiml.Event;
import com.soltano.dom.uiml.Op;
import com.soltano.dom.uiml.Part;
import com.soltano.dom.uiml.UIMLElement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConditionImpl extends UIMLElementImpl implements Condition {
    private static final long serialVersionUID = 5468379751903499458L;

    public ConditionImpl(UIMLDocumentImpl theDocument,
            String theLocalName) throws ModelException {
        super(theDocument, theLocalName);
    }

    /**
     * Returns the first child of any type cast to UIMLElement, or null when there are no children,
     * without checking that it is an Event or Op.
     */
    public UIMLElement getConditional() {
        List children = getChildren();
        UIMLElement result = null;
        if (children.size() > 0)
            result = (UIMLElement) children.get(0);
        return result;
    }

    /**
     * The contains test covers all children, so an event already in the child list returns early;
     * otherwise the current conditional is removed (passing null just clears it) and the event
     * goes to index 0.
     */
    public void setConditional(Event theEvent) throws ModelException {
        List children = getChildren();
        if (children.contains(theEvent)) return;
        UIMLElement currentConditional = getConditional();
        removeConditional(currentConditional);
        if (theEvent != null) {
            migrate(theEvent);
            adopt(theEvent, 0);
        }
    }

    /**
     * Disowns only when theElement is the same instance as the current first child.
     */
    private void removeConditional(UIMLElement theElement)
            throws ModelException {
        UIMLElement currentConditional = getConditional();
        if ((currentConditional != null) && (currentConditional == theElement))
            disown(currentConditional, false);
    }

    /**
     * Follows the same replacement steps as the Event overload, applied to an Op.
     */
    public void setConditional(Op theOp) throws ModelException {
        List children = getChildren();
        if (children.contains(theOp)) return;
        UIMLElement currentConditional = getConditional();
        removeConditional(currentConditional);
        if (theOp != null) {
            migrate(theOp);
            adopt(theOp, 0);
        }
    }

    /**
     * Uses the document's root element as the query scope.
     */
    public List<Part> getTriggeringParts() throws ModelException {
        return getTriggeringParts((UIMLElement) getRootElement());
    }

    /**
     * Binds conditionId to this condition's id and runs the query within scope.
     */
    public List<Part> getTriggeringParts(UIMLElement scope)
            throws ModelException {
        UIMLDocumentImpl document = (UIMLDocumentImpl) this.getDocument();
        Map theBindings = new HashMap();
        theBindings.put("conditionId", getId());
        @SuppressWarnings("unchecked")
        List<Part> results = document.namedQuery(
                "Condition.getTriggeringParts", theBindings, scope);
        return results;
    }

    @SuppressWarnings("unchecked")
    public List<String> getTriggeringPartNames() throws ModelException {
        UIMLDocumentImpl document = (UIMLDocumentImpl) this.getDocument();
        List<String> results = document.namedQuery(
                "Condition.getTriggeringPartNames", null, this);
        return results;
    }

    @SuppressWarnings("unchecked")
    public List<String> getTriggeringPartClasses() throws ModelException {
        UIMLDocumentImpl document = (UIMLDocumentImpl) this.getDocument();
        List<String> results = document.namedQuery(
                "Condition.getTriggeringPartClasses", null, this);
        return results;
    }

    public void add(INode node) throws ModelException {
        if (node == null) throw new NullAddException(this);
        if (node instanceof Event)
            setConditional((Event) node);
        else if (node instanceof Op)
            setConditional((Op) node);
        else throw new UnsupportedElementException(this, (IElement) node);
    }

    /**
     * The index is ignored; the node always becomes the conditional at index 0.
     */
    public void add(INode node, int index) throws ModelException {
        add(node);
    }

    /**
     * Clears the conditional only if node is that exact instance; other nodes are ignored.
     */
    public void remove(INode node) throws ModelException {
        if (node instanceof Event)
            removeConditional((Event) node);
        else if (node instanceof Op)
            removeConditional((Op) node);
    }

}
