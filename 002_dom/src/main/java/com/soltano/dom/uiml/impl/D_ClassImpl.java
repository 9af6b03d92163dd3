/*
 * Models an element that holds four kinds of child nodes: D_Method, D_Property, Event and
 * Listener. Its maps-to, maps-type and used-in-tag settings are kept as plain attributes. Each
 * child list is rebuilt on every call by filtering the inherited children by type, so this class
 * stores no collection of its own. The generic add and remove pass work to the typed methods. Each
 * adder rejects null and duplicates, then calls migrate before adopt. Each remover returns early
 * unless this element is the node's parent, and only then calls disown. Cloning also registers the
 * node with the current thread's key chain.
 */
package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.uiml.D_Class;
import com.soltano.dom.uiml.D_Method;
import com.soltano.dom.uiml.D_Property;
import com.soltano.dom.uiml.Event;
import com.soltano.dom.uiml.Listener;
import com.soltano.dom.uiml.exception.UIMLException;
import com.soltano.dom.util.IKeyChain;

import java.util.List;
import java.util.ListIterator;

import org.w3c.dom.Node;

public class D_ClassImpl extends UIMLElementImpl
implements D_Class
{

  private static final long serialVersionUID = 2047529081772432992L;
  /**
   * String values named for the used-in-tag attribute; setUsedInTag stores whatever string it
   * receives and does not compare it with these.
   */
  public static final String USED_IN_TAG_EVENT = "event";
  public static final String USED_IN_TAG_LISTENER = "listener";
  public static final String USED_IN_TAG_PART = "part";
  /**
   * String values named for the maps-type attribute; setMapsType accepts any string and does not
   * check it against these.
   */
  public static final String MAPS_TYPE_ATTRIBUTE = "attribute";
  public static final String MAPS_TYPE_TAG = "tag";
  public static final String MAPS_TYPE_CLASS = "class";

  public D_ClassImpl(UIMLDocumentImpl doc, String tag) throws ModelException
  {
    super(doc, tag);
  }

  public Node cloneNode(boolean deep)
  {
    try
    {
      // The current thread must implement IKeyChain, or the cast two lines down throws
      // ClassCastException after the copy has already been made.
      D_ClassImpl copy = (D_ClassImpl)super.cloneNode(deep);
      // records this node as a dependant with the key chain of the current thread
      ((IKeyChain)Thread.currentThread()).addDependants(this);
      return copy;
    }
    catch (ModelException ex)
    {
      // cloneNode cannot declare the checked ModelException, so it is wrapped in an unchecked
      // RuntimeException.
      throw new RuntimeException(ex);
    }
  }


  public String getMapsTo()
  {
    return getAttribute("maps-to");
  }

  public void setMapsTo(String mapsTo) throws UIMLException
  {
    setAttribute("maps-to", mapsTo);
  }

  public String getMapsType()
  {
    return getAttribute("maps-type");
  }

  public void setMapsType(String mapsType) throws UIMLException { setAttribute("maps-type", mapsType); }

  public String getUsedInTag()
  {
    return getAttribute("used-in-tag");
  }

  public void setUsedInTag(String usedInTag) throws UIMLException
  {
    setAttribute("used-in-tag", usedInTag);
  }

  /**
   * Rejects null with NullAddException. Rejects a method already in the method children with
   * ReparentException; List.contains compares with equals, so an equal but distinct method also
   * counts. Only after both checks does migrate run, then adopt with position -1.
   */
  public void addD_Method(D_Method method)
  throws ModelException
  {
    List methodList = getD_Methods();

    if (method == null)
    {
      throw new NullAddException(this);
    }

    if (methodList.contains(method))
    {
      throw new ReparentException(this, method);
    }

    migrate(method);
    adopt(method, -1);
  }

  public List<D_Method> getD_Methods()
  {
    return getChildren(D_Method.class);
  }

  /**
   * Walks the method children in order and returns the first whose name matches without regard to
   * case, so "SetText" finds a method named "settext". Returns null when nothing matches, and also
   * for a null name, because equalsIgnoreCase(null) is false.
   */
  public D_Method getD_Method(String name)
  {
    D_Method method = null;
    ListIterator iter = getD_Methods().listIterator();

    while (iter.hasNext())
    {
      D_Method tempMethod = (D_Method)iter.next();
      if (tempMethod.getName().equalsIgnoreCase(name))
      {
        method = tempMethod;
        break;
      }
    }
    return method;
  }

  /**
   * Removing a method that has no parent, or whose parent is another element, is a silent no-op.
   * The argument must be non-null because getParent is called on it first.
   */
  public void removeD_Method(D_Method method)
  throws ModelException
  {
    INode parent = method.getParent();
    if ((parent == null) || (!parent.equals(this)))
      return;
    disown(method, false);
  }

  /**
   * Same null and duplicate rules as addD_Method, applied to property children.
   */
  public void addD_Property(D_Property property)
  throws ModelException
  {
    List propertyList = getD_Properties();

    if (property == null)
    {
      throw new NullAddException(this);
    }

    if (propertyList.contains(property))
    {
      throw new ReparentException(this, property);
    }

    migrate(property);
    adopt(property, -1);
  }

  public List<D_Property> getD_Properties()
  {
    return getChildren(D_Property.class);
  }

  /**
   * First property whose name matches ignoring case, or null; the same scan as getD_Method.
   */
  public D_Property getD_Property(String name)
  {
    D_Property property = null;
    ListIterator iter = getD_Properties().listIterator();

    while (iter.hasNext())
    {
      D_Property tempProperty = (D_Property)iter.next();

      if (tempProperty.getName().equalsIgnoreCase(name))
      {
        property = tempProperty;
        break;
      }
    }
    return property;
  }

  /**
   * No-op unless this element is the property's parent.
   */
  public void removeD_Property(D_Property property)
  throws ModelException
  {
    INode parent = property.getParent();
    if ((parent == null) || (!parent.equals(this)))
      return;
    disown(property, false);
  }

  /**
   * Same checks and migrate-then-adopt order as the other adders, for Event children.
   */
  public void addEvent(Event event)
  throws ModelException
  {
    List eventList = getEvents();

    if (event == null)
    {
      throw new NullAddException(this);
    }

    if (eventList.contains(event))
    {
      throw new ReparentException(this, event);
    }

    migrate(event);
    adopt(event, -1);
  }

  /**
   * Returns the first event whose name matches ignoring case, or null.
   */
  public Event getEvent(String name)
  {
    Event event = null;
    ListIterator iter = getEvents().listIterator();

    while (iter.hasNext())
    {
      Event tempEvent = (Event)iter.next();

      if (tempEvent.getName().equalsIgnoreCase(name))
      {
        event = tempEvent;
        break;
      }
    }
    return event;
  }

  public List<Event> getEvents()
  {
    return getChildren(Event.class);
  }

  /**
   * Silently ignores an event that belongs to another element or to none.
   */
  public void removeEvent(Event event)
  throws ModelException
  {
    INode parent = event.getParent();
    if ((parent == null) || (!parent.equals(this)))
      return;
    disown(event, false);
  }

  /**
   * Listener children follow the same null, duplicate and migrate-then-adopt rules.
   */
  public void addListener(Listener listener)
  throws ModelException
  {
    List listenerList = getListeners();

    if (listener == null)
    {
      throw new NullAddException(this);
    }

    if (listenerList.contains(listener))
    {
      throw new ReparentException(this, listener);
    }

    migrate(listener);
    adopt(listener, -1);
  }

  public List<Listener> getListeners()
  {
    return getChildren(Listener.class);
  }

  /**
   * Case-insensitive first-match lookup over the listener children; null if none match.
   */
  public Listener getListener(String name)
  {
    Listener listener = null;
    ListIterator iter = getListeners().listIterator();

    while (iter.hasNext())
    {
      Listener tempListener = (Listener)iter.next();

      if (tempListener.getName().equalsIgnoreCase(name))
      {
        listener = tempListener;
        break;
      }
    }
    return listener;
  }

  /**
   * Only a listener whose parent is this element is disowned.
   */
  public void removeListener(Listener listener)
  throws ModelException
  {
    INode parent = listener.getParent();
    if ((parent == null) || (!parent.equals(this)))
      return;
    disown(listener, false);
  }

  /**
   * Checks for null first, then tests the types in the order D_Method, D_Property, Event,
   * Listener, so a node implementing several of them goes to the first match. Any other node
   * raises UnsupportedElementException, which needs the node to be an IElement for the cast.
   */
  public void add(INode node)
  throws ModelException
  {
    if (node == null)
    {
      throw new NullAddException(this);
    }

    if ((node instanceof D_Method))
      addD_Method((D_Method)node);
    else if ((node instanceof D_Property))
      addD_Property((D_Property)node);
    else if ((node instanceof Event))
      addEvent((Event)node);
    else if ((node instanceof Listener))
      addListener((Listener)node);
    else
      throw new UnsupportedElementException(this, (IElement)node);
  }

  /**
   * The position is ignored: the node goes through add(node), and every typed adder passes -1.
   */
  public void add(INode node, int position)
  throws ModelException
  {
    add(node);
  }

  /**
   * Null gets no separate check here: it matches no type and ends in UnsupportedElementException.
   * A supported node that is not a child is ignored by the typed removers.
   */
  public void remove(INode node)
  throws ModelException
  {
    if ((node instanceof D_Method))
      removeD_Method((D_Method)node);
    else if ((node instanceof D_Property))
      removeD_Property((D_Property)node);
    else if ((node instanceof Event))
      removeEvent((Event)node);
    else if ((node instanceof Listener))
      removeListener((Listener)node);
    else
      throw new UnsupportedElementException(this, (IElement)node);
  }

}
