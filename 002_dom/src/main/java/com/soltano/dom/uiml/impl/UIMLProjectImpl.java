/*
 * Keeps a project as a Xerces DOM document whose root "project" element lists each member UIML
 * document as a "document" child with id and path attributes. The loaded document object is cached
 * as DOM user data on that element. Adding goes through addDocument: migrate detaches the document
 * from any old parent, then adopt writes its element. Lookups by id or path scan those elements
 * and parse the referenced file only when nothing is cached. Relative document paths resolve
 * against the folder of the project file, whose location comes from the document URI, and close
 * writes the whole DOM back to that file.
 */
package com.soltano.dom.uiml.impl;

import com.soltano.dom.IDocument;
import com.soltano.dom.IHandle;
import com.soltano.dom.INode;
import com.soltano.dom.IParser;
import com.soltano.dom.IResolver;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.id.Handle;
import com.soltano.dom.uiml.UIMLDocument;
import com.soltano.dom.uiml.UIMLProject;
import com.soltano.dom.uiml.parser.UIMLParser;
import com.soltano.dom.uiml.serializer.UIMLXMLSerializer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.dom.ElementImpl;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Project element class.
 * 
 */
public class UIMLProjectImpl extends DocumentImpl implements UIMLProject
{
	private static final long serialVersionUID = -4163947310744209359L;
	public static final String TAG_PROJECT = "project";	
	public static final String TAG_DOCUMENT = "document";
	public static final String TAG_THUMBNAIL = "thumbnail";
	public static final String TAG_BASE = "base";	

	public static final String ATT_ID = "id";
	public static final String ATT_HANDLE = "handle";
	public static final String ATT_PATH = "path";

	/**
	 * Key under which the parsed UIMLDocument is stored as user data on its "document" element; no
	 * user data there means the entry is listed but not loaded.
	 */
	public static final String DATA_DOCUMENT = "document";

	/**
	 * Stays null until getHandle first reads the root's handle attribute or creates one.
	 */
	private IHandle handle = null;
	/**
	 * Passed to the parser for member documents; null unless setResolver was called, and
	 * loadDocument falls back to it.
	 */
	private IResolver resolver = null;
	
	/**
	 * Default constructor.
	 */
	public UIMLProjectImpl()
	{
		// No root element is created here, so the root-based methods need a root element appended
		// before they are called.
		super();
	}

	/**
	 * Constructs a new project document.
	 * @throws ModelException on error
	 */
	public UIMLProjectImpl(String xmlFilePath, String id) throws ModelException
	{
		super();
		// The root is created and appended before the handle and id are set, because both write
		// attributes onto the root.
		Element projectElement = super.createElement(TAG_PROJECT);
		super.adoptNode(projectElement);
		super.appendChild(projectElement);
		this.handle = getHandle();
		setId(id);
		// File.toURI makes a relative xmlFilePath absolute against the working directory; getPath
		// reads this location back through getBaseURI.
		setDocumentURI(new File(xmlFilePath).toURI().toString());
	}

	/**
	 * Returns a transient global id for this element.
	 */
	public IHandle getHandle()
	{
		// Lazy: an existing handle attribute on the root is reused; otherwise a new Handle is
		// generated and written back, so it is saved along with the project.
		if(handle == null)
		{
			final Element root = getDocumentElement();
			String handleString = root.getAttribute(ATT_HANDLE);
			// DOM getAttribute returns an empty string for a missing attribute, so the empty check
			// covers the absent case.
			if(handleString == null || handleString.equals(""))
			{
				handle = new Handle();
				root.setAttribute(ATT_HANDLE, handle.toString());
			}
			else
			{
				handle = new Handle(handleString);
			}
		}
		return handle;
	}

	/**
	 * Set element id.
	 * Must be unique.
	 */
	public String setId(String id) throws ModelException
	{
		// Takes the first child as the root, so this relies on the project element being the
		// document's first node.
		Element root = (Element) getFirstChild();
		root.setAttribute(ATT_ID, id); //TODO: Ensure id is unique amongst siblings.	
		return id;
	}

