/*
 * Represents a default action that keeps at most one Op as its first child, replacing any existing
 * Op when a new one is set, and passes every other child to the ActionImpl add logic.
 */
package com.soltano.dom.uiml.impl;

import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.ByDefault;
import com.soltano.dom.uiml.Op;
import com.soltano.dom.uiml.Part;

import java.util.List;

public class ByDefaultImpl extends ActionImpl implements ByDefault {
    private static final long serialVersionUID = -6797867188815454224L;

    public ByDefaultImpl(UIMLDocumentImpl theDocument,
            String theLocalName) throws ModelException {
        super(theDocument, theLocalName);
    }

    public Op getOp() {
        List children = getChildren(Op.class);
        Op result = null;
        if (!children.isEmpty()) result = (Op) children.get(0);
        return result;
    }

    /**
     * Returns early if theOp is already a child; otherwise the current Op is removed first, so
     * setOp(null) just clears it, and the new Op goes to index 0.
     */
    public void setOp(Op theOp) throws ModelException {
        List children = getChildren(Op.class);
        if (children.contains(theOp)) return;
        Op currentOp = getOp();
        removeOp(currentOp);
        if (theOp != null) {
            migrate(theOp);
            adopt(theOp, 0);
        }
    }

    /**
     * Disowns only when theOp is the same instance as the current Op.
     */
    private void removeOp(Op theOp) throws ModelException {
        Op currentOp = getOp();
        if ((currentOp != null) && (currentOp == theOp))
            disown(currentOp, false);
    }

    public void add(INode node) throws ModelException {
        if (node instanceof Op)
            setOp((Op) node);
        else
            super.add(node);
    }
    
    public List<Part> getTargetedParts() throws ModelException {
        return super.getTargetedParts();
    }
}
