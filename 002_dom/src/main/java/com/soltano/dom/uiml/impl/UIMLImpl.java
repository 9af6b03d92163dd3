package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnrelatedElementException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.impl.ElementImpl;
import com.soltano.dom.muiml.Model;
import com.soltano.dom.uiml.Data;
import com.soltano.dom.uiml.Head;
import com.soltano.dom.uiml.Interface;
import com.soltano.dom.uiml.Peers;
import com.soltano.dom.uiml.Resolution;
import com.soltano.dom.uiml.Template;
import com.soltano.dom.uiml.UIML;

import java.util.Iterator;
import java.util.List;

/**
 * Encapsulates a UIML <code>&lt;UIML&gt;</code> element in the DOM.
 * 
 * Each child type has its own method for adding and removing instances. In
 * addition, there are two methods for adding and removing generic child elements:
 * {@link #add(INode)} and {@link #remove(INode)}. The only elements that are
 * acceptable are the child types themselves, and others with the appropriate type.
 * E.g. you can call <code>add(INode)</code> with a newly instantiated
 * {@link Interface} and it will be added as an {@link Interface} by virtue of
 * <code>instanceof</code>. However, you cannot instantiate an
 * <code>Interface</code> and cast it to a {@link Template} to do the same thing.
 * <p>
 * <code>UIML</code> is also the logical place to access the runtime model
 * represented by the document. The {@link Model} elements represent elements in
 * the model, and {@link Data} elements represent data elements in the model.
 * <p>
 * The first interface, peers and data child is the active one.
 * 
 * @see UIML
 * @see Interface
 * @see Template
 * @see Peers
 * @see Data
 * @see com.soltano.dom.muiml.Model
 * 
 */
public class UIMLImpl extends UIMLElementImpl implements UIML {

	/**
	 * Keep this value fixed, so that instances serialized earlier still deserialize.
	 */
	private static final long serialVersionUID = 8249694867796943579L;

	/**
	 * Instantiates a blank <code>UIML</code> element.
	 * 
	 * @param document
	 *            the document to which this belongs.
	 * @param name
	 *            the element tag name.
	 * 
	 * @throws ModelException
	 *             if the element cannot be created.
	 */
	public UIMLImpl(UIMLDocumentImpl document, String name)
			throws ModelException {
		super(document, name);
	}

	/**
	 * Gets the active concrete interface.
	 * 
	 * @return the active concrete interface
	 */
	public Interface getActiveInterface() {
		List interfaces = getInterfaces();
		Interface interFace = null;
		// The first interface child is the active one; this returns null when there are none.
		if (interfaces.size() > 0) {
			interFace = (Interface) interfaces.get(0);
		}
		return interFace;
	}

	/**
	 * Gets the active peers file.
	 * 
	 * @return the peers file.
	 */
	public Peers getActivePeers() {
		List peers = getPeers();
		Peers returnPeers = null;
		// The first peers child is the active one; this returns null when there are none.
		if (peers.size() > 0) {
			returnPeers = (Peers) peers.get(0);
		}
		return returnPeers;
	}

	/**
	 * Sets the active interface.
	 * 
	 * @param interFace
	 *            the interface to set.
	 * @throws ModelException
	 *             if the interface is null.
	 */
	public void setActiveInterface(Interface interFace) throws ModelException {
		List interfaces = getInterfaces();
		if (interFace == null) {
			throw new UnrelatedElementException(this, interFace);
		} else if (interfaces.contains(interFace)) {
			// if the interface is already a child, make it active.
			removeInterface(interFace);
			// The interface is taken out first because addInterface throws ReparentException for
			// an existing child. Removing it at position 0 activates the next interface; re-adding
			// it at 0 swaps it back in.
			addInterface(interFace, 0);
			swapActiveChild(interFace, getActiveInterface());
		} else {
			// add a new interface as the active one.
			swapActiveChild(interFace, getActiveInterface());
			addInterface(interFace, 0);
		}
	}

