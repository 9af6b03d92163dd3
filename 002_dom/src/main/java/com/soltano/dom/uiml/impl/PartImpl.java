/*
 * Implements a UIML part that holds nested parts, metas and at most one style, content and
 * behavior as children. Properties, rules and events are not kept on the part itself. They go to a
 * style or behavior found through getAvailableStyle or getAvailableBehavior: the part's own one,
 * otherwise the active one of the root Interface, created on demand when allowed. Attribute,
 * alias, meta, property and add/remove changes are reported to listeners through fire methods. The
 * linked class and models are read through named queries on the owning document.
 */
package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.muiml.Node;
import com.soltano.dom.uiml.Behavior;
import com.soltano.dom.uiml.Content;
import com.soltano.dom.uiml.D_Class;
import com.soltano.dom.uiml.Event;
import com.soltano.dom.uiml.Interface;
import com.soltano.dom.uiml.Meta;
import com.soltano.dom.uiml.Part;
import com.soltano.dom.uiml.Property;
import com.soltano.dom.uiml.Rule;
import com.soltano.dom.uiml.Style;
import com.soltano.dom.uiml.UIMLDocument;
import com.soltano.dom.uiml.UIMLElement;
import com.soltano.dom.uiml.event.AliasChangeEvent;
import com.soltano.dom.uiml.event.AliasChangeListener;
import com.soltano.dom.uiml.event.MetaChangeEvent;
import com.soltano.dom.uiml.event.MetaChangeListener;
import com.soltano.dom.uiml.event.PropertyChangeEvent;
import com.soltano.dom.uiml.event.PropertyChangeListener;
import com.soltano.dom.uiml.exception.UIMLException;
import com.soltano.dom.util.IKeyChain;
import com.soltano.util.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Default UIML implementation of the <i>Part</i> interface.
 *
 */
public class PartImpl extends UIMLElementImpl implements Part
{
    private static final long serialVersionUID = -5817607686080500812L;

    public static final String WHERE_FIRST = "first";
    public static final String WHERE_LAST = "last";
    public static final String WHERE_BEFORE = "before";
    public static final String WHERE_AFTER = "after";

    public PartImpl(UIMLDocumentImpl document, String localName)
        throws ModelException
    {
	super(document, localName);
    }

    @Override
    public String getDefaultName()
    {
        // A non-empty class attribute is used as the default name. For example, class "Button"
        // gives "Button", while an empty class falls back to the inherited default.
        String partClass = getPartClass();
        if (partClass.equals("")) {
            return super.getDefaultName();
        } else {
            return partClass;
        }
    }
    
    @Override
    public List<Part> getParts()
    {
	return getChildren(Part.class);
    }

    @Override
    public Part getPart(String id)
    {
        // The id match ignores case and returns the first match only. For example, "ok" finds a
        // child part whose id is "OK", and null is returned when no part matches.
        List<Part> parts = getParts();
        Part part = null;
        for (Part p : parts) {
            if (id.equalsIgnoreCase(p.getId())) {
                part = p;
                break;
            }
        }
        return part;
    }

    @Override
    public Part getPart(int idx)
    {
        List<Part> parts = getParts();
        Part part = null;
        // An index at or past the end gives null. With three parts, idx 3 returns null, while a
        // negative idx reaches List.get and throws IndexOutOfBoundsException.
        if (parts.size() > idx) {
            part = parts.get(idx);
        }
        return part;
    }

    @Override
    public void addPart(Part part)
        throws ModelException
    {
        List<Part> parts = getParts();
	if (part == null) {
            throw new NullAddException(this);
        }
	// Only direct child parts count as duplicates. migrate runs before adopt, and listeners are
	// told through fireAdd only after the part is in place.
	if (parts.contains(part)) {
            throw new ReparentException(this, part);
        }
        migrate(part);
        adopt(part, -1);
        fireAdd(part);
    }

    @Override
    public void addPart(Part part, int idx)
        throws ModelException
    {
        List<Part> parts = getParts();
	if (part == null) {
            throw new NullAddException(this);
        }
	if (parts.contains(part)) {
            throw new ReparentException(this, part);
        }
        migrate(part);
        // Same checks as addPart(part), but the caller's index goes to adopt instead of -1.
        adopt(part, idx);
        fireAdd(part);
    }

