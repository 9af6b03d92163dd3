/*
 * Root element of an XScenario document, holding an ordered list of Scenario children and a
 * VocabularyAndTransforms child. The generic add and remove methods dispatch on node type to the
 * typed scenario and vocabulary methods. The active scenario is simply whichever Scenario comes
 * first among the children, so setActiveScenario works by moving the chosen scenario to position 0
 * and then calling swapActiveChild with the previous first one. Adding a scenario runs migrate,
 * then adopt, then fireAdd; removal disowns the child and fires an event only when this element is
 * its parent.
 */
package com.soltano.dom.xscenario.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnrelatedElementException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.xscenario.Scenario;
import com.soltano.dom.xscenario.VocabularyAndTransforms;
import com.soltano.dom.xscenario.XScenario;

import java.util.List;

/**
 * This class implements the {@link XScenario} interface.
 * 
 * 
 */
public class XScenarioImpl extends XScenarioElementImpl implements XScenario {

    private static final long serialVersionUID = -2138468476063977398L;

    /**
     * Public constructor.
     * 
     * @param document
     *            The containing document.
     * @param name
     *            The Element tag name.
     * @throws ModelException
     *             If an error occurred while creating the Element.
     */
    public XScenarioImpl(XScenarioDocumentImpl document, String name)
            throws ModelException {
        super(document, name);
    }

    @Override
    public void add(INode node) throws ModelException {
        if (node == null) {
            // A null node is rejected before any type check.
            throw new NullAddException(this);
        } else if (node instanceof Scenario) {
            addScenario((Scenario) node);
        } else if (node instanceof VocabularyAndTransforms) {
            // A VocabularyAndTransforms replaces the current one rather than being added beside
            // it.
            setVocabularyAndTransforms((VocabularyAndTransforms) node);
        } else {
            // Any other node type is rejected, with the node reported as an element.
            throw new UnsupportedElementException(this, (IElement) node);
        }
    }

    /**
     * The position applies only to scenarios; a VocabularyAndTransforms ignores it and is set as
     * in the single-argument add.
     */
    public void add(INode node, int position) throws ModelException {
        if (node == null) {
            throw new NullAddException(this);
        } else if (node instanceof Scenario) {
            addScenario((Scenario) node, position);
        } else if (node instanceof VocabularyAndTransforms) {
            setVocabularyAndTransforms((VocabularyAndTransforms) node);
        } else {
            throw new UnsupportedElementException(this, (IElement) node);
        }
    }

    /**
     * Nodes of other types, including null, are ignored without an error.
     */
    public void remove(INode node) throws ModelException {
        if (node instanceof Scenario) {
            removeScenario((Scenario) node);
        } else if (node instanceof VocabularyAndTransforms) {
            removeVocabularyAndTransforms((VocabularyAndTransforms) node);
        }
    }

    @Override
    public void setActiveScenario(Scenario scenario) throws ModelException {
        List<Scenario> scenarios = getScenarios();

        if (scenario == null) {
            // A null scenario is reported as unrelated rather than as a null add.
            throw new UnrelatedElementException(this, scenario);
        } else if (scenarios.contains(scenario)) {
            // The current first scenario must be captured before reordering, since afterwards
            // getActiveScenario would return the new one.
            Scenario active = getActiveScenario();
            // The scenario is removed before being re-added because addScenario throws
            // ReparentException for a scenario already present. For example, with children [A, B,
            // C], activating C gives [A, B], then [C, A, B], then swapActiveChild(C, A).
            removeScenario(scenario);
            addScenario(scenario, 0);
            swapActiveChild(scenario, active);
        } else {
            //do we really want to do this?
            Scenario active = getActiveScenario();
            // A scenario that is not yet a child is inserted at the front directly.
            addScenario(scenario, 0);
            swapActiveChild(scenario, active);
        }
    }

