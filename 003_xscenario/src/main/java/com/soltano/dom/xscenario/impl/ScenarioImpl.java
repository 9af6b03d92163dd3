/*
 * Gives a scenario four single-valued slots, for an environment, objects, overlays and tasks. The
 * set methods keep at most one child of each type in its slot. Each setter follows one pattern: do
 * nothing if the given child is already held, otherwise drop the current one through its private
 * remover, then migrate and adopt the new one at index -1. The generic add and remove route by
 * type to these setters and removers. When roots are updated or propagated, the scenario makes
 * itself the root element of the elements below it.
 */
package com.soltano.dom.xscenario.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.impl.ElementImpl;
import com.soltano.dom.xscenario.Environment;
import com.soltano.dom.xscenario.Objects;
import com.soltano.dom.xscenario.Overlays;
import com.soltano.dom.xscenario.Scenario;
import com.soltano.dom.xscenario.Tasks;
import com.soltano.dom.xscenario.XScenarioElement;

import java.util.List;

public class ScenarioImpl extends XScenarioElementImpl implements Scenario {

	private static final long serialVersionUID = 2995550427434650097L;

	public ScenarioImpl(XScenarioDocumentImpl document, String name) throws ModelException {
		super(document, name);
	}

	@Override
	public void add(INode element) throws ModelException {

		if (element == null) throw new NullAddException(this);

		if (element instanceof Environment) {
			setEnvironment((Environment) element);
		} else if (element instanceof Objects) {
			setObjects((Objects) element);
		} else if (element instanceof Overlays) {
			setOverlays((Overlays) element);
		} else if (element instanceof Tasks) {
			setTasks((Tasks) element);
		} else {
			throw new UnsupportedElementException(this, (IElement) element);
		}
	}
	
	/**
	 * The index is ignored because each slot holds one child and the setters always adopt at -1.
	 */
	public void add(INode element, int index) throws ModelException {
		add(element);
	}
	
	/**
	 * Null, or any other type, matches no branch, and nothing is removed.
	 */
	public void remove(INode element) throws ModelException {

		if (element instanceof Environment) {
			removeEnvironment((Environment) element);
		} else if (element instanceof Objects) {
			removeObjects((Objects) element);
		} else if (element instanceof Overlays) {
			removeOverlays((Overlays) element);
		} else if (element instanceof Tasks) {
			removeTasks((Tasks) element);
		}
	}

	/** @see Scenario#setEnvironment(Environment) */
	public void setEnvironment(Environment environment) throws ModelException {

		// Setting the environment already held is a no-op, so it keeps its place and is not
		// migrated again.
		if (getChildren(Environment.class).contains(environment)) return;
		
		Environment current = getEnvironment();
		// removeEnvironment ignores a null current, so an empty slot is simply filled. Passing
		// null to setEnvironment only clears the slot.
		removeEnvironment(current);
		
		if (environment != null) {
			migrate(environment);
			adopt(environment, -1);
		}
	}

	/** @see Scenario#getEnvironment() */
	public Environment getEnvironment() {
		
		List container = getChildren(Environment.class);
		Environment result = null;
		
		if (container.size() > 0) {
			// The first Environment child is taken as the slot's value; with none, the result is
			// null.
			result = (Environment) container.get(0);
		}
		
		return result;
	}

	private void removeEnvironment(Environment environment) throws ModelException {

		Environment current = getEnvironment();
		
		// The comparison is by identity, so only the environment currently in the slot is
		// disowned. Null or any other instance is ignored.
		if (environment == null || current != environment) return;
		
		disown(environment, false);
	}

	/** @see Scenario#setObjects(Objects) */
	public void setObjects(Objects objects) throws ModelException {
		
		// Same pattern as setEnvironment: an objects child already held means no change, and null
		// clears the slot.
		if (getChildren(Objects.class).contains(objects)) return;

		Objects current = getObjects();
		removeObjects(current);
		
		if (objects != null) {
			migrate(objects);
			adopt(objects, -1);
		}
	}

	/** @see Scenario#getObjects() */
	public Objects getObjects() {
		
		List container = getChildren(Objects.class);
		Objects result = null;
		
		if (container.size() > 0) {
			result = (Objects) container.get(0);
		}
		
		return result;
	}

	private void removeObjects(Objects objects) throws ModelException {

		Objects current = getObjects();
		
		// Only the objects child currently returned by getObjects can be disowned here.
		if (objects == null || current != objects) return;
		
		disown(objects, false);
	}

	/** @see Scenario#setOverlays(Overlays) */
	public void setOverlays(Overlays overlays) throws ModelException {
		
		// An overlays child already held is kept in place; otherwise the current one is dropped
		// before the new one is adopted.
		if (getChildren(Overlays.class).contains(overlays)) return;

		Overlays current = getOverlays();
		removeOverlays(current);
		
		if (overlays != null) {
			migrate(overlays);
			adopt(overlays, -1);
		}
	}

	/** @see Scenario#getOverlays() */
	public Overlays getOverlays() {
		
		List container = getChildren(Overlays.class);
		Overlays result = null;
		
		if (container.size() > 0) {
			result = (Overlays) container.get(0);
		}
		
		return result;
	}

	private void removeOverlays(Overlays overlays) throws ModelException {

		Overlays current = getOverlays();
		
		if (overlays == null || current != overlays) return;
		
		disown(overlays, false);
	}

	/** @see Scenario#setTasks(Tasks) */
	public void setTasks(Tasks tasks) throws ModelException {

		// Passing the tasks child already held does nothing, and passing null leaves the slot
		// empty.
		if (getChildren(Tasks.class).contains(tasks)) return;

		Tasks current = getTasks();
		removeTasks(current);
		
		if (tasks != null) {
			migrate(tasks);
			adopt(tasks, -1);
		}
	}

	/** @see Scenario#getTasks() */
	public Tasks getTasks() {

		List container = getChildren(Tasks.class);
		Tasks result = null;
		
		if (container.size() > 0) {
			result = (Tasks) container.get(0);
		}
		
		return result;
	}

	private void removeTasks(Tasks tasks) throws ModelException {

		Tasks current = getTasks();
		
		if (tasks == null || current != tasks) return;
		
		disown(tasks, false);
	}

	/** @see ElementImpl#updateRoot(IElement) */
	@Override
	protected void updateRoot(IElement root) throws ModelException {

		// The scenario takes the given root for itself but passes itself, not root, to each child.
		// For example, a scenario under an element R ends with root R, while its direct children
		// are updated with the scenario as their root.
		setRootElement(root);
		List children = getChildren();
		
		// Each child is cast to XScenarioElementImpl, so a child of another class would throw
		// ClassCastException.
		for (int i = 0; i < children.size(); i++) {
			((XScenarioElementImpl) children.get(i)).updateRoot(this);
		}
	}

	/** @see ElementImpl#propagateRoot(ElementImpl) */
	@Override
	protected void propagateRoot(ElementImpl element) throws ModelException {

		// If the element already has this scenario as its root, the update is skipped. Otherwise
		// the element is re-rooted at this scenario, whatever root it had before.
		XScenarioElement root = (XScenarioElement) element.getRootElement();
		
		if (root != null && root.equals(this)) return;
		
		((XScenarioElementImpl) element).updateRoot(this);
	}
}