    @Override
    public void removePart(Part part)
        throws ModelException
    {
        // Nothing happens, and no event fires, unless this part is the given part's parent. A null
        // part throws NullPointerException here.
        INode parent = part.getParent();
        if ((parent != null) && parent.equals(this)) {
            disown(part, false);
            fireRemove(part);
        }
    }

    // Style

    @Override
    public Style getStyle()
    {
        // When several Style children exist, only the first is returned.
        List<Style> list = getChildren(Style.class);
        Style style = null;
        if (list.size() > 0) {
            style = list.get(0);
        }
	return style;
    }

    @Override
    public Style getAvailableStyle(boolean create)
        throws ModelException
    {
	Style style = getStyle();

	// Lookup order is this part's own style, then the root Interface's active style. A new style
	// is generated only when create is true. It is attached to the Interface when the root is one,
	// and to this part otherwise. With create false the result may be null.
	if (style == null) {
            UIMLElement root = (UIMLElement)getRootElement();
	    if (root instanceof Interface) {
	    	Interface intrface = (Interface) root;
	    	style = intrface.getActiveStyle();
	    	if (style == null && create) {
                    style = (Style)getDocument().generateElement(Style.class);
                    intrface.addStyle(style);
                }
	    } else if (create) {
                style = (Style)getDocument().generateElement(Style.class);
	    	setStyle(style);
            }
	}

	return style;
    }

    @Override
    public void setStyle(Style style)
        throws ModelException
    {
        List<Style> styles = getChildren(Style.class);
	// Setting the style already held is a no-op. Otherwise the old style is removed before the new
	// one is attached, so setStyle(null) simply clears it.
	if (styles.contains(style)) {
            return;
        }
	removeStyle(getStyle());
	if (style != null) {
            migrate(style);
            adopt(style, -1);
        }
    }

    private void removeStyle(Style style)
        throws ModelException
    {
	Style current = getStyle();
	// The comparison is by identity with the current style, so a style that is merely equal, or
	// one that is not this part's current style, is left alone.
	if ((style != null) && (current == style)) {
            disown(style, false);
        }
    }

    // Content

    @Override
    public Content getContent()
    {
        List<Content> list = getChildren(Content.class);
        Content content = null;
        if (list.size() > 0) {
            content = list.get(0);
        }
        return content;
    }

    @Override
    public void setContent(Content content)
        throws ModelException
    {
        List<Content> contents = getChildren(Content.class);
	// Same replace pattern as setStyle: an existing child is a no-op, the old content is removed,
	// and null clears.
	if (contents.contains(content)) {
            return;
        }
	removeContent(getContent());
        if (content != null) {
            migrate(content);
            adopt(content, -1);
        }
    }

    private void removeContent(Content content)
        throws ModelException
    {
	Content current = getContent();
	if ((content != null) && (current == content)) {
            disown(content, false);
        }
    }

    // Property

    @Override
    public void addProperty(Property property)
        throws ModelException
    {
	// With create true, a style is found or generated here, possibly on the root Interface. The
	// property is rewritten to point at this part before it is stored in that style.
	Style style = getAvailableStyle(true);
        String id = getId();
        String pclass = getPartClass();
	if (style != null) {
	    String pid = property.getPartName();
            String pclass_ = property.getPartClass();
	    // With neither part-name nor class, or with a part-name, the part-name becomes this part's
	    // id. With only a class, it becomes this part's class. For example, a property with class
	    // "Button" added to a part with class "Label" ends up with class "Label".
	    if (CommonUtils.isEmpty(pid) && CommonUtils.isEmpty(pclass_)) {
		property.setPartName(id);
	    }
            else if (!CommonUtils.isEmpty(pid)) {
		property.setPartName(id);
	    }
            else if (!CommonUtils.isEmpty(pclass_)) {
		property.setPartClass(pclass);
	    }
	    style.addProperty(property);
	} else {
	    throw new UIMLException(
                "Cannot add properties to part \"" +id + "\" before style.");
        }
    }

    @Override
    public Property getProperty(
        String name)
        throws ModelException
    {
	// Passing create as true means even a plain lookup can generate and attach a style when none
	// exists.
	Style style = getAvailableStyle(true);
	return style.getProperty(this, name);
    }

