/*
 * Builds new scenario-model nodes underneath an existing node. Each static method takes a parent,
 * asks that parent's owning document to generate an element for one tag constant from
 * XScenarioElementMapper, and casts the result to the matching interface. It then passes the node
 * to the parent's add and returns it so the caller can fill it in. createXScenario is the one
 * exception: it takes the document itself and adds the new node there, so it is how a tree gets
 * its top node. The class keeps no state, so each call depends only on its argument and the
 * document reached through it.
 */
package com.soltano.dom.xscenario;

import com.soltano.dom.exception.ModelException;

public class XScenarioElementFactory {
	
	/**
	 * The parent must be non-null and must return a document from getDocument, or the call ends in
	 * a NullPointerException with nothing added. Generation happens before add, so if
	 * generateElement throws ModelException this method never calls add on the parent. The cast is
	 * checked only at run time: if the document returns a node that does not implement Aggregate
	 * for the "aggregate" tag, a ClassCastException is thrown, again before add.
	 */
	public static Aggregate createAggregate( XScenarioElement element ) throws ModelException {
		Aggregate newElement = (Aggregate) element.getDocument().generateElement(XScenarioElementMapper.TAG_AGGREGATE);
		element.add(newElement);
		return newElement;
	}

	/**
	 * Same generate, cast, add sequence as createAggregate, using the "behavior" tag; every create
	 * method except createXScenario follows it.
	 */
	public static Behavior createBehavior( XScenarioElement element ) throws ModelException {
		Behavior newElement = (Behavior) element.getDocument().generateElement(XScenarioElementMapper.TAG_BEHAVIOR);
		element.add(newElement);
		return newElement;
	}

	/**
	 * Uses "data-type", which is a different tag from the "d-type" used by createDType, so the two
	 * methods produce unrelated node types.
	 */
	public static DataType createDataType( XScenarioElement element ) throws ModelException {
		DataType newElement = (DataType) element.getDocument().generateElement(XScenarioElementMapper.TAG_DATA_TYPE);
		element.add(newElement);
		return newElement;
	}

	public static Description createDescription( XScenarioElement element ) throws ModelException {
		Description newElement = (Description) element.getDocument().generateElement(XScenarioElementMapper.TAG_DESCRIPTION);
		element.add(newElement);
		return newElement;
	}

	/**
	 * The tag here is "domain-vocabulary"; a VocabularyAndTransforms node has its own separate tag
	 * and method further down.
	 */
	public static DomainVocabulary createDomainVocabulary( XScenarioElement element ) throws ModelException {
		DomainVocabulary newElement = (DomainVocabulary) element.getDocument().generateElement(XScenarioElementMapper.TAG_DOMAIN_VOCABULARY);
		element.add(newElement);
		return newElement;
	}

	public static DType createDType( XScenarioElement element ) throws ModelException {
		DType newElement = (DType) element.getDocument().generateElement(XScenarioElementMapper.TAG_D_TYPE);
		element.add(newElement);
		return newElement;
	}

	/**
	 * Uses "d-trait", which is distinct from both "trait" (createTrait) and "target-trait"
	 * (createTargetTrait).
	 */
	public static DTrait createDTrait( XScenarioElement element ) throws ModelException {
		DTrait newElement = (DTrait) element.getDocument().generateElement(XScenarioElementMapper.TAG_D_TRAIT);
		element.add(newElement);
		return newElement;
	}

	public static Entity createEntity( XScenarioElement element ) throws ModelException {
		Entity newElement = (Entity) element.getDocument().generateElement(XScenarioElementMapper.TAG_ENTITY);
		element.add(newElement);
		return newElement;
	}

	public static Environment createEnvironment( XScenarioElement element ) throws ModelException {
		Environment newElement = (Environment) element.getDocument().generateElement(XScenarioElementMapper.TAG_ENVIRONMENT);
		element.add(newElement);
		return newElement;
	}

