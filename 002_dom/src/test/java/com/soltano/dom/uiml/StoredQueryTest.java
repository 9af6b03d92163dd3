/*
 * Tests the rule, part and peer lookups of a parsed login document. It reads the document from the
 * login.uiml resource and takes the active interface's behavior and structure with the parts ok,
 * cancel and title. The lookups answer by triggering or targeted part, by part name or class, and
 * on conditions, actions and properties. They also run as named queries called with a parameter
 * map, both directly and through a request map sent to a queryable node.
 */
package com.soltano.dom.uiml;

import static com.soltano.dom.uiml.UIMLTest.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.soltano.dom.IQueryableNode;
import com.soltano.dom.uiml.parser.UIMLParser;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/**
 * The stored XQueries of the UIML bundle, run through the library's own loader.
 */
public class StoredQueryTest {
    private UIMLDocument doc;
    private Behavior behavior;
    private Structure structure;
    private Part ok, cancel, title;

    @Before
    public void setUp() throws Exception {
        // The expected lists below depend on the rules and parts in this resource.
        doc = new UIMLParser().parse(StoredQueryTest.class.getResourceAsStream("/login.uiml"), null, null);
        Interface iface = doc.getUIML().getActiveInterface();
        behavior = iface.getActiveBehavior();
        structure = iface.getActiveStructure();
        ok = structure.getPart("ok");
        cancel = structure.getPart("cancel");
        title = structure.getPart("title");
    }

    private Rule rule(String id) {
        return doc.getElement(id);
    }

    @Test
    public void rulesAreFoundByTriggeringAndTargetedParts() throws Exception {
        // Lookups by part join matches by name and by class: ok triggers okRule by name and
        // buttonRule through its class Button, while by name alone it triggers only okRule.
        assertEquals(Arrays.asList("okRule", "buttonRule", "pairRule"), ids(behavior.getAllRules()));
        assertEquals(Arrays.asList("okRule", "buttonRule"), ids(behavior.getRulesByTriggeringPart(ok)));
        assertEquals(Arrays.asList("buttonRule", "pairRule"), ids(cancel.getRules()));
        assertEquals(Arrays.asList("pairRule"), ids(behavior.getRulesByTriggeringPart(title)));
        assertEquals(Arrays.asList("okRule", "buttonRule"), ids(behavior.getRulesByTargetedPart(title)));
        assertEquals(Arrays.asList("pairRule"), ids(behavior.getRulesByTargetedPart(ok)));
        assertEquals(Arrays.asList("okRule"), ids(behavior.getRulesByTriggeringPartName("ok")));
        assertEquals(Arrays.asList("pairRule"), ids(behavior.getRulesByTargetedPartName("ok")));
        // A class lookup is compared to the rule elements themselves rather than to their ids.
        assertEquals(Arrays.asList(rule("buttonRule")), behavior.getRulesByTriggeringPartClass("Button"));
        assertTrue(behavior.getRulesByTargetedPartClass("Button").isEmpty());
    }

    @Test
    public void anEmptyClassMatchesNothing() throws Exception {
        Property target = UIMLElementFactory.createProperty(rule("okRule").getAction());
        target.setName("visible");
        target.setPartName("title");
        Part free = UIMLElementFactory.createPart(structure);

        // A property or part with no class answers an empty string, and the checks below show that
        // an empty class matches no rule, even though rules do match Button by class.
        assertEquals("", target.getPartClass());
        assertEquals("", free.getPartClass());
        assertTrue(behavior.getRulesByTargetedPart(free).isEmpty());
        assertTrue(behavior.getRulesByTriggeringPart(free).isEmpty());
    }

