package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnrelatedElementException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.impl.ElementImpl;
import com.soltano.dom.uiml.Logic;
import com.soltano.dom.uiml.Peers;
import com.soltano.dom.uiml.Presentation;

import java.util.List;

/**
 * Implementation of the Peers interface.
 */
public class PeersImpl extends UIMLElementImpl implements Peers
{
	/**
	 * Serialization id
	 */
	private static final long serialVersionUID = 559770350772515301L;

	/**
	 * Instantiate a new Peers element within the given document with the
	 * specified id
	 * 
	 * @param document
	 *            The document to add this element to
	 * @param tagName
	 *            The tag name of this element
	 * @throws ModelException 
	 */
	public PeersImpl(UIMLDocumentImpl document, String tagName) throws ModelException
	{
		super(document, tagName);
	}

	/**
	 * {@inheritDoc}
	 */
	public void addLogic(Logic logic) throws ModelException
	{
		// The list is read before adopt, and its size decides activation: the new logic is
		// activated only when no logic was present before this call.
		List<Logic> existingLogics = getLogics();

		// Null and already-present logics are rejected before anything changes, so a logic already
		// in this peers cannot be added again, even to move it.
		if (logic == null)
			throw new NullAddException(this);

		else if (existingLogics.contains(logic))
			throw new ReparentException(this, logic);

		migrate(logic);
		adopt(logic, -1);

		// adding a logic will activate it only if it's the first one added
		// otherwise, it will just deactivate it. To change which one is active
		// use the setActiveLogic method
		if (existingLogics.size() == 0)
			logic.activate();
		else
			logic.deactivate();
	}

