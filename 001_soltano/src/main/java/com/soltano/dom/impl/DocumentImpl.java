package com.soltano.dom.impl;

import com.soltano.dom.IDocument;
import com.soltano.dom.IElement;
import com.soltano.dom.IEventManager;
import com.soltano.dom.IHandle;
import com.soltano.dom.IIDHandler;
import com.soltano.dom.INode;
import com.soltano.dom.IProject;
import com.soltano.dom.event.DOMEvent;
import com.soltano.dom.event.TransactionEvent;
import com.soltano.dom.event.TransactionListener;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.id.Handle;
import com.soltano.dom.id.IDHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.transform.dom.DOMResult;

import net.sf.saxon.Configuration;
import net.sf.saxon.dom.DocumentWrapper;
import net.sf.saxon.dom.NodeWrapper;
import net.sf.saxon.query.DynamicQueryContext;
import net.sf.saxon.query.StaticQueryContext;
import net.sf.saxon.query.XQueryExpression;
import net.sf.saxon.trans.XPathException;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;

public abstract class DocumentImpl extends org.apache.xerces.dom.DocumentImpl implements IDocument
{

	/**
	 * Name of the root element of Saxon XQuery result documents.
	 */
	private static final String RESULT_NODE_NAME = "result"; //$NON-NLS-1$
	
	/**
	 * Name of the processing instruction target holding the handle of this document.
	 */
	public static final String INSTRUCTION_HANDLE = "soltano-dom-handle";
	
	/**
	 * Name of the processing instruction target holding the identifier of this document.
	 */
	public static final String INSTRUCTION_ID = "soltano-dom-id";
	
	/**
	 * The event manager for this document.
	 */
	protected IEventManager eventManager = null;
	
	/**
	 * The ID handler of this document.
	 */
	protected IIDHandler idHandler;
	
	/**
	 * True if identifier map management is enabled, false otherwise.
	 */
	protected boolean automaticIDResolutionEnabled = true;

	/**
	 * Xquery extension.
	 */
	protected static final String QUERY_FILE_EXTENSION = "xqy";
	
	/**
	 * Pre-compiled Saxon XQueries.
	 */
	private static HashMap<String,XQueryExpression> queries = new HashMap<String,XQueryExpression>();

	/**
	 * Saxon static query context.
	 */
	private static StaticQueryContext sqc = null;
	
	/**
	 * Saxon configuration.
	 */
	private static Configuration config = null;

	
	/**
	 * The current project this document is a part of.
	 */
	protected IProject project = null;
	
	/**
	 * The global id of this object.
	 */
	private IHandle handle = null;

	
	/**
	 * Creates a new document implementation.
	 */
	public DocumentImpl()
	{
		// This runs during the superclass constructor, before any field initializers of the
		// concrete subclass. So getEventManager() must not depend on subclass instance fields, or
		// it will see their default values.
		this.eventManager = getEventManager();
	}
	
	/**
	 * Creates a new document implementation.
	 * 
	 * @param id is the identifier to assign to this document.
	 */
	public DocumentImpl(String id) throws ModelException
	{
		this.eventManager = getEventManager();
		// setId only writes the identifier when the document has no identifier instruction yet. A
		// document built with this constructor therefore keeps any identifier it already carries.
		setId(id);
	}
	
	
	/**
	 * Returns whether this document is in a batch.
	 * 
	 * @return true if this document is currently in a batch.
	 */
	public boolean isBatching()
	{
		return eventManager.isBatching();
	}
	
	/**
	 * Opens a batch operation.
	 */
	public void beginBatch() throws ModelException
	{
		beginBatch(IEventManager.NOTIFY_QUEUED);
	}

	/**
	 * Opens a batch operation.
	 */
	public IHandle beginBatch(int mode) throws ModelException
	{
		if(!eventManager.isValidFlag(mode))
		{
			throw new IllegalArgumentException("Invalid value for event mode.");
		}
		return eventManager.batchBegun();
	}
	
	/**
	 * Commits a batch operation.
	 * 
	 * @return the handle of the event.
	 */
	public IHandle commitBatch()
	{
		return commitBatch(null);
	}
	
	/**
	 * Commits a batch operation.
	 * 
	 * @param handle is the same IHandle that was returned from the corresponding begin batch event.
	 * @return handle
	 */
	public IHandle commitBatch(IHandle handle)
	{
		return eventManager.batchCommitted(handle);
	}
	
	/**
	 * Returns the event manager of this document.
	 */
	public abstract IEventManager getEventManager();