    @Test
    public void conditionsAndActionsAnswerTheirParts() throws Exception {
        Condition pair = rule("pairRule").getCondition();
        Condition buttons = rule("buttonRule").getCondition();

        assertEquals(Arrays.asList(cancel, title), pair.getTriggeringParts());
        assertEquals(Arrays.asList("cancel", "title"), pair.getTriggeringPartNames());
        assertEquals(Arrays.asList(ok, cancel), buttons.getTriggeringParts());
        assertEquals(Arrays.asList("Button"), buttons.getTriggeringPartClasses());
        assertEquals(Arrays.asList(ok), rule("pairRule").getAction().getTargetedParts());
        assertEquals(Arrays.asList(title), rule("okRule").getAction().getTargetedParts());
        assertSame(title, rule("okRule").getAction().getProperties().get(0).getTargetedPart());

        Data data = UIMLElementFactory.createData(doc.getUIML());
        assertEquals(Arrays.asList("okRule", "buttonRule"), ids(data.getRulePropertiesByTargetingPart(title)));

        Part inner = UIMLElementFactory.createPart(ok);
        inner.setPartClass("Button");
        // With a part given, the class match is searched below it: inner has class Button and lies
        // inside ok, and it is the only match.
        assertEquals(Arrays.asList(inner), buttons.getTriggeringParts(ok));
    }

    @Test
    public void behaviorEditsReplaceBranchesAndRemoveTargetingRules() throws Exception {
        // Removing by ok drops pairRule, which targets ok, and keeps okRule and buttonRule, which
        // ok only triggers.
        behavior.removeRules(ok);
        assertEquals(Arrays.asList("okRule", "buttonRule"), ids(behavior.getAllRules()));

        Action action = rule("okRule").getAction();
        for (Class<? extends UIMLElement> type : Arrays.asList(WhenTrue.class, WhenFalse.class, ByDefault.class)) {
            action.add(doc.generateElement(type));
            UIMLElement last = doc.generateElement(type);
            action.add(last);
            // A second branch of the same type replaces the first, so one of each type remains,
            // the last one added.
            assertEquals(Arrays.asList(last), action.getChildren(type));
        }

        Interface second = UIMLElementFactory.createInterface(doc.getUIML());
        Part alone = UIMLElementFactory.createPart(UIMLElementFactory.createStructure(second));
        // A part in an interface with no behavior finds none and answers null.
        assertEquals(null, alone.getAvailableBehavior(false));
        assertEquals(null, second.getActiveBehavior());
    }

    @Test
    public void partsFindTheirPeerClass() throws Exception {
        D_Class peer = doc.getUIML().getActivePeers().getActivePresentation().getD_Class("Button");

        assertSame(peer, ok.getD_Class());
        assertEquals("javax.swing.JLabel", title.getD_Class().getMapsTo());
        // A part made without a class has no peer class.
        assertEquals(null, UIMLElementFactory.createPart(structure).getD_Class());
    }

    @Test
    public void storedQueriesRunByNameAndThroughTheMapBridge() throws Exception {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("partName", "ok");
        List<?> rules = doc.namedQuery("Behavior.getRulesByTriggeringPartName", params);
        assertEquals(Arrays.asList(rule("okRule")), rules);
        // The same params, partName ok, drive both a list query and a single-result query.
        assertSame(ok, doc.namedQuerySingle("Property.getTargetedPart", params));

        Map<String, Object> request = new HashMap<String, Object>();
        request.put(IQueryableNode.QUERY_DATA_NAME, "Property.getTargetedPart");
        request.put(IQueryableNode.QUERY_DATA_PARAMS, params);
        request.put(IQueryableNode.QUERY_DATA_SINGLE, Boolean.TRUE);
        // The request names the query, its params and whether one result is wanted; sent to title,
        // it still returns ok, the part named in the params.
        assertSame(ok, title.query(request));
        request.put(IQueryableNode.QUERY_DATA_NAME, "Behavior.getRulesByTargetedPartName");
        // With single false the answer is a list, here the one rule targeting ok.
        request.put(IQueryableNode.QUERY_DATA_SINGLE, Boolean.FALSE);
        assertEquals(Arrays.asList(rule("pairRule")), doc.query(request));
    }
}
