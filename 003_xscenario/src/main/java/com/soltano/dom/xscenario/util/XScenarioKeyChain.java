/*
 * Key chain for copying XScenario elements. setProperties marks each element it is given as an
 * unresolved copy that refers back to this chain. getDependants reports, for a TaskRef, the Task
 * its name refers to in the same document, so that the task is copied as well. unwrap then adds
 * each Task dependant to the tasks of the element's root Scenario.
 */
package com.soltano.dom.xscenario.util;

import com.soltano.dom.IDocument;
import com.soltano.dom.IElement;
import com.soltano.dom.IHandle;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.util.AbstractKeyChain;
import com.soltano.dom.xscenario.Scenario;
import com.soltano.dom.xscenario.Task;
import com.soltano.dom.xscenario.TaskRef;
import com.soltano.dom.xscenario.impl.XScenarioElementImpl;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class XScenarioKeyChain extends AbstractKeyChain {

    public XScenarioKeyChain(IElement element) {
        super(element);
    }

    public XScenarioKeyChain(IElement element, Map<IHandle, IHandle> handles) {
        super(element, handles);
    }

    protected void setProperties(IElement element) {
        XScenarioElementImpl impl = (XScenarioElementImpl) element;

        impl.isUnresolvedCopy = true;
        impl.keyChain = this;
    }

    protected List<IElement> getDependants(IElement element)
            throws ModelException {
        List<IElement> results = new LinkedList<IElement>();

        if (element instanceof TaskRef) {
            TaskRef taskRef = (TaskRef) element;
            String taskName = taskRef.getName();
            IDocument document = taskRef.getDocument();

            /*
             * If the reference points to a task, then add the task to be copied.
             */
            IElement referred = document.getElement(taskName);
            // A name that resolves to nothing, or to an element that is not a Task, adds no
            // dependant.
            if (referred instanceof Task) {
                Task task = (Task) referred;

                results.add(task);
            }
        }

        return results;
    }

    protected void unwrap(IElement element, List<IElement> elements)
            throws ModelException {
        // The root element must be a Scenario, because the copied tasks are added to its task
        // list.
        Scenario scenario = (Scenario) element.getRootElement();

        for (IElement dependant : elements) {
            // Dependants that are not tasks are skipped.
            if (dependant instanceof Task) {
                Task task = (Task) dependant;

                scenario.getTasks().addTask(task);
            }
        }
    }
}
