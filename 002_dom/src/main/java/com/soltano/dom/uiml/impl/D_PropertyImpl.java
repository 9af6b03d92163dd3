/*
 * Holds a set of string attributes, namely maps-to, maps-type, type, name, return-type, post-child
 * and alias, plus three kinds of child elements: D_Method, D_Param and Constant. Each child kind
 * has its own add, list, find-by-name and remove methods over the element's children, and the
 * generic add and remove dispatch to them by runtime type. Only setAlias fires an attribute change
 * event; the other setters just write the attribute.
 */
package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.uiml.Constant;
import com.soltano.dom.uiml.D_Method;
import com.soltano.dom.uiml.D_Param;
import com.soltano.dom.uiml.D_Property;
import com.soltano.dom.uiml.exception.UIMLException;

import java.util.List;

public class D_PropertyImpl extends UIMLElementImpl
        implements D_Property
{

    private static final long serialVersionUID = 2604529134474180447L;

    public D_PropertyImpl(UIMLDocumentImpl doc, String tag) throws ModelException
    {
        super(doc, tag);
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
    @Deprecated
    public String getMapsType()
    {
        return getAttribute("maps-type");
    }

    @Override
    @Deprecated
    public void setMapsType( String mapsType ) throws UIMLException
    {
        setAttribute("maps-type", mapsType);
    }

    @Override
    public String getType()
    {
        return getAttribute("type");
    }

    @Override
    public void setType( String type ) throws UIMLException
    {
        setAttribute("type", type);
    }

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
    public String getReturnType()
    {
        return getAttribute("return-type");
    }

    @Override
    public void setReturnType( String returnType ) throws UIMLException
    {
        setAttribute("return-type", returnType);
    }

    @Override
    public boolean getPostChild()
    {
        // Boolean.parseBoolean gives true only for "true" in any letter case; an unset value or
        // any other text reads as false.
        return Boolean.parseBoolean(getAttribute("post-child"));
    }

    @Override
    public void setPostChild( boolean postChild ) throws UIMLException
    {
        // Stored as the text "true" or "false".
        setAttribute("post-child", Boolean.toString(postChild));
    }

    @Override
    public String getAlias()
    {
        return getAttribute("alias");
    }

    @Override
    public void setAlias( String alias ) throws UIMLException
    {
        // The old value is read before the write so the event can carry both, for example "a" to
        // "b".
        final String oldValue = getAlias();
        setAttribute("alias", alias);

        fireAttributeChange("alias", oldValue, alias);
    }

    @Override
    public void addD_Method( D_Method method ) throws ModelException
    {
        // Passes the current list of same-kind children and the index -1 to adoptChild; D_Param
        // and Constant below follow the same pattern.
        adoptChild(method, getD_Methods(), -1);
    }

    @Override
    public List<D_Method> getD_Methods()
    {
        return getChildren(D_Method.class);
    }

    @Override
    public D_Method getD_Method( String name )
    {
        // Names match ignoring letter case and the first match in child order wins, so with
        // children "Get" then "get" a search for "GET" returns "Get"; no match gives null.
        for ( D_Method method : getD_Methods() )
        {
            if ( method.getName().equalsIgnoreCase(name) )
                return method;
        }
        return null;
    }

    @Override
    public void removeD_Method( D_Method method ) throws ModelException
    {
        disownChild(method);
    }

    @Override
    public void addD_Param( D_Param parameter ) throws ModelException
    {
        adoptChild(parameter, getD_Params(), -1);
    }

    @Override
    public List<D_Param> getD_Params()
    {
        return getChildren(D_Param.class);
    }

    @Override
    public D_Param getD_Param( String name )
    {
        // Same case-insensitive, first-match rule as getD_Method.
        for ( D_Param param : getD_Params() )
        {
            if ( param.getName().equalsIgnoreCase(name) )
                return param;
        }
        return null;
    }

    @Override
    public void removeD_Param( D_Param param ) throws ModelException
    {
        disownChild(param);
    }

    @Override
    public void addConstant( Constant constant ) throws ModelException
    {
        adoptChild(constant, getConstants(), -1);
    }

    @Override
    public List<Constant> getConstants()
    {
        return getChildren(Constant.class);
    }

    @Override
    public Constant getConstant( String name )
    {
        for ( Constant constant : getConstants() )
        {
            if ( constant.getName().equalsIgnoreCase(name) )
                return constant;
        }
        return null;
    }

    @Override
    public void removeConstant( Constant constant ) throws ModelException
    {
        disownChild(constant);
    }

    @Override
    public void add( INode node ) throws ModelException
    {
        // Null is rejected before the type tests, so it throws NullAddException rather than
        // UnsupportedElementException.
        if ( node == null )
        {
            throw new NullAddException(this);
        }

        if ( node instanceof D_Method )
        {
            addD_Method((D_Method) node);
        }
        else if ( node instanceof D_Param )
        {
            addD_Param((D_Param) node);
        }
        else if ( node instanceof Constant )
        {
            addConstant((Constant) node);
        }
        else
        {
            throw new UnsupportedElementException(this, (IElement) node);
        }
    }

    @Override
    public void add( INode node, int position ) throws ModelException
    {
        // The position is ignored, and the node takes the same path as add(node).
        add(node);
    }

    @Override
    public void remove( INode node ) throws ModelException
    {
        // A node of any other type, or null, is ignored without error.
        if ( node instanceof D_Method )
            removeD_Method((D_Method) node);
        else if ( node instanceof D_Param )
            removeD_Param((D_Param) node);
        else if ( node instanceof Constant )
            removeConstant((Constant) node);
    }
}
