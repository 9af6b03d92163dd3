package com.soltano.dom.xscenario.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.util.IKeyChain;
import com.soltano.dom.xscenario.TaskRef;

import org.w3c.dom.Node;

/**
 * A leaf element: it accepts no children and carries only a name attribute.
 */
public class TaskRefImpl extends XScenarioElementImpl implements TaskRef {

	private static final long serialVersionUID = -6553232939710195228L;

	/**
	 * Constructor.
	 * @param document The XScenarioDocumentImpl to which this TaskRefImpl will be associated.
	 * @param tagName The name of the element. 
	 * @throws ModelException Thrown if an error occurs while creating the new TaskRefImpl.
	 */
	public TaskRefImpl(XScenarioDocumentImpl document, String tagName) throws ModelException {
		super(document, tagName);
	}
	
	/**
	 * This is not a valid operation as the TaskRef should not have any children.
	 * @param node Node to be added to this TaskRef.
	 * @exception ModelException Always thrown, as no children are supported.
	 */
	public void add(INode node) throws ModelException {
		if(node == null){
			throw new NullAddException(this);
		}else{
			throw new UnsupportedElementException(this, (IElement)node);
		}
	}
	
	/**
	 * This is not a valid operation as the TaskRef should not have any children. 
	 * @param node Node to be added to this TaskRef.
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
	 * This is not a valid operation as the TaskRef should not have any children.
	 * @param node Node to be removed from this TaskRef.
	 * @exception UnsupportedOperationException Always thrown.
	 */
	public void remove(INode node) throws ModelException {
		throw new UnsupportedOperationException();
	}
	
	public void setName(String newName) throws ModelException {
		setAttribute("name", newName);
	}
	
	public String getName() {
		return getAttribute("name");
	}
	
	/**
	 * A copied task-ref brings the task it refers to along.
	 */
	@Override
	public Node cloneNode(boolean deep) {
		try {
			// The copy is made first, so a failed clone registers nothing.
			TaskRefImpl copy = (TaskRefImpl)super.cloneNode(deep);
			// The current thread must implement IKeyChain; otherwise this cast throws
			// ClassCastException.
			IKeyChain chain = (IKeyChain)Thread.currentThread();
			// The original, not the copy, is registered as a dependant.
			chain.addDependants(this);
			return copy;
		} catch (ModelException e) {
			// Node.cloneNode declares no checked exceptions, so ModelException is rethrown
			// unchecked.
			throw new RuntimeException(e);
		}
	}
	
}