	/**
	 * Sets the active peers.
	 * 
	 * @param peers
	 *            the peers to set.
	 * @throws ModelException
	 *             if the peers are null.
	 */
	public void setActivePeers(Peers peers) throws ModelException {
		List peersFiles = getPeers();
		if (peers == null) {
			throw new UnrelatedElementException(this, peers);
		} else if (peersFiles.contains(peers)) {
			// if the peers are already a child, make them active.
			removePeers(peers);
			// The peers are removed first because addPeers throws ReparentException for an
			// existing child.
			addPeers(peers, 0);
			swapActiveChild(peers, getActivePeers());
		} else {
			// add a new peers as the active one.
			swapActiveChild(peers, getActivePeers());
			addPeers(peers, 0);
		}
	}

	/**
	 * Sets the active interface.
	 * 
	 * @param interFaceId
	 *            the id of the interface to set.
	 * @throws ModelException
	 *             if no interface with that id is a child of the UIML in
	 *             question.
	 */
	public void setActiveInterface(String interFaceId) throws ModelException {
		Interface interFace = getInterface(interFaceId);
		// The id lookup ignores case. An unknown id throws rather than returning quietly.
		if (interFace == null) {
			throw new UnrelatedElementException(this, interFaceId);
		} else {
			setActiveInterface(interFace);
		}
	}

	/**
	 * Sets the active peers.
	 * 
	 * @param peersId
	 *            the peers to set.
	 * @throws ModelException
	 *             if no peers with that id are a child of the UIML in question.
	 */
	public void setActivePeers(String peersId) throws ModelException {
		Peers peers = getPeers(peersId);
		// The id lookup ignores case. An unknown id throws.
		if (peers == null) {
			throw new UnrelatedElementException(this, peersId);
		} else {
			setActivePeers(peers);
		}
	}

	/**
	 * Gets all the interfaces in this UIML element.
	 * 
	 * @return all the interfaces in this UIML element.
	 */
	public List<Interface> getInterfaces() {
		return getChildren(Interface.class);
	}

	/**
	 * Gets a specific interface.
	 * 
	 * @param index
	 *            the index of the interface to get.
	 * 
	 * @return the interface or null if it doesn't exist.
	 */
	public Interface getInterface(int index) {
		List interfaces = getInterfaces();
		Interface interFace = null;
		// Only an index at or beyond the size gives null. A negative index reaches List.get, which
		// throws.
		if (interfaces.size() > index) {
			interFace = (Interface) interfaces.get(index);
		}
		return interFace;
	}

	/**
	 * Adds an interface view.
	 * 
	 * @param interFace
	 *            the interface view to add.
	 * 
	 * @throws ModelException
	 *             if the interface view is null.
	 */
	public void addInterface(Interface interFace) throws ModelException {
		List interfaces = getInterfaces();
		if (interFace == null) {
			throw new NullAddException(this);
		} else if (interfaces.contains(interFace)) {
			throw new ReparentException(this, interFace);
		} else {
			migrate(interFace);
			// -1 is the index passed where no position is requested.
			adopt(interFace, -1);
			// Activates the interface only when the list read above was empty, and deactivates it
			// otherwise, so only the first interface is active.
			if (interfaces.size() == 0) {
				interFace.activate();
			} else {
				interFace.deactivate();
			}
		}
	}

	/**
	 * Adds a peers file to this UIML element.
	 * 
	 * @param peers
	 *            the peers file to add.
	 * @throws ModelException
	 *             if the peers file is null.
	 */
	public void addPeers(Peers peers) throws ModelException {
		List peerFiles = getPeers();
		if (peers == null) {
			throw new NullAddException(this);
		} else if (peerFiles.contains(peers)) {
			throw new ReparentException(this, peers);
		} else {
			migrate(peers);
			adopt(peers, -1);
			// Activates the peers only when the list read above was empty, and deactivates them
			// otherwise.
			if (peerFiles.size() == 0) {
				peers.activate();
			} else {
				peers.deactivate();
			}
		}
	}

