/*
 * Represents a constant that carries model, name, map-id and value attributes and can hold nested
 * Constant children. Every add path ends in addConstant, which places the child at a given index
 * or, by default, at index -1. Lookup by id scans the nested constants in child order.
 */
package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.uiml.Constant;
import com.soltano.dom.uiml.exception.UIMLException;

import java.util.List;
import java.util.ListIterator;

public class ConstantImpl extends UIMLElementImpl implements Constant {
    private static final long serialVersionUID = 1020869188637173458L;

    public ConstantImpl(UIMLDocumentImpl theDocument,
            String theLocalName) throws ModelException {
        super(theDocument, theLocalName);
    }

    public void addConstant(Constant theConstant) throws ModelException {
        List constants = getConstants();
        if (theConstant == null) throw new NullAddException(this);
        if (constants.contains(theConstant))
            throw new ReparentException(this, theConstant);
        migrate(theConstant);
        adopt(theConstant, -1);
    }
    
    /**
     * Applies the same checks as the one-argument form: null throws NullAddException and an
     * existing child throws ReparentException. The caller's index is then passed to adopt after
     * migrate.
     */
    public void addConstant(Constant theConstant, int index)
			throws ModelException {
		    List constants = getConstants();
		    if (theConstant == null) throw new NullAddException(this);
		    if (constants.contains(theConstant))
		        throw new ReparentException(this, theConstant);
		    migrate(theConstant);
		    adopt(theConstant, index);	
	}

    public List<Constant> getConstants() {
        return getChildren(Constant.class);
    }

    /**
     * Returns the first nested constant whose id equals id ignoring case, or null; for id "Title"
     * a constant with id "title" matches.
     */
    public Constant getConstant(String id) {
        Constant returnConstant = null;
        ListIterator en = getConstants().listIterator();
        while (en.hasNext()) {
            Constant nextConstant = (Constant) en.next();
            if (nextConstant.getId().equalsIgnoreCase(id)) {
                returnConstant = nextConstant;
                break;
            }
        }
        return returnConstant;
    }

    /**
     * Only a constant whose parent is this element is disowned.
     */
    public void removeConstant(Constant theConstant) throws ModelException {
        INode parent = theConstant.getParent();
        if ((parent != null) && parent.equals(this))
            disown(theConstant, false);
    }

    public String getModel() {
        return this.getAttribute("model");
    }

    public void setModel(String model) throws UIMLException {
        this.setAttribute("model", model);
    }

    public String getName() {
        return this.getAttribute("name");
    }

    public void setName(String name) throws UIMLException {
        this.setAttribute("name", name);
    }

    /**
     * The mapping id is stored under the map-id attribute.
     */
    public String getMappingId() {
        return this.getAttribute("map-id");
    }

    public void setMappingId(String mappingId) throws UIMLException {
        this.setAttribute("map-id", mappingId);
    }

    public String getValue() {
        return this.getAttribute("value");
    }

    public void setValue(String value) throws UIMLException {
        this.setAttribute("value", value);
    }

    /**
     * Delegates with index -1, the same index the one-argument addConstant passes to adopt.
     */
    public void add(INode node) throws ModelException {
        add(node, -1);
    }

    /**
     * Because instanceof is false for null, a null node reaches the else branch and gets
     * UnsupportedElementException rather than NullAddException.
     */
    public void add(INode node, int index) throws ModelException {
    	if (node instanceof Constant)
    	    addConstant((Constant) node, index);
    	else throw new UnsupportedElementException(this, (IElement) node);
    }

    /**
     * Nodes that are not Constants are ignored.
     */
    public void remove(INode node) throws ModelException {
        if (node instanceof Constant)
            removeConstant((Constant) node);
    }
    
}
