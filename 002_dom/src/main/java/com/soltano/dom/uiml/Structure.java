/*
 * Declares the structure tree of an interface: the parts it holds and its variables, each with
 * add, lookup and remove; addPart can take an index, getPart a name or index, and getParts(String)
 * narrows the list by part class.
 */
package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;

/**
 * This tree, where &lt;part&gt; elements occur, defines the structure for the
 * interface.
 */
public interface Structure extends UIMLElement {

	public void addPart(Part part) throws ModelException;

	public void addPart(Part part, int index) throws ModelException;

	public java.util.List<Part> getParts();

	public java.util.List<Part> getParts(java.lang.String partClass);

	public Part getPart(java.lang.String partName);

	public Part getPart(int index);

	public void removePart(Part part) throws ModelException;

	public java.util.List<Variable> getVariables();

	public Variable getVariable(java.lang.String varName);

	public void addVariable(Variable var) throws ModelException;

	public void removeVariable(Variable var) throws ModelException;

}