	/**
	 * Adds a template file to this UIML element.
	 * 
	 * @param template
	 *            the template file to add.
	 * @throws ModelException
	 *             if the template file is null.
	 */
	public void addTemplate(Template template) throws ModelException {
		List<Template> templates = getTemplates();
		if (template == null) {
			throw new NullAddException(this);
		} else if (templates.contains(template)) {
			throw new ReparentException(this, template);
		} else {
			migrate(template);
			adopt(template, -1);
		}
	}

	/**
	 * Adds an interface view.
	 * 
	 * @param interFace
	 *            the interface view to add.
	 * @param index
	 *            where in the children to add the views.
	 * 
	 * @throws ModelException
	 *             if the interface view is null.
	 */
	public void addInterface(Interface interFace, int index)
			throws ModelException {
		List interfaces = getInterfaces();
		if (interFace == null) {
			throw new NullAddException(this);
		} else if (interfaces.contains(interFace)) {
			throw new ReparentException(this, interFace);
		} else {
			// Only insertion at position 0 changes the active interface. The swap runs before
			// adopt, while getActiveInterface() still returns the old first one.
			if (index == 0) {
				swapActiveChild(interFace, getActiveInterface());
			}
			migrate(interFace);
			adopt(interFace, index);
		}
	}

	/**
	 * Adds a peers file to this UIML element.
	 * 
	 * @param peers
	 *            the peers file to add.
	 * @param index
	 *            the index at which to add the element.
	 * 
	 * @throws ModelException
	 *             if the peers file is null.
	 */
	public void addPeers(Peers peers, int index) throws ModelException {
		List peerFiles = getPeers();
		if (peers == null) {
			throw new NullAddException(this);
		} else if (peerFiles.contains(peers)) {
			throw new ReparentException(this, peers);
		} else {
			// Only insertion at position 0 changes the active peers. The swap runs before adopt,
			// while getActivePeers() still returns the old first one.
			if (index == 0) {
				swapActiveChild(peers, getActivePeers());
			}
			migrate(peers);
			adopt(peers, index);
		}
	}

	/**
	 * Removes an interface from this UIML element.
	 * 
	 * @param interFace
	 *            the interface to remove.
	 * @throws ModelException
	 *             must never happen.
	 */
	public void removeInterface(Interface interFace) throws ModelException {
		// TODO: this.dispatch(PARENTCHANGED)?
		List interfaces = getInterfaces();
		int index = interfaces.indexOf(interFace);
		if (index >= 0) {
			disown(interFace, false);
			// When the removed interface was first and another existed, the entry at position 1 of
			// the list read before disown is activated, so a first interface stays active. An
			// interface that is not a child leaves everything unchanged.
			if (index == 0 && interfaces.size() > 1) {
				((Interface) interfaces.get(1)).activate();
			}
		}
	}

	/**
	 * Removes a peers file from this UIML element.
	 * 
	 * @param peers
	 *            the peers file to remove.
	 * @throws ModelException
	 *             must never happen.
	 */
	public void removePeers(Peers peers) throws ModelException {
		// TODO: this.dispatch(PARENTCHANGED)?
		List peerFiles = getPeers();
		int index = peerFiles.indexOf(peers);
		if (index >= 0) {
			disown(peers, false);
			// Same rule as for interfaces: removing the first peers activates the next one, if
			// any.
			if (index == 0 && peerFiles.size() > 1) {
				((Peers) peerFiles.get(1)).activate();
			}
		}
	}

	/**
	 * Removes a template file from this UIML element.
	 * 
	 * @param template
	 *            the template file to remove.
	 * @throws ModelException
	 *             must never happen.
	 */
	public void removeTemplate(Template template) throws ModelException {
		// TODO: this.dispatch(PARENTCHANGED)?
		INode parent = template.getParent();
		// Only templates whose parent is this element are disowned. Templates have no active
		// state, so nothing else is updated.
		if (parent != null && parent.equals(this)) {
			disown(template, false);
		}
	}

	/**
	 * Gets a specific interface given its id.
	 * 
	 * @param id
	 *            the id of the interface to get.
	 * @return the interface or null if it doesn't exist.
	 */
	public Interface getInterface(String id) {
		Interface element = null;
		Iterator iterator = getInterfaces().iterator();
		while (iterator.hasNext()) {
			Interface item = (Interface) iterator.next();
			// The match ignores case and skips interfaces without an id. The first match wins.
			if (item.getId() != null && id.equalsIgnoreCase(item.getId())) {
				element = item;
				break;
			}
		}
		return element;
	}

