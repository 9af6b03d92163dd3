package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.uiml.Action;
import com.soltano.dom.uiml.ByDefault;
import com.soltano.dom.uiml.Call;
import com.soltano.dom.uiml.Event;
import com.soltano.dom.uiml.Part;
import com.soltano.dom.uiml.Property;
import com.soltano.dom.uiml.Restructure;
import com.soltano.dom.uiml.WhenFalse;
import com.soltano.dom.uiml.WhenTrue;
import com.soltano.dom.uiml.exception.UIMLException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds lists of Property, Call and Restructure children, plus at most one each of Event,
 * WhenTrue, WhenFalse and ByDefault. Setting one of these single children replaces the existing
 * one.
 */
public class ActionImpl extends UIMLElementImpl implements Action
{
    private static final long serialVersionUID = 8219498695636961314L;

    public ActionImpl(UIMLDocumentImpl document, String tagName) throws ModelException
    {
        super(document, tagName);
    }

    /**
     * The result comes from a document named query keyed by this action's id, not from walking the
     * children.
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<Part> getTargetedParts() throws ModelException
    {
        UIMLDocumentImpl document = (UIMLDocumentImpl) getDocument();

        Map<String, Object> params = new HashMap<String, Object>();

        params.put("actionId", getId());

        return document.namedQuery("Action.getTargetedParts", params);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Property> getProperties()
    {
        return getChildren(Property.class);
    }

    /**
     * Looks only at direct children, in sibling order, and returns an empty list when none match.
     * Because equals is called on the property's value, that value is compared against the
     * argument, which may be null.
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<Property> getPropertiesByPartName(String partName) throws ModelException
    {
        List<Property> properties = new ArrayList<Property>();

        org.w3c.dom.Node child = getFirstChild();

        while (child != null)
        {
            if (child instanceof Property)
            {
                Property property = (Property) child;

                if (property.getPartName().equals(partName))
                {
                    properties.add(property);
                }
            }

            child = child.getNextSibling();
        }

        return properties;
    }

    /**
     * Same walk as getPropertiesByPartName, but matches on the part class.
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<Property> getPropertiesByPartClass(String partClass)
    {
        List<Property> properties = new ArrayList<Property>();

        org.w3c.dom.Node child = getFirstChild();

        while (child != null)
        {
            if (child instanceof Property)
            {
                Property property = (Property) child;

                if (property.getPartClass().equals(partClass))
                {
                    properties.add(property);
                }
            }

            child = child.getNextSibling();
        }

        return properties;
    }
    
    /**
     * Same walk as getPropertiesByPartName, but matches on the property name.
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<Property> getPropertiesByName(String name)
    {
        List<Property> properties = new ArrayList<Property>();

        org.w3c.dom.Node child = getFirstChild();

        while (child != null)
        {
            if (child instanceof Property)
            {
                Property property = (Property) child;

                if (property.getName().equals(name))
                {
                    properties.add(property);
                }
            }

            child = child.getNextSibling();
        }

        return properties;
    }

    /**
     * Rejects null and properties that are already children. migrate runs before adopt, so the
     * node is moved rather than shared.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void addProperty(Property property) throws ModelException
    {
        List<Property> properties = getProperties();

        if (property == null)
        {
            throw new NullAddException(this);
        }

        if (properties.contains(property))
        {
            throw new ReparentException(this, property);
        }

        migrate(property);

        adopt(property, -1);
    }

    /**
     * Does nothing if the property has no parent or belongs to another element; it never throws
     * for that case.
     */
    @Override
    public void removeProperty(Property property) throws ModelException
    {
        INode parent = property.getParent();

        if ((parent != null) && (parent.equals(this)))
        {
            disown(property, false);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Call> getCalls() throws UIMLException
    {
        return getChildren(Call.class);
    }

    /**
     * Same rules as addProperty: null is rejected, a duplicate child raises ReparentException,
     * then migrate and adopt run.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void addCall(Call call) throws ModelException
    {
        List<Call> calls = getCalls();

        if (call == null)
        {
            throw new NullAddException(this);
        }

        if (calls.contains(call))
        {
            throw new ReparentException(this, call);
        }

        migrate(call);

        adopt(call, -1);
    }

    @Override
    public void removeCall(Call call) throws ModelException
    {
        INode parent = call.getParent();

        if ((parent != null) && (parent.equals(this)))
        {
            disown(call, false);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Restructure> getRestructures() throws UIMLException
    {
        return getChildren(Restructure.class);
    }

    /**
     * Same rules as addProperty, applied to Restructure children.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void addRestructure(Restructure restructure) throws ModelException
    {
        List<Restructure> restructures = getRestructures();

        if (restructure == null)
        {
            throw new NullAddException(this);
        }

        if (restructures.contains(restructure))
        {
            throw new ReparentException(this, restructure);
        }

        migrate(restructure);

        adopt(restructure, -1);
    }

    @Override
    public void removeRestructure(Restructure restructure) throws ModelException
    {
        INode parent = restructure.getParent();

        if ((parent != null) && (parent.equals(this)))
        {
            disown(restructure, false);
        }
    }

    /**
     * Returns the first Event child, or null when there is none.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Event getEvent()
    {
        List<Event> children = getChildren(Event.class);

        Event event = null;

        if (children.size() > 0)
        {
            event = children.get(0);
        }

        return event;
    }

    /**
     * Setting the current event again does nothing. Otherwise the old event is dropped first, so
     * at most one remains. Passing null only clears it.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void setEvent(Event event) throws ModelException
    {
        List<Event> children = getChildren(Event.class);

        if (children.contains(event))
        {
            return;
        }

        removeEvent(getEvent());

        if (event != null)
        {
            migrate(event);

            // Only the Event is adopted at index 0; every other child uses -1.
            adopt(event, 0);
        }
    }

    /**
     * Compares by identity; an Event that is not the current one is ignored.
     */
    private void removeEvent(Event event) throws ModelException
    {
        Event thisEvent = getEvent();

        if ((thisEvent != null) && (thisEvent == event))
        {
            disown(thisEvent, false);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public WhenTrue getWhenTrue()
    {
        WhenTrue whenTrue = null;

        List<WhenTrue> children = getChildren(WhenTrue.class);

        if (children.size() > 0)
        {
            whenTrue = children.get(0);
        }

        return whenTrue;
    }

    /**
     * Both branches remove the current WhenTrue first, which keeps it single; null only clears it.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void setWhenTrue(WhenTrue whenTrue) throws ModelException
    {
        List<WhenTrue> children = getChildren(WhenTrue.class);

        if (children.contains(whenTrue))
        {
            return;
        }

        if (whenTrue == null)
        {
            removeWhenTrue(getWhenTrue());
        }
        else
        {
            removeWhenTrue(getWhenTrue());

            migrate(whenTrue);

            adopt(whenTrue, -1);
        }
    }

    private void removeWhenTrue(WhenTrue whenTrue) throws ModelException
    {
        WhenTrue thisWhenTrue = getWhenTrue();

        if ((thisWhenTrue != null) && (thisWhenTrue == whenTrue))
        {
            disown(thisWhenTrue, false);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public WhenFalse getWhenFalse()
    {
        WhenFalse whenFalse = null;

        List<WhenFalse> children = getChildren(WhenFalse.class);

        if (children.size() > 0)
        {
            whenFalse = children.get(0);
        }

        return whenFalse;
    }

    /**
     * Same replace-then-adopt rule as setWhenTrue.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void setWhenFalse(WhenFalse whenFalse) throws ModelException
    {
        List<WhenFalse> children = getChildren(WhenFalse.class);

        if (children.contains(whenFalse))
        {
            return;
        }

        if (whenFalse == null)
        {
            removeWhenFalse(getWhenFalse());
        }
        else
        {
            removeWhenFalse(getWhenFalse());

            migrate(whenFalse);

            adopt(whenFalse, -1);
        }
    }

    private void removeWhenFalse(WhenFalse whenFalse) throws ModelException
    {
        WhenFalse thisWhenFalse = getWhenFalse();

        if ((thisWhenFalse != null) && (thisWhenFalse == whenFalse))
        {
            disown(thisWhenFalse, false);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public ByDefault getByDefault()
    {
        ByDefault byDefault = null;

        List<ByDefault> children = getChildren(ByDefault.class);

        if (children.size() > 0)
        {
            byDefault = children.get(0);
        }

        return byDefault;
    }

    /**
     * Same replace-then-adopt rule as setWhenTrue.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void setByDefault(ByDefault byDefault) throws ModelException
    {
        List<ByDefault> children = getChildren(ByDefault.class);

        if (children.contains(byDefault))
        {
            return;
        }

        if (byDefault == null)
        {
            removeByDefault(getByDefault());
        }
        else
        {
            removeByDefault(getByDefault());

            migrate(byDefault);

            adopt(byDefault, -1);
        }
    }

    /**
     * The null check is on the argument; the outcome is the same as the identity check used by the
     * other remove helpers.
     */
    private void removeByDefault(ByDefault byDefault) throws ModelException
    {
        ByDefault localByDefault = getByDefault();

        if ((byDefault != null) && (localByDefault == byDefault))
        {
            disown(localByDefault, false);
        }
    }

    /**
     * Sends each node to its typed adder or setter. For the single-valued types, this replaces the
     * existing child instead of failing.
     */
    @Override
    public void add(INode node) throws ModelException
    {
        if (node == null)
        {
            throw new NullAddException(this);
        }

        if (node instanceof Property)
        {
            addProperty((Property) node);
        }
        else if (node instanceof Call)
        {
            addCall((Call) node);
        }
        else if (node instanceof Restructure)
        {
            addRestructure((Restructure) node);
        }
        else if (node instanceof Event)
        {
            setEvent((Event) node);
        }
        else if (node instanceof WhenTrue)
        {
            setWhenTrue((WhenTrue) node);
        }
        else if (node instanceof WhenFalse)
        {
            setWhenFalse((WhenFalse) node);
        }
        else if (node instanceof ByDefault)
        {
            setByDefault((ByDefault) node);
        }
        else
        {
            // The cast assumes the node is an IElement; any other node throws ClassCastException
            // here instead.
            throw new UnsupportedElementException(this, (IElement) node);
        }
    }

    /**
     * The index is ignored; each typed setter decides where the node goes.
     */
    @Override
    public void add(INode node, int index) throws ModelException
    {
        add(node);
    }

    /**
     * Unsupported types and null fall through without effect or exception.
     */
    @Override
    public void remove(INode node) throws ModelException
    {
        if (node instanceof Property)
        {
            removeProperty((Property) node);
        }
        else if (node instanceof Call)
        {
            removeCall((Call) node);
        }
        else if (node instanceof Restructure)
        {
            removeRestructure((Restructure) node);
        }
        else if (node instanceof Event)
        {
            removeEvent((Event) node);
        }
        else if (node instanceof WhenTrue)
        {
            removeWhenTrue((WhenTrue) node);
        }
        else if (node instanceof WhenFalse)
        {
            removeWhenFalse((WhenFalse) node);
        }
        else if (node instanceof ByDefault)
        {
            removeByDefault((ByDefault) node);
        }
    }
}
