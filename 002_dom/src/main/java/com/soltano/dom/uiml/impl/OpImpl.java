package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.MaxChildrenException;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.uiml.Call;
import com.soltano.dom.uiml.Constant;
import com.soltano.dom.uiml.Event;
import com.soltano.dom.uiml.Op;
import com.soltano.dom.uiml.Property;
import com.soltano.dom.uiml.Reference;
import com.soltano.dom.uiml.UIMLElement;
import com.soltano.dom.uiml.exception.UIMLException;

import java.util.List;

/**
 * Representation of an operation node specifying at the interface behavior and
 * style parts how a property attribute should be interpreted. This node
 * maintains 2 children to maximum sets of operation nodes.
 *
 */
public class OpImpl extends UIMLElementImpl implements Op {

    /**
     * Fixed serialization id; changing it breaks reading ops serialized before the change.
     */
    private static final long serialVersionUID = 3249347934235012908L;

    
    /**
     * Instance a <code>OpImpl</code> with the given document and tag name.
     *
     * @param doc instancing document
     * @param tagName tag name of this element
     * @throws ModelException
     */
    public OpImpl(UIMLDocumentImpl doc, String tagName) throws ModelException {
        super(doc, tagName);
    }

    /**
     * Retrieves the name of this operation.
     *
     * @return name of this operation
     */
    public String getName() {
        return this.getAttribute("name");
    }

    /**
     * Sets the name of this operation.
     *
     * @param name
     *            name of this operation
     * @throws UIMLException
     */
    public void setName(String name) throws UIMLException {
        this.setAttribute("name", name);
    }

    /**
     * Retrives the first child of this <code>Op</code>. 
     * 
     * @return the first child of this <code>Op</code>.
     */
    public UIMLElement getFirst() {
        // The first child of any type, or null when there are none.
        List<UIMLElement> children = this.getChildren();
        UIMLElement first = null;

        if (!children.isEmpty()) {
            first = children.get(0);
        }

        return first;
    }

    /**
     * Sets the first child of this operation by removing the existing first
     * child, if any, and adding the provided child.
     *
     * @param first
     *            first operation
     * @throws ModelException
     */
    public void setFirst(Property first) throws ModelException {
        // The old first child is read before anything changes. remove ignores null, so an Op with
        // no children just gains this one at position 0.
        UIMLElement oldFirst = this.getFirst();

        // Order: migrate the new child, remove the old one, then adopt at 0. Every setFirst and
        // setSecond overload keeps this order.
        this.migrate(first);
        this.remove(oldFirst);
        this.adopt(first, 0);
    }

    /**
     * Sets the first child of this operation by removing the existing first
     * child, if any, and adding the provided child. This method should not be
     * called if this operation's second element is a Reference because only one
     * reference may exist within a node to avoid circular definition.
     *
     * @param first
     *            first operation
     * @throws ModelException
     */
    public void setFirst(Reference first) throws ModelException {
        // Same sequence as setFirst(Property).
        UIMLElement oldFirst = this.getFirst();

        this.migrate(first);
        this.remove(oldFirst);
        this.adopt(first, 0);
    }

    /**
     * Sets the first child of this operation by removing the existing first
     * child, if any, and adding the provided child.
     *
     * @param first
     *            first operation
     * @throws ModelException
     */
    public void setFirst(Call first) throws ModelException {
        // Same sequence as setFirst(Property).
        UIMLElement oldFirst = this.getFirst();

        this.migrate(first);
        this.remove(oldFirst);
        this.adopt(first, 0);
    }

    /**
     * Sets the first child of this operation by removing the existing first
     * child, if any, and adding the provided child. This method should not be
     * called if this operation's second element is an Op because only one
     * reference may exist within a node to avoid circular definition.
     *
     * @param first
     *            first operation
     * @throws ModelException
     */
    public void setFirst(Op first) throws ModelException {
        // Same sequence as setFirst(Property).
        UIMLElement oldFirst = this.getFirst();

        this.migrate(first);
        this.remove(oldFirst);
        this.adopt(first, 0);
    }