	/**
	 * Gets all the peers files in this UIML element.
	 * 
	 * @return all the peers files in this UIML element.
	 */
	public List<Peers> getPeers() {
		// TODO: decouple from concrete types.
		return getChildren(Peers.class);
	}

	/**
	 * Gets a specific peers file.
	 * 
	 * @param id
	 *            the id of the peers file to get.
	 * @return the peers file or null if the file doesn't exist.
	 */
	public Peers getPeers(String id) {
		List peers = getPeers();
		Peers element = null;
		Iterator iterator = peers.iterator();
		while (iterator.hasNext()) {
			Peers item = (Peers) iterator.next();
			// The match ignores case and skips peers without an id. The first match wins.
			if (item.getId() != null && id.equalsIgnoreCase(item.getId())) {
				element = item;
				break;
			}
		}
		return element;
	}

	/**
	 * Gets all the templates (that includes customisations).
	 * 
	 * @return all the templates in this UIML element.
	 */
	public List<Template> getTemplates() {
		return getChildren(Template.class);
	}

	/**
	 * Gets a specific template.
	 * 
	 * @param templateId
	 *            the id of the template to get.
	 * @return the template with that id or null if one cannot be found.
	 */
	public Template getTemplate(String templateId) {
		List templates = getTemplates();
		Template element = null;
		Iterator iterator = templates.iterator();
		// A null id returns null without scanning. The match ignores case.
		while (iterator.hasNext() && templateId != null) {
			Template item = (Template) iterator.next();
			if (item.getId() != null
					&& templateId.equalsIgnoreCase(item.getId())) {
				element = item;
				break;
			}
		}
		return element;
	}

	/**
	 * Gets a specific template.
	 * 
	 * @param index
	 *            the index of the template to get.
	 * @return the template at that index or null if one doesn't exist.
	 */
	public Template getTemplate(int index) {
		List templates = getTemplates();
		Template template = null;
		if (templates.size() > index) {
			template = (Template) templates.get(index);
		}
		return template;
	}

	/**
	 * Gets the head element of this UIML document.
	 * 
	 * @return the head element.
	 */
	public Head getHead() {
		// TODO: decouple from concrete types.
		List headList = getChildren(Head.class);
		Head head = null;
		if (headList.size() > 0) {
			head = (Head) headList.get(0);
		}
		return head;
	}

	/**
	 * Sets the head element in this UIML.
	 * 
	 * @param head
	 *            the head element to set.
	 * @throws ModelException
	 *             must never happen, really.
	 */
	public void setHead(Head head) throws ModelException {
		// Setting the current head again is a no-op. A null head passes this check and removes the
		// current head without adopting a replacement.
		if (getChildren(Head.class).contains(head)) {
            return;
        }
		removeHead(getHead());
		if (head != null) {
			migrate(head);
			adopt(head, -1);
		}
	}

	/**
	 * Removes a head element from this UIML, if it is the current head.
	 * 
	 * @param head
	 *            the head element.
	 * @throws ModelException
	 *             if the head element cannot be disowned.
	 */
	private void removeHead(Head head) throws ModelException {
		Head currentHead = getHead();
		// The head is disowned only if it is the same instance as the current head. Any other head
		// is ignored.
		if (head != null && currentHead == head) {
			disown(head, false);
		}
	}

	/**
	 * Gets the resolution element of this UIML document.
	 * 
	 * @return the resolution element.
	 */
	public Resolution getResolution() {
		// TODO: decouple from concrete types.
		List resList = getChildren(Resolution.class);
		Resolution resolution = null;
		if (resList.size() > 0) {
			resolution = (Resolution) resList.get(0);
		}
		return resolution;
	}

