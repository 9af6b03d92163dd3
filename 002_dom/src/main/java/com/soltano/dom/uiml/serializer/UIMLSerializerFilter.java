/*
 * Decides, node by node, what the DOM Level 3 serializer writes for a UIML tree. It drops empty
 * attributes, internal model attributes and attributes holding their default values, and it trims
 * text whose parent is not a UIML element.
 */
package com.soltano.dom.uiml.serializer;

import com.soltano.dom.uiml.Template;
import com.soltano.dom.uiml.UIMLElement;

import java.util.HashSet;
import java.util.Set;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.w3c.dom.ls.LSSerializerFilter;

public class UIMLSerializerFilter implements LSSerializerFilter {
	private static Set<String> ignored = new HashSet<String>();
	
	static {
		ignored.add("handle");
		ignored.add("active");
		ignored.add("is-expanded");
		ignored.add("occluded");
		ignored.add("separate");
		ignored.add("stylistic");
	}
	
	public UIMLSerializerFilter() {
		
	}
	
	public short acceptNode(Node node) {
		Node parent = node.getParentNode();
		
		if ( node instanceof Attr) {
			Attr attr = (Attr)node;
			String name = attr.getName();
			String value = attr.getValue();
			
			// Don't serialize empty attributes
			if ( value.equals("")) {
				return FILTER_REJECT;
			}
			
			// Keep template handles in full
			if ( name.equals("handle") && (attr.getOwnerElement() instanceof Template)) {
				return FILTER_ACCEPT;
			}
			
			// Don't serialize internal uiml model attributes 
			if ( ignored.contains(name)) {
				return FILTER_REJECT;
			}

			// Don't serialize default constraints
			if ( name.equals("how") && value.equals("replace")) {
				return FILTER_REJECT;
			}
			
			// Don't serialize default export
			if ( name.equals("export") && value.equals("optional")) {
				return FILTER_REJECT;
			}
			
			// Don't serialize default insertion location
			if ( name.equals("where") && value.equals("last")) {
				return FILTER_REJECT;
			}
		} else if ( node instanceof Text && !(parent instanceof UIMLElement)) {
			Text text = (Text)node;
			// Trims the node in place, so the in-memory document also loses the surrounding
			// whitespace; the node itself is still accepted.
			text.setTextContent(text.getTextContent().trim());
		}
		return FILTER_ACCEPT;
	}

	public int getWhatToShow() {
		// Every node type is offered to acceptNode, not just elements.
		return SHOW_ALL;
	}

}
