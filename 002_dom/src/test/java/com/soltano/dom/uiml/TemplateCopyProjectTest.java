/*
 * Tests template expansion, element copies and project files, using files in a temporary
 * directory. The host structure takes its source and how attributes from placeholders, so each
 * test chooses a merge mode and a template in the library file, in the host file or nowhere.
 * Expanded parts get a numeric suffix and can be compressed away again or localized so they stay.
 * Copies get new ids and handles and carry their properties and rules, and a project writes its
 * document list to a file that can be parsed back.
 */
package com.soltano.dom.uiml;

import static com.soltano.dom.uiml.UIMLTest.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.soltano.dom.IDocument;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.exception.ExpansionException;
import com.soltano.dom.uiml.impl.UIMLProjectImpl;
import com.soltano.dom.uiml.parser.UIMLParser;
import com.soltano.dom.uiml.parser.UIMLProjectParser;
import com.soltano.dom.uiml.serializer.UIMLXMLSerializer;
import com.soltano.dom.uiml.util.ConflictManager;
import com.soltano.util.BundleResolver;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/**
 * Templates (source and how), re-keyed copies and project files.
 */
public class TemplateCopyProjectTest {
    /**
     * The template holds ok, whose id clashes with the host's ok, and extra, which the host lacks;
     * the different classes show which one wins.
     */
    static final String LIBRARY = "<uiml>\n <template id=\"tpl\">\n  <structure id=\"tplStruct\">\n"
        + "   <part id=\"ok\" class=\"Link\"/>\n   <part id=\"extra\" class=\"Button\"/>\n  </structure>\n"
        + " </template>\n</uiml>\n";
    static final String HOST = "<uiml>\n <interface id=\"main\">\n"
        + "  <structure id=\"layout\" source=\"SOURCE\" how=\"HOW\">\n   <part id=\"ok\" class=\"Button\"/>\n"
        + "  </structure>\n </interface>\n</uiml>\n";

    private File dir;
    private BundleResolver resolver;

    @Before
    public void setUp() throws Exception {
        dir = Files.createTempDirectory("uiml").toFile();
        dir.deleteOnExit();
        // The resolver is rooted at the temporary directory, so relative names such as
        // library.uiml and host.uiml resolve inside it.
        resolver = new BundleResolver(dir.getPath());
        write("library.uiml", LIBRARY);
    }

    private File write(String name, String content) throws Exception {
        File file = new File(dir, name);
        Files.write(file.toPath(), content.getBytes("UTF-8"));
        file.deleteOnExit();
        return file;
    }

    private Structure expand(String source, String how) throws Exception {
        // SOURCE and HOW are replaced in the host text; each call writes host.uiml again, over the
        // earlier one.
        write("host.uiml", HOST.replace("SOURCE", source).replace("HOW", how));
        UIMLDocument doc = new UIMLParser().parse("host.uiml", resolver, null);
        Structure layout = doc.getUIML().getActiveInterface().getActiveStructure();
        layout.expandSource(false, true, true, resolver);
        return layout;
    }

    private static List<String> described(List<Part> parts) {
        List<String> result = new ArrayList<String>();
        for (Part part : parts) {
            // Each part is shown as id:class, with :occluded appended for occluded parts, so one
            // string per part captures the merge result.
            result.add(part.getId() + ":" + part.getPartClass() + (part.isOccluded() ? ":occluded" : ""));
        }
        return result;
    }

