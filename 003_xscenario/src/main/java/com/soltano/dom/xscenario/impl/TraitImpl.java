package com.soltano.dom.xscenario.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.xscenario.Param;
import com.soltano.dom.xscenario.Point;
import com.soltano.dom.xscenario.Trait;

import java.util.List;

/**
 * Accepts only Point and Param children; every other node type is rejected by add, while remove
 * ignores it.
 */
public class TraitImpl extends XScenarioElementImpl implements Trait
{
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -2785448874068081378L;

    /** Creates the DOM representation of Trait. */
    public TraitImpl(XScenarioDocumentImpl document, String tagName) throws ModelException
    {
        super(document, tagName);
    }
    
    /**
     * Adds child elements to the DOM Element. Valid children include
     * <ul>
     * <li><code>Point</code></li>
     * <li><code>Param</code></li>
     * </ul>
     */
    public void add(INode node) throws ModelException
    {
        // Null is checked before the type checks, so a null node always raises NullAddException
        // rather than UnsupportedElementException.
        if (node != null)
        {
            if (node instanceof Point)
            {
                addPoint((Point)node);
            }
            else if (node instanceof Param)
            {
                addParam((Param)node);
            }
            else
            {
                throw new UnsupportedElementException(this, (IElement)node);
            }
        }
        else
        {
            throw new NullAddException(this);
        }
    }

    /**
     * Adds child elements to the DOM Element. Valid children include
     * <ul>
     * <li><code>Point</code></li>
     * <li><code>Param</code></li>
     * </ul>
     */
    public void add(INode node, int index) throws ModelException
    {
        if (node != null)
        {
            if (node instanceof Point)
            {
                addPoint((Point)node, index);
            }
            else if (node instanceof Param)
            {
                addParam((Param)node, index);
            }
            else
            {
                throw new UnsupportedElementException(this, (IElement)node);
            }
        }
        else
        {
            throw new NullAddException(this);
        }
    }

    /**
     * Removes child elements from the DOM Element. Valid children include
     * <ul>
     * <li><code>Point</code></li>
     * <li><code>Param</code></li>
     * </ul>
     */
    public void remove(INode node) throws ModelException
    {
        // Nodes of any other type, and null, are ignored without an exception or an event.
        if (node instanceof Point)
        {
            removePoint((Point)node);
        }
        else if (node instanceof Param)
        {
            removeParam((Param)node);
        }
    }

    /**
     * Sets the value of the name attribute.
     * 
     * @param name The new name attribute.
     */
    public void setName(String name) throws ModelException
    {
        setAttribute("name", name);
    }

    /**
     * Returns the value of the name attribute.
     * 
     * @return attribute value or null if undefined.
     */
    public String getName()
    {
        return getAttribute("name");
    }

    /**
     * Adds the specified <code>Param</code> to the DOM Element.
     * 
     * @param param <code>Param</code> to be added to the
     *            DOM Element.
     * @exception ReparentException if this <code>Param</code> already belongs
     *            to this <code>Trait</code>.
     */
    public void addParam(Param param) throws ModelException
    {
        // -1 is the position passed when the caller gives none; adopt decides where that places
        // the child.
        addParam(param, -1);
    }

    /**
     * Adds the specified <code>Param</code> to the DOM Element.
     * 
     * @param param <code>Param</code> to be added to the
     *            Collection.
     * @param index param's position.
     * @exception ReparentException if this <code>Param</code> already belongs
     *            to this <code>Trait</code>.
     */
    public void addParam(Param param, int index) throws ModelException
    {
        List<Param> params = getParams();
        if(param != null)
        {
            // The duplicate check runs before migrate, so re-adding a current child throws and
            // leaves the tree and listeners untouched.
            if(params.contains(param) == false)
            {
                migrate(param);
                adopt(param, index);
                // The event fires only after adopt has returned, so listeners see the Param
                // already attached.
                fireAdd(param);
            }
            else
            {
                throw new ReparentException(this, param);
            }
        }
        else
        {
            throw new NullAddException(this);
        }
    }
    
