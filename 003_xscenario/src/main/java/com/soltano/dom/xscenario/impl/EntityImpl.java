/*
 * Holds the traits of an entity as an ordered list and its task list as a single optional child,
 * and stores a type attribute. Traits go through addTrait and removeTrait, which fire add and
 * remove events. The task-list slot changes through migrate, adopt and disown only, with no event.
 * setTrait builds on getTrait and addTrait to create or update a named trait whose value sits in
 * its first Param.
 */
package com.soltano.dom.xscenario.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.xscenario.Entity;
import com.soltano.dom.xscenario.Param;
import com.soltano.dom.xscenario.TaskList;
import com.soltano.dom.xscenario.Trait;

import java.util.List;

/**
 * Provides an implementation of the <code>Entity</code> interface.
 */
public class EntityImpl extends XScenarioElementImpl implements Entity {

    private static final long serialVersionUID = -913147794686051655L;

    public EntityImpl(XScenarioDocumentImpl document, String tagName)
        throws ModelException {
        super(document, tagName);
    }

    /**
     * Dispatches by type. A TaskList replaces the current one instead of being appended.
     */
    @Override
    public void add(INode child) throws ModelException {
        if (child == null) throw new NullAddException(this);
        else if (child instanceof Trait) addTrait((Trait)child);
        else if (child instanceof TaskList) 
            setTaskList((TaskList)child);
        else throw new UnsupportedElementException(this, (IElement)child);
    }

    /**
     * The index applies only to traits. A TaskList ignores it because only one task list is kept.
     */
    public void add(INode child, int index) throws ModelException {
        if (child == null) throw new NullAddException(this);
        else if (child instanceof Trait)
            addTrait((Trait)child, index);
        else if (child instanceof TaskList)
            setTaskList((TaskList)child);
        else throw new UnsupportedElementException(this, (IElement)child);
    }

    /**
     * Unlike add, a null or unrecognised child is silently ignored here.
     */
    public void remove(INode child) throws ModelException {
        if (child instanceof Trait) removeTrait((Trait)child);
        else if (child instanceof TaskList)
            removeTaskList((TaskList)child);
    }

    /**
     * Returns early if this task list is already the child. Otherwise the current task list is
     * removed first, so at most one is kept, and the new one is adopted. Passing null simply
     * clears the slot.
     */
    @Override
    public void setTaskList(TaskList taskList) throws ModelException {
        if (getChildren(TaskList.class).contains(taskList)) return;
        else {
            removeTaskList(getTaskList());
            if (taskList != null) {
                migrate(taskList);
                adopt(taskList, -1);
            }
        }
    }

    @Override
    public TaskList getTaskList() {
        List<TaskList> lists = getChildren(TaskList.class);
        return (lists.size() > 0) ? lists.get(0) : null;
    }

    /**
     * Disowns only when the argument is the same object as the current task list, compared by
     * identity. Any other argument is a no-op.
     */
    private void removeTaskList(TaskList taskList) throws ModelException {
        TaskList child = getTaskList();
        if (taskList != null && (child == taskList))
            disown(taskList, false);
    }

    @Override
    public void addTrait(Trait trait) throws ModelException {
        addTrait(trait, -1);
    }

    /**
     * A trait that is already a child raises ReparentException, and the tree is left unchanged.
     */
    @Override
    public void addTrait(Trait trait, int index) throws ModelException {
        List<Trait> traits = getTraits();

        if (trait == null) throw new NullAddException(this);
        else if (traits.contains(trait)) {
            throw new ReparentException(this, trait);
        } else {
            migrate(trait);
            adopt(trait, index);
            fireAdd(trait);
        }
    }

    /**
     * Example: setTrait("Speed", "10") with no matching trait creates a Trait named Speed, adds
     * it, then gives it a new Param holding "10". A later setTrait("speed", "20") finds the same
     * trait, because the match ignores case, and overwrites the text of Param 0. The add event
     * fires before the new Param is attached.
     */
    @Override
    public Trait setTrait(String name, String value) throws ModelException {
        Trait trait = getTrait(name);

        if (trait == null) {
            trait = (Trait)getDocument().generateElement(Trait.class);
            trait.setName(name);
            addTrait(trait);
        }

        Param param = trait.getParam(0);
        if (param == null) {
            param = (Param)getDocument().generateElement(Param.class);
            param.setTextValue(value);
            trait.addParam(param);
        } else {
            param.setTextValue(value);
        }

        return trait;
    }

    /**
     * name must not be null. The first trait whose name matches, ignoring case, wins, or null is
     * returned.
     */
    @Override
    public Trait getTrait(String name) {
        List<Trait> traits = getTraits();
        Trait trait = null;

        for (Trait t : traits) {
            if (name.equalsIgnoreCase(t.getName())) {
                trait = t;
                break;
            }
        }

        return trait;
    }

    @Override
    public List<Trait> getTraits() {
        return getChildren(Trait.class);
    }

    /**
     * Traits that belong to another parent are ignored. trait must not be null.
     */
    @Override
    public void removeTrait(Trait trait) throws ModelException {
        INode parent = trait.getParent();

        if (parent != null && parent.equals(this)) {
            disown(trait, false);
            fireRemove(trait);
        }
    }

    @Override
    public void setType(String type) throws ModelException {
        setAttribute("type", type);
    }

    @Override
    public String getType() {
        return getAttribute("type");
    }
}
