/*
 * Tests a flow-diagram model kept inside a UIML document. setUp parses a small interface and adds
 * a model with start, group, login and done nodes. It gives start bounds and login a color, label
 * and description, then joins the nodes with two edges, the first bent once. The tests check that
 * the diagram survives serialization and reparsing, that nodes see their edges, refer to other
 * models and link to parts, and that listeners on a node, an edge and the model hear each change
 * in the order it is made.
 */
package com.soltano.dom.muiml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.soltano.dom.muiml.event.EdgeChangeAdapter;
import com.soltano.dom.muiml.event.EdgeChangeEvent;
import com.soltano.dom.muiml.event.ModelChangeEvent;
import com.soltano.dom.muiml.event.ModelChangeListener;
import com.soltano.dom.muiml.event.NodeChangeAdapter;
import com.soltano.dom.muiml.event.NodeChangeEvent;
import com.soltano.dom.uiml.Part;
import com.soltano.dom.uiml.UIML;
import com.soltano.dom.uiml.UIMLDocument;
import com.soltano.dom.uiml.UIMLElement;
import com.soltano.dom.uiml.UIMLElementFactory;
import com.soltano.dom.uiml.parser.UIMLParser;
import com.soltano.dom.uiml.serializer.UIMLXMLSerializer;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class MUIMLTest {
    private UIMLDocument doc;
    private UIML uiml;
    private Model model;
    private Node start, login, done;
    private Edge first, second;

    /**
     * Encodes the text as UTF-8 bytes before parsing, which is why the round-trip test rewrites
     * the encoding the serializer declares.
     */
    static UIMLDocument parse(String xml) throws Exception {
        return new UIMLParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), null, null);
    }

    /**
     * Creates the node under parent, which may be the model or another node, as login is created
     * inside group.
     */
    private Node node(UIMLElement parent, String id, String type) throws Exception {
        Node node = UIMLElementFactory.createNode(parent);
        node.setId(id);
        node.setType(type);
        return node;
    }

    /**
     * Every edge is created on the model itself, whatever nodes it joins, and belongs to the model
     * before its ends are set.
     */
    private Edge edge(Node source, Node target, String label) throws Exception {
        Edge edge = UIMLElementFactory.createEdge(model);
        edge.setEdgeSource(source);
        edge.setEdgeTarget(target);
        edge.setLabelText(label);
        return edge;
    }

    @Before
    public void setUp() throws Exception {
        doc = parse("<uiml><interface id=\"i\"><structure><part id=\"screen\" class=\"Frame\">"
            + "<part id=\"send\" class=\"Button\"/></part></structure>"
            + "</interface></uiml>");
        uiml = doc.getUIML();
        model = UIMLElementFactory.createModel(uiml);
        model.setId("flow");
        start = node(model, "start", "startpoint");
        // The group node has type class and is the one node getClasses returns below.
        Node group = node(model, "group", "class");
        login = node(group, "login", "task");
        done = node(model, "done", "decision");
        Bounds bounds = UIMLElementFactory.createBounds(start);
        bounds.setX(10);
        bounds.setY(20);
        bounds.setWidth(100);
        bounds.setHeight(40);
        UIMLElementFactory.createColor(login).setRed(200);
        login.setLabelText("Log in");
        login.setDescriptionText("asks for the password");
        first = edge(start, login, "go");
        second = edge(login, done, "check");
        // The four numbers are read back in the order source x, source y, target x, target y.
        UIMLElementFactory.createBendpoint(first).setRelativeDimensions(1, 2, 3, 4);
    }

    @Test
    public void diagramIsWrittenAndParsedBack() throws Exception {
        // login is a child of group, yet getNode on the model finds it, so the lookup reaches
        // nested nodes.
        assertEquals(Arrays.asList(login), model.getNode("group").getNodes());
        assertSame(login, model.getNode("login"));
        assertEquals(Arrays.asList(model.getNode("group")), model.getClasses());

        String written = (String) new UIMLXMLSerializer().serialize(doc);
        doc.close();
        // From here every check is on the reparsed model, so each value must have been written out
        // and read back.
        Model back = parse(written.replace("WINDOWS-1252", "UTF-8")).getUIML().getModel("flow");

        Node start2 = back.getNode("start");
        assertEquals(Arrays.asList(10, 20, 100, 40), Arrays.asList(start2.getBounds().getX(),
            start2.getBounds().getY(), start2.getBounds().getWidth(), start2.getBounds().getHeight()));
        Node login2 = back.getNode("login");
        assertEquals(200, login2.getColor().getRed());
        assertEquals("Log in", login2.getLabelText());
        assertEquals("asks for the password", login2.getDescriptionText());
        assertEquals("task", login2.getType());
        assertEquals(2, back.getEdges().size());
        Edge edge = back.getEdges().get(0);
        // assertSame shows the edge ends resolve to the reparsed node objects themselves.
        assertSame(start2, edge.getEdgeSource());
        assertSame(login2, edge.getEdgeTarget());
        assertEquals("go", edge.getLabelText());
        Bendpoint point = edge.getBendpoints().get(0);
        assertEquals(Arrays.asList(1, 2, 3, 4), Arrays.asList(point.getSourceXDimension(),
            point.getSourceYDimension(), point.getTargetXDimension(), point.getTargetYDimension()));
    }

    @Test
    public void nodesKnowTheirEdges() throws Exception {
        assertEquals(Arrays.asList(second), login.getSourceEdges());
        assertEquals(Arrays.asList(first), login.getTargetEdges());
        // An edge whose source is unset answers an empty id, not null.
        assertEquals("", UIMLElementFactory.createEdge(model).getEdgeSourceID());
        assertTrue(start.getTargetEdges().isEmpty());
    }

    @Test
    public void nodesReferToOtherModels() throws Exception {
        Model sub = UIMLElementFactory.createModel(uiml);
        sub.setId("details");
        login.setModelReferenceId("details");

        assertEquals("details", login.getModelReferenceId());
        // The reference is held as an id; getModelReferenced finds the model with that id, here
        // sub.
        assertSame(sub, login.getModelReferenced());
    }

    @Test
    public void nodesAreLinkedToPartsAndScreens() throws Exception {
        Part screen = doc.getElement("screen");
        Part send = doc.getElement("send");
        Node group = model.getNode("group");
        group.addPart(screen);
        login.addPart(send);
        done.addPart(send);

        assertEquals(Arrays.asList(send), login.getParts());
        // Only group was linked to screen, so login's screens come from the class node that
        // encloses it, which getScreenClassNode also returns.
        assertEquals(Arrays.asList(screen), login.getScreens());
        // A part lists the nodes linked to it in the order they were linked.
        assertEquals(Arrays.asList(login, done), send.getModels());
        assertEquals(Arrays.asList(group), screen.getModels());
        assertSame(group, login.getScreenClassNode());
    }

    @Test
    public void listenersHearNodeEdgeAndModelChanges() throws Exception {
        final List<String> heard = new ArrayList<String>();
        login.addNodeChangeListener(new NodeChangeAdapter() {
            public void colorChanged(NodeChangeEvent event) {
                heard.add("color");
            }

            public void boundsChanged(NodeChangeEvent event) {
                heard.add("bounds");
            }

            public void textLabelChanged(NodeChangeEvent event) {
                heard.add("label");
            }

            public void wireframeChanged(NodeChangeEvent event) {
                heard.add("wireframe");
            }

            public void sourceEdgeAdded(NodeChangeEvent event) {
                heard.add("source edge");
            }
        });
        first.addEdgeChangeListener(new EdgeChangeAdapter() {
            public void bendpointAdded(EdgeChangeEvent event) {
                heard.add("bendpoint added");
            }

            public void bendpointChanged(EdgeChangeEvent event) {
                heard.add("bendpoint moved");
            }
        });
        model.addBlueprintChangeListener(new ModelChangeAdapter(heard));

        // Traced: the color change is one event; creating bounds and setting its width are two;
        // the label is one; creating and typing the wireframe are two; the model hears the new
        // edge as edge added, then login hears it as its source edge; creating and moving the
        // bendpoint on first are two; the model alone hears the new node. start is the new edge's
        // target but has no listener, so nothing is heard there.
        login.getColor().setGreen(10);
        UIMLElementFactory.createBounds(login).setWidth(5);
        login.getLabel().setText("Sign in");
        UIMLElementFactory.createWireframe(login).setType("form");
        edge(login, start, "back");
        Bendpoint point = UIMLElementFactory.createBendpoint(first);
        point.setSourceDimension(7, 8);
        node(model, "end", "endpoint");

        assertEquals(Arrays.asList("color", "bounds", "bounds", "label", "wireframe", "wireframe",
            "edge added", "source edge", "bendpoint added", "bendpoint moved", "node added"), heard);
    }

    /** Records the model's own events. */
    static class ModelChangeAdapter implements ModelChangeListener {
        /**
         * Shared with the test, which compares it after the changes; the events the test does not
         * record add nothing.
         */
        private final List<String> heard;

        ModelChangeAdapter(List<String> heard) {
            this.heard = heard;
        }

        public void nodeAdded(ModelChangeEvent event) {
            heard.add("node added");
        }

        public void nodeRemoved(ModelChangeEvent event) {
        }

        public void edgeAdded(ModelChangeEvent event) {
            heard.add("edge added");
        }

        public void edgeRemoved(ModelChangeEvent event) {
        }

        public void nodeAddedToClass(ModelChangeEvent event) {
        }

        public void nodeRemovedFromClass(ModelChangeEvent event) {
        }

        public void classColorChanged(ModelChangeEvent event) {
        }
    }
}
