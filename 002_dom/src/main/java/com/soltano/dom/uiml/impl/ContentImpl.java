/*
 * Represents a content element whose only children are Constants, appended after null and
 * duplicate checks and looked up by id ignoring case. The generic add rejects any other node type,
 * while remove always treats its argument as a Constant.
 */
package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.uiml.Constant;
import com.soltano.dom.uiml.Content;

import java.util.List;
import java.util.ListIterator;

public class ContentImpl extends UIMLElementImpl implements Content {
    private static final long serialVersionUID = 9008679348071872162L;

    public ContentImpl(UIMLDocumentImpl theDocument,
            String theLocalName) throws ModelException {
        super(theDocument, theLocalName);
    }

    /**
     * Null throws NullAddException and a constant already here throws ReparentException; otherwise
     * migrate runs before adopt at index -1.
     */
    public void addConstant(Constant theConstant) throws ModelException {
        List constants = getConstants();
        if (theConstant == null) throw new NullAddException(this);
        if (constants.contains(theConstant))
            throw new ReparentException(this, theConstant);
        migrate(theConstant);
        adopt(theConstant, -1);
    }

    public List<Constant> getConstants() {
        return getChildren(Constant.class);
    }

    /**
     * Returns the first constant in child order whose id matches ignoring case, or null when none
     * matches.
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
     * Constants owned by another element, or by none, are left alone.
     */
    public void removeConstant(Constant theConstant) throws ModelException {
        INode parent = theConstant.getParent();
        if ((parent != null) && parent.equals(this))
            disown(theConstant, false);
    }

    public void add(INode node) throws ModelException {
        if (node == null) throw new NullAddException(this);
        if (node instanceof Constant)
            addConstant((Constant) node);
        else throw new UnsupportedElementException(this, (IElement) node);
    }

    /**
     * The index is ignored; placement follows add(node).
     */
    public void add(INode node, int index) throws ModelException {
        add(node);
    }

    public void remove(INode node) throws ModelException {
        removeConstant((Constant) node);
    }

}
