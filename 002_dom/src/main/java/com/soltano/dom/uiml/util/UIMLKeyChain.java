/*
 * Extends the generic key chain with UIML rules for moving a part. Before a part leaves its
 * parent, the properties, rules and events that refer to it from the interface's active style and
 * behavior are collected as dependants. Unwrap later re-attaches them to the active style or
 * behavior of the root interface, or to the part's own style and behavior when the root is not an
 * Interface. Elements handled by the chain are flagged as unresolved copies that hold a reference
 * to this chain.
 */
package com.soltano.dom.uiml.util;

import com.soltano.dom.IElement;
import com.soltano.dom.IHandle;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.Behavior;
import com.soltano.dom.uiml.Event;
import com.soltano.dom.uiml.Interface;
import com.soltano.dom.uiml.Part;
import com.soltano.dom.uiml.Property;
import com.soltano.dom.uiml.Rule;
import com.soltano.dom.uiml.Style;
import com.soltano.dom.uiml.UIMLElement;
import com.soltano.dom.uiml.UIMLElementFactory;
import com.soltano.dom.uiml.impl.UIMLDocumentImpl;
import com.soltano.dom.uiml.impl.UIMLElementImpl;
import com.soltano.dom.util.AbstractKeyChain;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * UIML-specific key ring manager implementation. Takes care of unwrapping
 * attached events / rules and properties prior to removal of separate element
 * from it's parent part.
 */
public class UIMLKeyChain extends AbstractKeyChain {

	public UIMLKeyChain(IElement root) {
		super(root);
	}

	public UIMLKeyChain(IElement root, Map<IHandle, IHandle> keyRings) {
		super(root, keyRings);
	}

	/**
	 * Records on the element that it is an unresolved copy and stores which chain produced it.
	 */
	protected void setProperties(IElement element) {
		((UIMLElementImpl) element).isUnresolvedCopy = true;
		((UIMLElementImpl) element).keyChain = this;
	}

	/**
	 * Collects the separate properties, rules and events attached to a part.
	 */
	protected List<IElement> getDependants(IElement element) throws ModelException {
		// Anything other than a Part yields an empty list. For a part, the order is properties,
		// then rules, then events.
		List<IElement> dependants = new LinkedList<IElement>();
		if (element instanceof Part) {
			Part part = (Part) element;
			List<Property> properties = getSeparateProperties(part);
			List<Rule> rules = getSeparateRules(part);
			List<Event> events = getSeparateEvents(part);
			dependants.addAll(properties);
			dependants.addAll(rules);
			dependants.addAll(events);
		}

		return dependants;
	}

	/**
	 * Only search active style.
	 */
	private List<Property> getSeparateProperties(Part part) throws ModelException {
		// The search starts from the root element, so a part that is not inside an Interface has
		// no separate properties.
		UIMLElement rootElement = (UIMLElement) part.getRootElement();
		List<Property> properties = new LinkedList<Property>();

		// Only capturing detached elements such as separated properties.
		if (rootElement instanceof Interface) {
			String partName = part.getId();
			Style style = ((Interface) rootElement).getActiveStyle();

			if (style != null) {
				for (Property property : style.getProperties()) {
					String propertyPartName = property.getPartName();

					// Matching compares the property's part name with the part's id exactly.
					if (propertyPartName.equals(partName)) {
						properties.add(property);
					}
				}
			}
		}

		return properties;
	}