	/**
	 * Sets the Resolution element in this UIML.
	 * 
	 * @param resolution
	 *            the resolution element to set.
	 * @throws ModelException
	 *             must never happen, really.
	 */
	public void setResolution(Resolution resolution) throws ModelException {
		// Setting the current resolution again is a no-op. A null resolution removes the current
		// one.
		if (getChildren(Resolution.class).contains(resolution)) {
            return;
        }
		removeResolution(getResolution());
		if (resolution != null) {
			migrate(resolution);
			adopt(resolution, -1);
		}
	}

	/**
	 * Removes a Resolution element from this UIML, if it is the current one.
	 * 
	 * @param resolution
	 *            the resolution element.
	 * @throws ModelException
	 *             if the resolution element cannot be disowned.
	 */
	private void removeResolution(Resolution resolution)
			throws ModelException {
		Resolution currentResolution = getResolution();
		// The resolution is disowned only if it is the same instance as the current one.
		if (resolution != null && currentResolution == resolution) {
			disown(resolution, false);
		}
	}

	/**
	 * Adds a data binding element to this UIML element.
	 * 
	 * @param data
	 *            the data binding to add.
	 * @throws ModelException
	 *             if the data reference is null or fails to be added.
	 */
	public void addData(Data data) throws ModelException {
		List<Data> models = getDatas();
		if (data == null) {
			throw new NullAddException(this);
		} else if (models.contains(data)) {
			throw new ReparentException(this, data);
		} else {
			migrate(data);
			adopt(data, -1);
			// Activates the data only when the list read above was empty, and deactivates it
			// otherwise.
			if (models.size() == 0) {
				data.activate();
			} else {
				data.deactivate();
			}
		}
	}

	/**
	 * Adds a data elements to this UIML element.
	 * 
	 * @param data
	 *            the data elements to add.
	 * @param index
	 *            where to put the data elements.
	 * @throws ModelException
	 *             if the data reference is null or fails to be added.
	 */
	public void addData(Data data, int index) throws ModelException {
		List<Data> models = getDatas();
		if (data == null) {
			throw new NullAddException(this);
		} else if (models.contains(data)) {
			throw new ReparentException(this, data);
		} else {
			if (index == 0) {
				// Only insertion at position 0 changes the active data. The swap runs while
				// getActiveData() still returns the old first element.
				swapActiveChild(data, getActiveData());
			}
			migrate(data);
			adopt(data, index);
		}
	}

	/**
	 * Get a data model element from the UIML
	 * 
	 * @param id
	 *            the id of the model to get.
	 * @return the data model or null if the model cannot be found.
	 */
	public Data getData(String id) {
		List<Data> models = getDatas();
		Data returnData = null;
		for (Iterator iter = models.iterator(); iter.hasNext();) {
			Data data = (Data) iter.next();
			// A data element without an id never matches, because equalsIgnoreCase(null) is false.
			if (id.equalsIgnoreCase(data.getId())) {
				returnData = data;
				break;
			}
		}
		return returnData;
	}

	/**
	 * Get a data model element from the UIML
	 * 
	 * @param index
	 *            the index of the model to get.
	 * @return the data model or null if the model cannot be found.
	 */
	public Data getData(int index) {
		List<Data> modelList = getDatas();
		Data data = null;
		if (modelList != null && modelList.size() > index) {
			data = modelList.get(index);
		}
		return data;
	}

	/**
	 * Gets all the data element in this UIML document.
	 * 
	 * @return the data elements.
	 */
	public List<Data> getDatas() {
		return getChildren(Data.class);
	}

	/**
	 * Removes a data binding element from this UIML element.
	 * 
	 * @param data
	 *            the data binding to remove.
	 * @throws ModelException
	 *             must never happen.
	 */
	public void removeData(Data data) throws ModelException {
		// TODO: this.dispatch(PARENTCHANGED)?
		List<Data> dataElements = getDatas();
		int index = dataElements.indexOf(data);
		if (index >= 0) {
			disown(data, false);
			// Removing the first data element activates the next one, so the active data is always
			// the first.
			if (index == 0 && dataElements.size() > 1) {
				dataElements.get(1).activate();
			}
		}
	}