    @Test
    public void templateOfAnotherFileIsMergedByHow() throws Exception {
        // With union both ok parts stay: the host's keeps its id and the template's comes in as
        // ok1, extra as extra1.
        Structure union = expand("library.uiml#tpl", "union");
        assertEquals(Arrays.asList("ok:Button", "ok1:Link", "extra1:Button"), described(union.getParts()));

        Scope scope = union.getDocument().getUIML().getResolution().getScopeByTargetSource("library.uiml#tpl");
        Participant copied = scope.getParticipantByLocalID("ok1");
        // The scope keyed by the source records, for the copied ok1, the template's id ok as
        // original and the host structure layout as instance.
        assertEquals(Arrays.asList("ok", "layout"), Arrays.asList(copied.getOriginalID(), copied.getInstanceID()));
        assertSame(scope, union.getDocument().getUIML().getResolution().getImportingScope(union.getPart("extra1")));
        assertEquals(scope.getId(), union.getPart("extra1").getOrigin());
        union.getDocument().close();

        Structure cascade = expand("library.uiml#tpl", "cascade");
        // With cascade the host's ok stands in for the template's ok, which is dropped; extra
        // still comes in.
        assertEquals(Arrays.asList("ok:Button", "extra1:Button"), described(cascade.getParts()));
        cascade.getDocument().close();

        Structure replace = expand("library.uiml#tpl", "replace");
        // With replace the template's ok is added as ok1 and the host's ok remains only as
        // occluded; compressSource then removes the expanded parts and leaves the host's ok.
        assertEquals(Arrays.asList("ok:Button:occluded", "ok1:Link", "extra1:Button"), described(replace.getParts()));
        replace.compressSource();
        assertEquals(Arrays.asList("ok"), ids(replace.getParts()));
        replace.getDocument().close();
    }

    @Test
    public void conflictsPairTheTemplateChildWithTheHostChild() throws Exception {
        Structure layout = expand("library.uiml#tpl", "union");
        UIMLDocument library = new UIMLParser().parse("library.uiml", resolver, null);
        Structure template = (Structure) library.getUIML().getTemplate("tpl").getChild();

        Map<UIMLElement, UIMLElement> conflicts = new ConflictManager().getConflicts(template, layout, null);
        assertEquals(1, conflicts.size());
        // The map is keyed by the template child; only ok has a counterpart in the host, so extra
        // gives no entry.
        assertSame(layout.getPart("ok"), conflicts.get(template.getPart("ok")));
        layout.getDocument().close();
        library.close();
    }

