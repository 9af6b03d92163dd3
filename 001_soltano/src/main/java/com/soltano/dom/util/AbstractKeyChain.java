/*
 * Builds a deep copy of an element on its own thread and maps handles of the original to fresh
 * handles for the copy. run clones the element and hands the clone to setProperties. Subclasses
 * then use getNewKey and addDependants to record related elements, and unwrap later attaches those
 * clones to the matching elements of the copy's document. The second constructor lets several
 * chains fill one shared keyRings map.
 */
package com.soltano.dom.util;

import com.soltano.dom.IDocument;
import com.soltano.dom.IElement;
import com.soltano.dom.IHandle;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.id.Handle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.xerces.dom.ElementImpl;

public abstract class AbstractKeyChain extends Thread implements IKeyChain {
    protected IElement element = null;
    protected IElement result = null;
    protected Map<IHandle, IHandle> keyRings = null;
    /**
     * Keyed by the new handle. Each value holds deep clones of the original element's dependants.
     */
    protected Map<IHandle, List<IElement>> dependants = new HashMap<IHandle, List<IElement>>();

    public AbstractKeyChain(IElement element) {
        this.element = element;
    }

    public AbstractKeyChain(IElement element, Map<IHandle, IHandle> keyRings) {
        this.element = element;
        this.keyRings = keyRings;
    }

    /**
     * Handles already passed to addDependants. It is never cleared, so a repeat call for the same
     * handle does nothing, even after unwrap.
     */
    private Set<IHandle> visitedHandles = new HashSet<IHandle>();

    public void run() {
        // Created here only when none was given, so a map passed to the constructor is filled in
        // place.
        if (keyRings == null) {
            keyRings = new HashMap<IHandle, IHandle>();
        }
        result = (IElement) ((ElementImpl) element).cloneNode(true);
        setProperties(result);
    }

    protected abstract void setProperties(IElement element);

    public Map<IHandle, IHandle> getKeyRings() {
        return keyRings;
    }

    public IElement getResult() {
        return result;
    }

    protected IHandle addKeyRing(IHandle key) throws ModelException {
        if (key != null) {
            IHandle value = new Handle();
            // Stored in both directions: for original A and new B, get(A) is B and get(B) is A.
            keyRings.put(key, value);
            keyRings.put(value, key);
            return value;
        }
        return null;
    }

    public IHandle getNewKey(IHandle key) throws ModelException {
        // Needs run first when no map was given, since keyRings starts null. A null key gets no
        // pair and yields null.
        if (!keyRings.containsKey(key)) {
            addKeyRing(key);
        }
        return keyRings.get(key);
    }

    public void addDependants(IElement element) throws ModelException {
        IHandle oldKey = element.getHandle();

        if (visitedHandles.contains(oldKey)) {
            return;
        }
        visitedHandles.add(oldKey);

        IHandle newKey = getNewKey(oldKey);
        List<IElement> origList = getDependants(element);
        List<IElement> list = new LinkedList<IElement>();
        for (IElement e : origList) {
            list.add((IElement) ((ElementImpl) e).cloneNode(true));
        }

        dependants.put(newKey, list);
    }

    protected abstract List<IElement> getDependants(IElement element) throws ModelException;

    public void unwrap() throws ModelException {
        for (IHandle key : dependants.keySet()) {
            IDocument document = result.getDocument();
            // The new handle is converted to an id to find its element in the copy's document.
            IElement element = document.getElement(document.getIDHandler().toID(key));
            List<IElement> list = dependants.get(key);
            unwrap(element, list);
        }
        dependants.clear();
    }

    protected abstract void unwrap(IElement element,
                                   List<IElement> list) throws ModelException;

    public void mark(IElement element) {
        element.setOrigin(null);
    }

    public IElement getElement() {
        return element;
    }
}