    /**
     * Sets the first child of this operation by removing the existing first
     * child, if any, and adding the provided child. This method should not be
     * called if this operation's second element is an Event because only one
     * reference may exist within a node to avoid circular definition.
     *
     * @param first
     *            first operation
     * @throws ModelException
     */
    public void setFirst(Event first) throws ModelException {
        // Same sequence as setFirst(Property).
        UIMLElement oldFirst = this.getFirst();

        this.migrate(first);
        this.remove(oldFirst);
        this.adopt(first, 0);
    }

    /**
     * Sets the first child of this operation by removing the existing first
     * child, if any, and adding the provided child.
     *
     * @param first
     *            first operation
     * @throws ModelException
     */
    public void setFirst(Constant first) throws ModelException {
        // Same sequence as setFirst(Property).
        UIMLElement oldFirst = this.getFirst();

        this.migrate(first);
        this.remove(oldFirst);
        this.adopt(first, 0);
    }

    /**
     * Retrieves the second child of this <code>Op</code>. 
     * 
     * @return the second child of this <code>Op</code>.
     */
    public UIMLElement getSecond() {
        List<UIMLElement> children = this.getChildren();
        UIMLElement second = null;

        // Null unless there are at least two children.
        if (children.size() >= 2) {
            second = children.get(1);
        }

        return second;
    }

    /**
     * Sets the second child of this operation by removing the existing child (or
     * null), if any, and adding the provided child.
     *
     * @param second
     *            second operation
     * @throws ModelException
     */
    public void setSecond(Property second) throws ModelException {
        // getSecond() is null with fewer than two children. remove then does nothing, and the new
        // child is adopted at position 1.
        UIMLElement oldSecond = this.getSecond();

        this.migrate(second);
        this.remove(oldSecond);
        this.adopt(second, 1);
    }

    /**
     * Sets the second child of this operation by removing the existing second
     * child, if any, and adding the provided child. This method should not be
     * called if this operation's first element is a Reference because only one
     * reference may exist within a node to avoid circular definition.
     *
     * @param second
     *            second operation
     * @throws ModelException
     */
    public void setSecond(Reference second) throws ModelException {
        // Same sequence as setSecond(Property).
        UIMLElement oldSecond = this.getSecond();

        this.migrate(second);
        this.remove(oldSecond);
        this.adopt(second, 1);
    }

    /**
     * Sets the second child of this operation by removing the existing second
     * child, if any, and adding the provided child.
     *
     * @param second
     *            second operation
     * @throws ModelException
     */
    public void setSecond(Call second) throws ModelException {
        // Same sequence as setSecond(Property).
        UIMLElement oldSecond = this.getSecond();

        this.migrate(second);
        this.remove(oldSecond);
        this.adopt(second, 1);
    }

    /**
     * Sets the second child of this operation by removing the existing second
     * child, if any, and adding the provided child. This method should not be
     * called if this operation's first element is an Op because only one
     * reference may exist within a node to avoid circular definition.
     *
     * @param second
     *            second operation
     * @throws ModelException
     */
    public void setSecond(Op second) throws ModelException {
        // Same sequence as setSecond(Property).
        UIMLElement oldSecond = this.getSecond();

        this.migrate(second);
        this.remove(oldSecond);
        this.adopt(second, 1);
    }

    /**
     * Sets the second child of this operation by removing the existing second
     * child, if any, and adding the provided child. This method should not be
     * called if this operation's first element is an Event because only one
     * reference may exist within a node to avoid circular definition.
     *
     * @param second
     *            second operation
     * @throws ModelException
     */
    public void setSecond(Event second) throws ModelException {
        // Same sequence as setSecond(Property).
        UIMLElement oldSecond = this.getSecond();

        this.migrate(second);
        this.remove(oldSecond);
        this.adopt(second, 1);
    }

