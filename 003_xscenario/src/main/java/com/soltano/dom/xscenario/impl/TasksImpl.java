package com.soltano.dom.xscenario.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.xscenario.Behavior;
import com.soltano.dom.xscenario.Task;
import com.soltano.dom.xscenario.Tasks;

import java.util.Iterator;
import java.util.List;

/**
 * The TasksImpl class defines the basic Tasks attributes associated with instances
 * of the XScenario model.
 */
public class TasksImpl extends XScenarioElementImpl implements Tasks {

	/**
	 * Changing this value makes previously serialized TasksImpl instances fail to deserialize.
	 */
	private static final long serialVersionUID = 5196731145766862876L;

	/**
	 * Constructor.
	 * @param document XScenarioDocumentImpl that this Tasks element is associated with.
	 * @param tagName Name of this Tasks element. 
	 * @exception ModelException Thrown if an error occurs while creating the new Tasks element.
	 */
	public TasksImpl(XScenarioDocumentImpl document, String tagName) throws ModelException {
		super(document, tagName);
	}
	
	/**
	 * Adds a new Behavior or Task object to this element.
	 * 
	 * @param node The Behavior or Task object that is the child to be added.
	 * @exception ModelException Thrown if the child is null, already present or not supported.
	 */
	public void add(INode node) throws ModelException {
		if(node == null){
			throw new NullAddException(this);
		}
		else if(node instanceof Behavior){
			// Behavior is tested before Task, so a node implementing both is added as a Behavior.
			addBehavior((Behavior)node);
		}else if(node instanceof Task){
			addTask((Task)node);
		}else{
			throw new UnsupportedElementException(this, (IElement)node);
		}
	}

	/**
	 * Adds a new Behavior or Task object to this element at a specified position amongst the 
	 * existing children.  If a negative value is passed in for the index, an append operation 
	 * will take place. However, if a positive value is passed in that is larger than the child size
	 * an exception will be thrown.
	 * 
	 * @param node The Behavior or Task object that is the child to be added.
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
		else if(node instanceof Behavior){
			addBehavior((Behavior)node, index);
		}else if(node instanceof Task){
			addTask((Task)node, index);
		}else{
			throw new UnsupportedElementException(this, (IElement)node);
		}
	}

	/**
	 * Removes the specified Behavior or Task object from this element.
	 * @param node The Behavior or Task object that should be remove from the element.
	 * @exception ModelException Thrown if an error occurs removing the child.
	 */
	public void remove(INode node) throws ModelException {
		if(node instanceof Behavior){
			removeBehavior((Behavior)node);
		}else if(node instanceof Task){
			// Null and unsupported nodes pass both checks untouched; no exception is raised.
			removeTask((Task)node);
		}
	}

	public void addBehavior(Behavior behavior) throws ModelException {
		// -1 takes the append path described for add(INode, int).
		addBehavior(behavior, -1);
	}
	
	public void addBehavior(Behavior behavior, int pos) throws ModelException {
		List behaviors = getBehaviors();
		if(behavior == null){
			throw new NullAddException(this);
		}else if(behaviors.contains(behavior)){
			throw new ReparentException(this, behavior);
		}else{
			// fireAdd is reached only after migrate and adopt both return.
			migrate(behavior);
			adopt(behavior, pos);
			fireAdd(behavior);
		}
	}
	
	public Behavior getBehavior(String behaviorId) {
		List behaviors = getBehaviors();
		Iterator it = behaviors.iterator();
		Behavior behavior = null;
		while(it.hasNext()){
			behavior = (Behavior)it.next();
			// The first behavior whose id matches, ignoring case, wins; no match returns null.
			// behaviorId must not be null.
			if(behaviorId.equalsIgnoreCase(behavior.getId())){
				break;
			}
			behavior = null;
		}
		return behavior;
	}
	
	public Behavior getBehavior(int index) {
		List behaviors = getBehaviors();
		Behavior behavior = null;
		// Indexes at or past the end yield null; negative ones are not accepted by List.get.
		if(behaviors.size() > index){
			behavior = (Behavior)behaviors.get(index);
		}
		return behavior;
	}
	
	public List<Behavior> getBehaviors() {
		return getChildren(Behavior.class);
	}
	
	public void removeBehavior(Behavior behavior) throws ModelException {
		INode parent = behavior.getParent();
		// Only a behavior whose parent is this element is removed; otherwise nothing happens and
		// no event fires.
		if(parent != null && parent.equals(this)){
			disown(behavior, false);
			fireRemove(behavior);
		}
	}
	
	public void addTask(Task task) throws ModelException {
		addTask(task, -1);
	}
	
	public void addTask(Task task, int pos) throws ModelException {
		List tasks = getTasks();
		if(task == null){
			throw new NullAddException(this);
		}else if(tasks.contains(task)){
			throw new ReparentException(this, task);
		}else{
			migrate(task);
			adopt(task, pos);
			fireAdd(task);
		}
	}
	
	public Task getTask(String taskId) {
		List tasks = getTasks();
		Iterator it = tasks.iterator();
		Task task = null;
		while(it.hasNext()){
			task = (Task)it.next();
			// Same lookup rules as getBehavior: case-insensitive, first match, null on a miss.
			if(taskId.equalsIgnoreCase(task.getId())){
				break;
			}
			task = null;
		}
		return task;
	}
	
	public Task getTask(int index) {
		List tasks = getTasks();
		Task task = null;
		if(tasks.size() > index){
			task = (Task)tasks.get(index);
		}
		return task;
	}

	public List<Task> getTasks() {
		return getChildren(Task.class);
	}
	
	public void removeTask(Task task) throws ModelException {
		INode parent = task.getParent();
		// Same parent check as removeBehavior.
		if(parent != null && parent.equals(this)){
			disown(task, false);
			fireRemove(task);
		}
	}
	
}
