package com.soltano.dom.xscenario.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnrelatedElementException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.xscenario.TransformRuleset;
import com.soltano.dom.xscenario.Transforms;

import java.util.List;

/**
 * Holds TransformRuleset children only. Position 0 in child order marks the active ruleset.
 */
public class TransformsImpl extends XScenarioElementImpl implements Transforms
{
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -586336318111186430L;
    
    public TransformsImpl(XScenarioDocumentImpl document, String tagName) throws ModelException
    {
        super(document, tagName);
    }
    
    public void add(INode node) throws ModelException
    {
        if (node != null)
        {
            if (node instanceof TransformRuleset)
            {
                addTransformRuleset((TransformRuleset)node);
            }
            else
            {
                throw new UnsupportedElementException(this, (IElement)node);
            }
        }
        else
        {
            throw new NullAddException(this);
        }
    }

    public void add(INode node, int index) throws ModelException
    {
        if (node != null)
        {
            if (node instanceof TransformRuleset)
            {
                addTransformRuleset((TransformRuleset)node, index);
            }
            else
            {
                throw new UnsupportedElementException(this, (IElement)node);
            }
        }
        else
        {
            throw new NullAddException(this);
        }
    }

    public void remove(INode node) throws ModelException
    {
        // Non-TransformRuleset nodes and null fall through without effect.
        if(node instanceof TransformRuleset)
        {
            removeTransformRuleset((TransformRuleset)node);
        }
    }

    /**
     * Sets the active <code>TransformRuleset</code> in these 
     * <code>Transforms</code>. The active <code>TransformRuleset</code> gets 
     * moved to the front of the list; if it is not a part of these 
     * <code>Transforms</code> it is added in the first position. 
     * @param transformRuleset the <code>TransformRuleset</code> to make active.
     * @throws ModelException if the <code>TransformRuleset</code> is null. 
     */
    public void setActiveTransformRuleset(TransformRuleset transformRuleset)
            throws ModelException
    {
        List<TransformRuleset> transformRulesets = getTransformRulesets(); 
        if(transformRuleset != null)
        {
            // Remove-then-add is required for an existing child, since addTransformRuleset rejects
            // a current child with ReparentException. Re-activating the current active ruleset
            // still fires remove and add events.
            if(transformRulesets.contains(transformRuleset) == true)
            {
                // Read before the move, because afterwards position 0 holds the new ruleset. It is
                // null if the list was empty.
                TransformRuleset active = getActiveTransformRuleset();
                removeTransformRuleset(transformRuleset);
                addTransformRuleset(transformRuleset, 0); 
                swapActiveChild(transformRuleset, active);
            }
            else
            {
                TransformRuleset active = getActiveTransformRuleset();
                addTransformRuleset(transformRuleset, 0);
                swapActiveChild(transformRuleset, active);
            }
        }
        else
        {
            // A null ruleset raises UnrelatedElementException rather than NullAddException.
            throw new UnrelatedElementException(this, transformRuleset);
        }
    }

    /**
     * Sets the active <code>TransformRuleset</code> in these 
     * <code>Transforms</code>. The active <code>TransformRuleset</code> gets 
     * moved to the front of the list. 
     * @param id the ID of the <code>TransformRuleset</code> to make active.
     * @throws ModelException if no <code>TransformRuleset</code> has the 
     * given ID. 
     */
    public void setActiveTransformRuleset(String id) throws ModelException
    {
        // An id with no match passes null on and ends in UnrelatedElementException. A null id
        // throws NullPointerException during the lookup.
        setActiveTransformRuleset(getTransformRuleset(id));
    }

    /**
     * Gets the active <code>TransformRuleset</code> from these 
     * <code>Transforms</code>.
     * @return the active <code>TransformRuleset</code>; null otherwise. 
     */
    public TransformRuleset getActiveTransformRuleset()
    {
        List<TransformRuleset> transformRulesets = getTransformRulesets(); 
        TransformRuleset transformRuleset = null;
        // An empty list means no active ruleset, and null is returned.
        if(transformRulesets.size() > 0)
        {
            transformRuleset = transformRulesets.get(0);
        }
        return transformRuleset;
    }

