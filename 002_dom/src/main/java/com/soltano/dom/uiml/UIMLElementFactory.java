/*
 * Builds typed UIML and MUIML elements and attaches each one to a parent in a single call. Every
 * create method asks the parent's owning document to generate an element for a tag constant from
 * UIMLElementMapper. It then casts the result to the expected interface, adds it to the parent and
 * returns it. createUIML is the exception: it takes the document itself and adds the root element
 * there. Constant and Part also have forms that take an index and pass that position on to add.
 */
package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;
import com.soltano.dom.muiml.Bendpoint;
import com.soltano.dom.muiml.Bounds;
import com.soltano.dom.muiml.Color;
import com.soltano.dom.muiml.Description;
import com.soltano.dom.muiml.Edge;
import com.soltano.dom.muiml.Label;
import com.soltano.dom.muiml.Model;
import com.soltano.dom.muiml.ModelReference;
import com.soltano.dom.muiml.Node;
import com.soltano.dom.muiml.Wireframe;

/**
 * Has no fields and only static methods, so nothing is cached or shared between calls.
 */
public class UIMLElementFactory {

	/**
	 * Generation runs before the add. A ModelException from generateElement leaves the parent
	 * unchanged, and so does a ClassCastException if the document returns some other type for the
	 * "action" tag.
	 */
	public static Action createAction(UIMLElement parentElement) throws ModelException { //Annen som skal ha action. 
		Action action = (Action) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_ACTION);
		parentElement.add(action);
		
