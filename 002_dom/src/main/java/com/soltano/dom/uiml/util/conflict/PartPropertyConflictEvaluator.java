/*
 * Finds stylistic properties under a preferred element that are overridden by the active style of
 * the reference document's active interface. Each property is matched through the scope's
 * importing participant for its part name and the reference ID. It is then looked up in that style
 * by property name and the participant's local ID. The result maps each such preferred property to
 * the style's property. It is empty when there is no active interface or style.
 */
package com.soltano.dom.uiml.util.conflict;

import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.Interface;
import com.soltano.dom.uiml.Participant;
import com.soltano.dom.uiml.Property;
import com.soltano.dom.uiml.Scope;
import com.soltano.dom.uiml.Style;
import com.soltano.dom.uiml.UIMLElement;
import com.soltano.dom.uiml.exception.UIMLException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartPropertyConflictEvaluator extends ConflictEvaluator {

	@Override
	public Map<UIMLElement, UIMLElement> evaluate(UIMLElement preferred, UIMLElement reference, Scope scope) throws ModelException {
		Map<UIMLElement, UIMLElement> conflicts = new HashMap<>();

		// Obtain locally defined Style of Interface.
		// If found then compare Properties with Scoped Properties.
		Style interfaceStyle = getInterfaceStyle(reference);
		if (interfaceStyle != null) {
			// This only runs when a style exists; otherwise the empty map created above is
			// returned.
			conflicts = getLocalOverrides(preferred, reference, scope, interfaceStyle);
		}
		return conflicts;
	}

	private Map<UIMLElement, UIMLElement> getLocalOverrides(UIMLElement preferred, UIMLElement reference, Scope scope, Style interfaceStyle) throws ModelException {
		Map<UIMLElement, UIMLElement> conflicts = new HashMap<>();
		// Searches all descendant properties, not just direct children.
		List<Property> preferredProperties = preferred.getDescendants(Property.class);
		String referenceID = reference.getId();
		for (Property preferredProperty: preferredProperties) {
			boolean isStylistic = preferredProperty.isStylistic();
			Participant participant = scope.getImportingParticipant(preferredProperty.getPartName(), referenceID);
			// Non-stylistic properties, and parts that have no importing participant for the
			// reference, are skipped.
			if (isStylistic && participant != null) {
				String localID = participant.getLocalID();
				Property styledProperty = interfaceStyle.getPropertyForPartName(preferredProperty.getName(), localID);
				if (styledProperty != null) {
					conflicts.put(preferredProperty, styledProperty);
				}
			}
		}
		return conflicts;
	}

	private Style getInterfaceStyle(UIMLElement reference) throws UIMLException {
		Style style = null;
		Interface uimlInterface = reference.getDocument().getUIML().getActiveInterface();
		if (uimlInterface != null) {
			style = uimlInterface.getActiveStyle();
		}
		return style;
	}
}