	/**
	 * Sets the event manager of this document.
	 */
	public void setEventManager(IEventManager eventManager)
	{
		this.eventManager = eventManager;
	}

	/**
	 * Returns the default id handler for this document.
	 */
	public IIDHandler getDefaultIDHandler() throws ModelException
	{
		return IDHandler.getHandler(this);
	}
	
	/**
	 * Returns the id handler.
	 * 
	 * @return IIDHandler.
	 */
	public IIDHandler getIDHandler() throws ModelException
	{
		if(idHandler == null)
		{
			idHandler = getDefaultIDHandler();
		}
		return idHandler;
	}

	/**
	 * Sets the id handler.
	 * 
	 * @param idHandler is the id handler to use.
	 */
	public void setIDHandler(IIDHandler idHandler)
	{
		this.idHandler = idHandler;
	}
	
	/**
	 * Returns true if identifier map management is enabled.
	 *  
	 * @return true if identifiers are being managed; false otherwise.
	 */
	public boolean isAutomaticIDResolutionEnabled()
	{
		return automaticIDResolutionEnabled;
	}
	
	/**
	 * Sets whether the id map will be managed by the document.
	 * 
	 * @param enabled is true to enable, false to disable.
	 */
	public void setAutomaticIDResolutionEnabled(boolean enabled)
	{
		this.automaticIDResolutionEnabled = enabled;
	}
	
