/*
 * Represents a call element whose class, component-id, method-id and name are stored as attributes
 * of the element, with Param children kept in order and at most one nested Call. Params are
 * appended after null and duplicate checks. A new nested Call replaces any previous one and is
 * adopted at index 0, so it becomes the first Call child that getCall reads. The generic add and
 * remove route each node by its runtime type to these methods.
 */
package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.uiml.Call;
import com.soltano.dom.uiml.Param;
import com.soltano.dom.uiml.exception.UIMLException;

import java.util.List;

public class CallImpl extends UIMLElementImpl implements Call {
    private static final long serialVersionUID = -2171833257533615050L;

    public CallImpl(UIMLDocumentImpl theDocument,
            String theLocalName) throws ModelException {
        super(theDocument, theLocalName);
    }

    public String getClassName() {
        return this.getAttribute("class");
    }

    public void setClassName(String className) throws UIMLException {
        this.setAttribute("class", className);
    }

    public String getComponentId() {
        return this.getAttribute("component-id");
    }

    public void setComponentId(String componentId) {
        this.setAttribute("component-id", componentId);
    }

    public String getMethodId() {
        return this.getAttribute("method-id");
    }

    public void setMethodId(String methodId) {
        this.setAttribute("method-id", methodId);
    }

    public String getName() {
        return this.getAttribute("name");
    }

    public void setName(String name) {
        this.setAttribute("name", name);
    }

    public List<? extends Param> getParams() {
        return getChildren(Param.class);
    }

    /**
     * Throws NullAddException for null and ReparentException if the param is already a child here;
     * otherwise migrate runs before adopt at index -1.
     */
    public void addParam(Param theParam) throws ModelException {
        List params = getParams();
        if (theParam == null) throw new NullAddException(this);
        if (params.contains(theParam))
            throw new ReparentException(this, theParam);
        migrate(theParam);
        adopt(theParam, -1);
    }

    /**
     * A param whose parent is another element, or which has no parent, is left untouched.
     */
    public void removeParam(Param theParam) throws ModelException {
        INode parent = theParam.getParent();
        if ((parent != null) && parent.equals(this))
            disown(theParam, false);
    }

    public Call getCall() {
        List children = getChildren(Call.class);
        Call result = null;
        if (!children.isEmpty()) result = (Call) children.get(0);
        return result;
    }

    /**
     * Returns early when the call is already a child; otherwise the current nested Call is
     * removed, so passing null clears it, and the new one is adopted at index 0.
     */
    public void setCall(Call theCall) throws ModelException {
        List children = getChildren(Call.class);
        if (children.contains(theCall)) return;
        Call currentCall = getCall();
        removeCall(currentCall);
        if (theCall != null) {
            migrate(theCall);
            adopt(theCall, 0);
        }
    }

    /**
     * Disowns only if theCall is the very instance getCall currently returns.
     */
    private void removeCall(Call theCall) throws ModelException {
        Call currentCall = getCall();
        if ((currentCall != null) && (currentCall == theCall))
            disown(currentCall, false);
    }

    public void add(INode node) throws ModelException {
        if (node == null) throw new NullAddException(this);
        if (node instanceof Param)
            addParam((Param) node);
        else if (node instanceof Call)
            setCall((Call) node);
        else throw new UnsupportedElementException(this, (IElement) node);
    }

    /**
     * The index is ignored in favour of the one-argument add.
     */
    public void add(INode node, int index) throws ModelException {
        add(node);
    }

    /**
     * Nodes of any other type, null included, are ignored.
     */
    public void remove(INode node) throws ModelException {
        if (node instanceof Param)
            removeParam((Param) node);
        else if (node instanceof Call)
            removeCall((Call) node);
    }

}
