package com.soltano.dom.xscenario.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.xscenario.TaskList;
import com.soltano.dom.xscenario.TaskRef;

import java.util.Iterator;
import java.util.List;

/**
 * The TaskListImpl class defines the basic TaskList attributes associated with instances
 * of the XScenario model.
 */
public class TaskListImpl extends XScenarioElementImpl implements TaskList {

	/**
	 * Changing this value makes previously serialized TaskListImpl instances fail to deserialize.
	 */
	private static final long serialVersionUID = -4079514895248093094L;

	/**
	 * Constructor.
	 * @param document XScenarioDocumentImpl that this TaskList is associated with.
	 * @param tagName Name of this TaskList. 
	 * @exception ModelException Thrown if an error occurs while creating the new TaskList.
	 */
	public TaskListImpl(XScenarioDocumentImpl document, String tagName) throws ModelException {
		super(document, tagName);
	}
	
	/**
	 * Adds a new TaskRef to this element.
	 * 
	 * @param node The TaskRef object that is the child to be added.
	 * @exception ModelException Thrown if the child is null, already present or not supported.
	 */
	public void add(INode node) throws ModelException {
		if(node == null){
			throw new NullAddException(this);
		}
		else if(node instanceof TaskRef){
			// TaskRef is the only child type a task list accepts.
			addTaskRef((TaskRef)node);
		}else{
			throw new UnsupportedElementException(this, (IElement)node);
		}
	}

	/**
	 * Adds a new TaskRef to this element at a specified position amongst the 
	 * existing children.  If a negative value is passed in for the index, an append operation 
	 * will take place. However, if a positive value is passed in that is larger than the child size
	 * an exception will be thrown.
	 * 
	 * @param node The TaskRef object that is the child to be added.
	 * @param index The index number for where the new child should be placed in relation
	 * 			to the existing children.
	 * @exception NullAddException If a null object was passed in as the child.
	 * @exception ModelException Thrown if the child is already present.
	 * @exception UnsupportedElementException Thrown if the child type is not supported.
	 */
	public void add(INode node, int index) throws ModelException {
		if(node == null){
			throw new NullAddException(this);
		}
		else if(node instanceof TaskRef){
			addTaskRef((TaskRef)node, index);
		}else{
			throw new UnsupportedElementException(this, (IElement)node);
		}
	}

	/**
	 * Removes the specified TaskRef from this element.
	 * @param node The TaskRef object that should be remove from the element.
	 * @exception ModelException Thrown if an error occurs removing the child.
	 */
	public void remove(INode node) throws ModelException {
		if(node instanceof TaskRef){
			// Null and non-TaskRef nodes are ignored without an exception.
			removeTaskRef((TaskRef)node);
		}
	}

	public void addTaskRef(TaskRef taskRef) throws ModelException {
		addTaskRef(taskRef, -1);
	}
	
	public void addTaskRef(TaskRef taskRef, int pos) throws ModelException {
		List taskRefList = getTaskRefs();
		if(taskRef == null){
			throw new NullAddException(this);
		}else if(taskRefList.contains(taskRef)){
			throw new ReparentException(this, taskRef);
		}else{
			// fireAdd is reached only after migrate and adopt both succeed, so a failed add fires
			// no event.
			migrate(taskRef);
			adopt(taskRef, pos);
			fireAdd(taskRef);
		}
	}
	
	public TaskRef getTaskRef(String taskRefId) {
		List taskRefList = getTaskRefs();
		Iterator it = taskRefList.iterator();
		TaskRef taskRef = null;
		while(it.hasNext()){
			taskRef = (TaskRef)it.next();
			// Case-insensitive match on id; the first match wins, a miss returns null, and
			// taskRefId must not be null.
			if(taskRefId.equalsIgnoreCase(taskRef.getId())){
				break;
			}
			taskRef = null;
		}
		return taskRef;
	}
	
	public TaskRef getTaskRef(int index) {
		List taskRefList = getTaskRefs();
		TaskRef taskRef = null;
		// An index at or past the end returns null; a negative index is not accepted by List.get.
		if(taskRefList.size() > index){
			taskRef = (TaskRef)taskRefList.get(index);
		}
		return taskRef;
	}
	
	public List<TaskRef> getTaskRefs() {
		return getChildren(TaskRef.class);
	}
	
	public void removeTaskRef(TaskRef taskRef) throws ModelException {
		INode parent = taskRef.getParent();
		// Removal is a no-op, with no event, unless this list is the ref's parent.
		if(parent != null && parent.equals(this)){
			disown(taskRef, false);
			fireRemove(taskRef);
		}
	}
	
}
