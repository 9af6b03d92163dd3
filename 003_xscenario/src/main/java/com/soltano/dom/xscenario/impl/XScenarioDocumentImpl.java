/*
 * Acts as the root document of the XScenario model. It turns tag names into concrete element
 * classes, holds at most one XScenario child, and supplies the event manager, serializer and
 * stored queries its elements rely on. A static table, filled once when the class loads, maps
 * lower-case tag names to implementation classes. createElement and both createElementNS variants
 * consult that table through createElementHelper and fall back to the plain DOM element when a tag
 * is unknown. generateElement adds a class-to-tag mapping on top of createElement, so elements
 * such as WeatherImpl obtain new children from here.
 */
package com.soltano.dom.xscenario.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.IEventManager;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.impl.DocumentImpl;
import com.soltano.dom.parser.AbstractParser;
import com.soltano.dom.xscenario.XScenario;
import com.soltano.dom.xscenario.XScenarioDocument;
import com.soltano.dom.xscenario.XScenarioElement;
import com.soltano.dom.xscenario.XScenarioElementMapper;
import com.soltano.dom.xscenario.event.XScenarioEventManager;
import com.soltano.dom.xscenario.exception.XScenarioException;
import com.soltano.dom.xscenario.serializer.XScenarioXMLSerializer;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import net.sf.saxon.query.StaticQueryContext;
import net.sf.saxon.query.XQueryExpression;
import net.sf.saxon.trans.XPathException;