	/**
	 * The multi-word type maps to the hyphenated tag "frame-of-reference".
	 */
	public static FrameOfReference createFrameOfReference( XScenarioElement element ) throws ModelException {
		FrameOfReference newElement = (FrameOfReference) element.getDocument().generateElement(XScenarioElementMapper.TAG_FRAME_OF_REFERENCE);
		element.add(newElement);
		return newElement;
	}

	/**
	 * Objects names the type in this package; java.util.Objects is not imported, so there is no
	 * clash with it.
	 */
	public static Objects createObjects( XScenarioElement element ) throws ModelException {
		Objects newElement = (Objects) element.getDocument().generateElement(XScenarioElementMapper.TAG_OBJECTS);
		element.add(newElement);
		return newElement;
	}

	public static Overlay createOverlay( XScenarioElement element ) throws ModelException {
		Overlay newElement = (Overlay) element.getDocument().generateElement(XScenarioElementMapper.TAG_OVERLAY);
		element.add(newElement);
		return newElement;
	}

	/**
	 * Uses the plural tag "overlays", not the "overlay" tag used by createOverlay, so the returned
	 * node is an Overlays, not an Overlay.
	 */
	public static Overlays createOverlays( XScenarioElement element ) throws ModelException {
		Overlays newElement = (Overlays) element.getDocument().generateElement(XScenarioElementMapper.TAG_OVERLAYS);
		element.add(newElement);
		return newElement;
	}

	public static Physical createPhysical( XScenarioElement element ) throws ModelException {
		Physical newElement = (Physical) element.getDocument().generateElement(XScenarioElementMapper.TAG_PHYSICAL);
		element.add(newElement);
		return newElement;
	}

	/**
	 * Uses "param", which is separate from the "task-param" tag that createTaskParam uses for
	 * TaskParam nodes.
	 */
	public static Param createParam( XScenarioElement element ) throws ModelException {
		Param newElement = (Param) element.getDocument().generateElement(XScenarioElementMapper.TAG_PARAM);
		element.add(newElement);
		return newElement;
	}

	public static Point createPoint( XScenarioElement element ) throws ModelException {
		Point newElement = (Point) element.getDocument().generateElement(XScenarioElementMapper.TAG_POINT);
		element.add(newElement);
		return newElement;
	}

	/**
	 * Creates a "scenario" node under an existing element; this is not the top node, which comes
	 * from createXScenario with the "xscenario" tag.
	 */
	public static Scenario createScenario( XScenarioElement element ) throws ModelException {
		Scenario newElement = (Scenario) element.getDocument().generateElement(XScenarioElementMapper.TAG_SCENARIO);
		element.add(newElement);
		return newElement;
	}

	public static SourceType createSourceType( XScenarioElement element ) throws ModelException {
		SourceType newElement = (SourceType) element.getDocument().generateElement(XScenarioElementMapper.TAG_SOURCE_TYPE);
		element.add(newElement);
		return newElement;
	}

	public static TargetElement createTargetElement( XScenarioElement element ) throws ModelException {
		TargetElement newElement = (TargetElement) element.getDocument().generateElement(XScenarioElementMapper.TAG_TARGET_ELEMENT);
		element.add(newElement);
		return newElement;
	}

	public static TargetTrait createTargetTrait( XScenarioElement element ) throws ModelException {
		TargetTrait newElement = (TargetTrait) element.getDocument().generateElement(XScenarioElementMapper.TAG_TARGET_TRAIT);
		element.add(newElement);
		return newElement;
	}

	/**
	 * Task ("task"), Tasks ("tasks"), TaskList ("task-list") and TaskRef ("task-ref") each have
	 * their own tag, so picking the wrong method adds a different node type.
	 */
	public static Task createTask( XScenarioElement element ) throws ModelException {
		Task newElement = (Task) element.getDocument().generateElement(XScenarioElementMapper.TAG_TASK);
		element.add(newElement);
		return newElement;
	}

	public static TaskList createTaskList( XScenarioElement element ) throws ModelException {
		TaskList newElement = (TaskList) element.getDocument().generateElement(XScenarioElementMapper.TAG_TASK_LIST);
		element.add(newElement);
		return newElement;
	}

