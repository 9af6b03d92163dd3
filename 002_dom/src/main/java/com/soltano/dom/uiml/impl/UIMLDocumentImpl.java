/*
 * Builds a UIML document object model on a Xerces-style document. Element creation looks up the
 * lowercased tag in a static tag-to-class table, built once when the class loads, and constructs
 * the class by reflection with a (document, tag) constructor. It falls back to a generic element
 * for unknown tags, and attribute names listed in keyedAttributes become KeyedAttribute nodes. The
 * document holds at most one UIML root child, kept by setUIML, removeUIML, add and remove; the
 * presentation and base are reached through that root's active peers. It also tracks live and
 * dirty flags, firing a DirtyChangeEvent on each setDirty, and its toString serializes to XML.
 */
package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.IEventManager;
import com.soltano.dom.IIDHandler;
import com.soltano.dom.INode;
import com.soltano.dom.IParser;
import com.soltano.dom.IProject;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.id.IDHandler;
import com.soltano.dom.id.KeyedAttribute;
import com.soltano.dom.impl.DocumentImpl;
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
import com.soltano.dom.uiml.Peers;
import com.soltano.dom.uiml.Presentation;
import com.soltano.dom.uiml.Template;
import com.soltano.dom.uiml.UIML;
import com.soltano.dom.uiml.UIMLDocument;
import com.soltano.dom.uiml.UIMLElement;
import com.soltano.dom.uiml.UIMLElementMapper;
import com.soltano.dom.uiml.UIMLProject;
import com.soltano.dom.uiml.event.DirtyChangeEvent;
import com.soltano.dom.uiml.event.DirtyChangeListener;
import com.soltano.dom.uiml.event.UIMLEventManager;
import com.soltano.dom.uiml.exception.UIMLException;
import com.soltano.dom.uiml.exception.UIMLRuntimeException;
import com.soltano.dom.uiml.serializer.UIMLXMLSerializer;

import java.lang.reflect.Constructor;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.xerces.dom.TextImpl;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Implementation of a UIML Document, which begins the structure of the UIML
 * output.
 */
public class UIMLDocumentImpl extends DocumentImpl implements UIMLDocument {

	private static final long serialVersionUID = 7115155129292962486L;
	
	/**
	 * Maps a lowercase tag name to the element class that createElementHelper instantiates. It is
	 * static, so all documents share it, and populateElementTypes fills it once.
	 */
	private static Hashtable<String, Class<?>> _elementTypesUIML;

	/**
	 * getDefaultParser loads this class by name, so it needs an accessible no-argument
	 * constructor.
	 */
	public static final String DEFAULT_PARSER = "com.soltano.dom.uiml.parser.UIMLParser";
	

	/** Hash-map of attributes to be initialized to Keyed Attributes */

	private static Map<String, String> keyedAttributes = new HashMap<String, String>();
	static {
		// Only the key set is consulted here: any attribute name present as a key makes
		// createAttribute return a KeyedAttribute.
		keyedAttributes.put("part-name", "part-name-key");
		keyedAttributes.put("at-part", "at-part-key");
		keyedAttributes.put("constant-name", "constant-name-key");
		keyedAttributes.put("instance-id", "instance-id-key");
		keyedAttributes.put("local-id", "local-id-key");
		keyedAttributes.put("where-part", "where-part-key");
		keyedAttributes.put("component-id", "component-id-key");
		keyedAttributes.put("method-id", "method-id-key");
		keyedAttributes.put("return-type", "return-type-key");
		keyedAttributes.put("type", "type-key");
	
		// These names map to null but are still keys, so containsKey is true and they too become
		// KeyedAttribute nodes.
		keyedAttributes.put("maps-to", null);
		keyedAttributes.put("class", null);
		keyedAttributes.put("map-id", null);
		keyedAttributes.put("part", null);
		keyedAttributes.put("edgeSource", null);
		keyedAttributes.put("edgeTarget", null);
	}