import org.eclipse.core.runtime.Platform;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class XScenarioDocumentImpl extends DocumentImpl implements XScenarioDocument 
{
	private static final long serialVersionUID = 5765155574173644864L;

	/**
	 * Keyed by lower-case tag name and read by createElementHelper on every element creation.
	 */
	public static Hashtable<String, Class<?>> _elementTypesXScenario;
	/**
	 * Constructor signature every registered class must declare publicly, since getConstructor
	 * only finds public constructors: the owning document followed by the tag name.
	 */
	private static final Class<?>[] _elemClassSigXScenario = new Class[] {XScenarioDocumentImpl.class, String.class};
	
	static 
	{
		populateElementTypes();
	}
		
    private static synchronized void populateElementTypes() 
    {
        // The early return makes repeated calls harmless, and synchronized keeps two callers from
        // building the table at the same time.
        if (_elementTypesXScenario != null) 
        	return;
        
        _elementTypesXScenario = new Hashtable<String, Class<?>>(34);
        
        populateElementType("aggregate", AggregateImpl.class.getSimpleName());
        populateElementType("behavior", BehaviorImpl.class.getSimpleName());
        populateElementType("d-trait", DTraitImpl.class.getSimpleName());
        populateElementType("d-type", DTypeImpl.class.getSimpleName());
        populateElementType("data-type", DataTypeImpl.class.getSimpleName());
        populateElementType("description", DescriptionImpl.class.getSimpleName());
        populateElementType("domain-vocabulary", DomainVocabularyImpl.class.getSimpleName());
        populateElementType("entity", EntityImpl.class.getSimpleName());
        populateElementType("environment", EnvironmentImpl.class.getSimpleName());
        populateElementType("frame-of-reference", FrameOfReferenceImpl.class.getSimpleName());
        populateElementType("objects", ObjectsImpl.class.getSimpleName());
        populateElementType("overlay", OverlayImpl.class.getSimpleName());
        populateElementType("overlays", OverlaysImpl.class.getSimpleName());
        populateElementType("physical", PhysicalImpl.class.getSimpleName());
        populateElementType("point", PointImpl.class.getSimpleName());
        populateElementType("scenario", ScenarioImpl.class.getSimpleName());
        populateElementType("source-type", SourceTypeImpl.class.getSimpleName());
        populateElementType("target-element", TargetElementImpl.class.getSimpleName());
        populateElementType("target-trait", TargetTraitImpl.class.getSimpleName());
        populateElementType("task", TaskImpl.class.getSimpleName());
        populateElementType("task-list", TaskListImpl.class.getSimpleName());
        populateElementType("task-ref", TaskRefImpl.class.getSimpleName());
        populateElementType("tasks", TasksImpl.class.getSimpleName());
        populateElementType("terrain", TerrainImpl.class.getSimpleName());
        populateElementType("trait", TraitImpl.class.getSimpleName());
        populateElementType("transform-ruleset", TransformRulesetImpl.class.getSimpleName());
        populateElementType("transforms", TransformsImpl.class.getSimpleName());
        populateElementType("trigger", TriggerImpl.class.getSimpleName());
        populateElementType("value-range", ValueRangeImpl.class.getSimpleName());
        populateElementType("vocabulary-and-transforms", VocabularyAndTransformsImpl.class.getSimpleName());
        populateElementType("weather", WeatherImpl.class.getSimpleName());
        populateElementType("xscenario", XScenarioImpl.class.getSimpleName());

        populateElementType("param", ParamImpl.class.getSimpleName());
        populateElementType("task-param", TaskParamImpl.class.getSimpleName());
        
        populateElementType("p", ParagraphImpl.class.getSimpleName());
    }
    
    private static void populateElementType(String tagName, String className) 
    {
        Class<?> type = null;
        
        try 
        {
            // Classes are resolved by simple name in the same package as this class, so every
            // registered implementation must live there.
            String qualifiedClassName = "com.soltano.dom.xscenario.impl" + "." + className;
            type = ObjectFactory.findProviderClass(qualifiedClassName, XScenarioDocumentImpl.class.getClassLoader(), true);
            
            _elementTypesXScenario.put(tagName, type);
        } 
        catch (Exception e) 
        {
			new RuntimeException("XScenario OpenXML Error: Could not find or execute class " + className + " implementing XScenario element " + tagName + "\n" + className + "\t" + tagName);
        }
    }
	
	@SuppressWarnings("unchecked")
	public <T extends IElement> T getElement(String id) 
	{
		return (T)super.getElementById(id);
	}
	
	public XScenario getXScenario() throws XScenarioException
	{
		List<XScenario> scenarios = getChildren(XScenario.class);
		
		XScenario xscenario = null;
		
		if(!scenarios.isEmpty())
			xscenario = scenarios.get(0);
		
		return xscenario;
	}

	public void setXScenario(XScenario newScenario) throws ModelException
	{
		List<XScenario> scenarios = getChildren(XScenario.class);
		
		if(scenarios.contains(newScenario)) return;
		
		// Replaces rather than appends: the current scenario is detached first, so passing null
		// simply removes it, and passing the scenario already present returns above without
		// change.
		removeXScenario(getXScenario());
		
		if(newScenario != null)
		{
			migrate(newScenario);
			adopt(newScenario, -1);
		}
	}

	private void removeXScenario(XScenario xscenario) throws ModelException
	{
		XScenario currentScenario = getXScenario();
		
		// Only the current scenario, matched by identity, is detached; the instanceof test also
		// rejects null.
		if(xscenario instanceof XScenario && currentScenario == xscenario)
			disown(xscenario, false);			
	}
	
	public void add(INode child)throws ModelException
	{
		if(child == null)
			throw new NullAddException(this);
		else if(child instanceof XScenario)
			setXScenario((XScenario)child);
		else
			throw new UnsupportedElementException(this, (IElement)child);
	}
	
	public void add(INode child, int index) throws ModelException
	{
		// The index is ignored because the document holds a single scenario.
		add(child);
	}

	public void remove(INode child) throws ModelException
	{
		if(child instanceof XScenario)
			removeXScenario((XScenario)child);
	}
	
	@SuppressWarnings("unchecked")
	public <T extends XScenarioElement> T generateElement(String name) throws ModelException
	{
		return (T)createElement(name);
	}

	public <T extends XScenarioElement> T generateElement(Class<? extends XScenarioElement> clazz) throws ModelException
	{
		// The class is mapped to its tag name and then built through createElement, so if the
		// mapper returns "weather" the result is a WeatherImpl.
		return (T)generateElement(XScenarioElementMapper.getTagNameByElementClass(clazz));
	}
	
	public void propogateRoot() throws ModelException
	{
		XScenarioElementImpl xscenario = (XScenarioElementImpl)getXScenario();
		
		
		// updateRoot(null) clears the cached root element on the scenario and, recursively, on
		// every descendant.
		if(xscenario != null)
			xscenario.updateRoot(null);
	}
	
    /** 
     * <p>Creates an element of the type specified. Known XScenario tag names
     * produce the matching XScenario element class; any other name falls back
     * to the default DOM element.</p>
     * @param tagName The name of the element type to instantiate.
     * @return A new <code>Element</code> object.
     * @exception DOMException
     *   INVALID_CHARACTER_ERR: Raised if the specified name contains an 
     * illegal character. 
     */ 
	@Override
    public Element createElement(String tagName) 
         throws DOMException 
    { 
		Element el = createElementHelper(tagName);
		
		if (el != null) 
			return el;
		else 
			return super.createElement(tagName);
    }
	
	@Override
    public Element createElementNS(String namespaceURI, String qualifiedName,String localpart) 
    {
		// Matching uses the qualified name as given, so a prefixed name such as x:weather finds no
		// entry and becomes a plain namespaced element.
		Element el = createElementHelper(qualifiedName);
		
		if (el != null) 
			return el;
		else 
			return super.createElementNS(namespaceURI, qualifiedName, localpart);
	}
	
	@Override
	public Element createElementNS(String namespaceURI, String qualifiedName)
	{
		Element el = createElementHelper(qualifiedName);
		
		if (el != null) 
			return el;
		else 
			return super.createElementNS(namespaceURI, qualifiedName);
	}	
	
	@SuppressWarnings("unchecked")
	protected Element createElementHelper(String tagName) 
	{
		// Locale.ENGLISH keeps lower-casing independent of the default locale; under a Turkish
		// locale "TASK-LIST" would otherwise gain a dotless i and miss the "task-list" key.
		String tag = tagName.toLowerCase(Locale.ENGLISH);
		
		Class<? extends XScenarioElementImpl> elemClass = (Class<? extends XScenarioElementImpl>)_elementTypesXScenario.get(tag);
	    
		if (elemClass != null) 
		{
			try 
			{
				Constructor<? extends XScenarioElementImpl> c = elemClass.getConstructor(_elemClassSigXScenario);
				// The lower-cased tag becomes the element's tag name, so "Weather" in the input is
				// stored as "weather".
				return c.newInstance(this, tag);
			}
			catch(Exception exc) 
			{
				// Any reflection failure, including a constructor that throws ModelException,
				// surfaces as IllegalStateException.
				throw new IllegalStateException("XScenario Tag '" + tag + "' associated with an Element class "  +
						"that failed to construct.\n" +
						tag);
			}
		}

		// Null tells the createElement variants to use the superclass element.
		return null;
	}	

    /** 
     * <p>Not supported for XScenario documents; always throws an
     * <code>UnsupportedOperationException</code>.</p>
     */ 
	public void close()
	{
		throw new UnsupportedOperationException();
	}	
	
	public IEventManager getEventManager()
	{
		// Created lazily from XScenarioEventManager.getInstance() and cached in the inherited
		// field.
		if(eventManager == null)
			eventManager = XScenarioEventManager.getInstance();
		
		return eventManager;
	}
	
	public String toString()
	{
		final XScenarioXMLSerializer serializer = new XScenarioXMLSerializer();
		// The superclass text is kept as a fallback and returned if serialization throws
		// ModelException.
		String retval = super.toString();

		try
		{
			retval = (String)serializer.serialize(this);
		}
		catch (ModelException e)
		{
			e.printStackTrace();
		}
		
		return retval;
	}

	@Override
	protected XQueryExpression prepareStoredQuery(String fileName, StaticQueryContext staticQueryContext) throws ModelException
	{
		XQueryExpression query = null;
		InputStream is = null;
		
		try
		{
			// Looks inside the Eclipse bundle for /xqueries/<fileName>.<QUERY_FILE_EXTENSION>; for
			// example, fileName "find" resolves to "/xqueries/find." followed by that extension.
			URL queryURL = Platform.getBundle("com.soltano.dom.xscenario").getEntry("/xqueries/" + fileName + "." + QUERY_FILE_EXTENSION);
			
			if(queryURL != null)
			{
				is = queryURL.openStream();
				// Compiled as UTF-8; compile and read errors are printed and leave query null.
				query = staticQueryContext.compileQuery(is, AbstractParser.ENCODING_UTF_8);
			}
		} 
		catch (XPathException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// The stream is closed whether or not compilation succeeded.
			if(is != null)
			{
				try
				{
					is.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		
		// A missing entry or a failed compilation defers to the superclass lookup.
		if(query == null)
			query = super.prepareStoredQuery(fileName, staticQueryContext);
		
		return query;
	} 
}