    /**
     * Adds the specified <code>TransformRuleset</code> to the DOM Element. If 
     * the <code>TransformRuleset</code> already exists in these 
     * <code>Transforms</code> a reparent exception is thrown.
     * @param transformRuleset the <code>TransformRuleset</code> to add to these 
     * <code>Transforms</code>.
     * @throws ModelException.
     */
    public void addTransformRuleset(TransformRuleset transformRuleset)
            throws ModelException
    {
        // -1 is what callers without a position pass; adopt decides the resulting place.
        addTransformRuleset(transformRuleset, -1);
    }

    /**
     * Adds the specified <code>TransformRuleset</code> to the DOM Element. If 
     * the <code>TransformRuleset</code> already exists in these 
     * <code>Transforms</code> a reparent exception is thrown.
     * @param transformRuleset the <code>TransformRuleset</code> to add to these 
     * <code>Transforms</code>.
     * @param index the position for the <code>TransformRuleset</code>.
     * @throws ModelException.
     */
    public void addTransformRuleset(TransformRuleset transformRuleset, int index)
            throws ModelException
    {
        List<TransformRuleset> transformRulesets = getTransformRulesets();
        if( transformRuleset != null)
        {
            // The duplicate check comes before migrate, so a rejected ruleset leaves the tree and
            // listeners unchanged.
            if( transformRulesets.contains(transformRuleset) == false)
            {
                migrate(transformRuleset);
                adopt(transformRuleset, index);
                fireAdd(transformRuleset);
            }
            else
            {
                throw new ReparentException(this, transformRuleset);
            }
        }
        else
        {
            throw new NullAddException(this);
        }
    }

    /**
     * Gets the <code>TransformRuleset</code> from the given id from these 
     * <code>Transforms</code>.
     * @param id the ID of the <code>TransformRuleset</code> to find.
     * @return the <code>TransformRuleset</code> for the given id; null 
     * otherwise. 
     */
    public TransformRuleset getTransformRuleset(String id)
    {
        List<TransformRuleset> transformRulesets = getTransformRulesets();
        TransformRuleset transformRuleset = null; 
        for(TransformRuleset i : transformRulesets)
        {
            // Ids compare case-insensitively and the first match is returned. A null id throws
            // NullPointerException.
            if(id.equalsIgnoreCase(i.getId()))
            {
                transformRuleset = i;
                break;
            }
        }
        return transformRuleset;
    }

    /**
     * Gets the <code>TransformRuleset</code> from the given index from these 
     * <code>Transforms</code>.
     * @param index the position of the <code>TransformRuleset</code> to find.
     * @return the <code>TransformRuleset</code> for the given index; null 
     * otherwise. 
     */
    public TransformRuleset getTransformRuleset(int index)
    {
        List<TransformRuleset> transformRulesets = getTransformRulesets();
        TransformRuleset transformRuleset = null; 
        // Only the upper bound is guarded. A negative index is passed to get, which throws.
        if(transformRulesets.size() > index)
        {
            transformRuleset = transformRulesets.get(index);
        }
        return transformRuleset;
    }

    /** Returns the collection of <code>TransformRuleset</code>s. */
    public List<TransformRuleset> getTransformRulesets()
    {
        return getChildren(TransformRuleset.class);
    }

    /**
     * Removes the <code>TransformRuleset</code> from these 
     * <code>Transforms</code>.
     * @param transformRuleset the <code>TransformRuleset</code> to remove.
     * @throws ModelException
     */
    public void removeTransformRuleset(TransformRuleset transformRuleset)
        throws ModelException
    {
        INode parentNode = transformRuleset.getParent();
        // A ruleset owned by another parent, or by none, is left alone and fires no event. A null
        // argument throws at getParent.
        if(parentNode != null && parentNode.equals(this) == true)
        {
            disown(transformRuleset, false);
            fireRemove(transformRuleset);
        }
    }
}