	public static TaskParam createTaskParam( XScenarioElement element ) throws ModelException {
		TaskParam newElement = (TaskParam) element.getDocument().generateElement(XScenarioElementMapper.TAG_TASK_PARAM);
		element.add(newElement);
		return newElement;
	}

	/**
	 * Uses the "task-ref" tag.
	 */
	public static TaskRef createTaskRef( XScenarioElement element ) throws ModelException {
		TaskRef newElement = (TaskRef) element.getDocument().generateElement(XScenarioElementMapper.TAG_TASK_REF);
		element.add(newElement);
		return newElement;
	}

	public static Tasks createTasks( XScenarioElement element ) throws ModelException {
		Tasks newElement = (Tasks) element.getDocument().generateElement(XScenarioElementMapper.TAG_TASKS);
		element.add(newElement);
		return newElement;
	}

	public static Terrain createTerrain( XScenarioElement element ) throws ModelException {
		Terrain newElement = (Terrain) element.getDocument().generateElement(XScenarioElementMapper.TAG_TERRAIN);
		element.add(newElement);
		return newElement;
	}

	public static Trait createTrait( XScenarioElement element ) throws ModelException {
		Trait newElement = (Trait) element.getDocument().generateElement(XScenarioElementMapper.TAG_TRAIT);
		element.add(newElement);
		return newElement;
	}

	/**
	 * Uses "transform-ruleset"; createTransforms below uses the separate "transforms" tag.
	 */
	public static TransformRuleset createTransformRuleset( XScenarioElement element ) throws ModelException {
		TransformRuleset newElement = (TransformRuleset) element.getDocument().generateElement(XScenarioElementMapper.TAG_TRANSFORM_RULESET);
		element.add(newElement);
		return newElement;
	}

	public static Transforms createTransforms( XScenarioElement element ) throws ModelException {
		Transforms newElement = (Transforms) element.getDocument().generateElement(XScenarioElementMapper.TAG_TRANSFORMS);
		element.add(newElement);
		return newElement;
	}

	public static Trigger createTrigger( XScenarioElement element ) throws ModelException {
		Trigger newElement = (Trigger) element.getDocument().generateElement(XScenarioElementMapper.TAG_TRIGGER);
		element.add(newElement);
		return newElement;
	}

	/**
	 * Uses "value-range".
	 */
	public static ValueRange createValueRange( XScenarioElement element ) throws ModelException {
		ValueRange newElement = (ValueRange) element.getDocument().generateElement(XScenarioElementMapper.TAG_VALUE_RANGE);
		element.add(newElement);
		return newElement;
	}

	public static VocabularyAndTransforms createVocabularyAndTransforms( XScenarioElement element ) throws ModelException {
		VocabularyAndTransforms newElement = (VocabularyAndTransforms) element.getDocument().generateElement(XScenarioElementMapper.TAG_VOCABULARY_AND_TRANSFORMS);
		element.add(newElement);
		return newElement;
	}

	public static Weather createWeather( XScenarioElement element ) throws ModelException {
		Weather newElement = (Weather) element.getDocument().generateElement(XScenarioElementMapper.TAG_WEATHER);
		element.add(newElement);
		return newElement;
	}

	/**
	 * Unlike the other methods, this one takes the document, not an element, so it needs no
	 * existing node. Both generation and add go through doc, and the "xscenario" node is handed to
	 * the document's own add rather than to a parent element's.
	 */
	public static XScenario createXScenario( XScenarioDocument doc ) throws ModelException {
		XScenario newElement = (XScenario) doc.generateElement(XScenarioElementMapper.TAG_XSCENARIO);
		doc.add(newElement);
		return newElement;
	}

	/**
	 * The tag for Paragraph is the short "p", not a hyphenated form of the type name.
	 */
	public static Paragraph createParagraph( XScenarioElement element ) throws ModelException {
		Paragraph newElement = (Paragraph) element.getDocument().generateElement(XScenarioElementMapper.TAG_PARAGRAPH);
		element.add(newElement);
		return newElement;
	}

}