    @Override
    public List<Property> getProperties()
        throws ModelException
    {
	Style style = getAvailableStyle(true);
	return style.getProperties(this);
    }

    @Override
    public void removeProperty(Property property)
        throws ModelException
    {
	if (property == null) {
	    return;
        }
	// The property is removed from whatever node holds it, even when that is not this part's
	// style. A property with no parent, or a null property, is ignored.
	INode parent = property.getParent();
	if (parent != null) {
	    parent.remove(property);
	}
    }

    @Override
    public Property setProperty(String name, Object value)
        throws ModelException
    {
	// getProperty already creates a style when none exists, so the branch below usually finds one.
	// When no property of that name exists, a new one is made with the name and this part's id,
	// stored in the style, and then given the value. An existing property only has its value
	// replaced.
	Property property = getProperty(name);
	if (property == null) {
            UIMLDocument document = getDocument();
            Style style = getAvailableStyle(false);
            String id = getId();
            if (style == null) {
        	style = (Style)document.generateElement(Style.class);
        	setStyle(style);		
            }	
        	
            property = (Property)document.generateElement(Property.class);
            property.setName(name);
            property.setPartName(id);
            style.addProperty(property);
	}
	property.setValue(value);

	return property;
    }

    // Behavior

    @Override
    public Behavior getBehavior()
    {
        List<Behavior> list = getChildren(Behavior.class);
        Behavior behavior = null;
        if (list.size() > 0) {
            behavior = list.get(0);
        }
	return behavior;
    }

    @Override
    public Behavior getAvailableBehavior(boolean create)
        throws ModelException
    {
	// Mirrors getAvailableStyle: own behavior first, then the root Interface's active behavior,
	// then a new one only when create is true.
	Behavior behavior = getBehavior();

	if (behavior == null) {
	    UIMLElement root = (UIMLElement)getRootElement();
	    if (root instanceof Interface) {
                Interface intrface = (Interface)root;
                behavior = intrface.getActiveBehavior();
                if (behavior == null && create) {
                    behavior = (Behavior)getDocument().generateElement(Behavior.class);
                    intrface.addBehavior(behavior);                    
                }
            }
            else if (create) {
        	behavior = (Behavior)getDocument().generateElement(Behavior.class);
        	setBehavior(behavior);               
            }
	}
	return behavior;	
    }

    // Rule

    @Override
    public List<Rule> getRules()
        throws ModelException
    {
	// Rules come from the available behavior, filtered by this part as trigger. This may create a
	// behavior, and it returns the same result as getTriggeredRules.
	Behavior behavior = getAvailableBehavior(true);
	return behavior.getRulesByTriggeringPart(this);
    }

    @Override
    public void setBehavior(Behavior behavior)
        throws ModelException
    {
        List<Behavior> behaviors = getChildren(Behavior.class);
	// Unlike style and content, a new behavior is adopted at index 0 instead of -1. An existing
	// child is a no-op, and null clears the current behavior.
	if (behaviors.contains(behavior)) {
	    return;
	}
        removeBehavior(getBehavior());
	if (behavior != null) {
            migrate(behavior);
            adopt(behavior, 0);
	}
    }

    private void removeBehavior(Behavior behavior)
        throws ModelException
    {
        Behavior current = getBehavior();
        if ((behavior != null) && (current == behavior)) {
            disown(behavior, false);
        }
    }

    @Override
    public void addRule(Rule rule)
        throws ModelException
    {
	// A behavior is ensured first, which may be on the root Interface, and the rule is stored
	// there rather than on this part.
	Behavior behavior = getAvailableBehavior(true);
        String id = getId();
	if (behavior != null) {
	    behavior.addRule(rule);
	} else {
	    throw new UIMLException(
                "Cannot add rules to part \"" + id + "\" before behavior.");
        }
    }

    @Override
    public List<Rule> getTriggeredRules()
        throws ModelException
    {
	Behavior behavior = getAvailableBehavior(true);
	return behavior.getRulesByTriggeringPart(this);
    }

    @Override
    public void removeRule(Rule rule)
        throws ModelException
    {
	if (rule == null) {
	    return;
        }
        // The rule is removed from its own parent, whichever node that is. Null, or a rule with no
        // parent, is ignored.
        INode parent = rule.getParent();
        if (parent != null) {
            parent.remove(rule);
        }
    }

    // Event