	/**
	 * Get element id.
	 * 
	 */
	public String getId()
	{
		return getDocumentElement().getAttribute(ATT_ID);
	}

	public String getPath()
	{
		String uri;
		try {
			// The base URI is turned into a File and then canonicalised, which resolves ".."
			// segments. On a malformed URI or an I/O failure the stack trace is printed and null
			// is returned.
			uri = getBaseURI();
			URI fileURI = new URI(uri);
			File file = new File(fileURI);
			return file.getCanonicalPath();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Get parent model element.
	 */
	public INode getParent()
	{
		// A project is top-level, so it has no parent model node.
		return null;
	}

	public UIMLDocument generateDocument(String id, String documentURI) throws ModelException
	{
		// The document is created in memory and registered; nothing is written to documentURI
		// here.
		UIMLDocumentImpl uiml = new UIMLDocumentImpl();
		uiml.setId(id);
		uiml.setDocumentURI(documentURI);
		addDocument(uiml);
		return uiml;
	}

	/**
	 * Get document given filepath.
	 * @throws ModelException 
	 */
	public UIMLDocument loadDocument(String path, IResolver resolver) throws ModelException
	{
		final IParser parser = new UIMLParser();
		// An explicit resolver takes precedence; null falls back to the project's own, which may
		// itself be null.
		if(resolver == null)
		{
			resolver = getResolver();
		}
		// The parser receives this project. The result is then registered, and addDocument throws
		// if it is already listed.
		UIMLDocument uiml = (UIMLDocumentImpl)parser.parse(path, resolver, this);
		addDocument(uiml);
		return uiml;
	}

	public List<IDocument> getDocuments() throws ModelException
	{
		List<IDocument> documentList = new LinkedList<IDocument>();
		// getElementsByTagName searches the whole tree in document order, not just the root's
		// direct children.
		NodeList docList = getElementsByTagName(TAG_DOCUMENT);
		for (int i = 0; i < docList.getLength(); i++)
		{
			// Each uncached entry is parsed from disk here, so listing can be costly; entries
			// without a path yield null and are skipped.
			UIMLDocument uiml = getDocumentFromElement((Element)docList.item(i));
			if(uiml != null)
			{
				documentList.add(uiml);
			}
		}
		return documentList;
	}	

	//TODO: Get rid of the need to load the document.
	public UIMLDocument getDocument(String id) throws ModelException
	{
		// Returns null when no element has this id; otherwise returns the cached or freshly parsed
		// document.
		Element docElement = getDocumentElement(id);
		UIMLDocument uiml = null;
		if(docElement != null)
		{
			uiml = getDocumentFromElement(docElement);
		}
		return uiml;
	}	

	public UIMLDocument getDocumentByPath(String path) throws ModelException
	{
		// An absolute OS path becomes a file URI so it can match the stored path attributes; a
		// relative path is left as given.
		path = ensureURI(path);
		Element docElement = getDocumentElementByPath(path);
		UIMLDocument uiml = null;
		if(docElement != null)
		{
			uiml = getDocumentFromElement(docElement);
		}
		return uiml;
	}

	private String ensureURI(String path)
	{
		// Example: "/work/a.uiml" is absolute and becomes "file:/work/a.uiml", while "ui/a.uiml"
		// is returned unchanged.
		IPath ipath = Path.fromOSString(path);
		if(ipath.isAbsolute())
		{
			File os = new File(path);
			path = os.toURI().toString();
		}
		return path;
	}

	public Element getDocumentElement(String id) throws ModelException
	{
	    NodeList docList = getElementsByTagName(TAG_DOCUMENT);
	    for (int i = 0; i < docList.getLength(); i++) 
	    {
	        Element el = (Element)docList.item(i);
	        String ident = el.getAttribute(ATT_ID);
	        // A null id throws NullPointerException here; the first match in document order wins.
	        if (id.equals(ident))
	        {
	        	return el;
	        }
	    }
	    return null;
	}

	public Element getDocumentElementByPath(String path) throws ModelException
	{
	    NodeList docList = getElementsByTagName(TAG_DOCUMENT);
	    for (int i = 0; i < docList.getLength(); i++) 
	    {
	        Element el = (Element)docList.item(i);
	        // Each element gets two tests: an exact match on the attribute, then the path joined
	        // to the project file's folder and compared as an OS string.
	        String ident = el.getAttribute(ATT_PATH);
	        //Among some other things, these paths may be relative to the project.
	        if (path.equals(ident))
	        {
	        	return el;
	        }
	        IPath projectPath = Path.fromOSString(getPath()); //TODO: Use workspace-relative project path.
	        IPath docPath = Path.fromOSString(path);
	        // Dropping the last segment removes the project file name. Example: project
	        // "/w/p/app.xml" and path "ui/main.uiml" give "/w/p/ui/main.uiml".
	        projectPath = projectPath.removeLastSegments(1);
	        IPath totalPath = projectPath.append(docPath);
		    if(totalPath.toOSString().equals(ident))
		    {
		    	return el;
		    }
	    }
	    return null;
	}

	private UIMLDocument getDocumentFromElement(Element docElement) throws ModelException
	{
		// A cache hit returns the stored object without reading the file again.
		UIMLDocument uiml = (UIMLDocument)docElement.getUserData(DATA_DOCUMENT);
		if(uiml == null)
		{
			String path = docElement.getAttribute(ATT_PATH);
			// An element without a path attribute yields null instead of a parse.
			if(!path.equals(""))
			{
				// The stored path is read as a portable string with forward slashes; a relative
				// one is resolved against the project file's folder.
				IPath ipath = Path.fromPortableString(path);
				if(!ipath.isAbsolute())
				{
					IPath projectPath = Path.fromOSString(getPath());
					projectPath = projectPath.removeLastSegments(1);
					path = projectPath.append(ipath).toOSString();
				}
				// After parsing, the document is linked back to this project and cached, so later
				// calls return the same object.
				uiml = new UIMLParser().parse(path, getResolver(), this);
				uiml.setProject(this);
				docElement.setUserData(DATA_DOCUMENT, uiml, null);
			}			
		}
		return uiml;
	}

	public void addDocument(IDocument uiml) throws ModelException
	{
		// The membership check goes through getDocuments, so any uncached entries are parsed
		// before the add.
		List<IDocument> myList = getDocuments();
		if(myList == null)
		{
			throw new NullAddException(this);
		}
		if(myList.contains(uiml))
		{
			throw new ModelException("Document is already a child of this project.");
		}
		// Order matters: the document is detached from its old parent first, then recorded here.
		// Index -1 is passed, and adopt does not read the index.
		migrate(uiml);
		adopt(uiml, -1);
	}

	public void removeDocument(IDocument uiml) throws ModelException
	{
		// Only a document whose parent equals this project is removed; any other document is
		// ignored without error.
		INode parent = uiml.getParent();
		if(parent != null)
		{
			if(parent.equals(this))
			{
				// disown finds the element by project-relative path and throws if none matches.
				disown(uiml, false);
			}
		}
	}

	public void add(INode node) throws ModelException
	{
		if(node == null)
		{
			throw new NullAddException(this);
		}
		if(node instanceof IDocument)
		{
			addDocument((IDocument)node);
		}
		else
		{
			throw new ModelException("Cannot add that node type to a project.");
		}
	}

	public void add(INode node, int index) throws ModelException
	{
		// The index is ignored; documents are always appended under the root.
		add(node);
	}

	public void addAll(List<? extends INode> list) throws ModelException
	{
		// Stops at the first node that add rejects; nodes added before it stay added.
		Iterator<? extends INode> iter = list.iterator();
		INode i;
		while (iter.hasNext())
		{
			i = iter.next();
			add(i);
		}
	}

	public void remove(INode node) throws ModelException
	{
		// Nodes that are not documents are ignored.
		if(node instanceof IDocument)
		{
			removeDocument((IDocument) node);
		}
	}

	public void removeAll() throws ModelException
	{
		// getDocuments returns a new list, so removing DOM elements during the loop does not
		// disturb the iteration.
		removeAll(getDocuments());
	}

	public void removeAll(List<? extends INode> list) throws ModelException
	{
		Iterator<? extends INode> iter = list.iterator();
		INode i;
		while (iter.hasNext())
		{
			i = iter.next();
			remove(i);
		}
	}

	public List<? extends INode> getChildren()
	{
		return getChildren(INode.class);
	}	

	@SuppressWarnings("unchecked")
	public <T extends INode> List<T> getChildren(Class<? extends T> nodeClass)
	{
		List<T> uimlList = new LinkedList<T>();
		// Only UIMLDocument.class maps to a tag name. Children are then kept only if their runtime
		// class equals nodeClass exactly, not by instanceof.
		List<? extends ElementImpl> list = getChildren(getTagName(nodeClass));
		for(int i = 0; i < list.size(); i++)
		{
			Node child = list.get(i);
			if(child.getClass().equals(nodeClass))
			{
				uimlList.add((T)child);
			}
		}
		return uimlList;
	}

	/**
	 * Returns a list of W3C element nodes having the specified tag name.
	 */
	private List<? extends ElementImpl> getChildren(String tagName)
	{
	    // A null or empty tag, which any class other than UIMLDocument produces, gives an
	    // immutable empty list.
	    if (tagName == null || tagName.equals("")) 
	    {
	    	return Collections.emptyList();
	    }
	    List<ElementImpl> list = new ArrayList<ElementImpl>();
	    // Walks only the direct children of the document node and compares tag names without
	    // regard to case.
	    Node child = this.getFirstChild();
	    while (child != null) 
	    {
	    	if (child instanceof ElementImpl) 
	    	{
	    		ElementImpl el = (ElementImpl) child;
	    		String elName = el.getTagName();
	    		if (elName != null && elName.equalsIgnoreCase(tagName)) 
	    		{
	    			list.add(el);
	    		}
	    	}
	    	child = child.getNextSibling();
	    }
	    return list;	    
	}	

	/**
	 * Returns XML tag name for a Class<? extends INode>.
	 * Returns null for any class other than UIMLDocument.
	 */
	private String getTagName(Class<? extends INode> nodeClass)
	{
		if(nodeClass.equals(UIMLDocument.class))
		{
			return TAG_DOCUMENT;
		}
		return null;
	}	

	/**
	 * Effects all the necessary side effects in any current parent
	 * that is required when changing parents.
	 * Does not actually change any parent or children references, though.
	 */
	protected void migrate(INode componentModel) throws ModelException
	{
		// The old parent's remove does the detaching; a node with no parent is left as it is.
		final INode parent = componentModel.getParent();
		if(parent != null)
		{
			parent.remove(componentModel);
		}
	}

	/**
	 * Adopt a child.
	 */
	protected void adopt(INode node, int index) throws ModelException
	{
		if(node instanceof UIMLDocument)
		{
			// The new element goes under the root and is keyed by the document's project-relative
			// path, the same key that disown and getDocumentElementByPath look up.
			Element parent = getDocumentElement();
			UIMLDocument uiml = (UIMLDocument)node;
			uiml.setProject(this);
			String id = uiml.getId();
			String path = uiml.getProjectRelativePath();
			Element docElement = getDocumentElementByPath(path);
			// Only an entry for this path that already holds a loaded document counts as a
			// duplicate. An unloaded entry with the same path does not block the add, and a new
			// element is appended next to it.
			if(docElement != null && docElement.getUserData(DATA_DOCUMENT) != null)
			{
				throw new ModelException("Added the same document twice.");
			}
			docElement = super.createElement(TAG_DOCUMENT);
			docElement.setAttribute(ATT_ID, id);
			docElement.setAttribute(ATT_PATH, path);
			docElement.setUserData(DATA_DOCUMENT, uiml, null);
			parent.appendChild(docElement);
		}
	}

	/**
	 * Disown a child.
	 */
	protected void disown(INode node, boolean unremove) throws ModelException
	{
		if(node instanceof UIMLDocument)
		{
			String id = ((UIMLDocument)node).getId();
			// Looked up by project-relative path, the key adopt wrote; the id is used only in the
			// error message.
			Element docElement = getDocumentElementByPath(((UIMLDocument)node).getProjectRelativePath());
			if(docElement != null)
			{
				docElement.getParentNode().removeChild(docElement);
			}
			else
			{
				throw new ModelException("Could not find document with id \"" + id + "\"");
			}
		}
	}

	/**
	 * Writes the project to its file.
	 */
	public void close() throws ModelException
	{
	    // The whole DOM is written to the file at getPath, including handle, id, base and document
	    // entries; user data such as cached documents is not serialized.
	    Source xmlSource = new DOMSource(this);
	    String path = getPath();
	    File outputFile = new File(path);
	    try 
	    {
	    	// Creates the file if it is missing; FileWriter truncates an existing one, and
	    	// try-with-resources closes the writer even when the transform fails.
	    	if(!outputFile.exists()) outputFile.createNewFile();
			try (Writer outWriter = new FileWriter(path))
			{
				Result result = new StreamResult(outWriter);
				doTransform(xmlSource, result);
				outWriter.flush();
			}
		} 
	    catch (IOException e) 
		{
			throw new ModelException(e);
		}	    
	}

	private void doTransform(Source xmlSource, Result result) throws ModelException
	{
		try 
		{
			// A fresh default transformer copies the DOM as it is and adds indentation; any
			// failure, configuration errors included, becomes a ModelException.
			TransformerFactory factory = TransformerFactory.newInstance();
			Transformer transformer = factory.newTransformer();
		    transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		    transformer.setOutputProperty(OutputKeys.METHOD, "xml");
			transformer.transform(xmlSource, result);		}
		catch (Exception e) 
		{
			throw new ModelException(e);
		}
	}

	/**
	 * Removes document element reference but does not disown.
	 */
	public void forgetDocument(UIMLDocument uiml) throws ModelException
	{
		// Matches by id first, then by path. Clearing the user data drops the cached object while
		// the entry stays in the project, so the next lookup parses the file again.
		String id = uiml.getId();
		String path = uiml.getPath();
		Element docElement = getDocumentElement(id);
		if(docElement == null)
		{
			docElement = getDocumentElementByPath(path);
		}
		if(docElement != null)
		{
			docElement.setUserData(DATA_DOCUMENT, null, null);
		}
	}	

	public String getBase() throws ModelException
	{
		// Returns an empty string, not null, when there is no base element.
		Element base = getBaseElement();
		String path = "";
		if(base != null)
		{
			path = base.getTextContent();
		}
		return path;
	}

	public void setBase(String path) throws ModelException
	{
		Element base = getBaseElement();
		// The base element is created under the root on first use; later calls overwrite its text.
		if(base == null)
		{
			base = super.createElement(TAG_BASE);
			getDocumentElement().appendChild(base);
		}
		base.setTextContent(path);
	}	

	private Element getBaseElement()
	{
		Element base = null;
		// Searches all descendants of the root; the first match in document order is used.
		NodeList list = getDocumentElement().getElementsByTagName(TAG_BASE);
		if(list.getLength() > 0)
		{
			base = (Element)list.item(0);
		}
		return base;
	}

	public IResolver getResolver()
	{
		return resolver;
	}

	public void setResolver(IResolver resolver)
	{
		this.resolver = resolver;
	}
	
	public String toString()
	{
		String output = "";
		try {
			// If the UIML serializer fails, the result falls back to DocumentImpl's own string
			// form.
			UIMLXMLSerializer serializer = new UIMLXMLSerializer();
			output =  serializer.doSerialize(this, null);
		} catch (ModelException e) {
			output = super.toString();
		}
		return output;
	}
}