	static {
		// Static initializers run in textual order, so this runs before _elemClassSigUIML below is
		// assigned. Population must therefore not use that field, which is still null at this
		// point.
		populateElementTypes();
	}


	/** Default element class constructor signature */	
	private static final Class<?>[] _elemClassSigUIML = {UIMLDocumentImpl.class, String.class};

	/** Statically populates the UIML DOM element type map */
	private synchronized static void populateElementTypes() {
		// Repeat calls do nothing, and the synchronized modifier keeps two callers from building
		// the table at once.
		if (_elementTypesUIML != null) {
			return;
		}
		
		_elementTypesUIML = new Hashtable<String, Class<?>>(48);
		
		// Tags are registered in lowercase because createElementHelper lowercases the tag before
		// lookup; the package is resolved from the simple class name.
		populateElementType("action", ActionImpl.class.getSimpleName());
		populateElementType("behavior", BehaviorImpl.class.getSimpleName());
		populateElementType("by-default", ByDefaultImpl.class.getSimpleName());
		populateElementType("call", CallImpl.class.getSimpleName());
		populateElementType("condition", ConditionImpl.class.getSimpleName());
		populateElementType("constant", ConstantImpl.class.getSimpleName());
		populateElementType("content", ContentImpl.class.getSimpleName());
		populateElementType("d-class", D_ClassImpl.class.getSimpleName());
		populateElementType("d-component", D_ComponentImpl.class.getSimpleName());
		populateElementType("d-method", D_MethodImpl.class.getSimpleName());
		populateElementType("d-param", D_ParamImpl.class.getSimpleName());
		populateElementType("d-property", D_PropertyImpl.class.getSimpleName());
		populateElementType("data", DataImpl.class.getSimpleName());
		populateElementType("event", EventImpl.class.getSimpleName());
		populateElementType("handler", HandlerImpl.class.getSimpleName());
		populateElementType("head", HeadImpl.class.getSimpleName());
		populateElementType("interface", InterfaceImpl.class.getSimpleName());
		populateElementType("listener", ListenerImpl.class.getSimpleName());
		populateElementType("logic", LogicImpl.class.getSimpleName());
		populateElementType("meta", MetaImpl.class.getSimpleName());
		populateElementType("op", OpImpl.class.getSimpleName());
		populateElementType("param", ParamImpl.class.getSimpleName());
		populateElementType("participant", ParticipantImpl.class.getSimpleName());
		populateElementType("part", PartImpl.class.getSimpleName());
		populateElementType("peers", PeersImpl.class.getSimpleName());
		populateElementType("presentation", PresentationImpl.class.getSimpleName());
		populateElementType("property", PropertyImpl.class.getSimpleName());
		populateElementType("reference", ReferenceImpl.class.getSimpleName());
		populateElementType("resolution", ResolutionImpl.class.getSimpleName());
		populateElementType("restructure", RestructureImpl.class.getSimpleName());
		populateElementType("return-value", ReturnValueImpl.class.getSimpleName());
		populateElementType("rule", RuleImpl.class.getSimpleName());
		populateElementType("scope", ScopeImpl.class.getSimpleName());
		populateElementType("script", ScriptImpl.class.getSimpleName());
		populateElementType("structure", StructureImpl.class.getSimpleName());
		populateElementType("style", StyleImpl.class.getSimpleName());
		populateElementType("template", TemplateImpl.class.getSimpleName());
		populateElementType("text", TextImpl.class.getSimpleName());
		populateElementType("uiml", UIMLImpl.class.getSimpleName());
		populateElementType("variable", VariableImpl.class.getSimpleName());
		populateElementType("when-false", WhenFalseImpl.class.getSimpleName());
		populateElementType("when-true", WhenTrueImpl.class.getSimpleName());
		// These tags resolve to classes in the muiml package, which populateElementType tries when
		// the uiml package lookup does not find the name.
		populateElementType("node", NodeImpl.class.getSimpleName());
		populateElementType("edge", EdgeImpl.class.getSimpleName());
		populateElementType("bendpoint", BendpointImpl.class.getSimpleName());
		populateElementType("bounds", BoundsImpl.class.getSimpleName());
		populateElementType("color", ColorImpl.class.getSimpleName());
		populateElementType("description", DescriptionImpl.class.getSimpleName());
		populateElementType("label", LabelImpl.class.getSimpleName());
		populateElementType("model", ModelImpl.class.getSimpleName());
		populateElementType("model-reference", ModelReferenceImpl.class.getSimpleName());
		populateElementType("wireframe", WireframeImpl.class.getSimpleName());
	}

