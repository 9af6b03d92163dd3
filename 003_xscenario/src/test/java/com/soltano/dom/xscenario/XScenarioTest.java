/*
 * Tests the XScenario model: typed access after parsing, edits through the factory and generated
 * elements, round trips through files, refused children, text-change events and copying. Each test
 * parses the same document: one scenario whose physical group holds tank, with a speed trait and a
 * task reference to move, and jeep, plus a task list holding move. setUp caches that scenario and
 * its physical group so every test starts from the same tree.
 */
package com.soltano.dom.xscenario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.soltano.dom.IElement;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.xscenario.event.TextChangeEvent;
import com.soltano.dom.xscenario.event.TextChangeListener;
import com.soltano.dom.xscenario.parser.XScenarioParser;
import com.soltano.dom.xscenario.serializer.XScenarioXMLSerializer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XScenarioTest {
    static final String XML = "<?xml version=\"1.0\"?>\n"
        + "<xscenario id=\"x\">\n"
        + " <scenario id=\"s1\">\n"
        + "  <objects>\n"
        + "   <physical id=\"phys\">\n"
        + "    <entity id=\"tank\" type=\"vehicle\">\n"
        + "     <trait name=\"speed\"><param id=\"speedParam\">40</param></trait>\n"
        + "     <task-list><task-ref id=\"ref\" name=\"move\"/></task-list>\n"
        + "    </entity>\n"
        + "    <entity id=\"jeep\" type=\"car\"/>\n"
        + "   </physical>\n"
        + "  </objects>\n"
        + "  <tasks><task id=\"move\" type=\"go\"/></tasks>\n"
        + " </scenario>\n"
        + "</xscenario>\n";

    private XScenarioDocument doc;
    private Scenario scenario;
    private Physical physical;
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    static XScenarioDocument parse(String xml) throws Exception {
        return new XScenarioParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), null, null);
    }

    @Before
    public void setUp() throws Exception {
        doc = parse(XML);
        // Scenarios can be fetched by index as here, or by id as in the round-trip test.
        scenario = doc.getXScenario().getScenario(0);
        physical = scenario.getObjects().getPhysical();
    }

    @Test
    public void parseGivesTypedElements() throws Exception {
        assertEquals("s1", scenario.getId());
        assertEquals(Arrays.asList("tank", "jeep"), ids(physical.getEntitys()));
        Entity tank = physical.getEntity("tank");
        assertEquals("vehicle", tank.getType());
        // The speed trait's first param holds its value as text.
        assertEquals("40", tank.getTrait("speed").getParam(0).getTextValue());
        assertEquals("move", tank.getTaskList().getTaskRef(0).getName());
        assertSame(tank, doc.getElement("tank"));
        assertEquals("go", scenario.getTasks().getTask("move").getType());
        // Reparsing with a non-ASCII type checks that UTF-8 input is decoded correctly.
        Entity jeep = parse(XML.replace("type=\"car\"", "type=\"caf\u00e9\"")).getElement("jeep");
        assertEquals("caf\u00e9", jeep.getType());
    }

    @Test
    public void factoryEditsAndWrittenDocumentParsesBack() throws Exception {
        // The factory appends the new entity under physical, after tank and jeep.
        Entity truck = XScenarioElementFactory.createEntity(physical);
        truck.setId("truck");
        truck.setType("lorry");
        // setTrait creates the trait with a param that holds the value as text.
        truck.setTrait("load", "12");
        physical.getEntity("jeep").setTrait("speed", "90");
        Scenario second = XScenarioElementFactory.createScenario(doc.getXScenario());
        doc.getXScenario().setActiveScenario(second);
        // east is generated without a parent; because the written files hold three scenarios,
        // making it active must also place it under the root.
        Scenario east = doc.generateElement(XScenarioElementMapper.TAG_SCENARIO);
        // Only one scenario is active at a time: activating one clears the flag on the one that
        // was active before.
        doc.getXScenario().setActiveScenario(east);
        assertTrue(east.isActive());
        assertFalse(second.isActive());
        doc.getXScenario().setActiveScenario(scenario);
        assertTrue(scenario.isActive());
        assertFalse(east.isActive());
        XScenarioElementFactory.createParagraph(doc.<Param>getElement("speedParam")).setTextValue("heading 45\u00b0");
        // Every listed tag is an element that can hold traits; setting the same trait twice keeps
        // one trait whose first param holds the latest value.
        for (String tag : Arrays.asList(XScenarioElementMapper.TAG_AGGREGATE, XScenarioElementMapper.TAG_ENTITY,
            XScenarioElementMapper.TAG_OVERLAY, XScenarioElementMapper.TAG_POINT, XScenarioElementMapper.TAG_TASK,
            XScenarioElementMapper.TAG_WEATHER)) {
            ICanHaveTraits holder = doc.generateElement(tag);
            holder.setTrait("load", "1");
            assertEquals(tag, "2", holder.setTrait("load", "2").getParam(0).getTextValue());
        }

        File plain = folder.newFile("plain.xscenario");
        File filtered = folder.newFile("filtered.xscenario");
        // serialize with a path writes the file and also returns the written text.
        assertTrue(((String) new XScenarioXMLSerializer().serialize(doc, plain.getPath())).contains("<xscenario"));
        try {
            // Writing to a directory fails with a ModelException.
            new XScenarioXMLSerializer().serialize(doc, folder.getRoot().getPath());
            fail();
        } catch (ModelException expected) {
        }
        new XScenarioXMLSerializer().doSerialize(doc, filtered.getPath());
        // The file keeps the document's handle: let go of the open copy's ids first.
        doc.getIDHandler().dispose();
        for (File file : Arrays.asList(plain, filtered)) {
            XScenarioDocument back = new XScenarioParser().parse(file.getPath(), null, null);
            Physical again = back.getXScenario().getScenario("s1").getObjects().getPhysical();
            // The entity added through the factory is read back last, after the parsed ones.
            assertEquals(Arrays.asList("tank", "jeep", "truck"), ids(again.getEntitys()));
            assertEquals("lorry", again.getEntity("truck").getType());
            assertEquals("12", again.getEntity("truck").getTrait("load").getParam(0).getTextValue());
            assertEquals("90", again.getEntity("jeep").getTrait("speed").getParam(0).getTextValue());
            Param speed = again.getEntity("tank").getTrait("speed").getParam(0);
            assertEquals("heading 45\u00b0", speed.getParagraph(0).getTextValue());
            assertEquals(3, back.getXScenario().getScenarios().size());
            // Each reread document releases its ids before the next file, which carries the same
            // ids, is parsed.
            back.getIDHandler().dispose();
        }
    }

    @Test
    public void filteredWriteDropsBookkeepingAttributes() throws Exception {
        // Without a path, serialize only returns the text; that plain form keeps handle
        // attributes.
        String plain = (String) new XScenarioXMLSerializer().serialize(doc);
        // A single element can be written in the filtered form; with a null path the text is just
        // returned.
        String filtered = new XScenarioXMLSerializer().doSerialize(physical.getEntity("jeep"), null);
        assertTrue(plain.contains("handle=\""));
        assertTrue(filtered.contains("id=\"jeep\""));
        assertTrue(!filtered.contains("handle="));
    }

    @Test
    public void wrongNullAndRepeatedChildrenAreRefused() throws Exception {
        Entity tank = physical.getEntity("tank");
        try {
            // A task is not an accepted child of an entity.
            tank.add(doc.generateElement(XScenarioElementMapper.TAG_TASK));
            fail();
        } catch (UnsupportedElementException expected) {
        }
        try {
            tank.add(null);
            fail();
        } catch (NullAddException expected) {
        }
        try {
            // The scenario already belongs to this root, so adding it again throws
            // ReparentException and the count stays at one.
            doc.getXScenario().addScenario(scenario);
            fail();
        } catch (ReparentException expected) {
        }
        assertEquals(1, doc.getXScenario().getScenarios().size());
    }

    @Test
    public void textListenerHearsParamAndParagraphChanges() throws Exception {
        final List<Object> heard = new ArrayList<Object>();
        TextChangeListener listener = new TextChangeListener() {
            public void textChanged(TextChangeEvent event) {
                // Each listener records its event's source, so the param's event and the
                // paragraph's event arrive once each, in order.
                heard.add(event.getSource());
            }
        };
        Param param = doc.getElement("speedParam");
        Paragraph paragraph = XScenarioElementFactory.createParagraph(param);
        param.addListener(listener, false);
        paragraph.addListener(listener, false);

        param.setTextValue("55");
        paragraph.setTextValue("fast");

        assertEquals(Arrays.<Object>asList(param, paragraph), heard);
        assertEquals("fast", paragraph.getTextValue());
    }

    @Test
    public void copiesHaveTheirOwnIdsAndBringTheirTask() throws Exception {
        Entity tank = physical.getEntity("tank");
        // copyTo builds a deep copy under physical with a new id and a new handle, while the
        // original keeps "tank" and its handle.
        Entity copy = (Entity) tank.copyTo(physical);

        assertNotEquals("tank", copy.getId());
        assertNotEquals(tank.getHandle(), copy.getHandle());
        assertSame(tank, doc.getElement("tank"));
        assertSame(copy, doc.getElement(copy.getId()));
        assertEquals("40", copy.getTrait("speed").getParam(0).getTextValue());
        // Copying tank also copied the task its task reference names, so the task list now holds
        // two tasks.
        assertEquals(2, scenario.getTasks().getTasks().size());

        // Copying a list returns the copies in the given order, each already attached to physical.
        List<? extends IElement> copies = physical
            .copy(Arrays.asList(physical.getEntity("jeep"), tank));
        assertEquals(2, copies.size());
        assertTrue(physical.getEntitys().containsAll(copies));
        assertNotEquals("jeep", ((XScenarioElement) copies.get(0)).getId());

        Entity jeep = physical.getEntity("jeep");
        // A task reference whose name matches no task is still copied, and the copy keeps the name
        // unchanged.
        XScenarioElementFactory.createTaskRef(XScenarioElementFactory.createTaskList(jeep)).setName("nowhere");
        Entity jeepCopy = (Entity) jeep.copyTo(physical);
        assertEquals("nowhere", jeepCopy.getTaskList().getTaskRef(0).getName());
    }

    private static List<String> ids(List<? extends XScenarioElement> elements) {
        List<String> ids = new ArrayList<String>();
        for (XScenarioElement element : elements) {
            ids.add(element.getId());
        }
        return ids;
    }
}
