/*
 * Element with three single-valued child slots, DataType, Description and ValueRange, plus a name
 * attribute. add, with or without an index, and remove route a child to its slot by runtime type
 * and throw UnsupportedElementException for any other type. The slots share one pattern: the
 * object setter returns if the child is already present, removes the current occupant, then
 * migrates and adopts the new one. The String setter creates an element through the document when
 * the slot is empty and writes the text into it.
 */
package com.soltano.dom.xscenario.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.xscenario.DTrait;
import com.soltano.dom.xscenario.DataType;
import com.soltano.dom.xscenario.Description;
import com.soltano.dom.xscenario.ValueRange;

import java.util.List;

public class DTraitImpl extends XScenarioElementImpl implements DTrait {

	private static final long serialVersionUID = -7509248709007943801L;

	public DTraitImpl(XScenarioDocumentImpl ownerDocument, String tagName)
		throws ModelException {
		super(ownerDocument, tagName);
	}

	public void add(INode child) throws ModelException {
		if (child == null) { throw new NullAddException(this); }

		if (child instanceof DataType) {
			setDataType((DataType)child);

		} else if (child instanceof Description) {
			setDescription((Description)child);

		} else if (child instanceof ValueRange) {
			setValueRange((ValueRange)child);

		} else {
			throw new UnsupportedElementException(this, (IElement)child);
		}
	}

	/**
	 * The index is not used: each supported child fills a fixed slot, so the result matches
	 * add(INode).
	 */
	public void add(INode child, int index) throws ModelException {
		if (child == null) { throw new NullAddException(this); }

		if (child instanceof DataType) {
			setDataType((DataType)child);

		} else if (child instanceof Description) {
			setDescription((Description)child);

		} else if (child instanceof ValueRange) {
			setValueRange((ValueRange)child);

		} else {
			throw new UnsupportedElementException(this, (IElement)child);
		}
	}

	public void remove(INode child) throws ModelException {
		// Unlike AggregateImpl.remove, a null child throws NullAddException here rather than being
		// ignored.
		if (child == null) { throw new NullAddException(this); }

		if (child instanceof DataType) {
			removeDataType((DataType)child);

		} else if (child instanceof Description) {
			removeDescription((Description)child);

		} else if (child instanceof ValueRange) {
			removeValueRange((ValueRange)child);

		} else {
			throw new UnsupportedElementException(this, (IElement)child);
		}
	}
	
	/**** DataType methods ****/
	
	public void setDataType(DataType data) throws ModelException {
		// Setting the DataType already held returns at once, so it is not disowned and adopted
		// again.
		if (getChildren(DataType.class).contains(data)) {
			return;
		}
		// The old DataType is disowned before the new one is adopted, so passing null just empties
		// the slot.
		removeDataType(getDataType());
		if (data != null) {
			migrate(data);
			adopt(data, -1);
		}
	}
	
	/**
	 * When the slot is empty, a new DataType is generated and placed through setDataType before
	 * its text is set; calling setDataType("int") twice reuses the same element and leaves its
	 * text as int.
	 */
	public void setDataType(String value) throws ModelException {
		DataType data = getDataType();
		if (data == null) {
			data = getDocument().generateElement(DataType.class);
			setDataType(data);
		}
		data.setTextValue(value);
	}
	
	/**
	 * First DataType child, or null when there is none.
	 */
	public DataType getDataType() {
		List<DataType> children = getChildren(DataType.class);
		DataType result = null;
		if (children.size() > 0) {
			result = children.get(0);

		}
		return result;
	}
	
	/**
	 * Only the object currently in the slot (compared by identity) is disowned; null or a
	 * different DataType is ignored, and no remove event is fired.
	 */
	private void removeDataType(DataType data) throws ModelException {
		DataType current = getDataType();
		if (data != null && current == data) {
			disown(data, false);
		}
	}
	
	/**** Description methods ****/
	
	public void setDescription(Description description) throws ModelException {
		if (getChildren(Description.class).contains(description)) {
			return;
		}
		
		removeDescription(getDescription());
		if (description != null) {
			migrate(description);
			adopt(description, -1);
		}
	}
	
	/**
	 * Same create-if-missing flow as setDataType(String), applied to the Description slot.
	 */
	public void setDescription(String value) throws ModelException {
		Description description = getDescription();
		if (description == null) {
			description = getDocument().generateElement(Description.class);
			setDescription(description);
		}
		description.setTextValue(value);
	}
	
	public Description getDescription() {
		List<Description> children = getChildren(Description.class);
		Description result = null;
		if (children.size() > 0) {
			result = children.get(0);

		}
		return result;
	}

	private void removeDescription(Description description) throws ModelException {
		Description current = getDescription();
		if (description != null && current == description) {
			disown(description, false);
		}
	}

	/**** ValueRange methods ****/

	public void setValueRange(ValueRange valueRange) throws ModelException {
		if (getChildren(ValueRange.class).contains(valueRange)) {
			return;
		}
		removeValueRange(getValueRange());
		
		if (valueRange != null) {
			migrate(valueRange);
			adopt(valueRange, -1);
		}
	}
	/**
	 * Creates the ValueRange when absent, then passes the whole range as one string to its
	 * setTextValue.
	 */
	public void setValueRange(String value) throws ModelException {
		ValueRange valueRange = getValueRange();
		if (valueRange == null) {
			valueRange = getDocument().generateElement(ValueRange.class);
			setValueRange(valueRange);
		}
		valueRange.setTextValue(value);
	}
	
	public ValueRange getValueRange() {
		List<ValueRange> children = getChildren(ValueRange.class);
		ValueRange result = null;
		if (children.size() > 0) {
			result = children.get(0);

		}
		return result;
	}
	
	private void removeValueRange(ValueRange valueRange) throws ModelException {
		ValueRange current = getValueRange();
		if (valueRange != null && current == valueRange) {
			disown(valueRange, false);
		}
	}
	
	/**** Object attributes ****/

	public void setName(String name) throws ModelException {
		setAttribute("name", name);
	}
	
	public String getName() {
		return getAttribute("name");
	}
	
}