	/**
	 * Updates the id maps.  This should be used with disabled id management,
	 * to sync the id handler with the current state of the dom.
	 */
	public void synchronizeIdentifiers() throws ModelException
	{
		// Start fresh.
		getIDHandler().initializeMaps();
		
		// If there are no id attributes registered in the document while the id handler still holds entries.
		if((!getIdentifiers().hasMoreElements()) && (!idHandler.isEmpty()))
		{
			// Construct all id attribute links.
			NodeList nodes = getElementsByTagName("*");
			// This step runs only when the document has no registered ID attributes while the
			// handler still holds entries. Every element with a non-blank "id" attribute is then
			// marked as an ID so getElementById can resolve it.
			for(int i = 0; i < nodes.getLength(); i++)
			{
				Element next = (Element)nodes.item(i);
				if(!next.getAttribute("id").equals(""))
				{
					next.setIdAttribute("id", true);
				}
			}
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	public INode getParent()
	{
		return project;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IProject getProject() throws ModelException
	{
		return project;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void setProject(IProject proj) throws ModelException
	{
		this.project = proj;
	}
	
	public String getProjectRelativePath() throws ModelException
	{
		IProject p = getProject();
		String docPath = getPath();
		if(p != null && docPath != null)
		{
			String projPath = p.getPath();	
			
			IPath projPathObj = Path.fromOSString(projPath);
			IPath docPathObj = Path.fromOSString(docPath);

			// Leading segments shared by the project path and the document path are stripped. For
			// example, project /ws/proj and document /ws/proj/a/b.xml share 2 segments, giving
			// a/b.xml. A partial match such as /ws/other/x.xml shares only 1 segment and gives
			// other/x.xml.
			int matchingSegments = docPathObj.matchingFirstSegments(projPathObj);
			
			if(matchingSegments > 0)
			{
				// removeFirstSegments yields a relative path, and the device (for example "C:") is
				// cleared so it does not reappear on the relative result.
				docPathObj = docPathObj.removeFirstSegments(matchingSegments).setDevice(null);
			}
			
			return docPathObj.toOSString();
		}
		else
		{
			// Without a project or a base URI, the path is returned unchanged; it may be null.
			return docPath;
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getPath()
	{
		String uri = getBaseURI();
		if(uri == null)
		{
			return null;
		}
		try
		{
			// Parse out the location.
			URI url = new URI(uri);

			// Get the non-platform specific path.
			if(!uri.startsWith("file"))
			{
				// For URIs that are not file URIs, the leading slash of the path is dropped, so
				// the result is relative. For example, "platform:/resource/p/a.xml" becomes
				// "resource/p/a.xml".
				return url.getPath().substring(1);
			}
			// Make platform specific path.
			else
			{
				// new File(URI) accepts only an absolute, hierarchical file URI and throws
				// IllegalArgumentException for any other form. The "file" prefix check above is
				// what routes URIs here.
				return new File(url).toString();
			}
		}
		catch (URISyntaxException e)
		{
			e.printStackTrace();
		}
		// If the base URI cannot be parsed, the raw URI string is returned instead of a path.
		return uri;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IHandle getHandle()
	{
		if(handle == null)
		{
			// The handle is stored as a processing instruction in the document, so it stays with
			// the document content. It is read from there once and then cached in the field.
			ProcessingInstruction pi = getProcessingInstruction(INSTRUCTION_HANDLE);
			if(pi == null)
			{
				// When no handle instruction exists, a new handle is generated and written back
				// into the document so later reads find the same value.
				handle = new Handle();
				setHandle(handle);
			}
			else
			{
				String code = pi.getData();
				handle = new Handle(code);
			}
		}
		return handle;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void setHandle(IHandle handle)
	{
		// The instruction is written before the field is updated, so the cached handle always
		// matches the document content.
		setProcessingInstruction(INSTRUCTION_HANDLE, handle.toString());
		this.handle = handle;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getId()
	{
		ProcessingInstruction pi = getProcessingInstruction(INSTRUCTION_ID);
		if (pi == null)
		{
			// Reading the identifier has a side effect: a missing identifier instruction is
			// created with "default", which changes the document.
			pi = setProcessingInstruction(INSTRUCTION_ID, "default");
		}
		return pi.getData();
	}

	/**
	 * {@inheritDoc}
	 */
	public String setId(String id) throws ModelException
	{
		// An existing identifier is never overwritten. The argument is returned even when it was
		// not applied.
		if(getProcessingInstruction(INSTRUCTION_ID) == null)
		{
			setProcessingInstruction(INSTRUCTION_ID, id);
		}
		return id;
	}
	
	/**
	 * Returns the requested processing instruction.
	 * 
	 * @param target is the name of the instruction target handle.
	 * @return the processingInstruction with the given target name, or null.
	 */
	private ProcessingInstruction getProcessingInstruction(String target)
	{
		
		List<ProcessingInstruction> pis = getProcessingInstructions();
		ProcessingInstruction next = null;
		// Only the first instruction with a matching target counts. Duplicates after it are
		// ignored.
		for(int i = 0; i < pis.size(); i++)
		{
			next = pis.get(i);
			if(next.getTarget().equals(target))
			{
				return next;
			}
		}
		return null;
	}

	/**
	 * Returns the list of processing instructions in the document.
	 * 
	 * @return the processingInstructions in this document.
	 */
	private List<ProcessingInstruction> getProcessingInstructions()
	{
		List<ProcessingInstruction> pis = new LinkedList<ProcessingInstruction>();
		Node next;
		NodeList nodes = getChildNodes();
		// Only direct children of the document node are scanned. Processing instructions nested
		// inside elements are never found.
		for(int i = 0; i < nodes.getLength(); i++)
		{
			next = nodes.item(i);
			if(next instanceof ProcessingInstruction)
			{
				pis.add((ProcessingInstruction)next);
			}
		}
		return pis;
	}

	/**
	 * Sets a processing instruction in this document.
	 * 
	 * @param target is the target handle of the processing instruction.
	 * @param data is the contents of the processing instruction to set for the given target.
	 * @return the processingInstruction. 
	 */
	private ProcessingInstruction setProcessingInstruction(String target, String data)
	{
		ProcessingInstruction instruction = getProcessingInstruction(target);
		if(instruction == null)
		{
			instruction = createProcessingInstruction(target, data);
			Node root = getDocumentElement();
			// Instructions go before the document element when one exists. Otherwise they are
			// appended, and a root element added later will follow them.
			if(root != null)
			{
				// Place the instruction before the document element.
				insertBefore(instruction, root);
			}
			else
			{
				appendChild(instruction);
			}
		}
		else
		{
			// For a processing instruction, setTextContent replaces its data.
			instruction.setTextContent(data);
		}
		return instruction;
	}

	/** 
	 * Migrates the given node or subtree in this document.
	 */
	protected void migrate(INode root) throws ModelException
	{
		INode parent = root.getParent();
		if(parent != null)
		{
			// The node is detached from its old parent before being bound to this document, so it
			// is never linked in two places.
			parent.remove(root);
		}
		// The root must be an ElementImpl; any other INode fails here with a ClassCastException.
		propogateDocument((ElementImpl)root);
	}
	
	/**
	 * {@inheritDoc}
	 */
	protected void adopt(INode node, int location) throws ModelException
	{
		// Link into document.
		Node after = getChildNodes().item(location);
		// NodeList.item returns null when location is at or beyond the child count, so such
		// locations append.
		if(after == null)
		{
			appendChild((Node)node);
		}
		else
		{
			insertBefore((Node)node, after);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	protected void disown(INode node, boolean clean) throws ModelException
	{
		// Unlink from document.
		removeChild((Node)node);
	}
	
	/**
	 * {@inheritDoc}
	 */
	protected void disown(List<?> nodes) throws ModelException
	{	
		for(Object next : nodes)
		{
			removeChild((Node)next);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	protected void propogateDocument(ElementImpl node) throws ModelException
	{
		// Associate the node with this document.
		node.setDocument(this);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public abstract void propogateRoot() throws ModelException;

	/**
	 * Closes this document.
	 */
	public abstract void close();
	
	
	/**
	 * Returns a list of the elements in the tree.
	 * 
	 * @return a list of IElements.
	 */
	public List<IElement> getElements()
	{
		NodeList children = getElementsByTagName("*");
		List<IElement> ls = new LinkedList<IElement>();
		Node n = null;
		for(int i = 0; i < children.getLength(); i++)
		{
			n = children.item(i);
			// Elements that do not implement IElement are left out of the result rather than
			// causing a failure.
			if(n instanceof IElement)
			{
				ls.add((IElement)n);
			}
			else
			{
				System.out.println("[DEBUG] Unrecognized Element ignored: " + n);
			}
		}
		return ls;
	}

	/**
	 * @see org.w3c.dom.Document#getElementById(String)
	 */
	@SuppressWarnings("unchecked")
	public <T extends IElement> T getElement(String id)
	{
		// The cast is unchecked. A wrong T fails with ClassCastException at the caller, and an
		// unknown id yields null.
		return (T)super.getElementById(id);
	}

	/**
	 * Adds a node to this document.
	 */
	public abstract void add(INode node) throws ModelException;

	/**
	 * Adds a node to this document at a given location.
	 */
	public abstract void add(INode node, int location) throws ModelException;

	
	/**
	 * Adds a list of elements to this container.
	 * @see #add
	 */
	public void addAll(List<? extends INode> list) throws ModelException
	{
		for(INode n : list)
		{
			add(n);
		}
	}

	/**
	 * Returns a list of elements contained in this document.
	 * 
	 * @return a list of IElements.
	 */
	@SuppressWarnings("unchecked")
	public <T extends INode> List<T> getChildren()
	{
		return (List<T>)getChildren(INode.class);
	}

	/**
	 * Returns the document element as the only child of this document.
	 * 
	 * @param clazz is the element class to retrieve; it is not used.
	 * @return a list of elements.
	 */
	@SuppressWarnings("unchecked")
	public <T extends INode> List<T> getChildren(Class<? extends T> clazz)
	{
		List<T> list = new ArrayList<T>();

		// This returns the document element
		// (first children element of Document node).
		Node root = getDocumentElement();
		// Only the document element is returned, never processing instructions or comments. The
		// class argument is ignored. The list is empty when there is no root or the root is not an
		// INode.
		if(root instanceof INode)
		{
			list.add((T)root);
		}

		return list;
	}
	/**
	 * Removes a node from this document.
	 */
	public abstract void remove(INode node) throws ModelException;

	/**
	 * Removes all nodes from this document.
	 */
	public void removeAll() throws ModelException
	{
		// Because getChildren returns only the document element, this removes the root element but
		// not the processing instructions.
		removeAll(getChildren());
	}

	/**
	 * Removes a list of elements from this document.
	 * 
	 * @param list is a list of IElements.
	 */
	public void removeAll(List<? extends INode> list) throws ModelException
	{
		for(INode n : list)
		{
			remove(n);
		}
	}

	
	/**
	 * Executes the given XQuery using this document as the context node.
	 * 
	 * @param query is the name of the query to execute.
	 * @param bindings contains any variables needed for the query.
	 * @return the bound data.
	 */
	public List namedQuery(String query, Map<String,Object> bindings) throws ModelException
	{
		return namedQuery(query, bindings, this);
	}
	
	/**
	 * Executes the given XQuery.
	 * 
	 * @param query is the name of the query to execute.
	 * @param bindings contains any variables needed for the query.
	 * @param context is the context node to use.
	 * @return the bound data.
	 */
	public List namedQuery(String query, Map<String,Object> bindings, Object context) throws ModelException
	{
		// Named queries are compiled once per name and shared by every document through a static
		// cache.
		return (List<?>)query(getQuery(query, getStaticQueryContext()), bindings, context, false);
	}
	
	/**
	 * Executes the given XQuery.
	 * 
	 * @param query is the name of the query to execute.
	 * @param bindings contains any variables needed for the query.
	 * @return the bound data.
	 */
	public Object namedQuerySingle(String query, Map<String,Object> bindings) throws ModelException
	{
		return namedQuerySingle(query, bindings, this);
	}
		
	/**
	 * Executes the given XQuery.
	 * 
	 * @param query is the name of the query to execute.
	 * @param bindings contains any variables needed for the query.
	 * @param context is the context node to use.
	 * @return the bound data.
	 */
	public Object namedQuerySingle(String query, Map<String,Object> bindings, Object context) throws ModelException
	{
		return query(getQuery(query, getStaticQueryContext()), bindings, context, true);
	}
	
	/**
	 * A query callback bridge.
	 * 
	 * @param queryData contains the query information.
	 * @return the query result.
	 * @throws ModelException
	 */
	@SuppressWarnings({ "unchecked", "boxing" })
	public Object query(Object queryData) throws ModelException
	{
		// Get query data.
		Map<String,Object> map = (Map<String,Object>)queryData;
		String name = (String)map.get("query_data_name");
		Map<String,Object> params = (Map<String,Object>)map.get("query_data_params");
		// The "query_data_single" entry must be present; a missing value fails while unboxing.
		if((Boolean)map.get("query_data_single"))
		{
			return namedQuerySingle(name, params);
		}
		return namedQuery(name, params);
	}
	
	/**
	 * Executes the given XQuery using this document as the context node.
	 * 
	 * @param query is the XQuery source to execute.
	 * @param bindings contains any variables needed for the query.
	 * @param single is true if only the first result should be returned.
	 * @return the result of the query.
	 */
	public Object query(String query, Map<String,Object> bindings, boolean single) throws ModelException
	{
		return query(query, bindings, this, single);
	}
	
	/**
	 * Executes the given XQuery.
	 * 
	 * @param query is the XQuery source to execute.
	 * @param bindings contains any variables needed for the query.
	 * @param context is the context node to use.
	 * @param single is true if only the first result should be returned.
	 * @return the result of the query.
	 */
	public Object query(String query, Map<String,Object> bindings, Object context, boolean single) throws ModelException
	{
		try
		{
			// Query source passed here is compiled on every call and not cached.
			return query(getStaticQueryContext().compileQuery(query), bindings, context, single);
		}
		catch(XPathException e)
		{
			throw new ModelException(e);
		}
	}
	
	/**
	 * Runs an XQuery expression on this document.
	 * 
	 * @param expression is the compiled XQuery expression.
	 * @param bindings is the binding information needed.
	 * @param context is the context node to use.
	 * @param single is true if only the first result should be returned.
	 * @return the result of the query.
	 */
	public Object query(XQueryExpression expression, Map<String,Object> bindings, Object context, boolean single) throws ModelException
	{
		try
		{
			// Prepare context.
			Configuration config = getConfiguration();
			// The context must be a Node of this document, because only this document is wrapped.
			// A null context means the document itself.
			DocumentWrapper wrapper = new DocumentWrapper(this, null, config);
			if(context == null)
			{
				context = this;
			}
			NodeWrapper wrapperContext = wrapper.wrap((Node)context);
			DynamicQueryContext dqc = new DynamicQueryContext(config);
			
			// Parse out bound variables.
			if(bindings != null)
			{
				bindParameters(bindings, dqc);
			}
			
			// Set context.
			dqc.setContextItem(wrapperContext);

			// Run query.
			Object data = null;
			if(single)
			{
				data = expression.evaluateSingle(dqc);
			}
			else
			{
				data = expression.evaluate(dqc);
			}
			return data;
		}
		catch (Exception e)
		{
			throw new ModelException(e);
		}
	}

	/**
	 * Runs an XQuery expression on this document.
	 * 
	 * @param expression is the compiled XQuery expression.
	 * @param bindings is the binding information needed.
	 * @param context is the context node to use.
	 * @return a DOMResult containing the result of executing the query.
	 */
	public DOMResult query(XQueryExpression expression, Map<String,Object> bindings, Object context) throws ModelException
	{
		try
		{
			// Prepare context.
			Configuration config = getConfiguration();
			DOMResult result = new DOMResult();
			// The concrete subclass needs an accessible no-argument constructor. The new document
			// only serves to create the "result" element under which the query output is written.
			Document doc = getClass().newInstance();
			DocumentWrapper wrapper = new DocumentWrapper(this, null, config);
			Element root = doc.createElement(RESULT_NODE_NAME);
			if(context == null)
			{
				context = this;
			}
			NodeWrapper wrapperContext = wrapper.wrap((Node)context);
			DynamicQueryContext dqc = new DynamicQueryContext(config);
			
			// Parse out bound variables.
			if(bindings != null)
			{
				bindParameters(bindings, dqc);
			}
			
			// Set context.
			dqc.setContextItem(wrapperContext);
			result.setNode(root);

			// Run query.
			expression.run(dqc, result, null);
			return result;
		}
		catch (Exception e)
		{
			throw new ModelException(e);
		}
	}
	
	// Binds xquery variables.
	private void bindParameters(Map<String,?> bindings, DynamicQueryContext dqc)
	{
		for(String varName : bindings.keySet())
		{
			// Each map key becomes an external variable name, with its value bound as given.
			dqc.setParameter(varName, bindings.get(varName));
		}
	}
	
	/**
	 * Returns the shared Saxon static query context.
	 * 
	 * @return the StaticQueryContext.
	 */
	private StaticQueryContext getStaticQueryContext()
	{
		if(sqc == null)
		{
			// The static context is built on the same shared configuration used by the dynamic
			// contexts, so compiled queries and their runtime contexts belong to one Saxon
			// configuration.
			sqc = new StaticQueryContext(getConfiguration());
		}
		return sqc;
	}
	
	private Configuration getConfiguration()
	{
		if(config == null)
		{
			config = new Configuration();
		}
		return config;
	}
	
	/**
	 * Loads and compiles the given query, caching the result.
	 * 
	 * @param query is the query to load.
	 * @return XQueryExpression
	 */
	private XQueryExpression getQuery(String query, StaticQueryContext sqc) throws ModelException
	{
		// The cache is keyed by name only, and the passed context is used only on the first
		// compile. A failed compile throws and caches nothing.
		if(!queries.containsKey(query))
		{
			queries.put(query, prepareStoredQuery(query, sqc));
		}
		return queries.get(query);
	}

	/**
	 * Prepares a stored XQuery.
	 * 
	 * @param queryName is the name of the XQuery to prepare.
	 * @return XQueryExpression.
	 * @throws ModelException if the query cannot be read or compiled.
	 */
	protected XQueryExpression prepareStoredQuery(String queryName, StaticQueryContext sqc) throws ModelException
	{
		// Compile the xquery expression.
		InputStream in = null;
		// A name such as "findAll" resolves to the bundle entry "/xqueries/findAll.xqy".
		XQueryExpression xqe = null;
		
		// Get file.
		try
		{
			in = 
				getContributingBundle().
					getEntry("/xqueries/" + queryName + "." + QUERY_FILE_EXTENSION).
						openStream();
			
			// Compile using the Windows-1252 encoding.
			xqe = sqc.compileQuery(in, "WINDOWS-1252");
		}
		catch (XPathException e)
		{
			throw new ModelException(e);
		}
		catch (IOException e)
		{
			throw new ModelException(e);
		}
		finally
		{
			// A failure while closing is only printed, so an expression that compiled successfully
			// is still returned.
			if(in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return xqe;
	}

	/**
	 * Returns the bundle holding the stored queries.
	 */
	protected Bundle getContributingBundle()
	{
		// Subclasses override this to load stored queries from a different bundle.
		return Platform.getBundle("com.soltano.dom");
	}
	
	/**
	 * Adds an event listener.
	 */
	public void addListener(EventListener listener, boolean toSource)
	{
		eventManager.registerListener(this, listener, toSource);
	}
	
	/**
	 * Removes an event listener.
	 */
	public void removeListener(EventListener listener)
	{
		eventManager.deregisterListener(this, listener);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void addTransactionListener(TransactionListener listener)
	{
		// These listener methods call getEventManager() rather than reading the field, so a
		// manager set through setEventManager is not used here unless the getter returns it.
		getEventManager().registerListener(this, listener, false);
	}
	/**
	 * {@inheritDoc}
	 */
	public void removeTransactionListener(TransactionListener listener)
	{
		getEventManager().deregisterListener(this, listener);
	}
	
	/**
	 * Throws a transaction event.
	 * 
	 * @param event is the TransactionEvent.
	 */
	public void fireTransactionEvent(TransactionEvent event)
	{
		// The event is delivered only to listeners registered as TransactionListener.
		fireEvent(event, TransactionListener.class);
	}

	/**
	 * {@inheritDoc}
	 */
	public void fireEvent(DOMEvent event, Class<? extends EventListener> listener)
	{
		getEventManager().fireEvent(event, listener);
	}

}
