/*
 * Models an element holding D_Param children and a script, taken as the first Script child. Its
 * name, type, maps-to, return-type and alias are attributes. Only setAlias fires an
 * attribute-change notification, passing the value read before the write. setScript replaces the
 * script by disowning the current one before adopting the new one. Parameters follow the same null
 * and duplicate checks as the other element types.
 */
package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.uiml.D_Method;
import com.soltano.dom.uiml.D_Param;
import com.soltano.dom.uiml.Script;
import com.soltano.dom.uiml.exception.UIMLException;

import java.util.List;
import java.util.ListIterator;

public class D_MethodImpl extends UIMLElementImpl
        implements D_Method
{

    private static final long serialVersionUID = 748181278563094842L;
    /**
     * String values named for the type attribute; setType stores any string without checking it
     * against these.
     */
    public static final String TYPE_GET = "get";
    public static final String TYPE_SET = "set";
    public static final String TYPE_METHOD = "method";

    public D_MethodImpl(UIMLDocumentImpl doc, String tag) throws ModelException
    {
        super(doc, tag);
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
    public String getAlias()
    {
        return getAttribute("alias");
    }

    @Override
    public void setAlias( String alias ) throws UIMLException
    {
        // The old value must be read before setAttribute so listeners get the previous alias. For
        // example, changing "a" to "b" fires ("alias", "a", "b").
        final String oldValue = getAlias();
        setAttribute("alias", alias);

        fireAttributeChange("alias", oldValue, alias);
    }

    /**
     * Null raises NullAddException. A parameter equal to an existing child raises
     * ReparentException. Otherwise migrate runs, then adopt with -1.
     */
    @Override
    public void addD_Param( D_Param parameter ) throws ModelException
    {
        List parameterList = getD_Params();

        if ( parameter == null )
        {
            throw new NullAddException(this);
        }

        if ( parameterList.contains(parameter) )
        {
            throw new ReparentException(this, parameter);
        }

        migrate(parameter);
        adopt(parameter, -1);
    }

    @Override
    public List<D_Param> getD_Params()
    {
        return getChildren(D_Param.class);
    }

    /**
     * Returns the first parameter whose name matches ignoring case, or null for no match or a null
     * name.
     */
    @Override
    public D_Param getD_Param( String name )
    {
        D_Param param = null;
        ListIterator iter = getD_Params().listIterator();

        while ( iter.hasNext() )
        {
            D_Param tempParam = (D_Param) iter.next();
            if ( tempParam.getName().equalsIgnoreCase(name) )
            {
                param = tempParam;
                break;
            }
        }
        return param;
    }

    /**
     * A parameter that is not a child of this element is ignored; null fails at getParent.
     */
    @Override
    public void removeD_Param( D_Param param ) throws ModelException
    {
        INode parent = param.getParent();
        if ( (parent == null) || (!parent.equals(this)) )
            return;
        disown(param, false);
    }

    @Override
    public Script getScript()
    {
        // Takes the first Script child in child order; any later Script children are never
        // returned. Returns null when there are none.
        List scriptList = getChildren(Script.class);
        Script script = null;

        if ( scriptList.size() > 0 )
            script = (Script) scriptList.get(0);
        return script;
    }

    @Override
    public void setScript( Script script ) throws ModelException
    {
        // Disowns the current script first, so getScript then returns the new one. Passing null
        // only removes the current script.
        removeScript(getScript());
        if ( script != null )
        {
            migrate(script);
            adopt(script, -1);
        }
    }

    /**
     * Disowns only when the argument is the same object (==) that getScript returns. Any other
     * script, including null, leaves the children untouched.
     */
    private void removeScript( Script script ) throws ModelException
    {
        Script tempScript = getScript();
        if ( (tempScript != null) && (tempScript == script) )
        {
            disown(script, false);
        }
    }

    /**
     * A D_Param is appended as a further child. A Script replaces any existing script through
     * setScript. Other node types need to be IElement for the cast in the exception.
     */
    @Override
    public void add( INode node ) throws ModelException
    {
        if ( node == null )
        {
            throw new NullAddException(this);
        }

        if ( node instanceof D_Param )
        {
            addD_Param((D_Param) node);
        }
        else if ( node instanceof Script )
        {
            setScript((Script) node);
        }
        else
        {
            throw new UnsupportedElementException(this, (IElement) node);
        }
    }

    /**
     * The position is ignored and the node is added as with add(node).
     */
    @Override
    public void add( INode node, int position ) throws ModelException
    {
        add(node);
    }

    /**
     * A Script is removed only if it is the current one. Null and unsupported nodes are silently
     * ignored.
     */
    @Override
    public void remove( INode node ) throws ModelException
    {
        if ( node instanceof D_Param )
            removeD_Param((D_Param) node);
        else if ( node instanceof Script )
            removeScript((Script) node);
    }
}
