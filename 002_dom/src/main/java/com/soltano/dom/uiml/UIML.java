package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;
import com.soltano.dom.muiml.Model;

/**
 * This is the root element for any UIML document.
 */
public interface UIML extends UIMLElement {

	/**
	 * Gets the currently active interface.
	 * 
	 * @return The active interface (or {@code null})
	 */
	public Interface getActiveInterface();

	/**
	 * Gets the currently active peers.
	 * 
	 * @return The currently active peers.
	 */
	public Peers getActivePeers();

	/**
	 * Sets the currently active interface.
	 * 
	 * @param iface
	 * @throws ModelException
	 */
	public void setActiveInterface(Interface iface) throws ModelException;

	/**
	 * Sets the currently active peers.
	 * 
	 * @param peers
	 * @throws ModelException
	 */
	public void setActivePeers(Peers peers) throws ModelException;

	/**
	 * Sets the currently active interface by name.
	 * 
	 * @param value
	 *            The name of the interface to set
	 * @throws ModelException
	 */
	public void setActiveInterface(java.lang.String value)
			throws ModelException;;

	/**
	 * Sets the currently active peers by name.
	 * 
	 * @param value
	 *            The name of the peers to set
	 * @throws ModelException
	 */
	public void setActivePeers(java.lang.String value) throws ModelException;;

	/**
	 * Retrieves the complete list of interface entities.
	 * 
	 * @return The list of interfaces
	 */
	public java.util.List<Interface> getInterfaces();

	/**
	 * This looks an interface up by id. The index form pairs with addInterface(iface, index) for
	 * callers that keep positional order.
	 */
	public Interface getInterface(java.lang.String id);

	public Interface getInterface(int index);

	/**
	 * Adds an interface entity.
	 * 
	 * @param iface
	 *            The interface
	 * @throws ModelException
	 */
	public void addInterface(Interface iface) throws ModelException;

	/**
	 * This inserts at the given position, while addInterface(iface) takes no position.
	 */
	public void addInterface(Interface iface, int index) throws ModelException;

	public void removeInterface(Interface iface) throws ModelException;

	/**
	 * getPeers() returns the list, while getPeers(String) looks one entity up by id. The same name
	 * covers both.
	 */
	public java.util.List<Peers> getPeers();

	public Peers getPeers(java.lang.String id);

	/**
	 * Adds a peers entity.
	 * 
	 * @param peers
	 *            The peers entity
	 * @throws ModelException
	 */
	public void addPeers(Peers peers) throws ModelException;

	/**
	 * This inserts peers at the given position, like addInterface(iface, index).
	 */
	public void addPeers(Peers peers, int index) throws ModelException;

	public void removePeers(Peers peers) throws ModelException;

	public java.util.List<Template> getTemplates();

	/**
	 * This looks a template up by id on the root element. UIMLDocument.getTemplate(String) is the
	 * document-level lookup by name.
	 */
	public Template getTemplate(java.lang.String id);

	public Template getTemplate(int index);

	/**
	 * Templates can only be added without a position. Interfaces, peers, models and data each also
	 * have an indexed add.
	 */
	public void addTemplate(Template template) throws ModelException;

	/**
	 * Removes a template entity.
	 * 
	 * @param template
	 *            The template entity
	 * @throws ModelException
	 */
	public void removeTemplate(Template template) throws ModelException;

	/**
	 * Models are of the muiml Model type, unlike the other child entities of this element.
	 */
	public java.util.List<Model> getModels();

	public Model getModel(java.lang.String id);

	public Model getModel(int index);

	public void addModel(final Model model) throws ModelException;

	/**
	 * This inserts the model at the given position.
	 */
	public void addModel(final Model model, final int index)
			throws ModelException;

	public void removeModel(Model model) throws ModelException;

	/**
	 * There can be one {@code <head>}
	 * 
	 * @return The head
	 */
	public Head getHead();

	/**
	 * Sets {@code <head>}.
	 * 
	 * @param value
	 *            The {@code <head>}
	 * @throws ModelException
	 */
	public void setHead(Head value) throws ModelException;

	/**
	 * Retrieves the resolution
	 * 
	 * @return The resolution
	 */
	public Resolution getResolution();

	/**
	 * Sets the single resolution for this UIML document.
	 * 
	 * @param value
	 *            The resolution
	 * @throws ModelException
	 */
	public void setResolution(Resolution value) throws ModelException;

	/**
	 * The single active data.
	 * 
	 * @return The single active data
	 */
	public Data getActiveData();

	/**
	 * Sets the single active data for this design.
	 * 
	 * @param value
	 *            The active data
	 * @throws ModelException
	 */
	public void setActiveData(Data value) throws ModelException;

	/**
	 * Sets the single active data for this design by name.
	 * 
	 * @param value
	 *            The name of the active data
	 * @throws ModelException
	 */
	public void setActiveData(java.lang.String value) throws ModelException;

	/**
	 * Retrieves the data entity bearing ID 'key' if it exists in this UIML.
	 * 
	 * @param key
	 *            The ID
	 * @return The data entity or {@code null}
	 */
	public Data getData(java.lang.String key);

	/**
	 * Retrieves the list of all of the data entities in this UIML document.
	 * 
	 * @return A list of data
	 */
	public java.util.List<Data> getDatas();

	/**
	 * Retrieves the data entity at index 'index' if it exists in this UIML.
	 * 
	 * @param index
	 *            The index
	 * @return The data entity or {@code null}
	 */
	public Data getData(int index);

	/**
	 * Adds a data entity.
	 * 
	 * @param data
	 *            The data
	 * @throws ModelException
	 */
	public void addData(Data data) throws ModelException;

	/**
	 * Adds a data entity at the specified index.
	 * 
	 * @param data
	 *            The data
	 * @param index
	 *            The index
	 * @throws ModelException
	 */
	public void addData(Data data, int index) throws ModelException;

	/**
	 * Removes a data entity.
	 * 
	 * @param data
	 *            The data
	 * @throws ModelException
	 */
	public void removeData(Data data) throws ModelException;
}
