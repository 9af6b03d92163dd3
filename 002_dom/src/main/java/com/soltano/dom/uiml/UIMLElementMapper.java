/*
 * Keeps a two-way lookup between tag names and element classes for the UIML and MUIML element
 * types. A single static HashMap stores both directions: a tag string maps to a class, and a class
 * maps back to its tag. The registration block installs each tag twice, first with its interface
 * and then with its implementation class. As a result a tag resolves to the implementation, while
 * both the interface and the implementation resolve back to the same tag. The map is filled once
 * during class initialization and only read afterwards by the two public lookups.
 */
package com.soltano.dom.uiml;

import com.soltano.dom.IElement;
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
import com.soltano.dom.muiml.impl.BendpointImpl;
import com.soltano.dom.muiml.impl.BoundsImpl;
import com.soltano.dom.muiml.impl.ColorImpl;
import com.soltano.dom.muiml.impl.DescriptionImpl;
import com.soltano.dom.muiml.impl.EdgeImpl;
import com.soltano.dom.muiml.impl.LabelImpl;
import com.soltano.dom.muiml.impl.ModelImpl;
import com.soltano.dom.muiml.impl.ModelReferenceImpl;
import com.soltano.dom.muiml.impl.NodeImpl;
import com.soltano.dom.muiml.impl.WireframeImpl;
import com.soltano.dom.uiml.impl.ActionImpl;
import com.soltano.dom.uiml.impl.BehaviorImpl;
import com.soltano.dom.uiml.impl.ByDefaultImpl;
import com.soltano.dom.uiml.impl.CallImpl;
import com.soltano.dom.uiml.impl.ConditionImpl;
import com.soltano.dom.uiml.impl.ConstantImpl;
import com.soltano.dom.uiml.impl.ContentImpl;
import com.soltano.dom.uiml.impl.D_ClassImpl;
import com.soltano.dom.uiml.impl.D_ComponentImpl;
import com.soltano.dom.uiml.impl.D_MethodImpl;
import com.soltano.dom.uiml.impl.D_ParamImpl;
import com.soltano.dom.uiml.impl.D_PropertyImpl;
import com.soltano.dom.uiml.impl.DataImpl;
import com.soltano.dom.uiml.impl.EventImpl;
import com.soltano.dom.uiml.impl.HandlerImpl;
import com.soltano.dom.uiml.impl.HeadImpl;
import com.soltano.dom.uiml.impl.InterfaceImpl;
import com.soltano.dom.uiml.impl.ListenerImpl;
import com.soltano.dom.uiml.impl.LogicImpl;
import com.soltano.dom.uiml.impl.MetaImpl;
import com.soltano.dom.uiml.impl.OpImpl;
import com.soltano.dom.uiml.impl.ParamImpl;
import com.soltano.dom.uiml.impl.PartImpl;
import com.soltano.dom.uiml.impl.ParticipantImpl;
import com.soltano.dom.uiml.impl.PeersImpl;
import com.soltano.dom.uiml.impl.PresentationImpl;
import com.soltano.dom.uiml.impl.PropertyImpl;
import com.soltano.dom.uiml.impl.ReferenceImpl;
import com.soltano.dom.uiml.impl.ResolutionImpl;
import com.soltano.dom.uiml.impl.RestructureImpl;
import com.soltano.dom.uiml.impl.ReturnValueImpl;
import com.soltano.dom.uiml.impl.RuleImpl;
import com.soltano.dom.uiml.impl.ScopeImpl;
import com.soltano.dom.uiml.impl.ScriptImpl;
import com.soltano.dom.uiml.impl.StructureImpl;
import com.soltano.dom.uiml.impl.StyleImpl;
import com.soltano.dom.uiml.impl.TemplateImpl;
import com.soltano.dom.uiml.impl.UIMLImpl;
import com.soltano.dom.uiml.impl.VariableImpl;
import com.soltano.dom.uiml.impl.WhenFalseImpl;
import com.soltano.dom.uiml.impl.WhenTrueImpl;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * All members are static; no instance is needed.
 */
