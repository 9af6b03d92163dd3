package com.soltano.dom.xscenario.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.xscenario.Terrain;

/**
 * The TerrainImpl class defines the basic Terrain attributes associated with instances
 * of the XScenario model.
 */
public class TerrainImpl extends XScenarioElementImpl implements Terrain {

	/**
	 * Changing this value makes previously serialized TerrainImpl instances fail to deserialize.
	 */
	private static final long serialVersionUID = 6872440814801192734L;

	/**
	 * Constructor.
	 * @param document XScenarioDocumentImpl that this Terrain is associated with.
	 * @param tagName Name of this Terrain. 
	 * @exception ModelException Thrown if an error occurs while creating the new Terrain.
	 */
	public TerrainImpl(XScenarioDocumentImpl document, String tagName) throws ModelException {
		super(document, tagName);
	}
	
	/**
	 * This is not a valid operation as the Terrain should not have any children.
	 * @param node Node to be added to this Terrain.
	 * @exception ModelException Always thrown, as no children are supported.
	 */
	public void add(INode node) throws ModelException {
		// Terrain takes no children: null raises NullAddException, anything else
		// UnsupportedElementException.
		if(node == null){
			throw new NullAddException(this);
		}else{
			throw new UnsupportedElementException(this, (IElement)node);
		}
	}
	
	/**
	 * This is not a valid operation as the Terrain should not have any children. 
	 * @param node Node to be added to this Terrain.
	 * @param index Position index number where the node should be added.
	 * @exception NullAddException If a null object was passed in as the child.
	 * @exception UnsupportedElementException Thrown for any non-null child.
	 */
	public void add(INode node, int index) throws ModelException {
		if(node == null){
			throw new NullAddException(this);
		}else{
			throw new UnsupportedElementException(this, (IElement)node);
		}
	}
	
	/**
	 * This is not a valid operation as the Terrain should not have any children.
	 * @param node Node to be removed from this Terrain.
	 * @exception UnsupportedOperationException Always thrown.
	 */
	public void remove(INode node) throws ModelException {
		// Unchecked and thrown for every argument, null included, unlike the add variants.
		throw new UnsupportedOperationException();
	}
	
	public void setLatRange(String newLatRange) throws ModelException {
		// Ranges are stored as plain strings under "lat-range" and "long-range"; no parsing or
		// validation happens here.
		setAttribute("lat-range", newLatRange);
	}
	
	public String getLatRange() {
		return getAttribute("lat-range");
	}
	
	public void setLink(String newLink) throws ModelException {
		// Each setter and its getter must use the same attribute name, or the value is not read
		// back.
		setAttribute("link", newLink);
	}
	
	public String getLink() {
		return getAttribute("link");
	}
	
	public void setLongRange(String newLongRange) throws ModelException {
		setAttribute("long-range", newLongRange);
	}

	public String getLongRange() {
		return getAttribute("long-range");
	}
	
}