	/** Populates a single element type, looking in the uiml package first and the muiml package second */
	private static void populateElementType(String tag, String name) {
		
		Class<?> elementClass = null;
		try {
			// The uiml.impl package is tried first and muiml.impl second. Hashtable rejects null
			// values, so a name found in neither package throws at the put and lands in the catch.
			// If the second lookup also fails, the tag stays unmapped and createElement builds a
			// generic element for it.
			elementClass = ObjectFactory.findProviderClass("com.soltano.dom.uiml.impl." + name, UIMLDocumentImpl.class.getClassLoader(), true);
			if (elementClass == null) {
				elementClass = ObjectFactory.findProviderClass("com.soltano.dom.muiml.impl." + name, UIMLDocumentImpl.class.getClassLoader(), true);
			}
			_elementTypesUIML.put(tag, elementClass);
		} catch (Exception e) {
			try {
				if (elementClass == null) {
					elementClass = ObjectFactory.findProviderClass("com.soltano.dom.muiml.impl." + name, UIMLDocumentImpl.class.getClassLoader(), true);
				}
				_elementTypesUIML.put(tag, elementClass);
			} catch (Exception x) {
				new RuntimeException("UIML OpenXML Error: Could not find or execute class " + name 
						+ " implementing UIML element " + tag + "\n" + name + "\t" + tag);
			}
		}
	}

	/** Creates a UIML document. */
	public UIMLDocumentImpl() {
		super();
	}

	/**
	 * @param baseURI
	 * @throws ModelException 
	 */
	public UIMLDocumentImpl(String baseURI) throws ModelException {
		super(baseURI);
	}

	/**
	 * The cast is unchecked, so a mismatch between the caller's expected type and the registered
	 * class only fails with a ClassCastException at the caller's assignment.
	 */
	public <T extends UIMLElement> T generateElement(String tagName) throws DOMException {
		return (T) createElement(tagName);
	}

	@SuppressWarnings("unchecked")
	public <T extends UIMLElement> T generateElement(
			Class<?extends UIMLElement> elemClass) throws ModelException {
		// The class is turned into a tag by UIMLElementMapper, so the instance still comes from
		// the tag registry and may be a different class from the one requested.
		return (T) generateElement(UIMLElementMapper.getTagNameByElementClass(elemClass));
	}

	/*
	 * (non-Javadoc) @see org.w3c.dom.Document#createElement(java.lang.String)
	 */
	public Element createElement(String tagName) throws DOMException {

		// First attempt to create the component UIML specified
		Element e = createElementHelper(tagName);

		// A null result means the tag is not registered, so the superclass builds a plain element
		// that is not a UIMLElement.
		if (e != null) {
			return e;
		}
		// Otherwise create the generic element
		else {
			return super.createElement(tagName);
		}
	}

	/*
	 * (non-Javadoc) @see org.apache.xerces.dom.DocumentImpl#createElementNS(
	 * java.lang.String, java.lang.String)
	 */
	public Element createElementNS(String namespaceURI, String qualifiedName) throws DOMException {

		// The namespace is ignored for registered tags and the full qualified name is looked up.
		// For example, "ui:part" does not match the registered "part" and falls through to the
		// superclass.
		Element e = createElementHelper(qualifiedName);
		if (e != null) {
			return e;
		} else {
			return super.createElementNS(namespaceURI, qualifiedName);
		}

	}