public class UIMLElementMapper {

	/**
	 * Mixed keys work because String and Class both implement Serializable. A String key never
	 * equals a Class key, so the two directions never overwrite each other.
	 */
	private static Map<Serializable,Serializable> elementMap;
	
	static {
		// Java runs static initializers in text order, so this block creates the map before the
		// registration block below first calls installTag. Placing it after that block would make
		// installTag throw NullPointerException.
		elementMap = new HashMap<Serializable,Serializable>();
	}
	

	/**
	 * Fallback tag returned for unregistered classes. It is never installed itself, so looking up
	 * "element" by name gives null.
	 */
	public static final String TAG_ELEMENT = "element";
	public static final String TAG_ACTION = "action";
	public static final String TAG_BEHAVIOR = "behavior";
	public static final String TAG_BY_DEFAULT = "by-default";
	public static final String TAG_CALL = "call";
	public static final String TAG_CONDITION = "condition";
	public static final String TAG_CONSTANT = "constant";
	public static final String TAG_CONTENT = "content";
	public static final String TAG_D_CLASS = "d-class";
	public static final String TAG_D_PARAM = "d-param";
	public static final String TAG_D_COMPONENT = "d-component";
	public static final String TAG_D_PROPERTY = "d-property";
	public static final String TAG_D_METHOD = "d-method";
	public static final String TAG_DATA = "data";
	public static final String TAG_EVENT = "event";
	public static final String TAG_HANDLER = "handler";
	public static final String TAG_HEAD = "head";
	public static final String TAG_INTERFACE = "interface";
	public static final String TAG_LISTENER = "listener";
	public static final String TAG_LOGIC = "logic";
	public static final String TAG_META = "meta";
	public static final String TAG_OP = "op";
	public static final String TAG_PARTICIPANT = "participant";
	public static final String TAG_PARAM = "param";
	public static final String TAG_PART = "part";
	public static final String TAG_PEERS = "peers";
	public static final String TAG_PRESENTATION = "presentation";
	public static final String TAG_PROPERTY = "property";
	public static final String TAG_REFERENCE = "reference";
	public static final String TAG_RESOLUTION = "resolution";
	public static final String TAG_RESTRUCTURE = "restructure";
	public static final String TAG_RETURN_VALUE = "return-value";
	public static final String TAG_RULE = "rule";
	public static final String TAG_SCOPE = "scope";
	public static final String TAG_SCRIPT = "script";
	public static final String TAG_STRUCTURE = "structure";
	public static final String TAG_STYLE = "style";
	public static final String TAG_TEMPLATE = "template";
	/**
	 * TAG_TEXT has no installTag call, so getElementClassByTagName("text") returns null.
	 */
	public static final String TAG_TEXT = "text";
	public static final String TAG_UIML = "uiml";
	public static final String TAG_VARIABLE = "variable";
	public static final String TAG_WHEN_FALSE = "when-false";
	public static final String TAG_WHEN_TRUE = "when-true";
	public static final String TAG_NODE = "node";
	public static final String TAG_EDGE = "edge";
	public static final String TAG_BENDPOINT = "bendpoint";
	public static final String TAG_BOUNDS = "bounds";
	public static final String TAG_COLOR = "color";
	public static final String TAG_DESCRIPTION = "description";
	public static final String TAG_LABEL = "label";
	public static final String TAG_MODEL = "model";
	public static final String TAG_WIREFRAME = "wireframe";
	public static final String TAG_MODEL_REFERENCE ="model-reference";
	
