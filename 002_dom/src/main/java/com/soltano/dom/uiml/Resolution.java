package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;

/**
 * This element holds the scopes that record the imports of a UIML document.
 */
public interface Resolution extends UIMLElement {

	/**
	 * Registers the IDs of all of the imports in this resolution scope.
	 * 
	 * @param imports
	 * @return The generated ID
	 * @throws ModelException
	 */
	public String registerSources(String imports) throws ModelException;

	/**
	 * Converts the provided source string into a local ID for the current UIML
	 * document.
	 * 
	 * @param source An individual source identifier from the list of imports.
	 * @return The local ID.
	 */
	public String convertSourceToLocalID(String source) throws ModelException;

	/**
	 * Register an import within this scope.
	 * 
	 * @param element
	 *            The imported element
	 * @param origin
	 *            The source the element was imported from
	 * @param instanceID
	 *            The instance id
	 * @param originalID
	 *            The id of the element in its source
	 */
	public void registerImport(UIMLElement element, String origin,
			String instanceID, String originalID) throws ModelException;

	/**
	 * Retrieves the scopes in this resolution.
	 * 
	 * @return The scopes
	 */
	public java.util.List<Scope> getScopes();

	/**
	 * Retrieves the scopes in this resolution that apply to the given sources.
	 * 
	 * @return The scopes
	 */
	public java.util.List<Scope> getScopes(java.util.List<String> sources);

	/**
	 * Retrieves the scope that is responsible for the given model import.
	 * 
	 * @return The scope
	 */
	public Scope getImportingScope(UIMLElement original) throws ModelException;

	/**
	 * Retrieves the scope with the given target value.
	 * 
	 * @param target
	 * @return The scope or {@code null}
	 */
	public Scope getScopeByTargetSource(java.lang.String target);

	/**
	 * Retrieves the scope with the given name.
	 * 
	 * @param name
	 * @return The scope or {@code null}
	 */
	public Scope getScope(java.lang.String name);

	/**
	 * Retrieves the scope that includes the sourceID provided.
	 * 
	 * @param sourceID
	 * @return The scope or {@code null}
	 */
	public Scope getScopeForSource(java.lang.String sourceID);

	/**
	 * Adds one scope on the UIML document resolution.
	 * 
	 * @param scope
	 * @throws ModelException
	 */
	public void addScope(Scope scope) throws ModelException;

	/**
	 * This removes a scope that was added with addScope. getScope, getScopeByTargetSource and
	 * getScopeForSource find scopes by name, by target source and by source ID, and each returns
	 * null when nothing matches. getScopes(List) narrows the list to the given sources.
	 */
	public void removeScope(Scope scope) throws ModelException;
}