	/*
	 * (non-Javadoc) @see org.apache.xerces.dom.DocumentImpl#createElementNS(
	 * java.lang.String, java.lang.String, java.lang.String)
	 */
	public Element createElementNS(String namespaceURI, String qualifiedName, String localName) throws DOMException {

		Element e = createElementHelper(qualifiedName);
		if (e != null) {
			return e;
		} else {
			return super.createElementNS(namespaceURI, qualifiedName, localName);
		}

	}

	/** Creates an element of an instance of a registered type, based on "tag" */
	protected Element createElementHelper(String tag) {
		// Lowercasing with Locale.ENGLISH makes "PART" and "Part" both match "part", whatever the
		// platform's default locale is.
		String ltag = tag.toLowerCase(Locale.ENGLISH);
		Class<?> ec = _elementTypesUIML.get(ltag);

		if (ec != null) {
			try {
				Element e;
				Class<?>[] sig = _elemClassSigUIML;
				Constructor<?> c = ec.getConstructor(sig);


				// The lowercased tag is passed on, so the new element's tag is normalized even
				// when the caller used upper case.
				e = (Element) c.newInstance(this, ltag);

				return e;

			} catch (Exception e) {
				// Any reflective failure, such as a missing constructor or an exception inside it,
				// surfaces as an unchecked IllegalStateException rather than a DOMException.
				throw new IllegalStateException("UIML Tag '" + ltag + "' associated with an Element class "
					+ "that failed to construct.\n" + ltag);
 			}
		}

		return null;
	}


	/*
	 * (non-Javadoc) @see org.w3c.dom.Document#createAttribute
	 * (java.lang.String)
	 */
	public Attr createAttribute(String name) throws DOMException {
		// containsKey is used, not get, so names mapped to null also yield a KeyedAttribute.
		if (keyedAttributes.containsKey(name)) {
			return new KeyedAttribute(this, name);
		} else {
			return super.createAttribute(name);
		}
	}

	/*
	 * (non-Javadoc) @see org.apache.xerces.dom.DocumentImpl#createAttributeNS(
	 * java.lang.String, java.lang.String, java.lang.String)
	 */
	public Attr createAttributeNS(String namespaceURI, String qualifiedName, String localName) throws DOMException {
		// Only attributes without a namespace are checked against keyedAttributes; with a
		// namespace URI the superclass always builds the attribute.
		Attr at = namespaceURI == null ? createAttribute(qualifiedName) : null;
		if (at != null) {
			return at;
		} else {
			return super.createAttributeNS(namespaceURI, qualifiedName, localName);
		}
	}

	/*
	 * (non-Javadoc) @see org.apache.xerces.dom.DocumentImpl#createAttributeNS(
	 * java.lang.String, java.lang.String)
	 */
	public Attr createAttributeNS(String namespaceURI, String qualifiedName) throws DOMException {
		Attr at = namespaceURI == null ? createAttribute(qualifiedName) : null;
		if (at != null) {
			return at;
		} else {
			return super.createAttributeNS(namespaceURI, qualifiedName);
		}
	}

	public Text createTextNode(String data) {

		return super.createTextNode(data);
	}

	/*
	 * (non-Javadoc) @see org.apache.xerces.dom.DocumentImpl#createCDATASection
	 * (java.lang.String)
	 */
	public CDATASection createCDATASection(String data) throws DOMException {

		return super.createCDATASection(data);
	}

	public IIDHandler getDefaultIDHandler() throws ModelException {
		// Each call asks IDHandler for the handler bound to this document.
		return IDHandler.getHandler(this);
	}

	public static IParser getDefaultParser() {
		Class<?> clazz;
		try {
			clazz = Class.forName(UIMLDocumentImpl.DEFAULT_PARSER);
			// A new parser instance is created on every call. The checked reflection failures are
			// rethrown as UIMLRuntimeException with the cause attached.
			IParser parser = (IParser) clazz.newInstance();
			return parser;
		} catch (ClassNotFoundException e) {
			throw new UIMLRuntimeException("Could not find default parser class.", e);
		} catch (IllegalAccessException e) {
			throw new UIMLRuntimeException("Could not access default parser class/nullary constructor.", e);
		} catch (InstantiationException e) {
			throw new UIMLRuntimeException("Could not instantiate default parser.", e);
		}

	}