		return action;
	}
	
	/**
	 * Same generate, cast and add pattern for the "behavior" tag. The returned reference is the
	 * one that was passed to add.
	 */
	public static Behavior createBehavior(UIMLElement parentElement) throws ModelException {
		Behavior behavior = (Behavior) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_BEHAVIOR);
		parentElement.add(behavior);
		
		return behavior;
	}
	
	/**
	 * Uses the hyphenated tag "by-default" through TAG_BY_DEFAULT, so callers never spell the tag
	 * string themselves.
	 */
	public static ByDefault createByDefault(UIMLElement parentElement) throws ModelException {
		ByDefault byDefault = (ByDefault) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_BY_DEFAULT);
		parentElement.add(byDefault);
		
		return byDefault;
	}
	
	/**
	 * The parent must belong to a document. If getDocument returned null, a NullPointerException
	 * would be thrown before any add.
	 */
	public static Call createCall(UIMLElement parentElement) throws ModelException {
		Call call = (Call) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_CALL);
		parentElement.add(call);
		
		return call;
	}

	/**
	 * Creates a "condition" child of the given parent.
	 */
	public static Condition createCondition(UIMLElement parentElement) throws ModelException {
		Condition condition = (Condition) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_CONDITION);
		parentElement.add(condition);
		
		return condition;
	}
	
	/**
	 * Delegates with index -1, so unindexed and indexed creation of a constant share one code
	 * path. What -1 means is decided by the parent's add(element, int).
	 */
	public static Constant createConstant(UIMLElement parentElement) throws ModelException {
		return createConstant(parentElement, -1);
	}

	/**
	 * Inserts at the caller's index through the two-argument add. This method does no check on the
	 * index itself and leaves that to the parent's add.
	 */
	public static Constant createConstant(UIMLElement parentElement, int index) throws ModelException {
		Constant constant = (Constant) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_CONSTANT);
		parentElement.add(constant, index);
		
		return constant;
	}

	/**
	 * Creates a "content" child of the given parent.
	 */
	public static Content createContent(UIMLElement parentElement) throws ModelException {
		Content content = (Content) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_CONTENT);
		parentElement.add(content);
		
		return content;
	}

	/**
	 * The D_ factories use tags with a "d-" prefix; this one generates "d-class".
	 */
	public static D_Class createD_Class(UIMLElement parentElement) throws ModelException {
		D_Class d_class = (D_Class) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_D_CLASS);
		parentElement.add(d_class);

		return d_class;
	}

	/**
	 * Generates the "d-component" tag.
	 */
	public static D_Component createD_Component(UIMLElement parentElement) throws ModelException {
		D_Component d_component = (D_Component) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_D_COMPONENT);
		parentElement.add(d_component);

		return d_component;
	}

	/**
	 * Generates the "d-method" tag.
	 */
	public static D_Method createD_Method(UIMLElement parentElement) throws ModelException {
		D_Method d_method = (D_Method) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_D_METHOD);
		parentElement.add(d_method);

		return d_method;
	}

	/**
	 * Generates the "d-param" tag.
	 */
	public static D_Param createD_Param(UIMLElement parentElement) throws ModelException {
		D_Param d_param = (D_Param) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_D_PARAM);
		parentElement.add(d_param);

		return d_param;
	}

	/**
	 * Generates the "d-property" tag.
	 */
	public static D_Property createD_Property(UIMLElement parentElement) throws ModelException {
		D_Property d_property = (D_Property) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_D_PROPERTY);
		parentElement.add(d_property);

		return d_property;
	}

	/**
	 * Creates a "data" child.
	 */
	public static Data createData(UIMLElement parentElement) throws ModelException {
		Data data = (Data) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_DATA);
		parentElement.add(data);
		
		return data;
	}

	/**
	 * Creates an "event" child.
	 */
	public static Event createEvent(UIMLElement parentElement) throws ModelException {
		Event event = (Event) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_EVENT);
		parentElement.add(event);
		
		return event;
	}

	/**
	 * Creates a "head" child.
	 */
	public static Head createHead(UIMLElement parentElement) throws ModelException {
		Head head = (Head) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_HEAD);
		parentElement.add(head);
		
		return head;
	}

	/**
	 * Creates a "handler" child.
	 */
	public static Handler createHandler(UIMLElement parentElement) throws ModelException {
		Handler handler = (Handler) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_HANDLER);
		parentElement.add(handler);
		
		return handler;
	}
	
	/**
	 * The local is named interFace because interface is a Java keyword; the tag used is
	 * "interface".
	 */
	public static Interface createInterface(UIMLElement parentElement) throws ModelException {
		Interface interFace = (Interface) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_INTERFACE);
		parentElement.add(interFace);
		
		return interFace;
	}

	/**
	 * Creates a "listener" child.
	 */
	public static Listener createListener(UIMLElement parentElement) throws ModelException {
		Listener listener = (Listener) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_LISTENER);
		parentElement.add(listener);
		
		return listener;
	}

	/**
	 * Creates a "logic" child.
	 */
	public static Logic createLogic(UIMLElement parentElement) throws ModelException {
		Logic logic = (Logic) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_LOGIC);
		parentElement.add(logic);
		
		return logic;
	}

	/**
	 * Creates a "meta" child.
	 */
	public static Meta createMeta(UIMLElement parentElement) throws ModelException {
		Meta meta = (Meta) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_META);
		parentElement.add(meta);
		
		return meta;
	}

	/**
	 * Creates an "op" child.
	 */
	public static Op createOp(UIMLElement parentElement) throws ModelException {
		Op op = (Op) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_OP);
		parentElement.add(op);
		
		return op;
	}

	/**
	 * Creates a "param" child, which is distinct from the "d-param" tag used by createD_Param.
	 */
	public static Param createParam(UIMLElement parentElement) throws ModelException {
		Param param = (Param) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_PARAM);
		parentElement.add(param);
		
		return param;
	}

	/**
	 * Creates a "participant" child.
	 */
	public static Participant createParticipant(UIMLElement parentElement) throws ModelException {
		Participant participant = (Participant) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_PARTICIPANT);
		parentElement.add(participant);
		
		return participant;
	}
	
	/**
	 * Like createConstant, this passes -1 to the indexed form.
	 */
	public static Part createPart(UIMLElement parentElement) throws ModelException {
		return createPart(parentElement, -1);
	}

	/**
	 * Part and Constant are the only types here that take a position; this method generates "part"
	 * and adds it at the given index.
	 */
	public static Part createPart(UIMLElement parentElement, int index) throws ModelException {
		Part part = (Part) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_PART);
		parentElement.add(part, index);
		
		return part;
	}

	/**
	 * Creates a "peers" child.
	 */
	public static Peers createPeers(UIMLElement parentElement) throws ModelException {
		Peers peers = (Peers) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_PEERS);
		parentElement.add(peers);
		
		return peers;
	}

	/**
	 * Creates a "presentation" child.
	 */
	public static Presentation createPresentation(UIMLElement parentElement) throws ModelException {
		Presentation presentation = (Presentation) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_PRESENTATION);
		parentElement.add(presentation);
		
		return presentation;
	}

	/**
	 * Creates a "property" child.
	 */
	public static Property createProperty(UIMLElement parentElement) throws ModelException {
		Property property = (Property) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_PROPERTY);
		parentElement.add(property);
		
		return property;
	}

	/**
	 * Creates a "reference" child.
	 */
	public static Reference createReference(UIMLElement parentElement) throws ModelException {
		Reference reference = (Reference) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_REFERENCE);
		parentElement.add(reference);
		
		return reference;
	}

	/**
	 * Creates a "resolution" child.
	 */
	public static Resolution createResolution(UIMLElement parentElement) throws ModelException {
		Resolution resolution = (Resolution) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_RESOLUTION);
		parentElement.add(resolution);
		
		return resolution;
	}

	/**
	 * Creates a "restructure" child.
	 */
	public static Restructure createRestructure(UIMLElement parentElement) throws ModelException {
		Restructure restructure = (Restructure) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_RESTRUCTURE);
		parentElement.add(restructure);
		
		return restructure;
	}

	/**
	 * Uses the hyphenated tag "return-value".
	 */
	public static ReturnValue createReturnValue(UIMLElement parentElement) throws ModelException {
		ReturnValue returnValue = (ReturnValue) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_RETURN_VALUE);
		parentElement.add(returnValue);
		
		return returnValue;
	}

	/**
	 * Creates a "rule" child.
	 */
	public static Rule createRule(UIMLElement parentElement) throws ModelException {
		Rule rule = (Rule) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_RULE);
		parentElement.add(rule);
		
		return rule;
	}

	/**
	 * Creates a "scope" child.
	 */
	public static Scope createScope(UIMLElement parentElement) throws ModelException {
		Scope scope = (Scope) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_SCOPE);
		parentElement.add(scope);
		
		return scope;
	}

	/**
	 * Creates a "script" child.
	 */
	public static Script createScript(UIMLElement parentElement) throws ModelException {
		Script script = (Script) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_SCRIPT);
		parentElement.add(script);
		
		return script;
	}

	/**
	 * Creates a "structure" child.
	 */
	public static Structure createStructure(UIMLElement parentElement) throws ModelException {
		Structure structure = (Structure) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_STRUCTURE);
		parentElement.add(structure);
		
		return structure;
	}

	/**
	 * Creates a "style" child.
	 */
	public static Style createStyle(UIMLElement parentElement) throws ModelException {
		Style style = (Style) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_STYLE);
		parentElement.add(style);
		
		return style;
	}

	/**
	 * Creates a "template" child.
	 */
	public static Template createTemplate(UIMLElement parentElement) throws ModelException {
		Template template = (Template) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_TEMPLATE);
		parentElement.add(template);
		
		return template;
	}

	/**
	 * Takes the document rather than a parent element, and adds the generated "uiml" element
	 * straight to that document.
	 */
	public static UIML createUIML(UIMLDocument document) throws ModelException {
		UIML uiml = (UIML) document.generateElement(UIMLElementMapper.TAG_UIML);
		document.add(uiml);
		
		return uiml;
	}

	/**
	 * Creates a "variable" child.
	 */
	public static Variable createVariable(UIMLElement parentElement) throws ModelException {
		Variable variable = (Variable) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_VARIABLE);
		parentElement.add(variable);
		
		return variable;
	}

	/**
	 * Uses the hyphenated tag "when-false".
	 */
	public static WhenFalse createWhenFalse(UIMLElement parentElement) throws ModelException {
		WhenFalse whenFalse = (WhenFalse) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_WHEN_FALSE);
		parentElement.add(whenFalse);
		
		return whenFalse;
	}

	/**
	 * Uses the hyphenated tag "when-true".
	 */
	public static WhenTrue createWhenTrue(UIMLElement parentElement) throws ModelException {
		WhenTrue whenTrue = (WhenTrue) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_WHEN_TRUE);
		parentElement.add(whenTrue);
		
		return whenTrue;
	}

	/**
	 * From here on the types come from the muiml package, but creation still runs through the same
	 * document and mapper tags, starting with "model".
	 */
	public static Model createModel(UIMLElement parentElement) throws ModelException {
		Model model = (Model) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_MODEL);
		parentElement.add(model);
		
		return model;
	}

	/**
	 * Creates a "bendpoint" child.
	 */
	public static Bendpoint createBendpoint(UIMLElement parentElement) throws ModelException {
		Bendpoint bendpoint = (Bendpoint) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_BENDPOINT);
		parentElement.add(bendpoint);
		
		return bendpoint;
	}

	/**
	 * Creates a "bounds" child.
	 */
	public static Bounds createBounds(UIMLElement parentElement) throws ModelException {
		Bounds bounds = (Bounds) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_BOUNDS);
		parentElement.add(bounds);
		
		return bounds;
	}

	/**
	 * Creates a "color" child.
	 */
	public static Color createColor(UIMLElement parentElement) throws ModelException {
		Color color = (Color) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_COLOR);
		parentElement.add(color);
		
		return color;
	}

	/**
	 * Creates a "description" child.
	 */
	public static Description createDescription(UIMLElement parentElement) throws ModelException {
		Description description = (Description) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_DESCRIPTION);
		parentElement.add(description);
		
		return description;
	}

	/**
	 * Creates an "edge" child.
	 */
	public static Edge createEdge(UIMLElement parentElement) throws ModelException {
		Edge edge = (Edge) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_EDGE);
		parentElement.add(edge);
		
		return edge;
	}

	/**
	 * Creates a "label" child.
	 */
	public static Label createLabel(UIMLElement parentElement) throws ModelException {
		Label label = (Label) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_LABEL);
		parentElement.add(label);
		
		return label;
	}

	/**
	 * Uses the hyphenated tag "model-reference".
	 */
	public static ModelReference createModelReference(UIMLElement parentElement) throws ModelException {
		ModelReference modelReference = (ModelReference) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_MODEL_REFERENCE);
		parentElement.add(modelReference);
		
		return modelReference;
	}

	/**
	 * Creates a "node" child.
	 */
	public static Node createNode(UIMLElement parentElement) throws ModelException {
		Node node = (Node) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_NODE);
		parentElement.add(node);
		
		return node;
	}

	/**
	 * Creates a "wireframe" child.
	 */
	public static Wireframe createWireframe(UIMLElement parentElement) throws ModelException {
		Wireframe wireframe = (Wireframe) parentElement.getDocument().generateElement(UIMLElementMapper.TAG_WIREFRAME);
		parentElement.add(wireframe);
		
		return wireframe;
	}
	
}