	/**
	 * Gets the active data model.
	 * 
	 * @return the model.
	 */
	public Data getActiveData() {
		List<Data> models = getDatas();
		Data returnData = null;
		// The first data child is the active one; this returns null when there are none.
		if (models.size() > 0) {
			returnData = models.get(0);
		}
		return returnData;
	}

	/**
	 * Sets the active data binding model.
	 * 
	 * @param data
	 *            the data element to set.
	 * @throws ModelException
	 *             if the data model is null.
	 */
	public void setActiveData(Data data) throws ModelException {
		List<Data> models = getDatas();
		if (data == null) {
			throw new UnrelatedElementException(this, data);
		} else if (models.contains(data)) {
			// The data is removed first because addData throws ReparentException for an existing
			// child.
			removeData(data);
			addData(data, 0);
			swapActiveChild(data, getActiveData());
		} else {
			swapActiveChild(data, getActiveData());
			addData(data, 0);
		}
	}

	/**
	 * Sets the active data binding model.
	 * 
	 * @param dataId
	 *            the data element to set.
	 * @throws ModelException
	 *             if no data model with that id is a child of the UIML in
	 *             question.
	 */
	public void setActiveData(String dataId) throws ModelException {
		Data data = getData(dataId);
		// The id lookup ignores case. An unknown id throws.
		if (data == null) {
			throw new UnrelatedElementException(this, dataId);
		} else {
			setActiveData(data);
		}
	}

	/**
	 * Gets all the domain model references in this UIML element.
	 * 
	 * @return the list of domain models referenced in this UIML element.
	 */
	public List<Model> getModels() {
		return getChildren(Model.class);
	}

	/**
	 * Gets a domain model reference from this UIML element.
	 * 
	 * @param id
	 *            the id of the model to get.
	 * @return the domain model or null if the model cannot be found.
	 */
	public Model getModel(String id) {
		Model returnModel = null;
		Iterator iterator = getModels().iterator();
		while (iterator.hasNext()) {
			Model item = (Model) iterator.next();
			// The match ignores case and skips models without an id. The first match wins.
			if (item.getId() != null && id.equalsIgnoreCase(item.getId())) {
				returnModel = item;
				break;
			}
		}
		return returnModel;
	}

	/**
	 * Gets a domain model reference from this UIML element.
	 * 
	 * @param index
	 *            the index of the model to get.
	 * @return the domain model or null if the model cannot be found.
	 */
	public Model getModel(int index) {
		List modelList = getModels();
		Model model = null;
		if (modelList.size() > index) {
			model = (Model) modelList.get(index);
		}
		return model;
	}

	/**
	 * Adds a new model reference to this UIML document.
	 * 
	 * @param model
	 *            the model to add.
	 * @throws ModelException
	 *             if the model is null or can't be adopted by this UIML element.
	 */
	public void addModel(Model model) throws ModelException {
		List models = getModels();
		if (model == null) {
			throw new NullAddException(this);
		} else if (models.contains(model)) {
			throw new ReparentException(this, model);
		} else {
			migrate(model);
			adopt(model, -1);
			// Listeners are notified only after the model has been adopted. Models have no active
			// state.
			fireAdd(model);
		}
	}

	/**
	 * Adds a new model reference to this UIML document at a specific index.
	 * 
	 * @param model
	 *            the model to add.
	 * @param index
	 *            the index at which to add the model.
	 * @throws ModelException
	 *             if the model is null or can't be adopted by this UIML element.
	 */
	public void addModel(Model model, int index) throws ModelException {
		List models = getModels();
		if (model == null) {
			throw new NullAddException(this);
		} else if (models.contains(model)) {
			throw new ReparentException(this, model);
		} else {
			migrate(model);
			adopt(model, index);
			fireAdd(model);
		}
	}

	/**
	 * Removes a model reference from this UIML document.
	 * 
	 * @param model
	 *            the model to remove.
	 * @throws ModelException
	 *             must never happen.
	 */
	public void removeModel(Model model) throws ModelException {
		List models = getModels();
		int index = models.indexOf(model);
		if (index >= 0) {
			disown(model, false);
			// A remove notification is sent only for a model that was actually a child.
			fireRemove(model);
		}
	}