	/**
	 * Only rules that are direct children of the active behavior should be
	 * considered.
	 */
	private List<Rule> getSeparateRules(Part part) throws ModelException {
		UIMLElement rootElement = (UIMLElement) part.getRootElement();
		List<Rule> totalRules = new LinkedList<Rule>();
		List rules = null;

		if (rootElement instanceof Interface) {
			UIMLDocumentImpl document = (UIMLDocumentImpl) part.getDocument();
			HashMap params = new HashMap();
			String partName = part.getId();
			String partClass = part.getPartClass();
			Behavior behavior = ((Interface) rootElement).getActiveBehavior();

			params.put("partName", partName);
			params.put("partClass", partClass);

			if (behavior != null) {
				// The named query receives both the part's id and its class. Which rules it
				// returns is defined by the query, and the loop below filters them further.
				rules = document.namedQuery("Behavior.getRulesByTriggeringPart",
						params, behavior);
			}

			if (rules != null) {
				for (Rule rule : (List<Rule>) rules) {
					UIMLElement parent = (UIMLElement) rule.getParent();

					if (parent != null) {
						UIMLElement ancestor = (UIMLElement) parent.getParent();

						// A rule is kept only when its grandparent is an Interface. For example,
						// interface > behavior > rule is kept, while interface > behavior > x >
						// rule is dropped.
						if (ancestor instanceof Interface) {
							totalRules.add(rule);
						}
					}
				}
			}
		}

		return totalRules;
	}

	private List<Event> getSeparateEvents(Part part) throws ModelException {
		UIMLElement rootElement = (UIMLElement) part.getRootElement();
		List<Event> totalEvents = new LinkedList<Event>();

		if (rootElement instanceof Interface) {
			String partName = part.getId();
			String partClass = part.getPartClass();
			Behavior behavior = ((Interface) rootElement).getActiveBehavior();

			if (behavior != null) {
				for (Event event : behavior.getEvents()) {
					String eventPartName = event.getPartName();
					String eventPartClass = event.getPartClass();

					// Unlike properties, events match on either the part name or the part class.
					// So an event naming only another part of the same class is collected too.
					if (eventPartName.equals(partName)
							|| eventPartClass.equals(partClass)) {
						totalEvents.add(event);
					}
				}
			}
		}

		return totalEvents;
	}

	/**
	 * Place unwrapped properties, rules and events into the active style /
	 * behavior child contexts of current interface, or of the part itself when
	 * there is no interface.
	 */
	protected void unwrap(IElement root, List<IElement> dependents)
			throws ModelException {
		// Dependants of any other type are skipped. When the root is neither under an Interface
		// nor a Part, nothing is placed.
		UIMLElement interfaceElement = (UIMLElement) root.getRootElement();

		for (IElement elem : dependents) {
			if (elem instanceof Property) {
				if (interfaceElement instanceof Interface) {
					Style style = getStyle((Interface) interfaceElement);
					style.add(elem);
				} else if (root instanceof Part) {
					Part part = (Part) root;
					Style style = part.getAvailableStyle(true);
					style.add(elem);
				}
			} else if (elem instanceof Rule) {
				if (interfaceElement instanceof Interface) {
					Behavior behavior = getBehavior((Interface) interfaceElement);
					behavior.add(elem);
				} else if (root instanceof Part) {
					Part part = (Part) root;
					Behavior behavior = part.getAvailableBehavior(true);
					behavior.add(elem);
				}
			} else if (elem instanceof Event) {
				if (interfaceElement instanceof Interface) {
					Behavior behavior = getBehavior((Interface) interfaceElement);
					behavior.add(elem);
				} else if (root instanceof Part) {
					Part part = (Part) root;
					Behavior behavior = part.getAvailableBehavior(true);
					behavior.add(elem);
				}
			}
		}
	}

	/**
	 * Get the active style from the interface.
	 * 
	 * @return style Not null garanteed
	 */
	public Style getStyle(Interface interFace) throws ModelException {
		Style style = interFace.getActiveStyle();
		if (style == null) {
			// When the interface has no active style, a new one is created through the factory, so
			// the caller never gets null.
			style = UIMLElementFactory.createStyle(interFace);
		}

		return style;
	}

	/**
	 * Get the active behavior from the interface.
	 * 
	 * @return behavior Not null garanteed
	 */
	public Behavior getBehavior(Interface interFace) throws ModelException {
		Behavior behavior = interFace.getActiveBehavior();
		if (behavior == null) {
			behavior = UIMLElementFactory.createBehavior(interFace);
		}

		return behavior;
	}

	/**
	 * Delegates unchanged; ExpansionKeyChain overrides mark to set the expansion source as the
	 * origin instead.
	 */
	public void mark(IElement elem) {
		super.mark(elem);
	}
}