    @Override
    public void addEvent(Event event)
        throws ModelException
    {
	Behavior behavior = getAvailableBehavior(true);
        String id = getId();
	if (behavior != null) {
	    behavior.addEvent(event);
	} else {
	    throw new UIMLException(
                "Cannot add events to part \"" + id + "\" before behavior.");
        }
    }

    @Override
    public List<Event> getTriggeredEvents()
        throws ModelException
    {
        // Events are matched by this part's id as the part name, not by the part object as
        // getTriggeredRules does.
        String pid = getId();
	Behavior behavior = getAvailableBehavior(true);
	return behavior.getEventsByPartName(pid);
    }

    @Override
    public void removeEvent(Event event)
        throws ModelException
    {
	if (event == null) {
	    return;
        }
        INode parent = event.getParent();
        if (parent != null) {
            parent.remove(event);
        }
    }

    @Override
    public String getPartClass()
    {
        return getAttribute("class");
    }

    @Override
    public void setPartClass(String value)
        throws UIMLException
    {
        // The old class is read before it is overwritten so that listeners receive both the old
        // and the new value.
        String old = getPartClass();
        setAttribute("class", value);
        fireAttributeChange("class", old, value);
    }

    @Override
    public String getAlias()
    {
	return getAttribute("alias");
    }

    @Override
    public void setAlias(String value)
        throws UIMLException
    {
        String old = getAlias();
        // Alias listeners are notified first, then attribute listeners with the old and new alias.
        setAttribute("alias", value);
        fireAliasChange(old, value);
        fireAttributeChange("alias", old, value);
    }

    @Override
    public String getWherePart()
        throws ModelException
    {
	return getAttribute("where-part");
    }

    @Override
    public void setWherePart(String wherePart)
        throws ModelException
    {
	setAttribute("where-part", wherePart);
    }

    @Override
    public String getWhere()
    {
	return getAttribute("where");
    }

    @Override
    public void setWhere(String where)
        throws UIMLException
    {
        setAttribute("where", where);
    }

    @Override
    public D_Class getD_Class()
        throws ModelException
    {
        // The class attribute is the only query parameter, and the single result is cast to
        // D_Class.
        UIMLDocumentImpl document = (UIMLDocumentImpl)getDocument();
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("partClass", getPartClass());
        return (D_Class)document.namedQuerySingle("Part.getD_Class", values);
    }

    // Meta

    @Override
    public List<Meta> getMetas()
    {
	return getChildren(Meta.class);
    }

    @Override
    public Meta getMeta(String name)
    {
        List<Meta> metas = getMetas();
        Meta meta = null;
        for (Meta m : metas) {
            // The meta name match ignores case and returns the first match only, or null when no
            // meta matches.
            if (name.equalsIgnoreCase(m.getName())) {
                meta = m;
                break;
            }
        }
        return meta;
    }

    @Override
    public void addMeta(Meta meta)
        throws ModelException
    {
        List<Meta> metas = getMetas();
	if (meta == null) {
            throw new NullAddException(this);
        }
	// Same checks as addPart, but no add event is fired.
	if (metas.contains(meta)) {
            throw new ReparentException(this, meta);
        }
        migrate(meta);
        adopt(meta, -1);
    }

    @Override
    public void removeMeta(Meta meta)
        throws ModelException
    {
        INode parent = meta.getParent();
        // Only a meta parented by this part is removed. Listeners then get its name, its content
        // as the old value and null as the new value.
        if ((parent != null) && parent.equals(this)) {
            disown(meta, false);
	    fireMetaChange(meta.getName(), meta.getContent(), null);
        }
    }

    @Override
    public List<Node> getModels() throws ModelException 
    {
        UIMLDocumentImpl document = (UIMLDocumentImpl)getDocument();
        // Both the id and the class attribute are passed, under partID and partClass, to the named
        // query.
        Map<String, Object> params = new HashMap<String, Object>();
        String partID = getId();
        String partClass = getPartClass(); 
        params.put("partID", partID);
        params.put("partClass", partClass);
        return document.namedQuery("Part.getModel", params);
    }

