package com.soltano.dom.xscenario.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.xscenario.Paragraph;
import com.soltano.dom.xscenario.event.TextChangeEvent;
import com.soltano.dom.xscenario.event.TextChangeListener;

import org.w3c.dom.DOMException;

/**
 * These are character strings of free form discourse, and are used to convey
 * ideas, instructions, feedback and any other character or document based
 * asynchronous information exchange among the actors.
 * 
 */
public class ParagraphImpl extends XScenarioElementImpl implements Paragraph {

	private static final long serialVersionUID = -2390301132442281184L;

	public ParagraphImpl(XScenarioDocumentImpl document, String name) throws ModelException {
		super(document, name);
	}

	/**
	 * A paragraph takes no child nodes: null is reported as NullAddException and every other node
	 * as UnsupportedElementException, so nothing is ever attached.
	 */
	@Override
	public void add(INode element) throws ModelException {

		if (element == null) throw new NullAddException(this);
		throw new UnsupportedElementException(this, (IElement) element);
	}
	
	public void add(INode element, int index) throws ModelException {

		if (element == null) throw new NullAddException(this);
		throw new UnsupportedElementException(this, (IElement) element);
	}
	
	public void remove(INode element) throws ModelException {
		// Removal always fails, even for null, because no child can ever have been added.
		throw new UnsupportedOperationException();
	}

	/**
	 * The value of an actor is the actual text of its shared data.
	 * 
	 * @param value the new text value
	 */
	public void setTextValue(String value) throws ModelException {
		// The DOMException is rewrapped so that callers see only ModelException; the text change
		// event comes from the overridden setTextContent.
		try { setTextContent(value); } catch(DOMException e) {
			throw new ModelException(e);
		}
	}

	/**
	 * The value of an actor is the actual text of its shared data.
	 * 
	 * @return the text value of the entity
	 */
	public String getTextValue() {
		return getTextContent();
	}
	
	/**
	 * Sets the text content of this element and notifies the text change
	 * listeners.
	 */
	@Override
	public void setTextContent(String value) throws DOMException {
		// The content is stored before the event fires, so listeners read the new text; if the
		// store throws, no event is sent.
		super.setTextContent(value);
		fireEvent(new TextChangeEvent(this), TextChangeListener.class);
	}
}