    @Override
    public void setActiveScenario(String scenarioId) throws ModelException {
        // An id with no match yields null, which the overload above rejects as unrelated.
        setActiveScenario(getScenario(scenarioId));
    }

    @Override
    public Scenario getActiveScenario() {
        List<Scenario> scenarios = getScenarios();
        Scenario result = null;

        // With no scenarios there is no active scenario, and null is returned.
        if (scenarios.size() > 0) {
            result = scenarios.get(0);
        }

        return result;
    }

    @Override
    public void addScenario(Scenario scenario) throws ModelException {
        addScenario(scenario, -1);
    }

    @Override
    public void addScenario(Scenario scenario, int position)
            throws ModelException {
        List<Scenario> scenarios = getScenarios();

        if (scenario == null) {
            throw new NullAddException(this);
        } else if (scenarios.contains(scenario)) {
            throw new ReparentException(this, scenario);
        } else {
            // The add event fires only after migrate and adopt have attached the scenario.
            migrate(scenario);
            adopt(scenario, position);
            fireAdd(scenario);
        }

    }

    @Override
    public Scenario getScenario(String scenarioId) {
        List<Scenario> scenarios = getScenarios();
        Scenario result = null;

        //return the first child whose id matches, ignoring case
        for (Scenario scenario : scenarios) {
            // The first match in child order wins, and case is ignored, so an id of "ABC" finds a
            // scenario whose id is "abc".
            if (scenarioId
                    .equalsIgnoreCase(scenario.getId())) {
                result = scenario;
                break;
            }
        }

        return result;
    }

    @Override
    public Scenario getScenario(int index) {
        List<Scenario> scenarios = getScenarios();
        Scenario result = null;

        //return the element at the specified index
        if (scenarios.size() > index) {
            result = scenarios.get(index);
        }

        return result;
    }

    @Override
    public List<Scenario> getScenarios() {
        // The active scenario and indexed lookups both depend on the order of this list.
        return getChildren(Scenario.class);
    }

    @Override
    public void removeScenario(Scenario scenario) throws ModelException {
        INode parent = scenario.getParent();

        // A scenario whose parent is another element, or that has no parent, is left untouched and
        // no event fires.
        if (parent != null && parent.equals(this)) {
            disown(scenario, false);
            fireRemove(scenario);
        }

    }

    @Override
    public void setVocabularyAndTransforms(VocabularyAndTransforms transforms)
            throws ModelException {
        List<VocabularyAndTransforms> children = getChildren(VocabularyAndTransforms.class);

        // Setting the vocabulary that is already a child changes nothing.
        if (children.contains(transforms)) {

        } else {
            // The current vocabulary is removed first, so passing null simply clears it.
            removeVocabularyAndTransforms(getVocabularyAndTransforms());

            if (transforms != null) {
                migrate(transforms);
                adopt(transforms, -1);
            }
        }
    }

    @Override
    public VocabularyAndTransforms getVocabularyAndTransforms() {
        List<VocabularyAndTransforms> children = getChildren(VocabularyAndTransforms.class);
        VocabularyAndTransforms result = null;

        if (children.size() > 0) {
            result = children.get(0);
        }

        return result;
    }

    /**
     * This convenience method removes the vocabulary and transforms
     * subtree from the {@link XScenario}, provided that the specified
     * {@link VocabularyAndTransforms} argument is the {@link XScenario}'s
     * current vocabulary and transforms subtree.
     * 
     * @param transforms
     *            The vocabulary and transforms subtree to remove.
     * @throws ModelException
     *             If an exception occurs.
     */
    private void removeVocabularyAndTransforms(VocabularyAndTransforms transforms)
            throws ModelException {
        VocabularyAndTransforms current = getVocabularyAndTransforms();

        // The comparison is by identity, so null or a non-current instance is ignored; unlike
        // removeScenario, no removal event is fired.
        if (transforms != null && current == transforms) {
            disown(transforms, false);
        }
    }
}
