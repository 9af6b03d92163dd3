/*
 * Tests the UIML document model from end to end. Each test starts from a fresh parse of the
 * login.uiml class-path resource, then reads or edits the typed element tree and checks the
 * result, including writing the document to files and parsing them back. setUp caches the
 * document, its UIML root, the active interface and that interface's active structure, so every
 * test starts from the same three parts (ok, cancel, title) and the same three behaviour rules.
 * Listeners and edits in one test never reach another, because the document is parsed again before
 * each test.
 */
package com.soltano.dom.uiml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.soltano.dom.exception.MaxChildrenException;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.muiml.Model;
import com.soltano.dom.muiml.Node;
import com.soltano.dom.muiml.Wireframe;
import com.soltano.dom.uiml.event.MetaChangeEvent;
import com.soltano.dom.uiml.event.MetaChangeListener;
import com.soltano.dom.uiml.event.PropertyChangeEvent;
import com.soltano.dom.uiml.event.PropertyChangeListener;
import com.soltano.dom.uiml.impl.UIMLDocumentImpl;
import com.soltano.dom.uiml.parser.UIMLParser;
import com.soltano.dom.uiml.serializer.UIMLXMLSerializer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UIMLTest {
    private UIMLDocument doc;
    private UIML uiml;
    private Interface iface;
    private Structure structure;
    /**
     * JUnit creates this folder before each test and deletes it afterwards; the round-trip test
     * writes its two output files here.
     */
    @org.junit.Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // The resource path starts with a slash, so it is looked up from the class-path root
        // rather than beside this class's package.
        doc = new UIMLParser().parse(UIMLTest.class.getResourceAsStream("/login.uiml"), null, null);
        uiml = doc.getUIML();
        // Tests that add or remove interfaces check how the active choice moves away from this
        // one.
        iface = uiml.getActiveInterface();
        structure = iface.getActiveStructure();
    }

    /**
     * Keeps the elements' order, so comparing the result to a list checks both which elements are
     * present and their order.
     */
    static List<String> ids(List<? extends UIMLElement> elements) {
        List<String> ids = new ArrayList<String>();
        for (UIMLElement element : elements) {
            ids.add(element.getId());
        }
        return ids;
    }

    @Test
    public void parseGivesTypedElements() throws Exception {
        assertEquals("main", iface.getId());
        // Parts come back in the order they appear in the document.
        assertEquals(Arrays.asList("ok", "cancel", "title"), ids(structure.getParts()));
        assertEquals("Button", structure.getPart("ok").getPartClass());
        assertEquals(Arrays.asList("okRule", "buttonRule", "pairRule"), ids(iface.getActiveBehavior().getRules()));
        assertEquals("swing", uiml.getActivePeers().getActivePresentation().getId());
        assertEquals("Ann", uiml.getHead().getContent("author"));
        // A lookup by id anywhere in the document returns the same object the structure holds.
        assertSame(structure.getPart("title"), doc.getElement("title"));

        // A second, inline document checks that an attribute in a foreign namespace survives
        // parsing and can be read by namespace URI and local name.
        UIMLDocument marked = new UIMLParser().parse(new java.io.ByteArrayInputStream(
            "<uiml xmlns:x=\"urn:x\"><interface id=\"i\" x:note=\"n\"/></uiml>".getBytes("UTF-8")), null, null);
        assertEquals("n", ((UIMLDocumentImpl) marked).getElementById("i").getAttributeNS("urn:x", "note"));
    }

    @Test
    public void writtenDocumentParsesBack() throws Exception {
        // The factory creates the part and also attaches it under the structure, so it appears as
        // the fourth part after the document is read back.
        Part help = UIMLElementFactory.createPart(structure);
        help.setId("help");
        help.setPartClass("Button");
        // A non-ASCII value checks that the text encoding survives the write and the reread.
        help.setProperty("text", "Caf\u00e9");

        File plain = folder.newFile("plain.uiml");
        File filtered = folder.newFile("filtered.uiml");
        // With a path, serialize writes the file and also returns the written text.
        assertTrue(((String) new UIMLXMLSerializer().serialize(doc, plain.getPath())).contains("<uiml"));
        try {
            // A directory cannot be written as a file; the failure is reported as a
            // ModelException.
            new UIMLXMLSerializer().serialize(doc, folder.getRoot().getPath());
            fail();
        } catch (ModelException expected) {
        }
        // doSerialize writes the filtered form, which must contain no handle attributes.
        assertFalse(new UIMLXMLSerializer().doSerialize(doc, filtered.getPath()).contains("handle="));
        doc.close();
        for (File file : Arrays.asList(plain, filtered)) {
            UIMLDocument back = new UIMLParser().parse(file.getPath(), null, null);
            Structure again = back.getUIML().getActiveInterface().getActiveStructure();
            // The new part is appended after the three parts that were parsed.
            assertEquals(Arrays.asList("ok", "cancel", "title", "help"), ids(again.getParts()));
            assertEquals("Caf\u00e9", again.getPart("help").getProperty("text").getValue());
            // help sets no color itself; it reads grey through its Button class, so the
            // class-keyed style entry must survive in both written forms.
            assertEquals("grey", again.getPart("help").getProperty("color").getValue());
            assertEquals("green", again.getPart("ok").getProperty("color").getValue());
            back.close();
        }
    }

    @Test
    public void structureRulesRefuseWrongNullAndRepeatedChildren() throws Exception {
        Part ok = structure.getPart("ok");
        try {
            // A behaviour rule is not an accepted child of a structure.
            structure.add(iface.getActiveBehavior().getRules().get(0));
            fail();
        } catch (UnsupportedElementException expected) {
        }
        try {
            structure.add(null);
            fail();
        } catch (NullAddException expected) {
        }
        try {
            // ok already has this structure as its parent, yet adding it again still throws
            // ReparentException instead of being ignored.
            structure.addPart(ok);
            fail();
        } catch (ReparentException expected) {
        }
        // generateElement accepts either a tag name or an element class and returns an element
        // that has no parent.
        Op op = (Op) doc.generateElement("op");
        op.add(doc.generateElement(Constant.class));
        op.add(doc.generateElement(Constant.class));
        try {
            // An op takes at most two children; the third add throws MaxChildrenException.
            op.add(doc.generateElement(Constant.class));
            fail();
        } catch (MaxChildrenException expected) {
        }
        // None of the refused adds changed the structure.
        assertEquals(3, structure.getParts().size());

        Interface first = (Interface) doc.generateElement(Interface.class);
        // Inserting at index 0 puts the new interface first, and the assertions require it to
        // become the active interface.
        uiml.add(first, 0);
        assertSame(first, uiml.getInterfaces().get(0));
        assertSame(first, uiml.getActiveInterface());
        Data data = (Data) doc.generateElement(Data.class);
        // The same holds for data: added at index 0, it becomes the active data.
        uiml.add(data, 0);
        assertSame(data, uiml.getActiveData());
    }

    @Test
    public void factoryMakesRegisteredElements() throws Exception {
        // The factory attaches the variable, so the structure's variable list holds exactly that
        // one element.
        Variable variable = UIMLElementFactory.createVariable(structure);
        assertEquals(Arrays.asList(variable), structure.getVariables());

        // Model elements from the muiml package can sit under a UIML root, and getChildren finds
        // them by class.
        Model model = UIMLElementFactory.createModel(uiml);
        Node node = UIMLElementFactory.createNode(model);
        Wireframe wireframe = UIMLElementFactory.createWireframe(node);
        assertEquals(Arrays.asList(wireframe), node.getChildren(Wireframe.class));
    }

    @Test
    public void removingTheActiveChildActivatesTheNext() throws Exception {
        Interface second = UIMLElementFactory.createInterface(uiml);
        // iface was the active interface, so removing it must move the active state to second, the
        // next remaining interface.
        uiml.removeInterface(iface);

        assertSame(second, uiml.getActiveInterface());
        assertTrue(second.isActive());
        assertFalse(iface.isActive());
    }

    @Test
    public void propertiesResolveByNameThenByClass() throws Exception {
        Style style = iface.getActiveStyle();
        Part ok = structure.getPart("ok");
        Part cancel = structure.getPart("cancel");

        // ok takes green from a style entry keyed by its name, while cancel has none and falls
        // back to grey through its part class.
        assertEquals("green", ok.getProperty("color").getValue());
        assertEquals("grey", cancel.getProperty("color").getValue());
        assertEquals("80", cancel.getProperty("width").getValue());
        // title matches neither kind of entry, so the lookup returns null rather than a default
        // property.
        assertNull(structure.getPart("title").getProperty("color"));
        // The style reports two properties that apply to ok.
        assertEquals(2, style.getProperties(ok).size());

        final List<String> heard = new ArrayList<String>();
        cancel.addListener(new PropertyChangeListener() {
            public void propertyChangeOccurred(PropertyChangeEvent event) {
                heard.add(event.name + "=" + event.newValue);
            }
        }, false);
        // The change reaches only cancel: ok, which shares the Button class, still reads green,
        // and one event carrying the property name and new value is heard.
        cancel.setProperty("color", "blue");
        assertEquals("blue", cancel.getProperty("color").getValue());
        assertEquals("green", ok.getProperty("color").getValue());
        assertEquals(Arrays.asList("color=blue"), heard);

        Part title = structure.getPart("title");
        // A part with no style still stores a property set directly, and its style stays null
        // afterwards.
        title.setProperty("color", "black");
        assertNull(title.getStyle());
        assertEquals("Welcome", title.getProperty("text").getValue());
        // The cast selects the Object overload; a null value clears the value but leaves the
        // property in place.
        title.getProperty("color").setValue((Object) null);
        assertNull(title.getProperty("color").getValue());
        Variable variable = UIMLElementFactory.createVariable(structure);
        variable.setValue("5");
        // The cast selects the String overload; after a value was set, null reads back as null.
        variable.setValue((String) null);
        assertNull(variable.getValue());
    }

    @Test
    public void headReadsAndWritesMetaContent() throws Exception {
        Head head = uiml.getHead();
        head.setContent("author", "Bob");
        head.setContent("version", "2");

        assertEquals("Bob", head.getContent("author"));
        assertEquals("2", head.getMeta("version").getContent());
        assertEquals(3, head.getMetas().size());
        assertNull(head.getContent("missing"));

        Part ok = structure.getPart("ok");
        Meta meta = UIMLElementFactory.createMeta(ok);
        meta.setName("tooltip");
        final List<String> heard = new ArrayList<String>();
        ok.addListener(new MetaChangeListener() {
            public void metaChangeOccurred(MetaChangeEvent event) {
                heard.add(event.name + "=" + event.newContent);
            }
        }, false);
        meta.setContent("Accept");
        assertEquals(Arrays.asList("tooltip=Accept"), heard);
    }

    @Test
    public void peersLookUpClassesPropertiesMethodsAndEvents() throws Exception {
        Presentation presentation = uiml.getActivePeers().getActivePresentation();
        D_Class button = presentation.getD_Class("Button");

        assertEquals("javax.swing.JButton", button.getMapsTo());
        D_Property color = button.getD_Property("color");
        assertEquals("setBackground", color.getMapsTo());
        assertEquals(1, color.getD_Params().size());
        assertEquals("doClick", button.getD_Method("doClick").getMapsTo());
        assertNotNull(button.getEvent("click"));
        assertNull(button.getEvent("press"));
        assertEquals(2, presentation.getD_Classes().size());

        D_Component component = UIMLElementFactory.createD_Component(presentation);
        component.remove(UIMLElementFactory.createD_Property(component));
        component.remove(UIMLElementFactory.createEvent(component));
        assertTrue(component.getD_Properties().isEmpty() && component.getEvents().isEmpty());
    }

    @Test
    public void actionsReadPrettyPrintedProperties() throws Exception {
        Rule rule = iface.getActiveBehavior().getRules().get(0);
        Action action = rule.getAction();

        assertEquals(1, action.getPropertiesByPartName("title").size());
        assertEquals(1, action.getPropertiesByName("text").size());
        assertTrue(action.getPropertiesByPartClass("Button").isEmpty());
    }

    @Test
    public void keyedAttributesFollowARenamedPart() throws Exception {
        Part title = structure.getPart("title");
        Property text = title.getProperty("text");
        title.setId("heading");

        assertEquals("heading", text.getPartName());
        assertSame(text, structure.getPart("heading").getProperty("text"));
    }
}
