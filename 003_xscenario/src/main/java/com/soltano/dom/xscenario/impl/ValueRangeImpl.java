package com.soltano.dom.xscenario.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.xscenario.ValueRange;

import org.w3c.dom.DOMException;

/**
 * Leaf element holding only text. Every add throws, and the value is read and written as text
 * content.
 */
public class ValueRangeImpl extends XScenarioElementImpl implements ValueRange
{
    private static final long serialVersionUID = 4726414591481638991L;

    public ValueRangeImpl(XScenarioDocumentImpl document, String tagName) throws ModelException
    {
        super(document, tagName);
    }

    public void add(INode node) throws ModelException
    {
        if (node != null)
        {
            // Any non-null node is rejected, since this element takes no child elements.
            throw new UnsupportedElementException(this, (IElement)node);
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
            throw new UnsupportedElementException(this, (IElement)node);
        }
        else
        {
            throw new NullAddException(this);
        }
    }

    public void remove(INode node) throws ModelException
    {
        // Unlike add, this throws an unchecked exception that is not a ModelException.
        throw new UnsupportedOperationException();
    }

    /**
     * Returns the text content of the DOM Element.
     * 
     * @return the text value of the DOM Element.
     */
    public String getTextValue()
    {
        return getTextContent();
    }

    /**
     * Sets the text content for the DOM Element.
     * 
     * @param textValue the text value of the DOM Element.
     * @throws ModelException if there is a problem setting the text value of the DOM
     *             Element.
     */
    public void setTextValue(String textValue) throws ModelException
    {
        try
        {
            // Replaces all existing content with the given text. DOMException is wrapped so that
            // callers handle only ModelException.
            setTextContent(textValue);
        }
        catch(DOMException exception)
        {
            throw new ModelException(exception);
        }
    }
}
