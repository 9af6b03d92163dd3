/*
 * Keeps one static two-way table between element tag names and node classes, filled once when the
 * class is initialised. Each tag is installed first with its interface and then with its
 * implementation class. Both installs write the same tag key, so the second one wins: a tag lookup
 * yields the implementation class, while either class maps back to its tag.
 * getElementClassByTagName reads the tag direction and getTagNameByElementClass reads the class
 * direction, falling back to TAG_ELEMENT when no tag is found. XScenarioElementFactory passes
 * these tag constants to the document when it creates elements.
 */
package com.soltano.dom.xscenario;

import com.soltano.dom.INode;
import com.soltano.dom.xscenario.impl.AggregateImpl;
import com.soltano.dom.xscenario.impl.BehaviorImpl;
import com.soltano.dom.xscenario.impl.DTraitImpl;
import com.soltano.dom.xscenario.impl.DTypeImpl;
import com.soltano.dom.xscenario.impl.DataTypeImpl;
import com.soltano.dom.xscenario.impl.DescriptionImpl;
import com.soltano.dom.xscenario.impl.DomainVocabularyImpl;
import com.soltano.dom.xscenario.impl.EntityImpl;
import com.soltano.dom.xscenario.impl.EnvironmentImpl;
import com.soltano.dom.xscenario.impl.FrameOfReferenceImpl;
import com.soltano.dom.xscenario.impl.ObjectsImpl;
import com.soltano.dom.xscenario.impl.OverlayImpl;
import com.soltano.dom.xscenario.impl.OverlaysImpl;
import com.soltano.dom.xscenario.impl.ParagraphImpl;
import com.soltano.dom.xscenario.impl.ParamImpl;
import com.soltano.dom.xscenario.impl.PhysicalImpl;
import com.soltano.dom.xscenario.impl.PointImpl;
import com.soltano.dom.xscenario.impl.ScenarioImpl;
import com.soltano.dom.xscenario.impl.SourceTypeImpl;
import com.soltano.dom.xscenario.impl.TargetElementImpl;
import com.soltano.dom.xscenario.impl.TargetTraitImpl;
import com.soltano.dom.xscenario.impl.TaskImpl;
import com.soltano.dom.xscenario.impl.TaskListImpl;
import com.soltano.dom.xscenario.impl.TaskParamImpl;
import com.soltano.dom.xscenario.impl.TaskRefImpl;
import com.soltano.dom.xscenario.impl.TasksImpl;
import com.soltano.dom.xscenario.impl.TerrainImpl;
import com.soltano.dom.xscenario.impl.TraitImpl;
import com.soltano.dom.xscenario.impl.TransformRulesetImpl;
import com.soltano.dom.xscenario.impl.TransformsImpl;
import com.soltano.dom.xscenario.impl.TriggerImpl;
import com.soltano.dom.xscenario.impl.ValueRangeImpl;
import com.soltano.dom.xscenario.impl.VocabularyAndTransformsImpl;
import com.soltano.dom.xscenario.impl.WeatherImpl;
import com.soltano.dom.xscenario.impl.XScenarioImpl;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class XScenarioElementMapper {
    
	/**
	 * The tag strings are mostly lower-case, hyphenated forms of the type names, such as
	 * "target-element"; TAG_PARAGRAPH is the exception with "p".
	 */
	public static final String TAG_AGGREGATE = "aggregate";
	public static final String TAG_BEHAVIOR = "behavior";
	public static final String TAG_D_TRAIT = "d-trait";
	public static final String TAG_D_TYPE = "d-type";
	public static final String TAG_DATA_TYPE = "data-type";
	public static final String TAG_DESCRIPTION = "description";
	public static final String TAG_DOMAIN_VOCABULARY = "domain-vocabulary";
	/**
	 * This constant is null and is never installed; getTagNameByElementClass returns it for an
	 * unmapped class, so callers of that method can receive null.
	 */
	public static final String TAG_ELEMENT = null;
	public static final String TAG_ENTITY = "entity";
	public static final String TAG_ENVIRONMENT = "environment";
	public static final String TAG_FRAME_OF_REFERENCE = "frame-of-reference";
	public static final String TAG_OBJECTS = "objects";
	public static final String TAG_OVERLAY = "overlay";
	public static final String TAG_OVERLAYS = "overlays";
	public static final String TAG_PHYSICAL = "physical";
	public static final String TAG_POINT = "point";
	public static final String TAG_SCENARIO = "scenario";
	public static final String TAG_SOURCE_TYPE = "source-type";
	public static final String TAG_TARGET_ELEMENT = "target-element";
	public static final String TAG_TARGET_TRAIT = "target-trait";
	public static final String TAG_TASK = "task";
	public static final String TAG_TASK_LIST = "task-list";
	public static final String TAG_TASK_REF = "task-ref";
	public static final String TAG_TASKS = "tasks";
	public static final String TAG_TERRAIN = "terrain";
	public static final String TAG_TRAIT = "trait";
	public static final String TAG_TRANSFORM_RULESET = "transform-ruleset";
	public static final String TAG_TRANSFORMS = "transforms";
	public static final String TAG_TRIGGER = "trigger";
	public static final String TAG_VALUE_RANGE = "value-range";
	public static final String TAG_VOCABULARY_AND_TRANSFORMS = "vocabulary-and-transforms";
	public static final String TAG_WEATHER = "weather";
	public static final String TAG_XSCENARIO = "xscenario";
	/**
	 * These three tags are installed after the main alphabetical group, once in the interface
	 * block and once in the implementation block.
	 */
	public static final String TAG_PARAM = "param";
	public static final String TAG_TASK_PARAM = "task-param";
	public static final String TAG_PARAGRAPH = "p";
    
	/**
	 * Both directions share one map: String keys lead to classes and Class keys lead to strings. A
	 * String never equals a Class, so the two kinds of key cannot collide, and Serializable is a
	 * type common to both. The map is written only from the static initialiser through installTag,
	 * both of which are private.
	 */
	private static Map<Serializable, Serializable> elementMap = new HashMap<>();
	
	static {
		
		// Tag Mappings
		installTag(TAG_AGGREGATE, Aggregate.class);
		installTag(TAG_BEHAVIOR, Behavior.class);
		installTag(TAG_D_TRAIT, DTrait.class);
		installTag(TAG_D_TYPE, DType.class);
		installTag(TAG_DATA_TYPE, DataType.class);
		installTag(TAG_DESCRIPTION, Description.class);
		installTag(TAG_DOMAIN_VOCABULARY, DomainVocabulary.class);
		installTag(TAG_ENTITY, Entity.class);
		installTag(TAG_ENVIRONMENT, Environment.class);
		installTag(TAG_FRAME_OF_REFERENCE, FrameOfReference.class);
		installTag(TAG_OBJECTS, Objects.class);
		installTag(TAG_OVERLAY, Overlay.class);
		installTag(TAG_OVERLAYS, Overlays.class);
		installTag(TAG_PHYSICAL, Physical.class);
		installTag(TAG_POINT, Point.class);
		installTag(TAG_SCENARIO, Scenario.class);
		installTag(TAG_SOURCE_TYPE, SourceType.class);
		installTag(TAG_TARGET_ELEMENT, TargetElement.class);
		installTag(TAG_TARGET_TRAIT, TargetTrait.class);
		installTag(TAG_TASK, Task.class);
		installTag(TAG_TASK_LIST, TaskList.class);
		installTag(TAG_TASK_REF, TaskRef.class);
		installTag(TAG_TASKS, Tasks.class);
		installTag(TAG_TERRAIN, Terrain.class);
		installTag(TAG_TRAIT, Trait.class);
		installTag(TAG_TRANSFORM_RULESET, TransformRuleset.class);
		installTag(TAG_TRANSFORMS, Transforms.class);
		installTag(TAG_TRIGGER, Trigger.class);
		installTag(TAG_VALUE_RANGE, ValueRange.class);
		installTag(TAG_VOCABULARY_AND_TRANSFORMS, VocabularyAndTransforms.class);
		installTag(TAG_WEATHER, Weather.class);
		installTag(TAG_XSCENARIO, XScenario.class);
		
		// These three must also appear in the implementation block below; without that, their tag
		// lookup would return the interface class.
		installTag(TAG_PARAM, Param.class);
		installTag(TAG_TASK_PARAM, TaskParam.class);
		installTag(TAG_PARAGRAPH, Paragraph.class);
		
		
		// Element Instantiation Mappings
		installTag(TAG_AGGREGATE, AggregateImpl.class);
		// This block must run after the interface block. Each call replaces the tag-to-class
		// entry, so "behavior" first maps to Behavior.class and then to BehaviorImpl.class, while
		// Behavior.class keeps its own entry pointing back to "behavior".
		installTag(TAG_BEHAVIOR, BehaviorImpl.class);
		installTag(TAG_D_TRAIT, DTraitImpl.class);
		installTag(TAG_D_TYPE, DTypeImpl.class);
		installTag(TAG_DATA_TYPE, DataTypeImpl.class);
		installTag(TAG_DESCRIPTION, DescriptionImpl.class);
		installTag(TAG_DOMAIN_VOCABULARY, DomainVocabularyImpl.class);
		installTag(TAG_ENTITY, EntityImpl.class);
		installTag(TAG_ENVIRONMENT, EnvironmentImpl.class);
		installTag(TAG_FRAME_OF_REFERENCE, FrameOfReferenceImpl.class);
		installTag(TAG_OBJECTS, ObjectsImpl.class);
		installTag(TAG_OVERLAY, OverlayImpl.class);
		installTag(TAG_OVERLAYS, OverlaysImpl.class);
		installTag(TAG_PHYSICAL, PhysicalImpl.class);
		installTag(TAG_POINT, PointImpl.class);
		installTag(TAG_SCENARIO, ScenarioImpl.class);
		installTag(TAG_SOURCE_TYPE, SourceTypeImpl.class);
		installTag(TAG_TARGET_ELEMENT, TargetElementImpl.class);
		installTag(TAG_TARGET_TRAIT, TargetTraitImpl.class);
		installTag(TAG_TASK, TaskImpl.class);
		installTag(TAG_TASK_LIST, TaskListImpl.class);
		installTag(TAG_TASK_REF, TaskRefImpl.class);
		installTag(TAG_TASKS, TasksImpl.class);
		installTag(TAG_TERRAIN, TerrainImpl.class);
		installTag(TAG_TRAIT, TraitImpl.class);
		installTag(TAG_TRANSFORM_RULESET, TransformRulesetImpl.class);
		installTag(TAG_TRANSFORMS, TransformsImpl.class);
		installTag(TAG_TRIGGER, TriggerImpl.class);
		installTag(TAG_VALUE_RANGE, ValueRangeImpl.class);
		installTag(TAG_VOCABULARY_AND_TRANSFORMS, VocabularyAndTransformsImpl.class);
		installTag(TAG_WEATHER, WeatherImpl.class);
		installTag(TAG_XSCENARIO, XScenarioImpl.class);
		
		installTag(TAG_PARAM, ParamImpl.class);
		installTag(TAG_TASK_PARAM, TaskParamImpl.class);
		// After this last install, the map holds 35 tag keys, each leading to an implementation
		// class, and 70 class keys.
		installTag(TAG_PARAGRAPH, ParagraphImpl.class);
		
	}
	
	// Stores the mapping both ways: tag to class and class to tag
	private static void installTag(String tag, Class<? extends INode> elementClass) {
		// When a tag is installed again, this put replaces the earlier class, so the last install
		// for a tag decides what getElementClassByTagName returns.
		elementMap.put(tag,elementClass );
		// Each class appears only once in the initialiser, so this put always adds a new entry and
		// never overwrites one.
		elementMap.put(elementClass, tag);
	}
	
	
	public static Class<? extends INode> getElementClassByTagName(String tag) {
		// The raw cast is unchecked. A tag that was never installed, including null, returns null,
		// because HashMap accepts a null lookup and holds no null key here.
		return (Class) elementMap.get(tag);
	}

	public static String getTagNameByElementClass(Class<? extends INode> elementClass) {
		String tag = (String) elementMap.get( elementClass );
		// An empty string counts as a missing tag. No installed tag is empty, so ParamImpl.class
		// gives "param", while an unmapped class gives TAG_ELEMENT, which is null.
		if (tag == null || tag.equals("")) tag = TAG_ELEMENT;
		return tag;
	}

	
	
}