    @Override
    public void add(INode node)
        throws ModelException
    {
        // Style, content and behavior replace the current one. A nested part must be a PartImpl,
        // so a Part of another class is not added as a child part. Properties, rules and events
        // are routed to the available style or behavior. Any other node throws
        // UnsupportedElementException, or ClassCastException if it is not an IElement.
        if (node == null) {
            throw new NullAddException(this);
        }
        else if (node instanceof Style) {
            setStyle((Style)node);
        }
        else if (node instanceof Content) {
            setContent((Content)node);
        }
        else if (node instanceof Behavior) {
            setBehavior((Behavior)node);
        }
        else if (node instanceof PartImpl) {
            addPart((PartImpl)node);
        }
        else if (node instanceof Property) {
            addProperty((Property)node);
        }
        else if (node instanceof Rule) {
            addRule((Rule)node);
        }
        else if (node instanceof Event) {
            addEvent((Event)node);
        }
        else if (node instanceof Meta) {
            addMeta((Meta)node);
        }
        else {
            throw new UnsupportedElementException(this, (IElement)node);
        }
    }

    @Override
    public void add(INode child, int idx)
        throws ModelException
    {
        // The index reaches only nested parts. Every other type ignores it and behaves as in
        // add(node).
        if (child == null) {
            throw new NullAddException(this);
        }
        else if (child instanceof Style) {
            setStyle((Style)child);
        }
        else if (child instanceof Content) {
            setContent((Content)child);
        }
        else if (child instanceof Behavior) {
            setBehavior((Behavior)child);
        }
        else if (child instanceof PartImpl) {
            addPart((PartImpl)child, idx);
        }
        else if (child instanceof Property) {
            addProperty((Property)child);
        }
        else if (child instanceof Rule) {
            addRule((Rule)child);
        }
        else if (child instanceof Event) {
            addEvent((Event)child);
        }
        else if (child instanceof Meta) {
            addMeta((Meta)child);
        }
        else {
            throw new UnsupportedElementException(this, (IElement)child);
        }
    }

    @Override
    public void remove(INode child)
        throws ModelException
    {
        // Each type goes to its matching remove method. A null child or an unlisted type falls
        // through every branch and is silently ignored.
        if (child instanceof Style) {
            removeStyle((Style)child);
        }
        else if (child instanceof Content) {
            removeContent((Content)child);
        }
        else if (child instanceof Behavior) {
            removeBehavior((Behavior)child);
        }
        else if (child instanceof PartImpl) {
            removePart((PartImpl)child);
        }
        else if (child instanceof Property) {
            removeProperty((Property)child);
        }
        else if (child instanceof Rule) {
            removeRule((Rule)child);
        }
        else if (child instanceof Event) {
            removeEvent((Event)child);
        }
        else if (child instanceof Meta) {
            removeMeta((Meta)child);
        }
    }

    @Override
    public org.w3c.dom.Node cloneNode(boolean deep)
    {
	try {
	    // The calling thread must implement IKeyChain, or the cast throws ClassCastException. The
	    // original part, not the copy, is registered as a dependant. The ModelException is wrapped
	    // because DOM cloneNode declares no checked exceptions.
	    PartImpl copy = (PartImpl)super.cloneNode(deep);
	    IKeyChain container = (IKeyChain)Thread.currentThread();
	    container.addDependants(this);
	    return copy;
	} catch (ModelException ex) {
	    throw new RuntimeException(ex);
	}
    }

    @Override
    public void firePropertyChange(String name, Object oldValue, Object newValue, boolean isClass)
    {
	// The event's public fields are filled before dispatch, so listeners see the name, both values
	// and whether the change is class-level.
	PropertyChangeEvent event = new PropertyChangeEvent(this);
	event.name = name;
	event.oldValue = oldValue;
	event.newValue = newValue;
	event.isClass = isClass;
	fireEvent(event, PropertyChangeListener.class);
    }

    @Override
    public void fireMetaChange(String name, Object oldValue, Object newValue)
    {
	MetaChangeEvent event = new MetaChangeEvent(this);
	event.name = name;
	event.oldContent = oldValue;
	event.newContent = newValue;
	fireEvent(event, MetaChangeListener.class);
    }

    @Override
    public void fireAliasChange(String oldValue, String newValue)
    {
	// Only this part is set on the event, as its source; oldValue and newValue are not copied onto
	// it.
	AliasChangeEvent event = new AliasChangeEvent(this);
	fireEvent(event, AliasChangeListener.class);
    }
}
