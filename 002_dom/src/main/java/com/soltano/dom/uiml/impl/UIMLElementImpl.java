/*
 * Adds to every UIML element the means to pull template content in through the semicolon-separated
 * "source" attribute, to take it out again, and to hide elements behind others. expandSource asks
 * the Resolution for the scopes named by the source and fetches each scope's target template. It
 * then merges that template's child's children into this element by the "how" attribute, and after
 * that cascades the template document's presentation and data into this one. Copies are made on
 * key chain threads, and those threads call cloneNode to give each copy a new handle and id. Most
 * state lives in attributes (source, how, origin, is-expanded, can-expand, active, occluded,
 * export), with the occluder field and occludedChildren map beside them.
 */
package com.soltano.dom.uiml.impl;

import com.soltano.dom.IDocument;
import com.soltano.dom.IElement;
import com.soltano.dom.IHandle;
import com.soltano.dom.IResolver;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.id.KeyedAttribute;
import com.soltano.dom.impl.ElementImpl;
import com.soltano.dom.uiml.Data;
import com.soltano.dom.uiml.Participant;
import com.soltano.dom.uiml.Peers;
import com.soltano.dom.uiml.Presentation;
import com.soltano.dom.uiml.Property;
import com.soltano.dom.uiml.Resolution;
import com.soltano.dom.uiml.Scope;
import com.soltano.dom.uiml.Style;
import com.soltano.dom.uiml.Template;
import com.soltano.dom.uiml.UIML;
import com.soltano.dom.uiml.UIMLDocument;
import com.soltano.dom.uiml.UIMLElement;
import com.soltano.dom.uiml.UIMLElementFactory;
import com.soltano.dom.uiml.UIMLElementMapper;
import com.soltano.dom.uiml.exception.ExpansionException;
import com.soltano.dom.uiml.exception.UIMLException;
import com.soltano.dom.uiml.serializer.UIMLXMLSerializer;
import com.soltano.dom.uiml.util.ConflictManager;
import com.soltano.dom.uiml.util.ExpansionKeyChain;
import com.soltano.dom.uiml.util.UIMLKeyChain;
import com.soltano.dom.uiml.util.rule.ConflictRule;
import com.soltano.dom.uiml.util.rule.IdentifierConflictRule;
import com.soltano.dom.util.IKeyChain;
import com.soltano.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public abstract class UIMLElementImpl extends ElementImpl implements UIMLElement {

	/**
	 * Element recorded as hiding this one by occlude, and cleared to null by reveal.
	 */
	protected IElement occluder = null;
	/**
	 * revealOccludedChild looks this map up by occluder and reveals and re-adds the mapped
	 * element; getOccludedChildren and revealOccludedChildren read its values.
	 */
	protected Map<IElement, IElement> occludedChildren = new HashMap<IElement, IElement>();
	
	public UIMLElementImpl(UIMLDocumentImpl document, String tagName) throws ModelException {
		super(document, tagName);
	}

	/**
	 * Tag names come from UIMLElementMapper's class-to-name mapping; getTagNameByClass is the
	 * instance form of the same lookup.
	 */
	public static String getTagName(Class<? extends IElement> elementClass) {
		return UIMLElementMapper.getTagNameByElementClass(elementClass);
	}
	
	public String getTagNameByClass(Class<? extends IElement> elementClass) {
		return getTagName(elementClass);
	}
	
	@Override
	public String getElementName() {
		return getTagName();
	}

	@Override
	public UIMLDocument getDocument() {
		return (UIMLDocument) super.getDocument();
	}

	@Override
	public void setDocument(IDocument document) throws ModelException {
		// The cast makes a document that is not a UIMLDocument fail with ClassCastException before
		// the superclass sees it.
		super.setDocument((UIMLDocument) document);
	}
	
	public List<IElement> getOccludedChildren() {
		// A fresh list of the map's values is returned, so revealOccludedChildren can reveal and
		// add children without iterating the map itself.
		Collection<IElement> values = occludedChildren.values();
		List<IElement> childrenList = new ArrayList<IElement>();
		childrenList.addAll(values);
		return childrenList;
	}
	
	@Override
	public void expandSource(boolean forceExpand, boolean recursive, boolean expand, IResolver resolver) throws ModelException {
		
		boolean expansionEnabled = isExpansionEnabled();
		boolean isExpanded = isExpanded();
		Map<Exception, Scope> exceptions = new LinkedHashMap<Exception, Scope>();
		
		// Scopes are expanded once unless forceExpand is set. setExpanded(true) runs even when a
		// scope failed, so that scope is not retried until the flag is cleared, as setSource and
		// compressSource do.
		if (expansionEnabled && (!isExpanded || forceExpand)) {
			List<Scope> scopes = getRelatedScopes();
			for (int x=0; x<scopes.size(); x++) {
				Scope scope = scopes.get(x);
				// Each scope's failure is recorded together with that scope and the loop goes on,
				// so one bad source does not stop the others.
				try {
					expandSource(scope.getTargetTemplate(resolver), scope, expand, resolver);
				} catch (Exception e) {
					exceptions.put(e, scope);
				}
			}
			setExpanded(true);
		}
		
		// Children are visited whenever recursion is asked for, even if this element was already
		// expanded; their failures join the same map with a null scope.
		if (expansionEnabled && recursive)
			expandChildren(forceExpand, recursive, expand, resolver, exceptions);
		
		// All failures, from this element and its descendants, surface as one ExpansionException
		// only after every expansion has been tried.
		if (!exceptions.isEmpty())
			throw new ExpansionException(exceptions);
	}

	private void expandSource(Template hostTemplate, Scope scope, boolean expand, IResolver resolver) throws ModelException {
		// A scope whose target template is null adds nothing, and only the template's child is
		// merged, never the template itself.
		if (hostTemplate != null) {
			UIMLElement currentChild = hostTemplate.getChild();
			merge(currentChild, scope, expand, resolver);
		}
	}
	
	/**
	 * Merges the children of the given template element into this element
	 * according to the "how" attribute.
	 */	
	protected void merge(UIMLElement importingParent, Scope scope, boolean expand, IResolver resolver) throws ModelException {
		
		// An absent how attribute reads as an empty string and so, like any value other than
		// "cascade" or "replace", selects union.
		String how = getHow();
		// One keyRings map is shared by every copy made in this merge and by the presentation and
		// data cascades that follow it.
		Map<IHandle, IHandle> keyRings = new HashMap<IHandle, IHandle>();
		// The template side is expanded first so that content it pulls in from its own sources is
		// present before its children are copied here.
		importingParent.expandSource(resolver);
		
		// Merge the template components.
		if (how.equals("cascade"))
			cascade(importingParent, scope, expand, keyRings);
		else if (how.equals("replace"))
			replace(importingParent, scope, expand, keyRings);
		else
			union(importingParent, scope, expand, keyRings);
		
		// Both steps act only when the template belongs to a different document than this element.
		checkPresentation(this, importingParent, scope, expand, keyRings);
		checkData(this, importingParent, scope, expand, keyRings);
	}
	
	public void cascade(UIMLElement importingParent, Scope scope, boolean expand, Map<IHandle, IHandle> keyRings) throws ModelException {
		
		// Cascade detaches the conflict map's keys from their parents (trimConflicts with true)
		// before copying, so the template copies take their place.
		Map<UIMLElement, UIMLElement> conflicts = new ConflictManager().getConflicts(importingParent, this, scope);
		// Do conflict resolution.
		trimConflicts(conflicts, true);
		// Migrate children.
		List children = importingParent.getChildren();
		for (int j=0; j<children.size(); j++) {
			UIMLElement currentChild = (UIMLElement) children.get(j);
			migrateFromTemplate(this, currentChild, scope, expand, keyRings);
		}
	}

	public void union(UIMLElement importingParent, Scope scope, boolean expand, Map<IHandle, IHandle> keyRings) throws ModelException {
		
		// Migrate all children regardless of conflicts.
		List children = importingParent.getChildren();
		for (int j=0; j<children.size(); j++) {
			UIMLElement currentChild = (UIMLElement) children.get(j);
			migrateFromTemplate(this, currentChild, scope, expand, keyRings);
		}
	}
	
	public void replace(UIMLElement importingParent, Scope scope, boolean expand, Map<IHandle, IHandle> keyRings) throws ModelException {
		
		// Replace keeps conflicting elements in the tree and only marks them occluded
		// (trimConflicts with false), then copies the template children.
		Map<UIMLElement, UIMLElement> conflicts = new ConflictManager().getConflicts(importingParent, this, scope);
		// Do conflict resolution.
		trimConflicts(conflicts, false);
		// Migrate children.
		List children = importingParent.getChildren();
		for (int j=0; j<children.size(); j++) {
			UIMLElement currentChild = (UIMLElement) children.get(j);
			migrateFromTemplate(this, currentChild, scope, expand, keyRings);
		}
	}

	@Override
	public ConflictRule<?> getConflictRule() {
		// Conflicts are judged by IdentifierConflictRule unless a subclass overrides this.
		return new IdentifierConflictRule();
	}

	/**
	 * Resolves conflicts: either removes each conflicting element from its
	 * parent, or lets its counterpart occlude it.
	 */
	private void trimConflicts(Map<UIMLElement, UIMLElement> conflicts, boolean remove) throws ModelException {

		// With remove true, each key of the map is detached from its parent. Otherwise each value
		// element is marked occluded, with its key recorded as the occluder, through the value's
		// own occlude call.
		Iterator keys = conflicts.keySet().iterator();
		if (remove)
			while (keys.hasNext()) {
				UIMLElement conflictingChild = (UIMLElement) keys.next();
				conflictingChild.getParent().remove(conflictingChild);
			}
		else
			while (keys.hasNext()) {
				UIMLElement occludedElement = (UIMLElement) keys.next();
				UIMLElement occluderElement = conflicts.get(occludedElement);
				occluderElement.occlude(occludedElement);
			}
	}
	
	private void checkPresentation(UIMLElement target, UIMLElement template, Scope scope, boolean expand, Map<IHandle, IHandle> keyRings) throws ModelException {
		
		// targetDocument is the template's document and activeDocument is this element's. The
		// comparison is by identity, so two distinct documents always count as different.
		UIMLDocument targetDocument = template.getDocument();
		UIMLDocument activeDocument = target.getDocument();
		if (targetDocument != activeDocument)
			copyPresentation(targetDocument, activeDocument, scope, expand, keyRings);
	}
	
	private void copyPresentation(UIMLDocument targetDocument, UIMLDocument activeDocument, Scope scope, boolean expand, Map<IHandle, IHandle> keyRings) throws ModelException {
		
		PresentationImpl targetPresentation = (PresentationImpl) getPresentation(targetDocument);
		PresentationImpl activePresentation = (PresentationImpl) getPresentation(activeDocument);
		// Presentation is cascaded only when both documents have an active presentation; unlike
		// data, a missing one here is not created.
		if (targetPresentation != null && activePresentation != null)
			activePresentation.cascade(targetPresentation, scope, expand, keyRings);
	}
	
	private Presentation getPresentation(UIMLDocument document) throws UIMLException {
		
		Presentation presentation = null;
		// A null at any step (no uiml root, no active peers) yields a null presentation rather
		// than an exception.
		UIML uimlRoot = document.getUIML();
		if (uimlRoot != null) {
			Peers peers = uimlRoot.getActivePeers();
			if (peers != null)
				presentation = peers.getActivePresentation();
		}
		return presentation;
	}
	
	private void checkData(UIMLElement target, UIMLElement template, Scope scope, boolean expand, Map<IHandle, IHandle> keyRings) throws ModelException {
		
		UIMLDocument targetDocument = template.getDocument();
		UIMLDocument activeDocument = target.getDocument();
		if (targetDocument != activeDocument)
			copyData(targetDocument, activeDocument, scope, expand, keyRings);
	}
	
	private void copyData(UIMLDocument targetDocument, UIMLDocument activeDocument, Scope scope, boolean expand, Map<IHandle, IHandle> keyRings) throws ModelException {
		
		DataImpl targetData = (DataImpl) getData(targetDocument);
		DataImpl activeData = (DataImpl) getData(activeDocument);
		if (targetData != null) {
			// Unlike presentation, missing data in this document is created under its uiml root so
			// that template data is cascaded into it.
			if (activeData == null)
				activeData = (DataImpl) createData(activeDocument);
			activeData.cascade(targetData, scope, expand, keyRings);
		}
	}
	
	private Data getData(UIMLDocument document) throws UIMLException {
		
		Data data = null;
		UIML uimlRoot = document.getUIML();
		if (uimlRoot != null)
			data = uimlRoot.getActiveData();
		return data;
	}
	
	private Data createData(UIMLDocument document) throws ModelException {
		
		Data data = null;
		UIML uimlRoot = document.getUIML();
		if (uimlRoot != null)
			data = UIMLElementFactory.createData(uimlRoot);
		return data;
	}
	
	private void expandChildren(boolean forceExpand, boolean recursive, boolean expand, IResolver resolver, Map<Exception, Scope> exceptions) throws ModelException {

		List children = getChildren();
		for (int x=0; x<children.size(); x++) {
			IElement currentChild = (IElement) children.get(x);
			try {
				// Each child expands with the same flags, and a child's failure is stored with a
				// null scope so its siblings still expand.
				currentChild.expandSource(forceExpand, recursive, expand, resolver);
			} catch (Exception e) {
				exceptions.put(e, null);
			}
		}
	}

	/**
	 * Frees all imported elements that were derived from each of this
	 * element's sources.
	 */
	public void compressSource() throws ModelException {

		// An empty source attribute splits into one empty string, which compressSource(String)
		// returns on at once.
		List<String> sources = getIndividualSources(getSource());
		for (String currentSource : sources) {
			compressSource(currentSource);
		}
	}

	/**
	 * Removes the children whose origin is the given source and compresses
	 * the remaining children recursively.
	 */
	public void compressSource(String source) throws ModelException {

		if (source.equals(""))
			// If source is empty, there will be no results.
			return;
		
		// A qualified source may stand for a scope registered by its target source;
		// in that case the scope id is used as the origin to look for.
		if (isQualifiedSource(source)) {
			Resolution resolution = getDocument().getUIML().getResolution();
			if (resolution != null)
				if (resolution.getScope(source) == null) {
					Scope scope = resolution.getScopeByTargetSource(source);
					if (scope != null)
						source = scope.getId();
				}
		}
		
		List<UIMLElementImpl> children = getChildren();
		for (UIMLElementImpl currentChild : children) {
			// migrateFromTemplate stamps copies with the scope id as origin, so matching on origin
			// finds the children brought in by that scope.
			if (currentChild.getOrigin().equals(source)) {
				// Ids are freed before the child is removed, so the document's id handler drops
				// them. Any element the removed child was hiding is then revealed and re-added.
				currentChild.freeIdentifiers();
				remove(currentChild);
				revealOccludedChild(currentChild);
			}
			else
				// We need to recurse on all elements:
				currentChild.compressSource();
		}
		
		// Any call to expandSource(..) will expand this element again.
		setExpanded(false);
	}

	public void freeIdentifiers() throws ModelException {
		
		// Unregisters this element and then, depth first, every descendant, while leaving the
		// elements themselves in the tree.
		getDocument().getIDHandler().unregisterID(this);
		List<UIMLElementImpl> children = getChildren();
		for (UIMLElementImpl child : children) {
			child.freeIdentifiers();
		}
	}
	
	/**
	 * Copies a template child under the host element after marking the
	 * template with the scope id as its origin.
	 */
	@SuppressWarnings("unchecked")
	protected void migrateFromTemplate(IElement elementImpl, IElement templateImpl, Scope scope, boolean expand, Map<IHandle, IHandle> keyRings) throws ModelException {

		UIMLElementImpl host = (UIMLElementImpl) elementImpl;
		UIMLElementImpl template = (UIMLElementImpl) templateImpl;
		// The scope id is written as origin on the template before copying. The copy's origin is
		// what setCloneID and compressSource later use to find the scope.
		String instanceID = scope.getId();
		template.setOrigin(instanceID);
		
		UIMLElement copy = null;
		// With expand, an ExpansionKeyChain copy takes the instance-specific local ids in
		// cloneNode; otherwise a plain UIMLKeyChain copy keeps the template ids.
		if (expand) {
			copy = template.expansionCopy(host, instanceID, keyRings);
			host.add(copy);
		} else {
			copy = template.internalCopy(keyRings);
			host.add(copy);
		}
		
		// This runs after the copy is added, so its style properties are checked against ids
		// already present in the host document.
		exhaustivePropertyResolution(copy, instanceID);
	}
	
	/**
	 * Re-adds every style property found in the given tree, giving it a new id
	 * if its id is already in use, and forwards a property event for its value.
	 */
	public void exhaustivePropertyResolution(UIMLElement copy, String instanceID) throws ModelException {
		
		if (copy instanceof Style) {
			Style style = (Style) copy;
			List<Property> properties = style.getProperties();
			for (Property property : properties) {
				UIMLDocument document = style.getDocument();
				// Only peek to see how we stand. We might not need to
				// change the id.
				String propertyID = property.getId();
				// Example: a copied property with id "p1", when "p1" already names an element in
				// the document, gets the id the id handler peeks for "p1"; an id not yet in use is
				// kept.
				UIMLElement element = (UIMLElement) document.getElement(propertyID);
				if (element != null) {
					String temporaryID = document.getIDHandler().peekNextValidID(propertyID);
					property.setId(temporaryID);
				}
				// The property is removed and re-added so the style holds it under its current id.
				// The event is then forwarded with the same value as both old and new.
				style.removeProperty(property);
				style.addProperty(property);
				Object value = property.getValue();
				property.forwardPropertyEvent(value, value);
			}
		}
		
		// Recurse.
		List<UIMLElement> children = copy.getChildren();
		for (UIMLElement currentChild : children) {
			exhaustivePropertyResolution(currentChild, instanceID);
		}
	}

	public String getSource() {
		return getAttribute("source");
	}
	
	/**
	 * Registers the given semicolon-separated scope sources and sets them
	 * as this element's source. The element is marked as not expanded.
	 */
	public void setSource(String source) throws ModelException {
		// The registered token, not the raw input, is stored. Clearing is-expanded makes the next
		// expandSource call expand the new scopes.
		String token = registerSources(source);
		setAttribute("source", token);
		setExpanded(false);
	}

	public void addSource(String source) throws ModelException {

		String refreshedSource = registerSources(source);
		String token = getAttribute("source");
		// Example: with source "a", adding "b" registers "b", joins the two to "a;b", and
		// setSource then registers the joined string.
		if (!token.equals(""))
			refreshedSource = token + ";" + refreshedSource;
		setSource(refreshedSource);
	}

	public void removeSource(String source) throws ModelException {
		
		List<String> sources = getIndividualSources(getSource());
		// Only the first match is removed, and an absent source leaves the list unchanged.
		// Example: "a;b;c" minus "b" is rebuilt as "a;c".
		int index = sources.indexOf(source);
		if (index >= 0)
			sources.remove(index);
		String refreshedSource = "";
		for (String currentSource : sources) {
			if (!refreshedSource.equals(""))
				refreshedSource += ";";
			refreshedSource += currentSource;
		}
		setSource(refreshedSource);
	}
	
	private String registerSources(String source) throws ModelException {
		
		UIMLDocument document = getDocument();
		// Without a document there is no Resolution, so the source is returned unregistered.
		if (document == null)
			return source;
		UIML uimlRoot = document.getUIML();
		Resolution resolution = uimlRoot.getResolution();
		// A missing Resolution is generated and attached to the uiml root so that registration has
		// somewhere to go.
		if (resolution == null) {
			resolution = (Resolution) document.generateElement(Resolution.class);
			uimlRoot.setResolution(resolution);
		}
		
		String sourceToken = resolution.registerSources(source);
		return sourceToken;
	}
	
	/**
	 * Get all scopes that are added to this element by way of the source attribute.
	 */
	public List<Scope> getRelatedScopes() throws ModelException {
		
		String sources = getSource();
		// Sources are registered before lookup so the Resolution holds a scope for each; the split
		// then follows the registered token.
		if (CommonUtils.isEmpty(sources))
			return Collections.emptyList();
		
		// Make sure that the sources are registered with the Resolution.
		sources = registerSources(sources);
		List<String> individualSources = getIndividualSources(sources);
		
		Resolution resolution = getDocument().getUIML().getResolution();
		List<Scope> scopes = resolution.getScopes(individualSources);
		return scopes;
	}
	
	/**
	 * Splits a source attribute value into its individual sources.
	 * 
	 * @param sources A String of source tokens.
	 * @return A List of single-source <code>String</code> objects in the order they are encountered.
	 */
	public static List<String> getIndividualSources(String sources) {
		
		List<String> individualSources = new LinkedList<String>();
		if ((sources != null)) {
			// String.split drops trailing empty tokens: "a;b;" gives [a, b], "a;;b" gives [a, "",
			// b], "" gives [""], and null gives an empty list.
			String[] sourceTokens = sources.split(";");
			for (int x=0; x<sourceTokens.length; x++)
				individualSources.add(sourceTokens[x]);
			return individualSources;
		}
		return individualSources;
	}
	
	protected boolean isQualifiedSource(String source) {
		if (source == null)
			return false;
		// A source counts as qualified when it contains "#"; null never does.
		return source.contains("#");
	}
	
	@Override
	public String toString() {
		
		String xmlFragment = super.toString();
		// If serialization throws ModelException, the superclass text is returned and the stack
		// trace is printed.
		try {
			UIMLXMLSerializer serializer = new UIMLXMLSerializer();
			xmlFragment = (String) serializer.serialize(this);
		} catch (ModelException e) {
			e.printStackTrace();
		}
		return  xmlFragment;
	}
	
	protected void registerIdentifiers() throws ModelException {
		
		// Each id is set to itself, which runs it back through setId for this element and its
		// whole subtree.
		setId(getId());
		List<UIMLElementImpl> children = getChildren();
		for (UIMLElementImpl child : children) {
			child.registerIdentifiers();
		}
	}
	
	protected void swapActiveChild(UIMLElement newChild, UIMLElement oldChild) {

		boolean skip = false;
		// Make sure this isn't an active add.
		if (oldChild != null) {
			// Re-adding the current child only makes sure it is active. Otherwise the old child,
			// if any, is deactivated before the new one is activated.
			if (oldChild.equals(newChild))
				skip = true;
		}
		if (skip) {
			if (!oldChild.isActive())
				oldChild.activate();
			return;
		}
		if (oldChild != null)
			oldChild.deactivate();
		newChild.activate();
	}

	public String getHow() {
		return getAttribute("how");
	}
	
	public void setHow(String how) {
		setAttribute("how", how);
	}

	public String getResolvedSource() throws ModelException {
		
		List<Scope> scopes = getRelatedScopes();
		String source = "";
		for (Scope currentScope : scopes) {
			String localSource = currentScope.getTargetSource();
			// Example: two scopes with target sources "t1" and "t2" give "t1;t2", and no sources
			// give "".
			if (!source.equals(""))
				source += ";";
			source += localSource;
		}
		return source;
	}
	
	@Override
	public boolean isActive() {
		
		String activeState = getAttribute("active");
		// parseBoolean is true only for "true" in any letter case, so an absent attribute ("")
		// reads as false; isExpanded and isOccluded read the same way.
		return Boolean.parseBoolean(activeState);
	}

	public boolean isExpanded() {
		
		String expanded = getAttribute("is-expanded");
		return Boolean.parseBoolean(expanded);
	}

	public boolean isExpansionEnabled() {
		
		String expansionEnablement = getAttribute("can-expand");
		boolean canExpand = true;
		// An absent can-expand means expansion is enabled; any present value other than "true"
		// (any case) disables it.
		if (!expansionEnablement.equals(""))
			canExpand = Boolean.parseBoolean(expansionEnablement);
		return canExpand;
	}
	
	public boolean isLocal() {
		
		// An element is local when it carries no origin, that is, when migrateFromTemplate did not
		// stamp it with a scope id.
		return getOrigin().equals("");
	}
	
	public void localize() throws ModelException {
		
		// Clears origin and source on the whole subtree, so compressSource no longer matches these
		// elements by origin.
		setOrigin(null);
		setSource(null);
		
		List<IElement> children = getChildren();
		for (IElement child : children) {
			child.localize();
		}
	}

	public boolean isOccluded() {
		
		String occluded = getAttribute("occluded");
		return Boolean.parseBoolean(occluded);
	}
	
	public IElement getOccluder() {
		return occluder;
	}
	
	/**
	 * Marks this element as occluded by the given element.
	 * 
	 * @param occluder
	 * 		The occlusion emanator.
	 */
	public void occlude(IElement occluder) throws ModelException {
		// The same occluder is recorded on every descendant through occludeChildren.
		setOccluded(true);
		setOccluder(occluder);
		occludeChildren(occluder);
	}
	
	protected void setOccluder(IElement occluder) {
		this.occluder = occluder;
	}
	
	protected void occludeChildren(IElement occluder) throws ModelException {
		
		List<IElement> children = getChildren();
		for (IElement child : children) {
			child.occlude(occluder);
		}
	}

	/**
	 * Reveals this element and re-adds its occluded children.
	 */
	public void reveal() throws ModelException {
		
		// Only the elements held in occludedChildren are revealed and re-added here; this
		// element's current children keep their occluded attribute.
		setOccluded(false);
		setOccluder(null);
		revealOccludedChildren();
	}
	
	protected void revealOccludedChildren() throws ModelException {
		
		List<IElement> occludedChildren = getOccludedChildren();
		for (IElement occludedChild : occludedChildren) {
			occludedChild.reveal();
			add(occludedChild);
		}
	}
	
	protected void revealOccludedChild(IElement occluder) throws ModelException {
		
		// Lookup is by the occluding element, and nothing happens when it was hiding no child.
		IElement occludedChild = occludedChildren.get(occluder);
		if (occludedChild != null) {
			occludedChild.reveal();
			add(occludedChild);
		}
	}
	
	protected void setActive(boolean active) {
		// Flags are stored as "true" or "false" attribute text and read back with parseBoolean.
		setAttribute("active", active + "");
	}

	public void setExpanded(boolean expanded) {
		setAttribute("is-expanded", expanded + "");
	}

	public void setExpansionEnablement(boolean expansionEnablement) throws ModelException {
		setAttribute("can-expand", expansionEnablement + "");
	}
	
	public String getExport() {
		return getAttribute("export");
	}

	public void setExport(String export) {
		setAttribute("export", export);
	}
	
	protected void setOccluded(boolean occluded) {
		setAttribute("occluded", occluded + "");
	}
	
	public String getOrigin() {
		return getAttribute("origin");
	}
	
	public void setOrigin(String origin) {
		setAttribute("origin", origin);
	}
	
	/**
	 * Adds a child after the usual checks: no null child, none already among
	 * the given siblings.
	 */
	protected void adoptChild(IElement child, List<? extends IElement> siblings, int index) throws ModelException {
		// The null and duplicate checks run before migrate and adopt, so either exception is
		// raised before the child is touched.
		if (child == null)
			throw new NullAddException(this);
		if (siblings.contains(child))
			throw new ReparentException(this, child);
		migrate(child);
		adopt(child, index);
	}

	/**
	 * Removes the child if it is one of ours.
	 */
	protected void disownChild(IElement child) throws ModelException {
		// A child whose parent is some other element is ignored without error.
		if (this.equals(child.getParent()))
			disown(child, false);
	}
	
	public UIMLElement copy() throws ModelException {
		// Passing null starts the copy with no prior key rings.
		return internalCopy(null);
	}
	
	public UIMLElement internalCopy(Map<IHandle, IHandle> keyRings) throws ModelException {
		
		try {
			// Copying runs on a separate key chain thread because cloneNode casts the current
			// thread to IKeyChain. join waits for the result, and an interruption is rethrown as
			// ModelException.
			UIMLKeyChain chain = new UIMLKeyChain(this, keyRings);
			chain.start();
			chain.join();
			return (UIMLElementImpl) chain.getResult();
		} catch (InterruptedException e) {
			throw new ModelException(e);
		}
	}
	
	protected UIMLElement expansionCopy(UIMLElementImpl importer, String instanceID, Map<IHandle, IHandle> keyRings) throws ModelException {
		
		try {
			// The instance id and importer travel on the ExpansionKeyChain, so cloneNode can take
			// its expansion path.
			ExpansionKeyChain chain = new ExpansionKeyChain(this, keyRings, instanceID, importer);
			chain.start();
			chain.join();
			UIMLElementImpl copy = (UIMLElementImpl) chain.getResult();
			return copy;
		} catch (InterruptedException e) {
			throw new ModelException(e);
		}
	}

	public List<? extends UIMLElement> copy(List<? extends IElement> elements) throws ModelException {
		
		try {
			List<UIMLElement> copies = new ArrayList<UIMLElement>();
			// Each chain's key rings feed the next, so later copies in the list build on the same
			// mapping. Each copy is also added as a child of this element.
			Map<IHandle, IHandle> keyRings = null;
			for (IElement element : elements) {
				UIMLKeyChain chain = new UIMLKeyChain(element, keyRings);
				chain.start();
				chain.join();
				UIMLElement copy = (UIMLElement) chain.getResult();
				add(copy);
				copies.add(copy);
				keyRings = chain.getKeyRings();
			}
			return copies;
		} catch (InterruptedException e) {
			throw new ModelException(e);
		}
	}
	
	/**
	 * Clones this element on the current key chain thread, giving the copy a
	 * new handle from the chain and an id that depends on the kind of chain.
	 */
	public Node cloneNode(boolean deep) {
		
		try {
			
			// On any thread that is not an IKeyChain, this cast throws ClassCastException.
			IKeyChain chain = (IKeyChain) Thread.currentThread();
			
			// The id attribute is switched off while the superclass does the copying.
			setIdAttribute("id", false);
			UIMLElementImpl copy = (UIMLElementImpl) super.cloneNode(deep);		
			// The copy's handle is the chain's new key for this element's handle, and mark records
			// the copy on the chain.
			IHandle key = chain.getNewKey(getHandle());
			String id = getId();
			setIdAttribute("id", true);
			copy.setHandle(key);
			chain.mark(copy);
			// Expansion copies take the participant local id for the instance, looked up in the
			// importer's document; plain copies keep this element's id.
			if (chain instanceof ExpansionKeyChain) { // This is a context expansion copy.
				ExpansionKeyChain expansionChain = (ExpansionKeyChain) chain;
				UIMLElement importer = expansionChain.getImporter();
				UIMLDocument document = importer.getDocument();
				setCloneID(copy, expansionChain.getInstanceID(), document);
			} else // This is just a regular key chain.
				copy.setId(id);
			return copy;
		} catch (ModelException e) {
			// cloneNode cannot declare ModelException, so the exception is wrapped in a
			// RuntimeException.
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Gives a cloned element the local id of the participant that matches
	 * the given instance id in the element's scope.
	 * @throws ModelException 
	 */
	protected void setCloneID(UIMLElementImpl element, String instanceID, UIMLDocument document) throws ModelException {
		
		Resolution resolution = document.getUIML().getResolution();
		if (resolution == null)
			return;
		String origin = element.getOrigin();
		// The origin is tried as a target source first and then as a scope id.
		Scope scope = resolution.getScopeByTargetSource(origin);
		if (scope == null)
			scope = resolution.getScope(origin);
		if (scope != null) {
			String originalID = element.getId();
			List<Participant> participants = scope.getParticipantsByOriginalID(originalID);
			for (Participant participant : participants) {
				// Example: original id "btn" with participants for instances "s1" and "s2" gives a
				// copy under "s2" only that participant's local id. The id is unregistered first
				// so setId can claim it.
				if (!instanceID.equals(participant.getInstanceID()))
					continue;
				// Update the ID on the element (not the Participant.)
				String localID = participant.getLocalID();
				document.getIDHandler().unregisterID(localID);
				element.setId(localID);
				updateOrphanedReferences(element, document);
			}
		}
	}
	
	/**
	 * Sets the new key on all orphaned references.
	 * 
	 * @param element
	 * 		The element whose id and handle the references should point to.
	 * @throws UIMLException
	 */
	private void updateOrphanedReferences(UIMLElement element, UIMLDocument document) throws UIMLException {
		
		UIML uiml = document.getUIML();
		IHandle handle = element.getHandle();
		String id = element.getId();
		// The walk starts at the uiml root, so matching references anywhere in the document are
		// updated.
		updateOrphanedReferences((UIMLElementImpl) uiml, id, handle);
	}
	
	private void updateOrphanedReferences(UIMLElementImpl current, String oldID, IHandle newKey) {
		
		NamedNodeMap attributes = current.getAttributes();
		for (int x=0; x<attributes.getLength(); x++) {
			Attr attribute = (Attr) attributes.item(x);
			// Each KeyedAttribute whose text equals the id (here the element's new local id) is
			// pointed at the new handle; other attributes are left as they are.
			if (attribute.getValue().equals(oldID)) {
				if (attribute instanceof KeyedAttribute)
					((KeyedAttribute) attribute).setKey(newKey);
			}
		}
		List<UIMLElementImpl> children = current.getChildren();
		for (UIMLElementImpl currentChild : children) {
			updateOrphanedReferences(currentChild, oldID, newKey);
		}
	}
	
	public void enforceParentRelationship(IElement parent) throws ModelException {
	}

	@Override
	protected void updateRoot(IElement element) throws ModelException {
		super.updateRoot(element);
	}
}
