/*
 * Loads shop.uiml from the class path and prints each part of its active structure with its style
 * properties and the ids of the rules it triggers. It then changes one property and prints the
 * document serialized back to XML. Finally it loads field.xscenario and prints the id and type of
 * each physical entity in the active scenario.
 */
package com.soltano.example;

import com.soltano.dom.uiml.Behavior;
import com.soltano.dom.uiml.Interface;
import com.soltano.dom.uiml.Part;
import com.soltano.dom.uiml.Property;
import com.soltano.dom.uiml.Rule;
import com.soltano.dom.uiml.UIMLDocument;
import com.soltano.dom.uiml.parser.UIMLParser;
import com.soltano.dom.uiml.serializer.UIMLXMLSerializer;
import com.soltano.dom.xscenario.Entity;
import com.soltano.dom.xscenario.XScenarioDocument;
import com.soltano.dom.xscenario.parser.XScenarioParser;

/**
 * Reads a sample UIML file and a sample scenario file and prints what they hold.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		// Because of the leading slash, getResourceAsStream looks the name up from the root of the
		// class path.
		UIMLDocument uiml = new UIMLParser().parse(Example.class.getResourceAsStream("/shop.uiml"), null, null);
		Interface shop = uiml.getUIML().getActiveInterface();
		Behavior behavior = shop.getActiveBehavior();

		System.out.println("Parts of shop.uiml:");
		for (Part part : shop.getActiveStructure().getParts()) {
			StringBuilder line = new StringBuilder("  " + part.getId() + " (" + part.getPartClass() + "):");
			for (Property property : shop.getActiveStyle().getProperties(part)) {
				line.append(" " + property.getName() + "=" + property.getValue());
			}
			line.append("; triggers");
			for (Rule rule : behavior.getRulesByTriggeringPart(part)) {
				line.append(" " + rule.getId());
			}
			System.out.println(line);
		}

		// The change is made on the parsed document in memory, so the serialized output below
		// shows the new text value.
		shop.getActiveStructure().getPart("total").setProperty("text", "9.99");
		System.out.println("Set the text of total to 9.99; written out:");
		System.out.println(new UIMLXMLSerializer().doSerialize(uiml, null));

		XScenarioDocument scenario = new XScenarioParser().parse(Example.class.getResourceAsStream("/field.xscenario"), null, null);
		System.out.println("Entities of field.xscenario:");
		for (Entity entity : scenario.getXScenario().getActiveScenario().getObjects().getPhysical().getEntitys()) {
			System.out.println("  " + entity.getId() + " (" + entity.getType() + ")");
		}
	}
}
