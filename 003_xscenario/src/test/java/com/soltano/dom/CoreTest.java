/*
 * Tests the shared core on XScenario documents: element and batch events, id repair and
 * uniqueness, handles, queries, resources and the bundle resolver. Each test parses the same small
 * document, whose physical group holds two entities, tank (type vehicle) and jeep (type car). The
 * Recorder turns every event it hears into a short string in one list, so a test can check both
 * which events fired and in what order. setUp registers it for batch start and end on the
 * document's event manager. tearDown removes it and drops any queued events, so a batch a test
 * leaves unfinished does not deliver events later.
 */
package com.soltano.dom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.soltano.dom.event.AddEvent;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.event.AddListener;
import com.soltano.dom.event.AttributeChangeEvent;
import com.soltano.dom.event.AttributeChangeListener;
import com.soltano.dom.event.BatchEndEvent;
import com.soltano.dom.event.BatchEndListener;
import com.soltano.dom.event.BatchStartEvent;
import com.soltano.dom.event.BatchStartListener;
import com.soltano.dom.event.RemoveEvent;
import com.soltano.dom.event.RemoveListener;
import com.soltano.dom.event.ResourceChangeEvent;
import com.soltano.dom.event.ResourceChangeListener;
import com.soltano.dom.id.Handle;
import com.soltano.dom.xscenario.Entity;
import com.soltano.dom.xscenario.Physical;
import com.soltano.dom.xscenario.XScenarioDocument;
import com.soltano.dom.xscenario.XScenarioElementFactory;
import com.soltano.dom.xscenario.parser.XScenarioParser;
import com.soltano.util.BundleResolver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.saxon.trans.XPathException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.xml.sax.InputSource;

/**
 * The core's jobs, run on XScenario documents.
 */
public class CoreTest {
    static final String XML = "<?xml version=\"1.0\"?>\n<xscenario id=\"x\"><scenario id=\"s1\"><objects><physical id=\"phys\">"
        + "<entity id=\"tank\" type=\"vehicle\"/><entity id=\"jeep\" type=\"car\"/>"
        + "</physical></objects></scenario></xscenario>\n";

    private XScenarioDocument doc;
    private Physical physical;
    /**
     * JUnit makes a new test instance for each test, so heard starts empty every time.
     */
    private Recorder recorder = new Recorder();

    /** Hears every kind of event the core fires. */
    class Recorder implements AddListener, RemoveListener, AttributeChangeListener, ResourceChangeListener,
        BatchStartListener, BatchEndListener {
        /**
         * Events are recorded in the order they arrive.
         */
        List<String> heard = new ArrayList<String>();

        public void addOccurred(AddEvent event) {
            heard.add("add " + event.child.getId());
        }

        public void removeOccurred(RemoveEvent event) {
            heard.add("remove " + event.child.getId());
        }

        public void attributeChangeOccurred(AttributeChangeEvent event) {
            // Attribute changes are written as "attribute old>new", for example "type
            // vehicle>heavy".
            heard.add(event.attribute + " " + event.oldValue + ">" + event.newValue);
        }

        public void resourceChangeOccurred(ResourceChangeEvent event) {
            heard.add("resource");
        }

        public void batchStarted(BatchStartEvent event) {
            heard.add("start");
        }

        public void batchEnded(BatchEndEvent event) {
            heard.add("end");
        }
    }

