/*
 * Models a behavior element whose children are rules and events, and answers rule lookups by
 * running named queries through the owning UIMLDocumentImpl. Rules and events are added through
 * typed methods that reject null and duplicates, call migrate, then adopt the node. The generic
 * add and remove pick one of those methods by the node's runtime type. Event lookups scan this
 * element's own Event children, while the rule-by-part lookups come from the document's named
 * queries rather than from this element's child list.
 */
package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.uiml.Behavior;
import com.soltano.dom.uiml.Event;
import com.soltano.dom.uiml.Part;
import com.soltano.dom.uiml.Rule;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class BehaviorImpl extends UIMLElementImpl implements Behavior {
    private static final long serialVersionUID = -418980069868234255L;

    public BehaviorImpl(UIMLDocumentImpl theDocument,
            String theLocalName) throws ModelException {
        super(theDocument, theLocalName);
    }

    public List<? extends Rule> getRules() {
        return getChildren(Rule.class);
    }

    /**
     * Throws NullAddException for null and ReparentException for a rule already among this
     * behavior's rules; otherwise the rule goes through migrate and is then adopted with index -1,
     * the index used wherever no position is given.
     */
    public void addRule(Rule theRule) throws ModelException {
        List rules = getRules();
        if (theRule == null) throw new NullAddException(this);
        if (rules.contains(theRule))
            throw new ReparentException(this, theRule);
        migrate(theRule);
        adopt(theRule, -1);
    }

    /**
     * A rule whose parent is this behavior is disowned directly, a rule under another parent is
     * removed by calling that parent's remove, and a rule with no parent is left unchanged.
     */
    public void removeRule(Rule theRule) throws ModelException {
        INode parent = theRule.getParent();
        if ((parent != null) && parent.equals(this))
            disown(theRule, false);
        else if (parent != null)
            parent.remove(theRule);
    }

    /**
     * Removal goes through each rule's own parent rather than this element, so a match whose
     * parent is another element is detached by that element.
     */
    public void removeRules(Part theTargetedPart) throws ModelException {
        Iterator<Rule> rules = getRulesByTargetedPart(theTargetedPart).iterator();
        while (rules.hasNext()) {
            Rule nextRule = rules.next();
            INode parentNode = nextRule.getParent();
            parentNode.remove(nextRule);
        }
    }

    /**
     * Runs the named query with no bindings, so the result depends only on the query and the
     * document.
     */
    @SuppressWarnings("unchecked")
    public List<Rule> getAllRules() throws ModelException {
        UIMLDocumentImpl document = (UIMLDocumentImpl) this.getDocument();
        List<Rule> result = document.namedQuery(
                "Behavior.getAllRules", null);
        return result;
    }

    @SuppressWarnings("unchecked")
    public List<Rule> getRulesByTargetedPart(Part part) throws ModelException {
        UIMLDocumentImpl document = (UIMLDocumentImpl) this.getDocument();
        Map theBindings = new HashMap();
        String partName = part.getId();
        String partClass = part.getPartClass();
        theBindings.put("partName", partName);
        theBindings.put("partClass", partClass);
        List<Rule> result = document.namedQuery(
                "Behavior.getRulesByTargetedPart", theBindings);
        return result;
    }

    @SuppressWarnings("unchecked")
    public List<Rule> getRulesByTriggeringPart(Part part) throws ModelException {
        UIMLDocumentImpl document = (UIMLDocumentImpl) this.getDocument();
        Map theBindings = new HashMap();
        String partName = part.getId();
        String partClass = part.getPartClass();
        theBindings.put("partName", partName);
        theBindings.put("partClass", partClass);
        List<Rule> result = document.namedQuery(
                "Behavior.getRulesByTriggeringPart", theBindings);
        return result;
    }

    @SuppressWarnings("unchecked")
    public List<Rule> getRulesByTargetedPartName(String partName)
            throws ModelException {
        UIMLDocumentImpl document = (UIMLDocumentImpl) this.getDocument();
        Map theBindings = new HashMap();
        theBindings.put("partName", partName);
        List<Rule> result = document.namedQuery(
                "Behavior.getRulesByTargetedPartName", theBindings);
        return result;
    }

    @SuppressWarnings("unchecked")
    public List<Rule> getRulesByTriggeringPartName(String partName)
            throws ModelException {
        UIMLDocumentImpl document = (UIMLDocumentImpl) this.getDocument();
        Map theBindings = new HashMap();
        theBindings.put("partName", partName);
        List<Rule> result = document.namedQuery(
                "Behavior.getRulesByTriggeringPartName", theBindings);
        return result;
    }

    @SuppressWarnings("unchecked")
    public List getRulesByTargetedPartClass(String partClass)
            throws ModelException {
        UIMLDocumentImpl document = (UIMLDocumentImpl) this.getDocument();
        Map theBindings = new HashMap();
        theBindings.put("partClass", partClass);
        List result = document.namedQuery(
                "Behavior.getRulesByTargetedPartClass", theBindings);
        return result;
    }

    @SuppressWarnings("unchecked")
    public List getRulesByTriggeringPartClass(String partClass)
            throws ModelException {
        UIMLDocumentImpl document = (UIMLDocumentImpl) this.getDocument();
        Map theBindings = new HashMap();
        theBindings.put("partClass", partClass);
        List result = document.namedQuery(
                "Behavior.getRulesByTriggeringPartClass", theBindings);
        return result;
    }

    /**
     * Uses the same guards as addRule: null gives NullAddException, an event already present gives
     * ReparentException, and otherwise migrate runs before adopt at index -1.
     */
    public void addEvent(Event theEvent) throws ModelException {
        List events = getEvents();
        if (theEvent == null) throw new NullAddException(this);
        if (events.contains(theEvent))
            throw new ReparentException(this, theEvent);
        migrate(theEvent);
        adopt(theEvent, -1);
    }

    /**
     * Scans events in child order and returns the first whose name, not id, equals id ignoring
     * case, or null if none does; for id "click" an event named "Click" matches.
     */
    public Event getEvent(String id) {
        Event returnEvent = null;
        ListIterator en = getEvents().listIterator();
        while (en.hasNext()) {
            Event nextEvent = (Event) en.next();
            if (nextEvent.getName().equalsIgnoreCase(id)) {
                returnEvent = nextEvent;
                break;
            }
        }
        return returnEvent;
    }

    public List<Event> getEvents() {
        return getChildren(Event.class);
    }

    /**
     * Collects every event whose part name matches ignoring case into a new LinkedList in child
     * order, so no match yields an empty list rather than null.
     */
    public List<Event> getEventsByPartName(String partName)
            throws ModelException {
        List<Event> results = new LinkedList<Event>();
        Iterator en = getEvents().iterator();
        while (en.hasNext()) {
            Event nextEvent = (Event) en.next();
            if (nextEvent.getPartName().equalsIgnoreCase(partName))
                results.add(nextEvent);
        }
        return results;
    }

    /**
     * Unlike removeRule, only an event whose parent is this behavior is disowned; an event under
     * another parent or with none is left as it is.
     */
    public void removeEvent(Event theEvent) throws ModelException {
        INode parent = theEvent.getParent();
        if ((parent != null) && parent.equals(this))
            disown(theEvent, false);
    }

    /**
     * Null throws NullAddException, and any node that is neither Rule nor Event throws
     * UnsupportedElementException.
     */
    public void add(INode node) throws ModelException {
        if (node == null) throw new NullAddException(this);
        if (node instanceof Rule)
            addRule((Rule) node);
        else if (node instanceof Event)
            addEvent((Event) node);
        else throw new UnsupportedElementException(this, (IElement) node);
    }

    /**
     * The index is ignored, so the node is placed exactly as add(node) places it.
     */
    public void add(INode node, int index) throws ModelException {
        add(node);
    }

    /**
     * Nodes that are neither Rule nor Event, null included, are ignored without an exception.
     */
    public void remove(INode node) throws ModelException {
        if (node instanceof Rule)
            removeRule((Rule) node);
        else if (node instanceof Event)
            removeEvent((Event) node);
    }

}
