/*
 * Models an element with three kinds of child nodes, D_Method, D_Property and Event, each found by
 * filtering the inherited children by type. Its name, maps-to and location are stored as
 * attributes. Adders reject null and duplicates before calling migrate then adopt. Removers call
 * disown only when this element is the node's parent. Unlike add, the generic remove ignores
 * unsupported nodes without an exception. Each call to getConflictRule builds a fresh
 * DComponentConflictRule.
 */
package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.uiml.D_Component;
import com.soltano.dom.uiml.D_Method;
import com.soltano.dom.uiml.D_Property;
import com.soltano.dom.uiml.Event;
import com.soltano.dom.uiml.exception.UIMLException;
import com.soltano.dom.uiml.util.rule.ConflictRule;
import com.soltano.dom.uiml.util.rule.DComponentConflictRule;

import java.util.List;
import java.util.ListIterator;

public class D_ComponentImpl extends UIMLElementImpl
        implements D_Component
{

    private static final long serialVersionUID = -796159296387801919L;

    public D_ComponentImpl(UIMLDocumentImpl doc, String tag) throws ModelException
    {
        super(doc, tag);
    }

    /**
     * Name, maps-to and location live only as attributes, so each getter returns whatever
     * getAttribute gives for an unset attribute.
     */
    @Override
    public String getName()
    {
        return getAttribute("name");
    }

    @Override
    public void setName( String name ) throws UIMLException
    {
        setAttribute("name", name);
    }

    @Override
    public String getMapsTo()
    {
        return getAttribute("maps-to");
    }

    @Override
    public void setMapsTo( String mapsTo ) throws UIMLException
    {
        setAttribute("maps-to", mapsTo);
    }

    @Override
    public String getLocation()
    {
        return getAttribute("location");
    }

    @Override
    public void setLocation( String location ) throws UIMLException
    {
        setAttribute("location", location);
    }

    @Override
    public List<D_Method> getD_Methods()
    {
        return getChildren(D_Method.class);
    }

    /**
     * Scans the method children in order and returns the first whose name equals the argument
     * ignoring case; a null name or no match gives null.
     */
    @Override
    public D_Method getD_Method( String name )
    {
        D_Method method = null;
        ListIterator iter = getD_Methods().listIterator();

        while ( iter.hasNext() )
        {
            D_Method tempMethod = (D_Method) iter.next();
            if ( tempMethod.getName().equalsIgnoreCase(name) )
            {
                method = tempMethod;
                break;
            }
        }
        return method;
    }

    /**
     * Null raises NullAddException. A method equal to an existing child raises ReparentException.
     * Otherwise migrate runs before adopt with position -1.
     */
    @Override
    public void addD_Method( D_Method method ) throws ModelException
    {
        List methodList = getD_Methods();

        if ( method == null )
        {
            throw new NullAddException(this);
        }

        if ( methodList.contains(method) )
        {
            throw new ReparentException(this, method);
        }

        migrate(method);
        adopt(method, -1);
    }

    /**
     * A method whose parent is not this element is left alone; a null argument fails at getParent.
     */
    @Override
    public void removeD_Method( D_Method method ) throws ModelException
    {
        INode parent = method.getParent();
        if ( (parent == null) || (!parent.equals(this)) )
            return;
        disown(method, false);
    }

    @Override
    public List<D_Property> getD_Properties()
    {
        return getChildren(D_Property.class);
    }

    /**
     * Same first-match, case-insensitive scan, over the property children.
     */
    @Override
    public D_Property getD_Property( String name )
    {
        D_Property property = null;
        ListIterator iter = getD_Properties().listIterator();

        while ( iter.hasNext() )
        {
            D_Property tempProperty = (D_Property) iter.next();
            if ( tempProperty.getName().equalsIgnoreCase(name) )
            {
                property = tempProperty;
                break;
            }
        }
        return property;
    }

    /**
     * Property children follow the same null and duplicate checks as addD_Method.
     */
    @Override
    public void addD_Property( D_Property property ) throws ModelException
    {
        List propertyList = getD_Properties();

        if ( property == null )
        {
            throw new NullAddException(this);
        }

        if ( propertyList.contains(property) )
        {
            throw new ReparentException(this, property);
        }

        migrate(property);
        adopt(property, -1);
    }

    /**
     * No-op unless this element is the property's parent.
     */
    @Override
    public void removeD_Property( D_Property property ) throws ModelException
    {
        INode parent = property.getParent();
        if ( (parent == null) || (!parent.equals(this)) )
            return;
        disown(property, false);
    }

    /**
     * Returns the first event whose name matches ignoring case, or null.
     */
    @Override
    public Event getEvent( String name )
    {
        Event event = null;
        ListIterator iter = getEvents().listIterator();

        while ( iter.hasNext() )
        {
            Event tempEvent = (Event) iter.next();

            if ( tempEvent.getName().equalsIgnoreCase(name) )
            {
                event = tempEvent;
                break;
            }
        }
        return event;
    }

    @Override
    public List<Event> getEvents()
    {
        return getChildren(Event.class);
    }

    /**
     * Same checks and migrate-then-adopt order, for Event children.
     */
    @Override
    public void addEvent( Event event ) throws ModelException
    {
        List eventList = getEvents();

        if ( event == null )
        {
            throw new NullAddException(this);
        }

        if ( eventList.contains(event) )
        {
            throw new ReparentException(this, event);
        }

        migrate(event);
        adopt(event, -1);
    }

    /**
     * Ignores an event owned by another element or by none.
     */
    @Override
    public void removeEvent( Event event ) throws ModelException
    {
        INode parent = event.getParent();
        if ( (parent == null) || (!parent.equals(this)) )
            return;
        disown(event, false);
    }

    /**
     * Tries D_Method, then D_Property, then Event, so the first matching type wins. A Listener or
     * any other node is rejected with UnsupportedElementException, which requires the node to be
     * an IElement.
     */
    @Override
    public void add( INode node ) throws ModelException
    {

        if ( node == null )
        {
            throw new NullAddException(this);
        }

        if ( node instanceof D_Method )
        {
            addD_Method((D_Method) node);
        }
        else if ( node instanceof D_Property )
        {
            addD_Property((D_Property) node);
        }
        else if ( node instanceof Event )
        {
            addEvent((Event) node);
        }
        else
        {
            throw new UnsupportedElementException(this, (IElement) node);
        }
    }

    /**
     * The position is ignored; the typed adders always pass -1 to adopt.
     */
    @Override
    public void add( INode node, int position ) throws ModelException
    {
        add(node);
    }

    /**
     * Null and unsupported nodes fall through every branch and are silently ignored, whereas add
     * throws for them.
     */
    @Override
    public void remove( INode node ) throws ModelException
    {
        if ( node instanceof D_Method )
            removeD_Method((D_Method) node);
        else if ( node instanceof D_Property )
            removeD_Property((D_Property) node);
        else if ( node instanceof Event )
            removeEvent((Event) node);
    }

    /**
     * No instance is cached, so each call returns a new rule object.
     */
    @Override
    public ConflictRule<D_Component> getConflictRule()
    {
        return new DComponentConflictRule();
    }
}
