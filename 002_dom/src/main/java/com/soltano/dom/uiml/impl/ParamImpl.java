/*
 * Implements a UIML param element whose value is its text or its child elements: one child, a list
 * of several children, or text. Each setValue overload first clears the current value through
 * removeValue, then writes text or adds the new element. The add overloads append without clearing
 * anything first. Element adds accept only Property, Reference, Call, Op and Event children, and
 * they reject null or an element this param already holds as a child.
 */
package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.uiml.Call;
import com.soltano.dom.uiml.Event;
import com.soltano.dom.uiml.Op;
import com.soltano.dom.uiml.Param;
import com.soltano.dom.uiml.Property;
import com.soltano.dom.uiml.Reference;
import com.soltano.dom.uiml.exception.UIMLException;

import java.util.List;

/**
 * Default UIML implementation of the <i>Param</i> interface.
 *
 */
public class ParamImpl extends UIMLElementImpl implements Param
{
    private static final long serialVersionUID = -1721173719821726817L;

    public ParamImpl(UIMLDocumentImpl document, String localName)
        throws ModelException
    {
	super(document, localName);
    }

    @Override
    public String getName()
    {
	return getAttribute("name");
    }

    @Override
    public void setName(String name)
        throws UIMLException
    {
	setAttribute("name", name);
    }

    @Override
    public String getPartName()
    {
	return getAttribute("part-name");
    }

    @Override
    public void setPartName(String partName)
        throws UIMLException
    {
	setAttribute("part-name", partName);
    }

    // Value

    @Override
    public Object getValue()
    {
	// Children take priority over text: one child is returned by itself, two or more return the
	// whole child list, and text is returned only when there are no children. With no children and
	// empty text the result is null, so a param holding only an empty string reads as having no
	// value.
	List<?> children = getChildren();
	String text = getTextContent();
        if (children.size() == 1) {
            return children.get(0);
        } else if (children.size() > 1) {
            return children;
        } else if (!text.equals("")) {
            return text;
        } else {
            return null;
        }
    }

    @Override
    public void setValue(String value)
        throws ModelException
    {
        // The current value is passed in so that removeValue matches it and clears it, whether it
        // is text, one child or several. A null argument then leaves the param empty.
        removeValue(getValue());
        if (value != null) {
            setTextContent(value);
        }
    }

    @Override
    public void setValue(Property value)
        throws ModelException
    {
        removeValue(getValue());
        // add rejects a null value with NullAddException, and it does so after the old value has
        // already been removed, so a failed call still leaves the param empty.
        add(value);
    }

    @Override
    public void setValue(Reference value)
        throws ModelException
    {
        removeValue(getValue());
        add(value);
    }

    @Override
    public void setValue(Call value)
        throws ModelException
    {
        removeValue(getValue());
        add(value);
    }

    @Override
    public void setValue(Op value)
        throws ModelException
    {
        removeValue(getValue());
        add(value);
    }

    @Override
    public void setValue(Event value)
        throws ModelException
    {
        removeValue(getValue());
        add(value);
    }

    @Override
    public void setValue(List<?> value)
        throws ModelException
    {
        removeValue(getValue());
        if (value != null) {
            // Items are cast to IElement and added in list order. An item that is not an IElement
            // throws ClassCastException after the old value is gone, and the items before it stay
            // added.
            for (int i = 0; i < value.size(); ++i) {
                add((IElement)value.get(i));
            }
        }
    }

    /**
     * Only the part matching the current value is cleared. A matching list disowns all of its
     * children, a matching element is disowned, and matching text is set to null. An element that
     * is one item of the current list disowns just that item. Anything else, including a value
     * that no longer matches, is left as it is.
     */
    private void removeValue(Object value)
        throws ModelException
    {
        Object currentValue = getValue();
        if (currentValue == null) {
            return;
        }
	if ((value instanceof List<?>) && currentValue.equals(value)) {
            disown((List<?>)value);
	}
	else if ((value instanceof IElement) && currentValue.equals(value)) {
            disown((IElement)value, false);
	}
	else if ((value instanceof String) && currentValue.equals(value)) {
            setTextContent(null);
	}
	else if ((value instanceof IElement) && (currentValue instanceof List<?>) &&
            ((List<?>)currentValue).contains(value)) {
            disown((IElement)value, false);
        }
    }

    @Override
    public void add(String value)
        throws ModelException
    {
        // A null string is refused here, unlike setValue(String), which treats null as clearing. A
        // non-null string replaces the whole current value instead of being appended to it.
        if (value == null) {
            throw new NullAddException(this);
        }
        setValue(value);
    }

    @Override
    public void add(Property property)
        throws ModelException
    {
        // An element already among this param's children is refused with ReparentException.
        // migrate runs before adopt, which receives index -1. Nothing is removed first, so after a
        // second add getValue returns a list of two.
        List<?> children = getChildren();
        if (property == null) {
            throw new NullAddException(this);
        }
        else if (children.contains(property)) {
            throw new ReparentException(this, property);
        }
        migrate(property);
        adopt(property, -1);
    }

    @Override
    public void add(Reference reference)
        throws ModelException
    {
        List<?> children = getChildren();
        if (reference == null) {
            throw new NullAddException(this);
        }
        else if (children.contains(reference)) {
            throw new ReparentException(this, reference);
        }
        migrate(reference);
        adopt(reference, -1);
    }

    @Override
    public void add(Call call)
        throws ModelException
    {
        List<?> children = getChildren();
        if (call == null) {
            throw new NullAddException(this);
        }
        else if (children.contains(call)) {
            throw new ReparentException(this, call);
        }
        migrate(call);
        adopt(call, -1);
    }

    @Override
    public void add(Op op)
        throws ModelException
    {
        List<?> children = getChildren();
        if (op == null) {
            throw new NullAddException(this);
        }
        else if (children.contains(op)) {
            throw new ReparentException(this, op);
        }
        migrate(op);
        adopt(op, -1);
    }

    @Override
    public void add(Event event)
        throws ModelException
    {
        List<?> children = getChildren();
        if (event == null) {
            throw new NullAddException(this);
        }
        else if (children.contains(event)) {
            throw new ReparentException(this, event);
        }
        migrate(event);
        adopt(event, -1);
    }

    @Override
    public void add(INode child)
        throws ModelException
    {
        // Dispatch follows the order Property, Reference, Call, Op, Event. Any other node throws
        // UnsupportedElementException, or ClassCastException if it is not an IElement.
        if (child == null) {
            throw new NullAddException(this);
        }
        else if (child instanceof Property) {
            add((Property)child);
        }
        else if (child instanceof Reference) {
            add((Reference)child);
        }
        else if (child instanceof Call) {
            add((Call)child);
        }
        else if (child instanceof Op) {
            add((Op)child);
        }
        else if (child instanceof Event) {
            add((Event)child);
        }
        else {
            throw new UnsupportedElementException(this, (IElement)child);
        }
    }

    @Override
    public void add(INode child, int idx)
        throws ModelException
    {
        // The index is ignored, and the child goes through add(child) like any other.
        add(child);
    }

    @Override
    public void remove(INode child)
        throws ModelException
    {
        // A null child is ignored. Any other child is disowned without first checking that it
        // belongs to this param.
        if (child != null) {
            disown(child, false);
        }
    }
}