	/* (non-Javadoc)
	 * @see com.soltano.dom.uiml.UIMLDocument#getUIML()
	 */
	@Override
	public UIML getUIML() throws UIMLException {
		// Returns the first UIML child, or null when the document has none.
		List<UIML> children = getChildren(UIML.class);
		UIML uiml = null;
		if (!children.isEmpty()) {
			uiml = children.get(0);
		}
		return uiml;
	}

	/* (non-Javadoc)
	 * @see com.soltano.dom.uiml.UIMLDocument#setUIML(com.soltano.dom.uiml.UIML)
	 */
	@Override
	public void setUIML(UIML uiml) throws ModelException {
		List<UIML> children = getChildren(UIML.class);
		// Setting the root that is already in place is a no-op, so it is not disowned and
		// readopted.
		if (children.contains(uiml)) {
			return;
		}
		// The existing root is removed before the new one is attached, so setUIML(null) just
		// clears the root.
		removeUIML(getUIML());
		if (uiml != null) {
			migrate(uiml);
			adopt(uiml, -1);
		}
	}

	private void removeUIML(UIML uiml) throws ModelException {
		UIML oldUiml = getUIML();
		// instanceof is false for null, so removeUIML(null) does nothing. A UIML is only disowned
		// if it is the current root, compared by identity.
		if (uiml instanceof UIML) {
			if (oldUiml == uiml) {
				
				disown(uiml, false);
			}
		}		
	}

