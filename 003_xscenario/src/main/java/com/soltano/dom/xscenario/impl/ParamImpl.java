package com.soltano.dom.xscenario.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.xscenario.Paragraph;
import com.soltano.dom.xscenario.Param;
import com.soltano.dom.xscenario.event.TextChangeEvent;
import com.soltano.dom.xscenario.event.TextChangeListener;

import java.util.Iterator;
import java.util.List;

import org.w3c.dom.DOMException;

/**
 * All actors have a single intrinsic parameter that plays the role of
 * identification. However, third party tools are provided hook to associate
 * various attributes with an actor, such as address, age, or any other static
 * properties, such business address, or home address.
 * 
 */
public class ParamImpl extends XScenarioElementImpl implements Param {

	private static final long serialVersionUID = 4901724957503029530L;

	public ParamImpl(XScenarioDocumentImpl document, String name) throws ModelException {
		super(document, name);
	}

	@Override
	public void add(INode element) throws ModelException {
		// Delegates with index -1, the same default that addParagraph(Paragraph) passes to adopt.
		add(element, -1);
	}

	public void add(INode element, int index) throws ModelException {
		
		if (element == null) throw new NullAddException(this);
		
		// Paragraph is the only child type a param accepts.
		if (element instanceof Paragraph) {
			addParagraph((Paragraph) element, index);
		} else {
			throw new UnsupportedElementException(this, (IElement) element);
		}
	}
	
	public void remove(INode element) throws ModelException {
		
		// Null and any non-paragraph node are ignored here, with no exception.
		if (element instanceof Paragraph) {
			removeParagraph((Paragraph) element);
		}
	}

	/**
	 * Indicates whether a param value is required for this property
	 * 
	 * @param required TRUE if it is required
	 */
	public void setRequired(Boolean required) throws ModelException {
		// The required value must not be null, since its string form is stored as the attribute.
		setAttribute("required", required.toString());
	}
	
	/**
	 * Indicates whether a param value is required for this property
	 * 
	 * @return TRUE if it is required
	 */
	public Boolean getRequired() {
		// Only the text "true", in any case, reads as TRUE; any other stored value reads as FALSE.
		return Boolean.valueOf(getAttribute("required"));
	}

	/**
	 * Indicates what type of value is expected.
	 * 
	 * @param type the new param type
	 */
	public void setType(String type) throws ModelException {
		setAttribute("type", type);
	}

	/**
	 * Indicates what type of value is expected.
	 * 
	 * @return the param type
	 */
	public String getType() {
		return getAttribute("type");
	}

	/**
	 * The value of an actor is the actual text of its shared data.
	 * 
	 * @param value the new text value
	 */
	public void setTextValue(String value) throws ModelException {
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

	/** @see Param#addParagraph(Paragraph) */
	public void addParagraph(Paragraph paragraph) throws ModelException {
		addParagraph(paragraph, -1);
	}

	/** @see Param#addParagraph(Paragraph, int) */
	public void addParagraph(Paragraph paragraph, int index)
			throws ModelException {

		// A paragraph that is already a child is rejected with ReparentException rather than moved
		// to another index.
		List paragraphs = getParagraphs();
		
		if (paragraph == null) throw new NullAddException(this);
		else if (paragraphs.contains(paragraph)) throw new ReparentException(this, paragraph);

		// The add event fires only after adopt returns, so listeners find the paragraph already in
		// place.
		migrate(paragraph);
		adopt(paragraph, index);
		fireAdd(paragraph);
	}

	/** @see Param#getParagraph(int) */
	public Paragraph getParagraph(int i) {
		// An index outside the list throws from List.get; unlike the lookups in PhysicalImpl, no
		// null is returned.
		return getParagraphs().get(i);
	}

	/** @see Param#getParagraph(String) */
	public Paragraph getParagraph(String id) {

		for (Iterator iterator = getParagraphs().iterator(); iterator.hasNext();) {
			Paragraph paragraph = (Paragraph) iterator.next();
			// The id is matched exactly and case-sensitively; the first match wins, and null is
			// returned when nothing matches.
			if (paragraph.getId().equals(id)) {
				return paragraph;
			}
		}

		return null;
	}

	/** @see Param#getParagraphs() */
	public List<Paragraph> getParagraphs() {
		return getChildren(Paragraph.class);
	}

	/** @see Param#removeParagraph(Paragraph) */
	public void removeParagraph(Paragraph paragraph) throws ModelException {

		// an unknown id yields no paragraph; nothing to remove then
		if (paragraph == null) return;

		INode parent = paragraph.getParent();
		
		// A paragraph owned by another parent, or by none, is left alone and no remove event
		// fires.
		if (parent == null || !parent.equals(this)) return;
		
		disown(paragraph, false);
		fireRemove(paragraph);
	}

	/** @see Param#removeParagraph(String) */
	public void removeParagraph(String id) throws ModelException {
		removeParagraph(getParagraph(id));
	}

	/** @see Param#removeParagraph(int) */
	public void removeParagraph(int i) throws ModelException {
		// A bad index throws in getParagraph, so this form fails instead of silently doing
		// nothing.
		removeParagraph(getParagraph(i));
	}
	
	/**
	 * Sets the text content of this element and notifies the text change
	 * listeners.
	 */
	@Override
	public void setTextContent(String value) throws DOMException {
		super.setTextContent(value);
		fireEvent(new TextChangeEvent(this), TextChangeListener.class);
	}
}
