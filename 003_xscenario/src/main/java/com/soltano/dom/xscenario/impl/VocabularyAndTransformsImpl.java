package com.soltano.dom.xscenario.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnrelatedElementException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.impl.ElementImpl;
import com.soltano.dom.xscenario.DomainVocabulary;
import com.soltano.dom.xscenario.Transforms;
import com.soltano.dom.xscenario.VocabularyAndTransforms;
import com.soltano.dom.xscenario.XScenarioElement;

import java.util.List;

/**
 * Holds any number of DomainVocabulary children, the first being active, plus a Transforms child
 * that setTransforms replaces rather than adds to.
 */
public class VocabularyAndTransformsImpl extends XScenarioElementImpl implements
        VocabularyAndTransforms
{
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 3010084335060710161L;

    /**
     * Creates the DOM representation of a Vocabulary and Transform Pair 
     * element.
     * @param document Model Document
     * @param tagName Tag name of this DOM Element.
     * @throws ModelException if the Element cannot be created.
     */
    public VocabularyAndTransformsImpl(XScenarioDocumentImpl document, String tagName)
        throws ModelException
    {
        super(document, tagName);
    }

    /**
     * Adds a child Element to this Element. Valid child elements include 
     * <ul>
     * <li>DomainVocabulary</li>
     * <li>Transforms</li>
     * </ul>
     * 
     * @param node Element to be added to this Element .
     * @throws ModelException if there is a problem adding the Element to this
     *             Element.
     */
    public void add(INode node) throws ModelException
    {
        if (node != null)
        {
            if (node instanceof DomainVocabulary)
            {
                addDomainVocabulary((DomainVocabulary)node);
            }
            else if (node instanceof Transforms)
            {
                setTransforms((Transforms)node);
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
     * Adds a child Element to this Element. Valid child elements include 
     * <ul>
     * <li>DomainVocabulary</li>
     * <li>Transforms</li>
     * </ul>
     * 
     * @param node Element to be added to this Element.
     * @param index index position to place the element.
     * @throws ModelException if there is a problem adding the Element to this
     *             Element.
     */
    public void add(INode node, int index) throws ModelException
    {
        if (node != null)
        {
            if (node instanceof DomainVocabulary)
            {
                addDomainVocabulary((DomainVocabulary)node, index);
            }
            else if (node instanceof Transforms)
            {
                // The index is ignored for Transforms. setTransforms always adopts with -1 after
                // removing the previous one.
                setTransforms((Transforms)node);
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
     * Removes an Element from this Element. This operation does not delete the
     * given Element but disowns it from this Element.
     * 
     * @param node the Element to be removed from the DOM Element.
     * @throws ModelException if there is a problem removing the Element from
     *             this parent.
     */
    public void remove(INode node) throws ModelException
    {
        // Other node types are ignored. Removing a Transforms that is not the current one is also
        // a no-op.
        if (node instanceof DomainVocabulary)
        {
            removeDomainVocabulary((DomainVocabulary)node);
        }
        else if (node instanceof Transforms)
        {
            removeTransforms((Transforms)node);
        }
    }

    /**
     * Sets the active <code>DomainVocabulary</code> in this 
     * <code>VocabularyAndTransforms</code>. The active 
     * <code>DomainVocabulary</code> gets moved to the front of the list; if 
     * it is not a part of this <code>VocabularyAndTransforms</code> it is 
     * added in the first position. 
     * @param domainVocabulary the <code>DomainVocabulary</code> to make active.
     * @throws ModelException if the <code>DomainVocabulary</code> is null. 
     */
    public void setActiveDomainVocabulary(DomainVocabulary domainVocabulary)
            throws ModelException
    {
        List<DomainVocabulary> vocabularys = getDomainVocabularys(); 
        if(domainVocabulary != null)
        {
            // An existing child must be removed before the add at 0, since addDomainVocabulary
            // throws ReparentException for a current child. Both events fire even when it was
            // already active.
            if(vocabularys.contains(domainVocabulary) == true)
            {
                // Captured before the move, because afterwards position 0 holds the new
                // vocabulary. It is null when there were none.
                DomainVocabulary active = getActiveDomainVocabulary();
                removeDomainVocabulary(domainVocabulary);
                addDomainVocabulary(domainVocabulary, 0); 
                swapActiveChild(domainVocabulary, active);
            }
            else
            {
                DomainVocabulary active = getActiveDomainVocabulary();
                addDomainVocabulary(domainVocabulary, 0);
                swapActiveChild(domainVocabulary, active);
            }
        }
        else
        {
            // Null is reported as UnrelatedElementException, not NullAddException.
            throw new UnrelatedElementException(this, domainVocabulary);
        }
    }

    /**
     * Sets the active <code>DomainVocabulary</code> in this 
     * <code>VocabularyAndTransforms</code>. The active 
     * <code>DomainVocabulary</code> gets moved to the front of the list. 
     * @param id the ID of the <code>DomainVocabulary</code> to make active.
     * @throws ModelException if no <code>DomainVocabulary</code> has the 
     * given ID. 
     */
    public void setActiveDomainVocabulary(String id) throws ModelException
    {
        // An unmatched id yields null and so UnrelatedElementException. A null id throws
        // NullPointerException in the lookup.
        setActiveDomainVocabulary(getDomainVocabulary(id));
    }

    /**
     * Gets the active <code>DomainVocabulary</code> from this 
     * <code>VocabularyAndTransforms</code>.
     * @return the active <code>DomainVocabulary</code>; null otherwise. 
     */
    public DomainVocabulary getActiveDomainVocabulary()
    {
        List<DomainVocabulary> vocabularys = getDomainVocabularys(); 
        DomainVocabulary vocabulary = null;
        // No vocabularies means no active one, so null is returned.
        if(vocabularys.size() > 0)
        {
            vocabulary = vocabularys.get(0);
        }
        return vocabulary;
    }

    /**
     * Appends a <code>DomainVocabulary</code> to this element. If the given 
     * <code>DomainVocabulary</code> already belongs to this 
     * <code>VocabularyAndTransforms</code>, a <code>ReparentException</code> 
     * is thrown.
     * @param domainVocabulary the <code>DomainVocabulary</code> to append.
     * @throws ModelException
     */
    public void addDomainVocabulary(DomainVocabulary domainVocabulary)
        throws ModelException
    {
        addDomainVocabulary(domainVocabulary, -1);
    }

    /**
     * Adds a <code>DomainVocabulary</code> to this element at the specified 
     * position. If the given <code>DomainVocabulary</code> already belongs to 
     * this <code>VocabularyAndTransforms</code>, a 
     * <code>ReparentException</code> is thrown.
     * @param domainVocabulary the DomainVocabulary to add.
     * @param index the position.
     * @throws ModelException
     */
    public void addDomainVocabulary(DomainVocabulary domainVocabulary, int index)
        throws ModelException
    {
        List<DomainVocabulary> vocabularys = getDomainVocabularys();
        if( domainVocabulary != null)
        {
            // The duplicate check precedes migrate, so a rejected add leaves the tree and
            // listeners untouched.
            if( vocabularys.contains(domainVocabulary) == false)
            {
                migrate(domainVocabulary);
                adopt(domainVocabulary, index);
                fireAdd(domainVocabulary);
            }
            else
            {
                throw new ReparentException(this, domainVocabulary);
            }
        }
        else
        {
            throw new NullAddException(this);
        }
    }

    /**
     * Gets the <code>DomainVocabulary</code> from the given id from this 
     * <code>VocabularyAndTransforms</code>.
     * @param id the ID of the <code>DomainVocabulary</code> to find.
     * @return the <code>DomainVocabulary</code> for the given id; null otherwise. 
     */
    public DomainVocabulary getDomainVocabulary(String id)
    {
        List<DomainVocabulary> vocabularys = getDomainVocabularys();
        DomainVocabulary vocabulary = null; 
        for(DomainVocabulary i : vocabularys)
        {
            // Ids compare case-insensitively and the first match wins. A null id throws
            // NullPointerException.
            if(id.equalsIgnoreCase(i.getId()))
            {
                vocabulary = i;
                break;
            }
        }
        return vocabulary;
    }

    /**
     * Gets the <code>DomainVocabulary</code> from the given index from this 
     * <code>VocabularyAndTransforms</code>.
     * @param index the position of the <code>DomainVocabulary</code> to find.
     * @return the <code>DomainVocabulary</code> for the given index; null otherwise. 
     */
    public DomainVocabulary getDomainVocabulary(int index)
    {
        List<DomainVocabulary> vocabularys = getDomainVocabularys();
        DomainVocabulary vocabulary = null; 
        // Only the upper bound is checked. A negative index reaches get and throws.
        if(vocabularys.size() > index)
        {
            vocabulary = vocabularys.get(index);
        }
        return vocabulary;
    }

    public List<DomainVocabulary> getDomainVocabularys()
    {
        return getChildren(DomainVocabulary.class);
    }

    public void removeDomainVocabulary(DomainVocabulary domainVocabulary)
        throws ModelException
    {
        INode parentNode = domainVocabulary.getParent();
        // A vocabulary owned elsewhere, or by no one, is ignored with no event. A null argument
        // throws at getParent.
        if(parentNode != null && parentNode.equals(this) == true)
        {
            disown(domainVocabulary, false);
            fireRemove(domainVocabulary);
        }
    }

    /**
     * Sets the <code>Transforms</code> property in this 
     * <code>VocabularyAndTransforms</code>. 
     * @param transforms the <code>Transforms</code> element to set in this 
     * <code>VocabularyAndTransforms</code>. If the <code>Transforms</code> 
     * already exists in this <code>VocabularyAndTransforms</code> it is 
     * ignored. 
     * @throws ModelException
     */
    public void setTransforms(Transforms transforms) throws ModelException
    {
        List<Transforms> transformsElements = getChildren(Transforms.class);
        // Setting the current Transforms again returns here with no events, rather than removing
        // and re-adopting it.
        if(transformsElements.contains(transforms))
        {
            return;                 // already set.
        }
        // The old Transforms is detached before the new one is adopted, so this path never leaves
        // two Transforms children.
        Transforms oldTransforms = getTransforms();
        removeTransforms(oldTransforms);
        // With null, the old Transforms has already been removed and nothing replaces it.
        if(transforms != null)
        {
            migrate(transforms);
            adopt(transforms, -1);
            fireAdd(transforms);
        }
    }

    /**
     * Gets the <code>Transforms</code> from this 
     * <code>VocabularyAndTransforms</code>.
     * @return The <code>Transforms</code> or null if are not set. 
     */
    public Transforms getTransforms()
    {
        List<Transforms> transforms = getChildren(Transforms.class);
        Transforms transformsElement = null;
        if(transforms.size() > 0)
        {
            // Only the first Transforms child counts. Null is returned when there is none.
            transformsElement = transforms.get(0);
        }
        return  transformsElement;
    }

    /**
     * Removes the <code>Transforms</code> element from the 
     * <code>VocabularyAndTransforms</code>. 
     * @param transforms The <code>Transforms</code> element to be removed from 
     * the <code>VocabularyAndTransforms</code>. If the given 
     * <code>Transforms</code> is a part of the 
     * <code>VocabularyAndTransforms</code>, remove it; if it is not a part of 
     * the <code>VocabularyAndTransforms</code> ignore the call
     * and leave the <code>VocabularyAndTransforms</code> unchanged.
     * @throws ModelException
     */
    private void removeTransforms(Transforms transforms) throws ModelException
    {
        Transforms activeTransforms = getTransforms();
        // Reference comparison with the current Transforms. Null, or any other instance, leaves
        // the element unchanged.
        if(transforms != null && activeTransforms == transforms)
        {
            disown(transforms, false);
            fireRemove(transforms);
        }
    }
    
    /**
     * Sets the root model element of this element and makes this element the
     * root of its children.
     */
    protected void updateRoot(IElement rootNode) throws ModelException
    {
        // This element takes rootNode as its root, but its children get this element as their
        // root, not rootNode.
        setRootElement(rootNode);
        List<INode> nodes = getChildren();
        for(int i = 0; i < nodes.size(); i++)
        {
            // Every child must be an XScenarioElementImpl, or the cast throws ClassCastException.
            XScenarioElementImpl node = (XScenarioElementImpl)nodes.get(i);
            node.updateRoot(this);
        }
    }
    
    /**
     * Makes this element the root of the given source element unless it 
     * already is.
     */
    protected void propagateRoot(ElementImpl source) throws ModelException
    {
        XScenarioElement sourceRoot = (XScenarioElement)source.getRootElement();
        // Skips the update when the source already has this element as its root. A source with no
        // root is always updated.
        if(sourceRoot == null || sourceRoot.equals(this) == false)
        {
            ((XScenarioElementImpl)source).updateRoot(this);
        }
    }
}