	/* (non-Javadoc)
	 * @see com.soltano.dom.uiml.UIMLDocument#getTemplate(java.lang.String)
	 */
	@Override
	public Template getTemplate(String id) throws ModelException {
		// Looks the element up by id and returns null when that id belongs to an element that is
		// not a Template.
		UIMLElement e = (UIMLElement) getElement(id);
		if (e instanceof Template) {
			return (Template) e;
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see com.soltano.dom.uiml.UIMLDocument#getPresentation()
	 */
	@Override
	public Presentation getPresentation() throws ModelException {
		// Follows UIML to its active peers and then to their active presentation, returning null
		// as soon as a link is missing.
		UIML uiml = getUIML();
		if (uiml != null) {
			Peers peers = uiml.getActivePeers();
			if (peers != null) {
				return peers.getActivePresentation();
			}
			return null;
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see com.soltano.dom.uiml.UIMLDocument#getBase()
	 */
	@Override
	public String getBase() throws ModelException {
		// The base stays null when there is no active presentation.
		Presentation pres = getPresentation();
		String base = null;
		if (pres != null) {
			base = pres.getBase();
		}
		return base;
	}

	/**
	 * @param project
	 * @throws ModelException 
	 */
	public void setProject(IProject project) throws ModelException {
		// The cast means that passing an IProject that is not a UIMLProject throws
		// ClassCastException.
		super.setProject((UIMLProject)project);
	}
	
	@Override
	public String getBaseURI() {
	    // A null or empty URI is returned unchanged. Any other value goes through java.net.URI, so
	    // a malformed one, such as one containing a space, throws a RuntimeException wrapping the
	    // URISyntaxException.
	    if (fDocumentURI == null || fDocumentURI.length() == 0) {
	        return fDocumentURI;
	    }
	    try {
	        return new URI(fDocumentURI).toString();
	    } catch (URISyntaxException e) {
	        throw new RuntimeException(e);
	    }
	}

	/************************************************************************
	* Support operations for the UIMLDocument implementation               *
	************************************************************************/

	private boolean live = true;
	public boolean isLive() {
		return live;
	}

	public void setLive(boolean l) {
		live = l;
	}

	public boolean isDirty() {
		return dirty;
	}

	/**
	 * Sets the flag that isDirty reports.
	 */
	public void setDirty(boolean d) {
		// The event is fired on every call, even when the value does not change; for example, two
		// setDirty(false) calls each fire an event with old and new both false.
		boolean oldValue = dirty;
		dirty = d;
		fireDirtyChangeEvent(oldValue, d);
	}

	private boolean dirty = false;

	/** Serialize to XML. */
	public String toString() {
		// The superclass string is kept as the result when serialization throws ModelException,
		// and the exception is only printed.
		String output = super.toString();
		try {
			output = (String) new UIMLXMLSerializer().serialize(this);
		} catch (ModelException e) {
			e.printStackTrace();
		}
		return output;
	}

	/**
	 * Disposes "internalized" part of the UIMLDocument
	 */
	public void close() {
		try {
			// The ID handler is disposed; a ModelException is printed and not passed to the
			// caller.
			getIDHandler().dispose();
		} catch (ModelException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Create appropriate UIML Event Manager for this UIMLDocumentImpl
	 * @see com.soltano.dom.impl.DocumentImpl#getEventManager()
	 */
	public IEventManager getEventManager() {

		// The first call stores whatever UIMLEventManager.getInstance() returns, and later calls
		// reuse that stored manager.
		if (eventManager == null) {
			eventManager = UIMLEventManager.getInstance();
		}
		return eventManager;
	}

	/**
	 * @see com.soltano.dom.impl.DocumentImpl#getContributingBundle()
	 */
	@Override
	protected Bundle getContributingBundle() {
		// Looks the bundle up by its symbolic name in the running platform.
		return Platform.getBundle("com.soltano.dom.uiml");
	}

	/**
	 * Set the root of children nodes
	 * @throws ModelException 
	 */
	public void propogateRoot() throws ModelException {
		// With no UIML root there is nothing to update; otherwise the root is updated with null as
		// its own root.
		UIML uiml = getUIML();
		if (uiml != null) {
			((UIMLElementImpl)uiml).updateRoot(null);
		}
	}

	/**
	 * @see com.soltano.dom.uiml.UIMLDocument#getElements()
	 */
	public List getElements() {
		// The "*" tag matches every element in document order. Only UIMLElement instances are
		// kept, and any other element is printed and skipped.
		NodeList elements = getElementsByTagName("*");
		List list = new LinkedList();
		for (int i = 0; i < elements.getLength(); i ++ ) {
			Node node = elements.item(i);
			if (node instanceof UIMLElement) {
				list.add(node);
			} else {
				System.out.println("[DEBUG] Non UIMLElement ignored: " + node);
			}
		}
		return list;
	}

	public void add(INode node) throws ModelException {
		if (node == null) {
			throw new NullAddException(this);
		}

		// Only a UIML root is accepted, and it replaces any existing root through setUIML, unlike
		// TemplateImpl.add, which throws when it is already occupied.
		if (node instanceof UIML) {
			setUIML((UIML)node);
		} else {
			// Any other node is cast to IElement for the exception.
			throw new UnsupportedElementException(this, (IElement)node);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.soltano.dom.INode#add(com.soltano.dom.INode, int)
	 */
	public void add(INode node, int index) throws ModelException {
		// The index is ignored because the document holds a single UIML root.
		add(node);
	}

	public void remove(INode node) throws ModelException {
		// Only a UIML node is passed on, and removeUIML then removes it only if it is the current
		// root.
		if (node instanceof UIML) {
			removeUIML((UIML)node);
		}
	}
	
	public void fireDirtyChangeEvent(boolean oldValue, boolean newValue) {
		// The old and new values are set directly on the event before fireEvent delivers it to
		// DirtyChangeListener listeners.
		DirtyChangeEvent event = new DirtyChangeEvent(this);
		event.oldValue = oldValue;
		event.newValue = newValue;
		fireEvent(event, DirtyChangeListener.class);
	}
}