	/**
	 * {@inheritDoc}
	 */
	public void addLogic(Logic logic, int index) throws ModelException
	{
		List<Logic> existingLogics = getLogics();
		
		if (logic == null)
			throw new NullAddException(this);
		
		else if (existingLogics.contains(logic))
			throw new ReparentException(this, logic);
		
		// the logic at index 0 is the active one, so inserting at 0 makes the
		// new logic active; swap the active state before the indexes shift
		if (index == 0)
			swapActiveChild(logic, getActiveLogic());
		
		// Only index 0 changes which logic is active. An insert at any other index leaves the
		// logic's active state as it was, unlike addLogic(Logic).
		migrate(logic);
		adopt(logic, index);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public List<Logic> getLogics()
	{
		return getChildren(Logic.class);
	}

	/**
	 * {@inheritDoc}
	 */
	public Logic getLogic(String id)
	{
		Logic match = null;

		// only one logic can match at a time
		for (Logic logic : getLogics())
		{
			// Ids are compared ignoring case and the first logic in child order wins. A null id
			// matches nothing and gives null.
			if (logic.getId().equalsIgnoreCase(id))
			{
				match = logic;
				break;
			}
		}

		return match;
	}

	/**
	 * {@inheritDoc}
	 */
	public Logic getActiveLogic()
	{
		Logic active = null;
		List<Logic> children = getLogics();

		// The active logic is always the first Logic child. With no logics there is none and null
		// is returned.
		if (children.size() > 0)
			active = children.get(0);

		return active;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setActiveLogic(Logic logic) throws ModelException
	{
		List<Logic> logics = getLogics();

		// A null logic is reported as unrelated, not as a null add.
		if (logic == null)
			throw new UnrelatedElementException(this, logic);

		else if (logics.contains(logic))
		{
			// if the logic is already in us, we want to remove it, then
			// add it back at the 0 position to make it active. Then we can
			// swap active children with the old active logic.
			removeLogic(logic);
			addLogic(logic, 0);
			swapActiveChild(logic, getActiveLogic());
		}

		else
		{
			// if the logic isn't in us, then we want to swap the active
			// logic with it and then add it at position 0, thus making it
			// active
			swapActiveChild(logic, getActiveLogic());
			addLogic(logic, 0);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void setActiveLogic(String id) throws ModelException
	{
		Logic match = getLogic(id);
		// An id naming no logic of this peers throws, and the active logic stays as it was.
		if (match == null)
			throw new UnrelatedElementException(this, id);

		setActiveLogic(match);
	}

	/**
	 * {@inheritDoc}
	 */
	public void removeLogic(Logic logic) throws ModelException
	{
		List<Logic> logics = getLogics();

		// A logic that is not a child here, including null, gives -1 and the call does nothing.
		int index = logics.indexOf(logic);

		if (index >= 0)
		{
			disown(logic, false);

			// jury's out on whether or not we really only want to do this
			// if it was at 0, but logically it makes sense: we have logic
			// elements, one should be active. One got removed, so now the
			// next should be activated.
			if (index == 0 && logics.size() > 1)
				logics.get(1).activate();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void addPresentation(Presentation presentation) throws ModelException
	{
		// Same rule as addLogic: only the first presentation added becomes active. Later ones are
		// deactivated.
		List<Presentation> existingPresentations = getPresentations();

		if (presentation == null)
			throw new NullAddException(this);

		else if (existingPresentations.contains(presentation))
			throw new ReparentException(this, presentation);

		migrate(presentation);
		adopt(presentation, -1);

		// adding a presentation will activate it only if it's the first one
		// added otherwise, it will just deactivate it. To change which one is
		// active use the setActivePresentation method
		if (existingPresentations.size() == 0)
			presentation.activate();
		else
			presentation.deactivate();
	}

	/**
	 * {@inheritDoc}
	 */
	public void addPresentation(Presentation presentation, int index) throws ModelException
	{
		List<Presentation> existingPresentations = getPresentations();		
		
		if (presentation == null)
			throw new NullAddException(this);
		
		else if (existingPresentations.contains(presentation))
			throw new ReparentException(this, presentation);
		
		// the presentation at index 0 is the active one, so inserting at 0
		// makes the new presentation active; swap the active state before the
		// indexes shift
		if (index == 0)
			swapActiveChild(presentation, getActivePresentation());

		// As in addLogic(Logic, int), only index 0 changes which presentation is active.
		migrate(presentation);
		adopt(presentation, index);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public List<Presentation> getPresentations()
	{
		return getChildren(Presentation.class);
	}

	/**
	 * {@inheritDoc}
	 */
	public Presentation getPresentation(String id)
	{
		Presentation match = null;

		// only one presentation can match at a time
		for (Presentation presentation : getPresentations())
		{
			// Case is ignored and the first match wins. A null id gives null.
			if (presentation.getId().equalsIgnoreCase(id))
			{
				match = presentation;
				break;
			}
		}

		return match;
	}

	/**
	 * {@inheritDoc}
	 */
	public Presentation getActivePresentation()
	{
		Presentation active = null;
		List<Presentation> children = getPresentations();

		// The first Presentation child is the active one. With none, null is returned.
		if (children.size() > 0)
			active = children.get(0);

		return active;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setActivePresentation(Presentation presentation) throws ModelException
	{
		List<Presentation> presentations = getPresentations();

		if (presentation == null)
			throw new UnrelatedElementException(this, presentation);

		else if (presentations.contains(presentation))
		{
			// if the presentation is already in us, we want to remove it, then
			// add it back at the 0 position to make it active. Then we can
			// swap active children with the old active presentation.
			removePresentation(presentation);
			addPresentation(presentation, 0);
			swapActiveChild(presentation, getActivePresentation());
		}

		else
		{
			// if the presentation isn't in us, then we want to swap the active
			// presentation with it and then add it at position 0, thus making
			// it active
			swapActiveChild(presentation, getActivePresentation());
			addPresentation(presentation, 0);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void setActivePresentation(String id) throws ModelException
	{
		Presentation match = getPresentation(id);
		// An unknown id throws and leaves the active presentation unchanged.
		if (match == null)
			throw new UnrelatedElementException(this, id);

		setActivePresentation(match);
	}

	/**
	 * {@inheritDoc}
	 */
	public void removePresentation(Presentation presentation) throws ModelException
	{
		List<Presentation> presentations = getPresentations();

		// Non-children, including null, are ignored.
		int index = presentations.indexOf(presentation);

		if (index >= 0)
		{
			disown(presentation, false);

			// jury's out on whether or not we really only want to do this
			// if it was at 0, but logically it makes sense: we have
			// presentation elements, one should be active. One got removed, so
			// now the next should be activated.
			if (index == 0 && presentations.size() > 1)
				presentations.get(1).activate();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void add(INode node) throws ModelException
	{
		// A null node is an instance of neither type, so it ends in UnsupportedElementException
		// rather than NullAddException.
		if (node instanceof Logic)
			addLogic((Logic) node);

		else if (node instanceof Presentation)
			addPresentation((Presentation) node);

		else
			throw new UnsupportedElementException(this, (IElement) node);
	}

	/**
	 * {@inheritDoc}
	 */
	public void add(INode node, int index) throws ModelException
	{
		// Any other node type, null included, throws UnsupportedElementException.
		if (node instanceof Logic)
			addLogic((Logic) node, index);

		else if (node instanceof Presentation)
			addPresentation((Presentation) node, index);

		else
			throw new UnsupportedElementException(this, (IElement) node);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void remove(INode node) throws ModelException
	{
		// Nodes of other types, and null, are ignored without error.
		if (node instanceof Logic)
			removeLogic((Logic) node);

		else if (node instanceof Presentation)
			removePresentation((Presentation) node);
	}

	/**
	 * Peers do not propagate activation to their children.
	 */
	protected void propogateActivation(ElementImpl targetChild) throws ModelException
	{
	}
}
