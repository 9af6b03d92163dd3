package com.soltano.dom.xscenario.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnrelatedElementException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.xscenario.SourceType;
import com.soltano.dom.xscenario.TransformRuleset;

import java.util.List;

/**
 * Holds SourceType children only. The first SourceType in child order is the one treated as
 * active.
 */
public class TransformRulesetImpl extends XScenarioElementImpl implements
        TransformRuleset
{
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 5283979611243198345L;

    public TransformRulesetImpl(XScenarioDocumentImpl document, String tagName) throws ModelException
    {
        super(document, tagName);
    }
    
    public void add(INode node) throws ModelException
    {
        if (node != null)
        {
            if (node instanceof SourceType)
            {
                addSourceType((SourceType)node);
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
            if (node instanceof SourceType)
            {
                addSourceType((SourceType)node, index);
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

    /**
     * Other node types are ignored without an exception.
     */
    public void remove(INode node) throws ModelException
    {
        if(node instanceof SourceType)
        {
            removeSourceType((SourceType)node);
        }
    }

    /**
     * Sets the active <code>SourceType</code> in this 
     * <code>TransformRuleset</code>. The active <code>SourceType</code> gets 
     * moved to the front of the list; if it is not a part of this 
     * <code>TransformRuleset</code> it is added in the first position. 
     * @param sourceType the <code>SourceType</code> to make active.
     * @throws ModelException if the <code>SourceType</code> is null. 
     */
    public void setActiveSourceType(SourceType sourceType) throws ModelException
    {
        List<SourceType> sourceTypes = getSourceTypes(); 
        if(sourceType != null)
        {
            // An existing child must be removed before it can be re-added at 0, because
            // addSourceType throws ReparentException for a current child. Even when it is already
            // active, both a remove and an add event fire.
            if(sourceTypes.contains(sourceType) == true)
            {
                // Captured before reordering. Once the new one sits at position 0,
                // getActiveSourceType would return it instead of the previous one. It is null when
                // there were no SourceTypes.
                SourceType active = getActiveSourceType();
                removeSourceType(sourceType);
                addSourceType(sourceType, 0); 
                swapActiveChild(sourceType, active);
            }
            else
            {
                SourceType active = getActiveSourceType();
                addSourceType(sourceType, 0);
                swapActiveChild(sourceType, active);
            }
        }
        else
        {
            // Null is reported as UnrelatedElementException here, not as NullAddException.
            throw new UnrelatedElementException(this, sourceType);
        }
    }

    /**
     * Sets the active <code>SourceType</code> in this 
     * <code>TransformRuleset</code>. The active <code>SourceType</code> gets 
     * moved to the front of the list. 
     * @param id the ID of the <code>SourceType</code> to make active.
     * @throws ModelException if no <code>SourceType</code> has the given ID. 
     */
    public void setActiveSourceType(String id) throws ModelException
    {
        // An unknown id makes getSourceType return null, which ends in UnrelatedElementException.
        // A null id throws NullPointerException in the lookup.
        setActiveSourceType(getSourceType(id));
    }

    /**
     * Gets the active <code>SourceType</code> from this 
     * <code>TransformRuleset</code>.
     * @return the active <code>SourceType</code>; null otherwise. 
     */
    public SourceType getActiveSourceType()
    {
        List<SourceType> sourceTypes = getSourceTypes(); 
        SourceType sourceType = null;
        // With no SourceType children there is no active one, so null is returned.
        if(sourceTypes.size() > 0)
        {
            sourceType = sourceTypes.get(0);
        }
        return sourceType;
    }

    /**
     * Adds the specified <code>SourceType</code> to the DOM Element. If the 
     * <code>SourceType</code> already exists in this 
     * <code>TransformRuleset</code> a reparent exception is thrown.
     * @param sourceType the <code>SourceType</code> to add to this 
     * <code>TransformRuleset</code>.
     * @throws ModelException.
     */
    public void addSourceType(SourceType sourceType) throws ModelException
    {
        addSourceType(sourceType, -1);
    }

    /**
     * Adds the specified <code>SourceType</code> to the DOM Element. If the 
     * <code>SourceType</code> already exists in this 
     * <code>TransformRuleset</code> a reparent exception is thrown.
     * @param sourceType the <code>SourceType</code> to add to this 
     *        <code>TransformRuleset</code>.
     * @param index the position for the <code>SourceType</code>
     * @throws ModelException
     */
    public void addSourceType(SourceType sourceType, int index) throws ModelException
    {
        List<SourceType> sourceTypes = getSourceTypes();
        if( sourceType != null)
        {
            // The duplicate check runs before migrate, so a rejected add changes nothing.
            if( sourceTypes.contains(sourceType) == false)
            {
                migrate(sourceType);
                adopt(sourceType, index);
                fireAdd(sourceType);
            }
            else
            {
                throw new ReparentException(this, sourceType);
            }
        }
        else
        {
            throw new NullAddException(this);
        }
    }

    /**
     * Gets the <code>SourceType</code> from the given id from this 
     * <code>TransformRuleset</code>.
     * @param id the ID of the <code>SourceType</code> to find.
     * @return the <code>SourceType</code> for the given id; null otherwise. 
     */
    public SourceType getSourceType(String id)
    {
        List<SourceType> sourceTypes = getSourceTypes();
        SourceType sourceType = null; 
        for(SourceType i : sourceTypes)
        {
            // Matching ignores case and the first match wins. A null id throws
            // NullPointerException.
            if(id.equalsIgnoreCase(i.getId()))
            {
                sourceType = i;
                break;
            }
        }
        return sourceType;
    }

    /**
     * Gets the <code>SourceType</code> from the given index from this 
     * <code>TransformRuleset</code>.
     * @param index the position of the <code>SourceType</code> to find.
     * @return the <code>SourceType</code> for the given index; null otherwise. 
     */
    public SourceType getSourceType(int index)
    {
        List<SourceType> sourceTypes = getSourceTypes();
        SourceType sourceType = null; 
        // Only indexes at or past the size give null. A negative index reaches get and throws.
        if(sourceTypes.size() > index)
        {
            sourceType = sourceTypes.get(index);
        }
        return sourceType;
    }

    /** Returns the collection of <code>SourceType</code>s. */
    public List<SourceType> getSourceTypes()
    {
        return getChildren(SourceType.class);
    }

    /**
     * Removes the <code>SourceType</code> from this 
     * <code>TransformRuleset</code>.
     * @param sourceType the <code>SourceType</code> to remove.
     * @throws ModelException
     */
    public void removeSourceType(SourceType sourceType) throws ModelException
    {
        INode parentNode = sourceType.getParent();
        // Only a SourceType whose parent is this element is detached. Any other is ignored with no
        // event.
        if(parentNode != null && parentNode.equals(this) == true)
        {
            disown(sourceType, false);
            fireRemove(sourceType);
        }
    }
    
    public void setSourceVocabulary(String sourceVocabulary)
            throws ModelException
    {
        setAttribute("source-vocabulary", sourceVocabulary);
    }

    public String getSourceVocabulary()
    {
        return getAttribute("source-vocabulary");
    }
}