    @Test
    public void templateOfTheSameFileIsMergedAndCompressedOrLocalized() throws Exception {
        String xml = HOST.replace("SOURCE", "#tpl").replace("HOW", "union").replace("<uiml>",
            "<uiml>\n <template id=\"tpl\"><structure><part id=\"more\" class=\"Label\"/></structure></template>");
        UIMLDocument doc = new UIMLParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), null, null);
        Structure layout = doc.getUIML().getActiveInterface().getActiveStructure();

        // A source starting with # names a template in the same document, so no resolver is
        // needed.
        layout.expandSource(false, true, true, null);
        assertEquals(Arrays.asList("ok:Button", "more1:Label"), described(layout.getParts()));
        layout.compressSource();
        assertEquals(Arrays.asList("ok"), ids(layout.getParts()));

        layout.expandSource(false, true, true, null);
        // After localize, the following compress keeps both parts, and the second reports isLocal.
        layout.localize();
        layout.compressSource();
        assertEquals(2, layout.getParts().size());
        assertTrue(layout.getPart(1).isLocal());
        doc.close();
    }

    @Test
    public void aMissingTemplateAddsNothingAndAMissingFileFails() throws Exception {
        // An unknown template id in the same document adds nothing and raises no error, while an
        // absent file raises ExpansionException.
        Structure layout = expand("#nowhere", "union");
        assertEquals(Arrays.asList("ok"), ids(layout.getParts()));
        layout.getDocument().close();
        try {
            expand("absent.uiml#tpl", "union");
            fail();
        } catch (ExpansionException expected) {
        }
    }

    @Test
    public void copiesAreReKeyedAndCarryTheirSeparateElements() throws Exception {
        UIMLDocument doc = new UIMLParser().parse(UIMLTest.class.getResourceAsStream("/login.uiml"), null, null);
        Interface iface = doc.getUIML().getActiveInterface();
        Structure structure = iface.getActiveStructure();
        Part ok = structure.getPart("ok");

        Part copy = (Part) ok.copyTo(structure);
        // The copy gets a new id and handle, while the id ok still finds the original.
        assertNotEquals("ok", copy.getId());
        assertNotEquals(ok.getHandle(), copy.getHandle());
        assertSame(ok, doc.getElement("ok"));
        assertEquals("green", copy.getProperty("color").getValue());
        assertNotEquals(ok.getProperty("color"), copy.getProperty("color"));
        // The rule triggered by ok is copied too, as okRule1, now triggered by the copy's id.
        assertEquals(Arrays.asList("okRule1"), ids(iface.getActiveBehavior().getRulesByTriggeringPartName(copy.getId())));

        @SuppressWarnings("unchecked")
        List<UIMLElement> copies = (List<UIMLElement>) structure.copy(Arrays.asList(structure.getPart("cancel"),
            structure.getPart("title")));
        assertEquals(Arrays.asList("cancel1", "title1"), ids(copies));
        assertEquals("Welcome", ((Part) copies.get(1)).getProperty("text").getValue());
        // Three copies, of ok, cancel and title, have been added to the structure, which now holds
        // six parts.
        assertEquals(6, structure.getParts().size());
        doc.close();
    }

    @Test
    public void projectListsItsDocumentsAndIsReadBack() throws Exception {
        File a = write("a.uiml", "<uiml><interface id=\"first\"/></uiml>");
        File projectFile = new File(dir, "p.project");
        projectFile.deleteOnExit();
        UIMLProjectImpl project = new UIMLProjectImpl(projectFile.getPath(), "proj");
        UIMLDocument first = project.loadDocument(a.getPath(), null);
        // The second document is made new with an id and a file URI, then given an interface and
        // written to that file.
        UIMLDocument second = project.generateDocument("second", new File(dir, "b.uiml").toURI().toString());
        UIMLElementFactory.createInterface(UIMLElementFactory.createUIML(second));
        new UIMLXMLSerializer().serialize(second, new File(dir, "b.uiml").getPath());

        assertEquals(Arrays.<IDocument>asList(first, second), project.getDocuments());
        assertSame(second, project.getDocument("second"));
        // a.uiml was loaded by its full path, yet its file name alone finds it.
        assertSame(first, project.getDocumentByPath("a.uiml"));
        project.setBase("screens");
        // close writes the project file, which the parser reads back with its id, its base and
        // both documents.
        project.close();

        UIMLProjectParser parser = new UIMLProjectParser();
        parser.parse(projectFile.getPath());
        UIMLProjectImpl back = (UIMLProjectImpl) parser.getDocument();
        assertEquals("proj", back.getId());
        assertEquals("screens", back.getBase());
        List<IDocument> documents = back.getDocuments();
        assertEquals(2, documents.size());
        assertEquals("first", ((UIMLDocument) documents.get(0)).getUIML().getActiveInterface().getId());

        // Neither file names an id: both documents answer "default".
        UIMLDocument third = project.loadDocument(write("c.uiml", "<uiml><interface id=\"third\"/></uiml>").getPath(), null);
        // Removing third and second and closing again rewrites the file, which then names only
        // a.uiml.
        project.removeDocument(third);
        project.removeDocument(second);
        assertEquals(Arrays.<IDocument>asList(first), project.getDocuments());
        project.close();
        String written = new String(Files.readAllBytes(projectFile.toPath()), "UTF-8");
        assertTrue(written.contains("a.uiml"));
        assertFalse(written.contains("c.uiml") || written.contains("second"));

        project.removeAll();
        assertTrue(project.getDocuments().isEmpty());
        // The project file is replaced by a directory of the same name, so the next close cannot
        // write it and fails with ModelException.
        assertTrue(projectFile.delete() && projectFile.mkdir());
        try {
            project.close();
            fail();
        } catch (ModelException expected) {
        }
    }
}