	static
	{
		// Interface pass: each tag first maps to its interface, e.g. "action" -> Action.class and
		// Action.class -> "action".
		installTag(TAG_ACTION, Action.class);
		installTag(TAG_BEHAVIOR, Behavior.class);
		installTag(TAG_BY_DEFAULT, ByDefault.class);
		installTag(TAG_CALL, Call.class);
		installTag(TAG_CONDITION, Condition.class);
		installTag(TAG_CONSTANT, Constant.class);
		installTag(TAG_CONTENT, Content.class);
		installTag(TAG_D_CLASS, D_Class.class);
		installTag(TAG_D_COMPONENT, D_Component.class);
		installTag(TAG_D_PARAM, D_Param.class);
		installTag(TAG_D_PROPERTY, D_Property.class);
		installTag(TAG_D_METHOD, D_Method.class);
		installTag(TAG_DATA, Data.class);
		installTag(TAG_EVENT, Event.class);
		installTag(TAG_HANDLER, Handler.class);
		installTag(TAG_HEAD, Head.class);
		installTag(TAG_INTERFACE, Interface.class);
		installTag(TAG_LISTENER, Listener.class);
		installTag(TAG_LOGIC, Logic.class);
		installTag(TAG_META, Meta.class);
		installTag(TAG_OP, Op.class);
		installTag(TAG_PARTICIPANT, Participant.class);
		installTag(TAG_PARAM, Param.class);
		installTag(TAG_PART, Part.class);
		installTag(TAG_PEERS, Peers.class);
		installTag(TAG_PRESENTATION, Presentation.class);
		installTag(TAG_PROPERTY, Property.class);
		installTag(TAG_REFERENCE, Reference.class);
		installTag(TAG_RESOLUTION, Resolution.class);
		installTag(TAG_RESTRUCTURE, Restructure.class);
		installTag(TAG_RETURN_VALUE, ReturnValue.class);
		installTag(TAG_RULE, Rule.class);
		installTag(TAG_SCOPE, Scope.class);
		installTag(TAG_SCRIPT, Script.class);
		installTag(TAG_STRUCTURE, Structure.class);
		installTag(TAG_STYLE, Style.class);
		installTag(TAG_TEMPLATE, Template.class);
		installTag(TAG_UIML, UIML.class);
		installTag(TAG_VARIABLE, Variable.class);
		installTag(TAG_WHEN_FALSE, WhenFalse.class);
		installTag(TAG_WHEN_TRUE, WhenTrue.class);
		
		// Implementation pass: re-registering a tag replaces its tag-to-class entry. So "action"
		// now maps to ActionImpl.class, Action.class keeps "action", and ActionImpl.class ->
		// "action" is added. Swapping the two passes would make tags resolve to interfaces
		// instead.
		installTag(TAG_ACTION, ActionImpl.class);
		installTag(TAG_BEHAVIOR, BehaviorImpl.class);
		installTag(TAG_BY_DEFAULT, ByDefaultImpl.class);
		installTag(TAG_CALL, CallImpl.class);
		installTag(TAG_CONDITION, ConditionImpl.class);
		installTag(TAG_CONSTANT, ConstantImpl.class);
		installTag(TAG_CONTENT, ContentImpl.class);
		installTag(TAG_D_CLASS, D_ClassImpl.class);
		installTag(TAG_D_PARAM, D_ParamImpl.class);
		installTag(TAG_D_COMPONENT, D_ComponentImpl.class);
		installTag(TAG_D_PROPERTY, D_PropertyImpl.class);
		installTag(TAG_D_METHOD, D_MethodImpl.class);
		installTag(TAG_DATA, DataImpl.class);
		installTag(TAG_EVENT, EventImpl.class);
		installTag(TAG_HANDLER, HandlerImpl.class);
		installTag(TAG_HEAD, HeadImpl.class);
		installTag(TAG_INTERFACE, InterfaceImpl.class);
		installTag(TAG_LISTENER, ListenerImpl.class);
		installTag(TAG_LOGIC, LogicImpl.class);
		installTag(TAG_META, MetaImpl.class);
		installTag(TAG_OP, OpImpl.class);
		installTag(TAG_PARTICIPANT, ParticipantImpl.class);
		installTag(TAG_PARAM, ParamImpl.class);
		installTag(TAG_PART, PartImpl.class);
		installTag(TAG_PEERS, PeersImpl.class);
		installTag(TAG_PRESENTATION, PresentationImpl.class);
		installTag(TAG_PROPERTY, PropertyImpl.class);
		installTag(TAG_REFERENCE, ReferenceImpl.class);
		installTag(TAG_RESOLUTION, ResolutionImpl.class);
		installTag(TAG_RESTRUCTURE, RestructureImpl.class);
		installTag(TAG_RETURN_VALUE, ReturnValueImpl.class);
		installTag(TAG_RULE, RuleImpl.class);
		installTag(TAG_SCOPE, ScopeImpl.class);
		installTag(TAG_SCRIPT, ScriptImpl.class);
		installTag(TAG_STRUCTURE, StructureImpl.class);
		installTag(TAG_STYLE, StyleImpl.class);
		installTag(TAG_TEMPLATE, TemplateImpl.class);
		installTag(TAG_UIML, UIMLImpl.class);
		installTag(TAG_VARIABLE, VariableImpl.class);
		installTag(TAG_WHEN_FALSE, WhenFalseImpl.class);
		installTag(TAG_WHEN_TRUE, WhenTrueImpl.class);
		
		// MUIML Tags

		installTag(TAG_NODE, Node.class);
		// MUIML registrations follow the same interface-then-implementation order as the UIML
		// ones.
		installTag(TAG_EDGE, Edge.class);
		installTag(TAG_BENDPOINT, Bendpoint.class);
		installTag(TAG_BOUNDS, Bounds.class);
		installTag(TAG_COLOR, Color.class);
		installTag(TAG_DESCRIPTION, Description.class);
		installTag(TAG_LABEL, Label.class);
		installTag(TAG_MODEL, Model.class);
		installTag(TAG_WIREFRAME, Wireframe.class);
		installTag(TAG_MODEL_REFERENCE, ModelReference.class);
		
		// After this pass, "node" resolves to NodeImpl.class, while Node.class and NodeImpl.class
		// both give "node".
		installTag(TAG_NODE, NodeImpl.class);
		installTag(TAG_EDGE, EdgeImpl.class);
		installTag(TAG_BENDPOINT, BendpointImpl.class);
		installTag(TAG_BOUNDS, BoundsImpl.class);
		installTag(TAG_COLOR, ColorImpl.class);
		installTag(TAG_DESCRIPTION, DescriptionImpl.class);
		installTag(TAG_LABEL, LabelImpl.class);
		installTag(TAG_MODEL, ModelImpl.class);
		installTag(TAG_WIREFRAME, WireframeImpl.class);
		installTag(TAG_MODEL_REFERENCE, ModelReferenceImpl.class);

	}

	/**
	 * Writes both directions in one call. A later call with an existing tag overwrites only the
	 * tag-to-class entry and keeps the earlier class's reverse entry.
	 */
	private static void installTag(String tag, Class<? extends IElement> elementClass) {
		elementMap.put(tag, elementClass);
		elementMap.put(elementClass, tag);
	}
	
	@SuppressWarnings("unchecked")
	public static Class<? extends IElement> getElementClassByTagName(String tag) { 
		// The unchecked cast holds because installTag stores only Class values under String keys.
		// An unknown tag yields null from HashMap.get rather than an exception.
		return (Class<? extends IElement>)elementMap.get(tag);
	}
		
	public static String getTagNameByElementClass(Class<? extends IElement> elementClass) {
		// Works for interface and implementation classes alike: Model.class and ModelImpl.class
		// both give "model".
		String tag = (String)elementMap.get(elementClass);
		// An unregistered class, or an empty stored tag, falls back to "element", so this method
		// never returns null.
		if (tag == null || tag.equals("")) {
			tag = TAG_ELEMENT;
		}
		return tag;
	}
	
}