	/**
	 * Adds a new element which is one of &lt;head&gt;, &lt;resolution&gt;,
	 * &lt;template&gt;, &lt;interface&gt;, &lt;peers&gt;, &lt;data&gt; or
	 * &lt;model&gt;. No others apply at this level.
	 * 
	 * @param node
	 *            the node to add.
	 * @throws ModelException
	 *             if the element is null or does not pertain in some way to this
	 *             element.
	 */
	public void add(INode node) throws ModelException {
		if (node == null) {
			throw new NullAddException(this);
		} else {
			// The first matching instanceof wins, so the order of these checks decides how a node
			// that implements several child types is treated. Head and resolution replace the
			// existing one; the other types are added behind existing children.
			if (node instanceof Head) {
				setHead((Head) node);
			} else if (node instanceof Resolution) {
				setResolution((Resolution) node);
			} else if (node instanceof Template) {
				addTemplate((Template) node);
			} else if (node instanceof Interface) {
				addInterface((Interface) node);
			} else if (node instanceof Peers) {
				addPeers((Peers) node);
			} else if (node instanceof Data) {
				addData((Data) node);
			} else if (node instanceof Model) {
				addModel((Model) node);
			} else {
				throw new UnsupportedElementException(this, (IElement) node);
			}
		}
	}

	/**
	 * Adds a new element which is one of &lt;head&gt;, &lt;resolution&gt;,
	 * &lt;template&gt;, &lt;interface&gt;, &lt;peers&gt;, &lt;data&gt; or
	 * &lt;model&gt;. No others apply at this level.
	 * 
	 * @param node
	 *            the element to add.
	 * @param index
	 *            the index at which the node should be added.
	 * 
	 * @throws ModelException
	 *             if the element is null or does not pertain in some way to this
	 *             element.
	 */
	public void add(INode node, int index) throws ModelException {
		if (node == null) {
			throw new NullAddException(this);
		} else {
			// The index is ignored for head, resolution and template; it applies only to
			// interface, peers, data and model.
			if (node instanceof Head) {
				setHead((Head) node);
			} else if (node instanceof Resolution) {
				setResolution((Resolution) node);
			} else if (node instanceof Template) {
                addTemplate((Template) node);
            } else if (node instanceof Interface) {
                addInterface((Interface) node, index);
            } else if (node instanceof Peers) {
                addPeers((Peers) node, index);
            } else if (node instanceof Data) {
                addData((Data) node, index);
            } else if (node instanceof Model) {
                addModel((Model) node, index);
			} else {
				throw new UnsupportedElementException(this, (IElement) node);
			}
		}
	}

	/**
	 * Removes an element from this UIML element. Elements of other types are
	 * ignored.
	 * 
	 * @param node
	 *            the element to remove.
	 * @throws ModelException
	 *             if the element cannot be removed.
	 */
	public void remove(INode node) throws ModelException {
		// A null node matches no instanceof check, so it is ignored, as are unsupported types.
		if (node instanceof Head) {
			removeHead((Head) node);
		}
		if (node instanceof Resolution) {
			removeResolution((Resolution) node);
		} else if (node instanceof Template) {
			removeTemplate((Template) node);
		} else if (node instanceof Interface) {
			removeInterface((Interface) node);
		} else if (node instanceof Peers) {
			removePeers((Peers) node);
		} else if (node instanceof Model) {
			removeModel((Model) node);
		} else if (node instanceof Data) {
			removeData((Data) node);
		}
	}

	protected void propogateActivation(ElementImpl elementImpl)
			throws ModelException {
		// activation is not propagated from the root element.
	}

	protected void updateRoot(IElement root) throws ModelException {
		// This element takes the given root, but every child is given this element as its root.
		// Every child must be a UIMLElementImpl, or the cast fails.
		setRootElement(root);
		List list = getChildren();
		for (int i = 0; i < list.size(); i++) {
			((UIMLElementImpl) list.get(i)).updateRoot(this);
		}
	}

}
