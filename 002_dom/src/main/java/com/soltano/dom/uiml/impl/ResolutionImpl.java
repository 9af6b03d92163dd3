package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.uiml.Participant;
import com.soltano.dom.uiml.Resolution;
import com.soltano.dom.uiml.Scope;
import com.soltano.dom.uiml.UIMLDocument;
import com.soltano.dom.uiml.UIMLElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ResolutionImpl
	extends UIMLElementImpl
	implements Resolution
{
	private static final long	serialVersionUID	= -6462171096077795528L;
	
	public ResolutionImpl(final UIMLDocumentImpl document, final String tagName)
		throws ModelException
	{
		super(document, tagName);
	}

	/* returns The local IDs of the registered sources, separated by ";" */
	public String registerSources(String sources) throws ModelException {
		if(sources != null) {
			List<String> sourceURIs = getIndividualSources(sources);

			sources = "";
			for(int i = 0; i < sourceURIs.size(); i++) {
				String sourceID = convertSourceToLocalID(sourceURIs.get(i));
				
				if(sourceID != null) {
					if(i > 0) {
						sources = sources.concat(";");
					}
					sources = sources.concat(sourceID);
				}
			}
		}
		
		return sources;
	}

	
	/**
	 * A qualified source is mapped to the id of the Scope whose target source matches, and a Scope
	 * is created if none matches. An unqualified source must already be a scope id, and is
	 * returned unchanged.
	 */
	public String convertSourceToLocalID(String originalSource) throws ModelException 
	{
		String uri = originalSource;

		if(isQualifiedSource(originalSource))
		{
			if(isLocalTemplate(originalSource))
				originalSource = ScopeImpl.stripPathFromSource(originalSource);
							
			Scope scope = getScopeForSource(originalSource);
							
			if(scope == null) {
				scope = (Scope)getDocument().generateElement(Scope.class);
				scope.setTargetSource(originalSource);
				addScope(scope);
			}
							
			uri = scope.getId();
		}
		else if(getScope(originalSource) == null)
			throw new ModelException("Invalid source URI \"" + originalSource + "\"");	
		
		return uri;
	}
	
	private boolean isLocalTemplate(String originalSource) 
		throws ModelException
	{
		// XXX: Must differentiate between a template file and an actual UIML document
		
		return false;
	}
	
	
	/**
	 * Uses the Resolution of the element's own document, not necessarily this one. An existing
	 * participant for the element id is reused and overwritten, and the element's origin becomes
	 * the scope's target source.
	 */
	public void registerImport(UIMLElement element, String origin, String instanceID, String originalID)
		throws ModelException
	{
		String id = element.getId();
		UIMLDocument document = element.getDocument();
		Resolution resolution = document.getUIML().getResolution();
		
		// The source(s) that a given element originates from
		String originURI = resolution.convertSourceToLocalID(origin);
		
		Scope scope = resolution.getScope(originURI); 
		String targetSource = scope.getTargetSource();
		Participant participant = scope.getParticipantByLocalID(id);
		
		if(participant == null)
		{
			participant = (Participant)document.generateElement(Participant.class);
			scope.addParticipant(participant);
		}
		
		participant.setOriginalID(originalID);
		participant.setLocalID(id);
		participant.setInstanceID(instanceID);
		element.setOrigin(targetSource);
	}
	
	/* returns Returns the whole list of Dependencies for the UIML document */
	public List<Scope> getScopes() {
		return getChildren(Scope.class);
	}
	
	/* return The subset of dependencies given by a list of URI's */
	public List<Scope> getScopes(List<String> sourceURIs) {
		List<Scope> dependencies = new ArrayList<Scope>();
		List<Scope> allDependencies = getScopes();
		
		/* Iterate though the total set of dependencies for this document and 
		 * check to see which ones are present in the passed list */
		for(Scope dependency : allDependencies) {
			String sourceURI = dependency.getId();
			
			if(sourceURIs.contains(sourceURI)) {
				dependencies.add(dependency);
			}
		}
		
		return dependencies;
	}
	
	/**
	 * Looks up the scope by a named query on the element's id.
	 */
	public Scope getImportingScope(UIMLElement element) throws ModelException {
		UIMLDocumentImpl document = (UIMLDocumentImpl)getDocument();
		HashMap<String, Object> queryParameters = new HashMap<String, Object>();
		String localID;
		
		localID = element.getId();
		queryParameters.put("localId", localID);
		
		return (Scope)document.namedQuerySingle("Resolution.getImportingScope", queryParameters);
	}
	
	/* returns The dependency for the URI if it exists; null if not */
	public Scope getScopeByTargetSource(String targetSource) {
		List<Scope> scopes = getScopes();
		Scope scope = null;
		
		for(Scope currScope: scopes) {
			String currURI = currScope.getTargetSource();
			
			if(currURI.equalsIgnoreCase(targetSource)) {
				scope = currScope;
				break;
			}
		}
		
		return scope;
	}
	
	/**
	 * Ids are compared ignoring case. Returns the first match, or null.
	 */
	public Scope getScope(String scopeID)
	{
		List<Scope> scopes = getScopes();
		Scope scope = null;
		
		for(Scope currScope: scopes) {
			String id = currScope.getId();
			
			if(id.equalsIgnoreCase(scopeID)) {
				scope = currScope;
				break;
			}
		}
		
		return scope;		
	}
	
	/* returns Returns the scope with the associated source: null if none */
	public Scope getScopeForSource(String source) {
		Scope scopeForSource = null;
		List<Scope> scopes = getScopes();
		
		// Iterate through the list of sources and see if the supplied source is
		// found on the list; return it if it is
		for(Scope scope: scopes) {
			String scopeSource = scope.getTargetSource();
			
			if(scopeSource.equalsIgnoreCase(source)) {
				scopeForSource = scope;
				break;
			}
		}
		
		return scopeForSource;
	}
	
	/* param scope a new scope to add to the resolution
	 * throws ModelException if the scope is null or is already a child of
	 *           this resolution */
	public void addScope(Scope scope) throws ModelException 
	{
		List<Scope> scopes = getScopes();
		
		if(scope == null) {
			throw new NullAddException(this);
		} else if(scopes.contains(scope)) {
			throw new ReparentException(this, scope);
		} else {			
			migrate(scope);
			adopt(scope, -1);
		}
	}
	
	/**
	 * A scope owned by another parent is ignored without error.
	 */
	public void removeScope(Scope scope) throws ModelException 
	{
		INode parent = scope.getParent();
		
		if(parent != null && parent.equals(this))
			disown(scope, false);
	}

	public void add(INode node)
		throws ModelException
	{
		if(node == null)
			throw new NullAddException(this);
		else if(node instanceof Scope)
			addScope((Scope)node);
		else
			throw new UnsupportedElementException(this, (IElement)node);
	}
	
	public void add(INode node, int index)
		throws ModelException
	{		
		add(node);
	}

	/**
	 * Nodes other than Scope are ignored.
	 */
	public void remove(INode node) throws ModelException {
		if(node instanceof Scope)
			removeScope((Scope)node);
	}
}
