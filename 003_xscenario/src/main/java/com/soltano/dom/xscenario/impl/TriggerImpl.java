package com.soltano.dom.xscenario.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.xscenario.TaskParam;
import com.soltano.dom.xscenario.Trigger;

import java.util.List;

/**
 * Accepts only TaskParam children and stores value, source-task, target-task and required as
 * attributes.
 */
public class TriggerImpl extends XScenarioElementImpl implements Trigger
{
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -8203770144822159622L;

    public TriggerImpl(XScenarioDocumentImpl document, String tagName) throws ModelException
    {
        super(document, tagName);
    }

    /**
     * Adds child elements to the DOM Element. Valid children include
     * <ul>
     * <li><code>TaskParam</code></li>
     * </ul>
     */
    public void add(INode node) throws ModelException
    {
        if (node != null)
        {
            if (node instanceof TaskParam)
            {
                addTaskParam((TaskParam)node);
            }
            else
            {
                throw new UnsupportedElementException(this, (IElement)node);
            }
        }
        else
        {
            throw new NullAddException(this);
        }
    }

    /**
     * Adds child elements to the DOM Element. Valid children include
     * <ul>
     * <li><code>TaskParam</code></li>
     * </ul>
     */
    public void add(INode node, int index) throws ModelException
    {
        if (node != null)
        {
            if (node instanceof TaskParam)
            {
                addTaskParam((TaskParam)node, index);
            }
            else
            {
                throw new UnsupportedElementException(this, (IElement)node);
            }
        }
        else
        {
            throw new NullAddException(this);
        }
    }

    /**
     * Removes child elements from the DOM Element. Valid children include
     * <ul>
     * <li><code>TaskParam</code></li>
     * </ul>
     */
    public void remove(INode node) throws ModelException
    {
        // Other node types, and null, are ignored with no exception.
        if (node instanceof TaskParam)
        {
            removeTaskParam((TaskParam)node);
        }
    }

    /**
     * Sets the value of the value attribute.
     * 
     * @param value The new value attribute.
     */
    public void setValue(String value) throws ModelException
    {
        setAttribute("value", value);
    }

    /**
     * Returns the value of the value attribute.
     * 
     * @return attribute value or null if undefined.
     */
    public String getValue()
    {
        return getAttribute("value");
    }

    /**
     * Sets the value of the source-task attribute.
     * 
     * @param sourceTask The new source-task attribute.
     */
    public void setSourceTask(String sourceTask) throws ModelException
    {
        setAttribute("source-task", sourceTask);
    }

    /**
     * Returns the value of the source-task attribute.
     * 
     * @return attribute value or null if undefined.
     */
    public String getSourceTask()
    {
        return getAttribute("source-task");
    }

    /**
     * Sets the value of the target-task attribute.
     * 
     * @param targetTask The new target-task attribute.
     */
    public void setTargetTask(String targetTask) throws ModelException
    {
        setAttribute("target-task", targetTask);
    }

    /**
     * Returns the value of the target-task attribute.
     * 
     * @return attribute value or null if undefined.
     */
    public String getTargetTask()
    {
        return getAttribute("target-task");
    }

    /**
     * Sets the value of the required attribute.
     * 
     * @param required The new required attribute.
     */
    public void setRequired(Boolean required) throws ModelException
    {
        // A null argument throws NullPointerException. Otherwise the attribute holds the text
        // "true" or "false".
        setAttribute("required", required.toString());
    }

    /**
     * Returns the value of the required attribute.
     * 
     * @return attribute value or false if undefined.
     */
    public Boolean getRequired()
    {
        // Boolean.valueOf gives true only for "true" in any case. A missing attribute or any other
        // text reads as false, never null.
        return Boolean.valueOf(getAttribute("required"));
    }

    /**
     * Adds the specified <code>TaskParam</code> to the DOM Element.
     * 
     * @param taskParam <code>TaskParam</code> to be added to the
     *                    Collection.
     * @exception ReparentException if this <code>TaskParam</code> already belongs to this <code>Trigger</code>.
     */
    public void addTaskParam(TaskParam taskParam) throws ModelException
    {
        // -1 is passed when no position is given; adopt decides where the child goes.
        addTaskParam(taskParam, -1);
    }

    /**
     * Adds the specified <code>TaskParam</code> to the DOM Element.
     * 
     * @param taskParam <code>TaskParam</code> to be added to the
     *                    Collection.
     * @param index taskParam's position.
     * @exception ReparentException if this <code>TaskParam</code> already belongs to this <code>Trigger</code>.
     */
    public void addTaskParam(TaskParam taskParam, int index) throws ModelException
    {
        List<TaskParam> taskParams = getTaskParams();
        if(taskParam != null)
        {
            // A TaskParam that is already a child throws ReparentException before migrate, so
            // nothing changes.
            if(taskParams.contains(taskParam) == false)
            {
                migrate(taskParam);
                adopt(taskParam, index);
                // Listeners are told only after adopt has attached the TaskParam.
                fireAdd(taskParam);
            }
            else
            {
                throw new ReparentException(this, taskParam);
            }
        }
        else
        {
            throw new NullAddException(this);
        }
    }
    
    /**
     * Gets the <code>TaskParam</code> for the given id. 
     * @param id the ID of the target <code>TaskParam</code>. 
     * @return the target <code>TaskParam</code> if is is present, otherwise null. 
     */
    public TaskParam getTaskParam(String id)
    {
        List<TaskParam> taskParams = getTaskParams();
        TaskParam taskParam = null;
        for(TaskParam i : taskParams)
        {
            // Case-insensitive, first match wins. A null id throws NullPointerException, and
            // children with a null id never match.
            if(id.equalsIgnoreCase(i.getId()))
            {
                taskParam = i;
                break;
            }
        }
        return taskParam;
    }
    
    /**
     * Gets the <code>TaskParam</code> from the given index. 
     * @param index the position of the target <code>TaskParam</code>. 
     * @return the target <code>TaskParam</code> if is is present, otherwise null. 
     */
    public TaskParam getTaskParam(int index)
    {
        List<TaskParam> taskParams = getTaskParams();
        TaskParam taskParam = null;
        // An index at or past the size returns null. A negative index reaches get and throws
        // IndexOutOfBoundsException.
        if(taskParams.size() > index)
        {
            taskParam = taskParams.get(index);
        }
        return taskParam;
    }

    /** Gets the collection of <code>TaskParam</code>s */
    public List<TaskParam> getTaskParams()
    {
        return getChildren(TaskParam.class);
    }
    
    /**
     * Removes the specified <code>TaskParam</code> from the DOM Element.
     * 
     * @param taskParam the <code>TaskParam</code> to be removed.
     * @throws ModelException if there is a problem removing the TaskParam.
     */
    public void removeTaskParam(TaskParam taskParam) throws ModelException
    {
        INode parentNode = taskParam.getParent();
        // Only a TaskParam parented by this Trigger is detached. Otherwise the call does nothing
        // and fires no event.
        if(parentNode != null && parentNode.equals(this) == true)
        {
            disown(taskParam, false);
            fireRemove(taskParam);
        }
    }
}