    static XScenarioDocument parse(String xml) throws Exception {
        return new XScenarioParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), null, null);
    }

    @Before
    public void setUp() throws Exception {
        doc = parse(XML);
        physical = doc.getElement("phys");
        // Only the batch listeners are document-wide; element events are heard only after
        // addListener on an element.
        doc.getEventManager().addBatchStartListener(recorder);
        doc.getEventManager().addBatchEndListener(recorder);
    }

    @After
    public void tearDown() {
        doc.getEventManager().removeBatchStartListener(recorder);
        doc.getEventManager().removeBatchEndListener(recorder);
        doc.getEventManager().discardQueuedEvents();
    }

    @Test
    public void listenersHearAddRemoveAndAttributeChanges() throws Exception {
        Entity tank = doc.getElement("tank");
        // physical reports children being added or removed, and tank reports its own attribute
        // changes.
        physical.addListener(recorder, false);
        tank.addListener(recorder, false);

        tank.setType("heavy");
        Entity truck = XScenarioElementFactory.createEntity(physical);
        // The new entity's id is generated, so the expected strings read it from truck rather than
        // hard-coding it.
        physical.removeEntity(truck);
        // From here on tank is not listened to, so its second type change never appears in the
        // list.
        tank.removeListener(recorder);
        tank.setType("light");

        assertEquals(Arrays.asList("type vehicle>heavy", "add " + truck.getId(), "remove " + truck.getId()),
            recorder.heard);
    }

    @Test
    public void batchesQueueEventsUntilTheOuterCommit() throws Exception {
        Entity tank = doc.getElement("tank");
        tank.addListener(recorder, false);

        // Batches nest: each beginBatch returns its own handle, and events are held until the
        // outermost batch is committed.
        IHandle outer = doc.beginBatch(1);
        tank.setType("a");
        IHandle inner = doc.beginBatch(1);
        tank.setType("b");
        // Committing the inner batch delivers nothing and leaves batching on, because the outer
        // batch is still open.
        doc.commitBatch(inner);
        assertTrue(recorder.heard.isEmpty());
        assertTrue(doc.isBatching());
        doc.commitBatch(outer);

        // The outer commit delivers the queued events in the order they happened, between a single
        // start and a single end.
        assertEquals(Arrays.asList("start", "type vehicle>a", "type a>b", "end"), recorder.heard);
        assertFalse(doc.isBatching());
    }

    @Test
    public void discardingAnInnerBatchKeepsTheOuterOne() throws Exception {
        Entity tank = doc.getElement("tank");
        tank.addListener(recorder, false);

        IHandle outer = doc.beginBatch(1);
        tank.setType("a");
        IHandle inner = doc.beginBatch(1);
        tank.setType("b");
        // Discarding by the inner handle drops only the events queued since that batch began:
        // "type a>b" is lost, while "type vehicle>a" and the outer batch remain.
        doc.getEventManager().discardQueuedEvents(inner);
        assertTrue(doc.isBatching());
        tank.setType("c");
        doc.commitBatch(outer);

        // The next change reports b as its old value, because only the event was dropped; the
        // change itself stayed.
        assertEquals(Arrays.asList("start", "type vehicle>a", "type b>c", "end"), recorder.heard);
    }

    @Test
    public void idsAreMadeValidAndUnique() throws Exception {
        IIDHandler ids = doc.getIDHandler();
        // makeValid removes characters an id may not have: the leading digits of "12ab" and the
        // hyphen of "a-b" both leave "ab".
        assertEquals("ab", ids.makeValid("12ab"));
        assertEquals("ab", ids.makeValid("a-b"));
        // "tank" is taken, so the next free id adds a counter starting at 1; peeking does not
        // reserve it.
        assertEquals("tank1", ids.peekNextValidID("tank"));
        assertEquals("jeep", ids.makeValid("jeep"));
        // Even input with no usable characters must be turned into some valid id.
        assertTrue(ids.isValidID(ids.makeValid("2024")));
        assertTrue(ids.isValidID(ids.makeValid("#!")));

        Entity other = XScenarioElementFactory.createEntity(physical);
        // setId returns the id actually given, which can differ from the one asked for: "tank" is
        // taken, so the entity becomes "tank1".
        assertEquals("tank1", other.setId("tank"));
        // Renaming again cleans the name as makeValid does and releases "tank1", so no element is
        // found under it afterwards.
        assertEquals("ab", other.setId("12ab"));
        assertSame(other, doc.getElement("ab"));
        // toID maps the element's handle to its current id.
        assertEquals("ab", ids.toID(other.getHandle()));
        assertNull(doc.getElement("tank1"));
        assertTrue(ids.exists("tank"));
        assertSame(other, doc.getElement(other.setId("2024")));
    }

    @Test
    public void handlesRebuiltFromStringsAreEqualKeys() {
        // A handle rebuilt from its toString form is equal to the original and hashes the same
        // way, so it finds the original in a set; two new handles are never equal.
        Handle handle = new Handle();
        Set<IHandle> handles = new HashSet<IHandle>();
        handles.add(handle);
        assertTrue(handles.contains(new Handle(handle.toString())));
        assertNotEquals(handle, new Handle());
    }

    @Test
    public void adHocQueriesRunOverTheDocumentAndAnElement() throws Exception {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("kind", "car");
        // The XQuery declares an external variable that is bound by name from params; the result
        // is the list of matching model elements, here only jeep.
        List<?> cars = (List<?>) doc.query(
            "declare variable $kind external; //*:entity[@type = $kind]", params, false);
        assertEquals(Arrays.asList(doc.getElement("jeep")), cars);

        Entity tank = doc.getElement("tank");
        // In this form the element is the context item, and string(@type) comes back as a Java
        // String.
        Object type = tank.query("string(@type)", null, tank, true);
        assertEquals("vehicle", type);
    }

    @Test
    public void aStoredQueryThatDoesNotCompileReportsWhyEachTime() throws Exception {
        // Run twice because each call must fail again with Saxon's XPathException as its cause,
        // not just the first one.
        for (int i = 0; i < 2; i++) {
            try {
                doc.namedQuery("Broken", null);
                fail();
            } catch (ModelException expected) {
                assertTrue(expected.getCause() instanceof XPathException);
            }
        }
    }

    @Test
    public void resourcesAreKeptByPathAndRead() throws Exception {
        File file = File.createTempFile("resource", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), "icon".getBytes("UTF-8"));
        Entity tank = doc.getElement("tank");
        tank.addListener(recorder, false);

        // loadValueFromPath reads the file's bytes into the resource; getStream later returns them
        // as a ByteArrayOutputStream.
        Resource resource = new Resource();
        resource.setPath(file.getPath());
        resource.loadValueFromPath();
        // Adding the resource fires exactly one resource-change event at tank's listeners.
        tank.addResource(resource);

        // Resources are looked up by the path they were given.
        assertSame(resource, tank.getResource(file.getPath()));
        assertEquals(1, tank.getResources().size());
        assertEquals("icon", ((ByteArrayOutputStream) tank.getResource(file.getPath()).getStream()).toString("UTF-8"));
        assertEquals(Arrays.asList("resource"), recorder.heard);
        tank.removeResource(resource);
        assertTrue(tank.getResources().isEmpty());
    }

    @Test
    public void resolverMakesPathsAbsoluteAndReadsRelativeFiles() throws Exception {
        File dir = Files.createTempDirectory("scenarios").toFile();
        File file = new File(dir, "field.xml");
        Files.write(file.toPath(), XML.getBytes("UTF-8"));
        // The resolver is rooted at dir, so relative names are resolved against it.
        BundleResolver resolver = new BundleResolver(dir.getPath());

        assertEquals(file.getPath(), resolver.resolveToAbsolute("field.xml"));
        // A document parsed by name through the resolver records the absolute path it was read
        // from, while a document parsed from a stream has neither a path nor a project-relative
        // path.
        XScenarioDocument read = new XScenarioParser().parse("field.xml", resolver, null);
        assertEquals("car", ((Entity) read.getElement("jeep")).getType());
        assertEquals(file.getPath(), read.getPath());
        assertNull(doc.getPath());
        assertNull(doc.getProjectRelativePath());
        file.delete();
        dir.delete();
    }

    @Test
    public void resolverServesBundleResources() throws Exception {
        InputSource source = new BundleResolver("/").resolveEntity(null,
            "bundleresource://com.soltano.dom.xscenario/bundle/entities.xml");
        InputStream in = source.getByteStream();
        XScenarioDocument read = new XScenarioParser().parse(in, null, null);
        assertEquals("vehicle", ((Entity) read.getElement("tank")).getType());
        assertNull(new BundleResolver("/").resolveEntity(null, "plain/path.xml"));
    }
}
