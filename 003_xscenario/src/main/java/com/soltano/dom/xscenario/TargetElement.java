/*
 * Declares a recursive tree node: each TargetElement carries an element name and a type, and it
 * holds ordered lists of child TargetElements and of TargetTrait leaves. Both lists follow the
 * package pattern of append, insert at an int index, lookup by String id or index, whole-list
 * read, and removal by object.
 */
package com.soltano.dom.xscenario;

import com.soltano.dom.exception.ModelException;

import java.util.List;

public interface TargetElement extends XScenarioElement {
	
	public void setElementName(String p_elementName) throws ModelException;
	public String getElementName();
	
	public void setType(String p_type) throws ModelException;
	public String getType();
	
    /**
     * Each child in this list is itself a TargetElement, so the tree has no fixed depth, and
     * walking it means recursing through getTargetElements.
     */
    public void addTargetElement(TargetElement p_targetElement) throws ModelException;
    public void addTargetElement(TargetElement p_targetElement, int p_index) throws ModelException;
    public TargetElement getTargetElement(String p_id);
    public TargetElement getTargetElement(int p_index);
    public List<TargetElement> getTargetElements();
    public void removeTargetElement(TargetElement p_targetElement) throws ModelException;

    public void addTargetTrait(TargetTrait p_targetTrait) throws ModelException;
    public void addTargetTrait(TargetTrait p_targetTrait, int p_index) throws ModelException;
    public TargetTrait getTargetTrait(String p_id);
    public TargetTrait getTargetTrait(int p_index);
    public List<TargetTrait> getTargetTraits();
    public void removeTargetTrait(TargetTrait p_targetTrait) throws ModelException;
	
}
