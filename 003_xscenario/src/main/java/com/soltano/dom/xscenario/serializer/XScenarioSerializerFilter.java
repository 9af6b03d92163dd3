package com.soltano.dom.xscenario.serializer;

import com.soltano.dom.xscenario.XScenarioElement;

import java.util.HashSet;
import java.util.Set;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.w3c.dom.ls.LSSerializerFilter;
import org.w3c.dom.traversal.NodeFilter;

/**
 * This filter filters away some attribute types that should never appear in the
 * serialized XML. These include boolean attributes that have default values,
 * and unparsed attributes that have empty values.
 * 
 * 
 */
public class XScenarioSerializerFilter implements LSSerializerFilter {

    private static Set<String> ignored;

    /*
     * Populate the set of ignored attribute names.
     */
    static {
        ignored = new HashSet<String>();
        ignored.add("handle");
        ignored.add("active");
        ignored.add("is-expanded");
        ignored.add("occluded");
    }

    /*
     * Implement this method to say that all the nodes should be shown.
     * 
     * @see org.w3c.dom.ls.LSSerializerFilter#getWhatToShow()
     */
    public int getWhatToShow() {
        // SHOW_ALL includes SHOW_ATTRIBUTE. Without it, DOM LS would not pass attributes to
        // acceptNode.
        return NodeFilter.SHOW_ALL;
    }

    public short acceptNode(Node node) {
        Node parent = node.getParentNode();

        if (node instanceof Attr) {
            Attr attribute = (Attr) node;

            String name = attribute.getName();
            String value = attribute.getValue();

            // An empty value is checked first, so any attribute with an empty value is omitted,
            // whatever its name.
            if (value.equals("")) {
                return NodeFilter.FILTER_REJECT;
            } else if (ignored.contains(name)) {
                return NodeFilter.FILTER_REJECT;
            } else if (name.equals("how") && value.equals("replace")) {
                return NodeFilter.FILTER_REJECT;
            } else if (name.equals("export") && value.equals("optional")) {
                return NodeFilter.FILTER_REJECT;
            }
        } else if (node instanceof Text) {
            // The trim calls setTextContent on the live node. It changes the document being
            // serialized, not a copy.
            if (!(parent instanceof XScenarioElement)) {
                Text text = (Text) node;

                text.setTextContent(text.getTextContent().trim());
            }
        }

        // Elements, and everything not rejected above, are written.
        return NodeFilter.FILTER_ACCEPT;
    }
}