    /**
     * Sets the second child of this operation by removing the existing second
     * child, if any, and adding the provided child.
     *
     * @param second
     *            second operation
     * @throws ModelException
     */
    public void setSecond(Constant second) throws ModelException {
        // Same sequence as setSecond(Property).
        UIMLElement oldSecond = this.getSecond();

        this.migrate(second);
        this.remove(oldSecond);
        this.adopt(second, 1);
    }

    /**
     * Adds a node to this op based on node's class. 
     *
     * @param child
     *            node to be added
     * @throws ModelException
     */
    public void add(INode child) throws ModelException {
        // The child count is read once and picks the slot: 0 goes to first, 1 goes to second, and
        // 2 or more throws MaxChildrenException with limit 2. The chosen slot is always empty, so
        // add never replaces a child.
        List<UIMLElement> children = this.getChildren();

        if (child == null) {
            throw new NullAddException(this);
        }
        if (children.contains(child)) {
            throw new ReparentException(this, (IElement) child);
        }

        // Types are tested in this order: Constant, Property, Reference, Call, OpImpl, Event. An
        // object of several of these types goes to the first match.
        if (child instanceof Constant) {
            if (children.size() == 0){
            	setFirst((Constant)child);
            } else if (children.size() == 1){
            	setSecond((Constant)child);
            } else {
                throw new MaxChildrenException(this, (IElement)child, 2);
            }
        } else if (child instanceof Property) {
            if (children.size() == 0){
            	setFirst((Property)child);
            } else if (children.size() == 1){
            	setSecond((Property)child);
            } else {
                throw new MaxChildrenException(this, (IElement)child, 2);
            }
        } else if (child instanceof Reference) {
            if (children.size() == 0){
            	setFirst((Reference)child);
            } else if (children.size() == 1){
            	setSecond((Reference)child);
            } else {
                throw new MaxChildrenException(this, (IElement)child, 2);
            }
        } else if (child instanceof Call) {
            if (children.size() == 0){
            	setFirst((Call)child);
            } else if (children.size() == 1){
            	setSecond((Call)child);
            } else {
                throw new MaxChildrenException(this, (IElement)child, 2);
            }
        } else if (child instanceof OpImpl) {
            // This branch matches OpImpl only; any other Op implementation goes on to the Event
            // test.
            if (children.size() == 0){
            	setFirst((Op)child);
            } else if (children.size() == 1){
            	setSecond((OpImpl)child);
            } else {
                throw new MaxChildrenException(this, (IElement)child, 2);
            }
        } else if (child instanceof Event) {
            if (children.size() == 0){
            	setFirst((Event)child);
            } else if (children.size() == 1){
            	setSecond((Event)child);
            } else {
                throw new MaxChildrenException(this, (IElement)child, 2);
            }
        } else {
            // Null was rejected above, so only non-null unsupported types reach here.
            throw new UnsupportedElementException(this, (IElement) child);
        }
    }

    /**
     * Adds node to this <code>Op</code> at the specified location. Because
     * only children of type <code>Constant</code>, <code>Property</code>,
     * <code>Reference</code>, <code>Event</code>, <code>Call</code>, or 
     * <code>Op</code> are acceptable, the index is ignored.
     *
     * @param child
     *            child node to be added
     * @param index
     *            integer location where this node will reside
     * @throws ModelException
     */
    public void add(INode child, int index) throws ModelException {
        // The index is ignored; the position comes from the current child count.
        add(child);
    }

    /**
     * Removes the given child from this <code>Op</code> if it is contained.
     *
     * @param child
     *            child node to be removed
     * @throws ModelException
     */
    public void remove(INode child) throws ModelException {
        List<UIMLElement> children = this.getChildren();

        // Null and non-children are ignored without error.
        if (child != null && children.contains(child)) {
            this.disown(child, true);
        }
    }

}