    /**
     * Gets the <code>Param</code> for the given id. 
     * @param id the ID of the target <code>Param</code>. 
     * @return the target <code>Param</code> if is is present, otherwise null. 
     */
    public Param getParam(String id)
    {
        List<Param> params = getParams();
        Param param = null;
        for(Param i : params)
        {
            // Matching ignores case and the first hit wins. A null id throws NullPointerException,
            // and children with a null id never match.
            if(id.equalsIgnoreCase(i.getId()))
            {
                param = i;
                break;
            }
        }
        return param;
    }

    /**
     * Gets the <code>Param</code> from the given index. 
     * @param index the index of the target <code>Param</code>. 
     * @return the target <code>Param</code> if is is present, otherwise null. 
     */
    public Param getParam(int index)
    {
        List<Param> params = getParams();
        Param param = null;
        // Only the upper bound is checked. An index at or past the size yields null, while a
        // negative index reaches get and throws IndexOutOfBoundsException.
        if(params.size() > index)
        {
            param = params.get(index);
        }
        return param;
    }

    /** Gets the collection of <code>Param</code>s */
    public List<Param> getParams()
    {
        return getChildren(Param.class);
    }

    /**
     * Removes the specified <code>Param</code> from the DOM Element.
     * 
     * @param param the <code>Param</code> to be removed.
     * @throws ModelException if there is a problem removing the Param.
     */
    public void removeParam(Param param) throws ModelException
    {
        INode parentNode = param.getParent();
        // A Param whose parent is another element, or none, is left alone and no remove event
        // fires. A null param throws NullPointerException at getParent.
        if(parentNode != null && parentNode.equals(this) == true)
        {
            disown(param, false);
            fireRemove(param);
        }
    }

    /**
     * Adds the specified <code>Point</code> to the DOM Element.
     * 
     * @param point the <code>Point</code> to be added to
     *            the DOM Element.
     * @exception ReparentException If the given <code>Point</code> already
     *            belongs to this <code>Trait</code>.
     */
    public void addPoint(Point point) throws ModelException
    {
        // As with addParam, -1 leaves the position to adopt.
        addPoint(point, -1);
    }

    /**
     * Adds the specified <code>Point</code> to the DOM Element.
     * 
     * @param point <code>Point</code> to be added to the
     *            collection.
     * @param index point's position.
     * @exception ReparentException If the given <code>Point</code> already
     *            belongs to this <code>Trait</code>.
     */
    public void addPoint(Point point, int index) throws ModelException
    {
        List<Point> points = getPoints();
        if(point != null)
        {
            // A Point already here throws ReparentException before any change is made.
            if(points.contains(point) == false)
            {
                migrate(point);
                adopt(point, index);
                fireAdd(point);
            }
            else
            {
                throw new ReparentException(this, point);
            }
        }
        else
        {
            throw new NullAddException(this);
        }
    }
    
    public Point getPoint(String id)
    {
        List<Point> points = getPoints();
        Point point = null;
        for(Point i : points)
        {
            // Same rules as getParam(String): matching ignores case, the first match wins, and a
            // null id throws.
            if(id.equalsIgnoreCase(i.getId()))
            {
                point = i;
                break;
            }
        }
        return point;
    }
    
    public Point getPoint(int index)
    {
        List<Point> points = getPoints();
        Point point = null;
        // As in getParam(int), a negative index is not caught here.
        if(points.size() > index)
        {
            point = points.get(index);
        }
        return point;
    }

    /** Gets the collection of <code>Point</code>s */
    public List<Point> getPoints()
    {
        return getChildren(Point.class);
    }

    public void removePoint(Point point) throws ModelException
    {
        INode parentNode = point.getParent();
        // Points that belong elsewhere are ignored silently.
        if(parentNode != null && parentNode.equals(this) == true)
        {
            disown(point, false);
            fireRemove(point);
        }
    }
}
