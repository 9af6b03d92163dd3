package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.uiml.Interface;
import com.soltano.dom.uiml.Part;
import com.soltano.dom.uiml.Property;
import com.soltano.dom.uiml.Structure;
import com.soltano.dom.uiml.Style;
import com.soltano.dom.uiml.UIMLElement;
import com.soltano.util.CommonUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Property lookups here search more than this style's own children. getSearchableProperties
 * decides which properties are seen.
 */
public class StyleImpl extends UIMLElementImpl implements Style
{
	private static final long serialVersionUID = -552689920955956699L;

	public StyleImpl( UIMLDocumentImpl ownerDocument, String tagName ) throws ModelException
	{
		super( ownerDocument, tagName );
	}

	@Override
	public void addProperty( Property property ) throws ModelException
	{
		java.util.List properties = getProperties();

		if( property == null )
		{
			throw new NullAddException( this );
		}
		else if( properties.contains( property ) )
		{
			throw new ReparentException( this, property );
		}

		migrate( property );
		adopt( property, -1 );
	}

	@Override
	public void removeProperty( Property property ) throws ModelException
	{
		INode parent = property.getParent();

		if( parent != null && parent.equals( this ) )
		{
			disown( property, false );
			// Forwarded with the property's value as the old value and null as the new one, after
			// the property has left this style.
			property.forwardPropertyEvent( property.getValue(), null );
		}
		else if( parent != null )
		{
			// A property under another parent is handed to that parent's remove. A property with
			// no parent is ignored.
			parent.remove( property );
		}
	}

	@Override
	public void removeProperties( Part part ) throws ModelException
	{
		// Local variables
		String partID = part.getId();

		// Search styles for properties that match the part
		java.util.List matchingElements = getPropertiesByPartName( partID );

		// Doing local deletion
		Iterator<Property> elementsIterator = matchingElements.iterator();
		while( elementsIterator.hasNext() )
		{
			// Get the current property
			Property currentProperty = elementsIterator.next();

			// Make sure it is indeed for the given part
			if( currentProperty.getPartName() != null )
			{
				if( currentProperty.getPartName().equals( partID ) )
				{
					currentProperty.getParent().remove( currentProperty );
				}
			}
		}
	}

	@Override
	public java.util.List<Property> getProperties( Part part ) throws ModelException
	{
		// Keyed by property name so that only one property survives for each name.
		HashMap<String, Property> propertyList = new HashMap<String, Property>();
		java.util.List<Property> resultList = new LinkedList<Property>();

		String partID = part.getId();
		String partClass = part.getPartClass();

		// An empty part class or part id skips that lookup.
		if( !partClass.equals( "" ) )
		{
			java.util.List partClassProperties = getPropertiesByPartClass( partClass );
			for( int i = 0; i < partClassProperties.size(); i++ )
			{
				Property property = (Property) partClassProperties.get( i );
				propertyList.put( property.getName(), property );
			}
		}
		// Part-id properties are added after part-class ones and overwrite them by name. For
		// example, class "color"=red and id "color"=blue leave only blue. The result order follows
		// the HashMap and is not fixed.
		if( !partID.equals( "" ) )
		{
			java.util.List partIDProperties = getPropertiesByPartName( partID );
			for( int i = 0; i < partIDProperties.size(); i++ )
			{
				Property property = (Property) partIDProperties.get( i );
				propertyList.put( property.getName(), property );
			}
		}

		resultList.addAll( propertyList.values() );

		return resultList;
	}

	/**
	 * This returns Property based on wantedPropertyName and partName.
	 *
	 * @param wantedPropertyName The name of the property we want.
	 * @param whichPart The part which can also be thought as a namespace for properties.
	 * @return the first matching property, or null if there is none
	 * @throws ModelException
	 */
	@Override
	public Property getPropertyForPartName( String wantedPropertyName, String whichPart ) throws ModelException
	{
		Property result = null;

		// The first match in search order wins: this style's own properties come before the
		// interface's, as built by getSearchableProperties.
		Iterator<Property> properties = getSearchableProperties().iterator();

		while( properties.hasNext() )
		{
			Property currentProperty = properties.next();
			String currentPropertyName = currentProperty.getName();
			String currentPartName = currentProperty.getPartName();

			// Property names and part names compare exactly, with case, unlike part ids in
			// StructureImpl.
			if( currentPropertyName != null && currentPropertyName.equals( wantedPropertyName ) )
			{
				if( currentPartName != null && currentPartName.equals( whichPart ) )
				{
					result = currentProperty;
					break;
				}
			}
		}

		return result;
	}

	/**
	 * This returns Property based on wantedPropertyName and partClass.
	 *
	 * @param wantedPropertyName The name of the property we want.
	 * @param whichPartClass The part class which can also be thought as a namespace for properties.
	 * @return the first matching property, or null if there is none
	 * @throws ModelException
	 */
	@Override
	public Property getPropertyForPartClass( String wantedPropertyName, String whichPartClass ) throws ModelException
	{
		Property result = null;

		Iterator<Property> properties = getSearchableProperties().iterator();

		while( properties.hasNext() )
		{
			Property currentProperty = properties.next();
			String currentPropertyName = currentProperty.getName();
			String currentPartClass = currentProperty.getPartClass();

			if( currentPropertyName != null && currentPropertyName.equals( wantedPropertyName ) )
			{
				if( currentPartClass != null && currentPartClass.equals( whichPartClass ) )
				{
					result = currentProperty;
					break;
				}
			}
		}

		return result;
	}

	/**
	 * <p>
	 * This returns a list of Property objects that meet particular conditions.
	 * It looks in the sub elements and of the current StyleImpl and in the
	 * StyleImpl of the containing interface. It assumes that the Style is
	 * located below only Condition and Interface elements.
	 * </p>
	 * <p>
	 * If no such Property can be found, it returns an empty list.
	 * </p>
	 *
	 * @param partName A single part name condition.
	 *
	 * @return A list of Properties that satisfy the given conditions.
	 *
	 * @throws ModelException
	 */
	@Override
	public java.util.List<Property> getPropertiesByPartName( String partName ) throws ModelException
	{
		java.util.List<Property> results = new LinkedList<Property>();

		Iterator<Property> allProperties = getSearchableProperties().iterator();

		while( allProperties.hasNext() )
		{
			Property currentProperty = allProperties.next();
			String currentPartName = currentProperty.getPartName();

			if( currentPartName != null && currentPartName.equals( partName ) )
			{
				results.add( currentProperty );
			}
		}

		return results;
	}

	/**
	 * <p>
	 * This returns a list of Property objects that meet particular conditions.
	 * It looks in the sub elements and of the current StyleImpl and in the
	 * StyleImpl of the containing interface. It assumes that the Style is
	 * located below only Condition and Interface elements.
	 * </p>
	 * <p>
	 * If no such Property can be found, it returns an empty list.
	 * </p>
	 *
	 * @param className The single part class condition.
	 *
	 * @return Property A list of Properties that satisfy the given conditions.
	 *
	 * @throws ModelException
	 */
	@Override
	public java.util.List<Property> getPropertiesByPartClass( String className ) throws ModelException
	{
		java.util.List<Property> results = new LinkedList<Property>();

		Iterator<Property> allProperties = getSearchableProperties().iterator();

		while( allProperties.hasNext() )
		{
			Property currentProperty = allProperties.next();
			String currentClassName = currentProperty.getPartClass();

			if( currentClassName != null && currentClassName.equals( className ) )
			{
				results.add( currentProperty );
			}
		}

		return results;
	}

	@Override
	public java.util.List<Property> getPropertiesByName( String name ) throws ModelException
	{
		java.util.List<Property> results = new LinkedList<Property>();

		Iterator<Property> allProperties = getSearchableProperties().iterator();

		while( allProperties.hasNext() )
		{
			Property currentProperty = allProperties.next();
			String currentName = currentProperty.getName();

			if( currentName != null && currentName.equals( name ) )
			{
				results.add( currentProperty );
			}
		}

		return results;
	}

	/**
	 * A style not directly under an Interface, including one with no parent, sees its own
	 * properties followed by those of the root interface's active style. A style directly under an
	 * Interface sees every active property in the tree.
	 */
	private java.util.List getSearchableProperties()
	{
		java.util.List searchableProperties = new LinkedList();

		UIMLElement parent = (UIMLElement) getParent();
		if( !( parent instanceof Interface ) )
		{
			// Get all properties of this style and from the root interface
			java.util.List localProperties = getChildren( Property.class );
			java.util.List interfaceProperties = getInterfaceContribution();

			searchableProperties.addAll( localProperties );
			searchableProperties.addAll( interfaceProperties );
		}
		else
		{
			// The style belongs directly to an interface: search all active properties of the tree
			searchableProperties = getAllActivePropertiesInTree();
		}

		return searchableProperties;
	}

	/**
	 * For an Interface root, this is the active style's properties plus every property element
	 * below the active structure. For any other root, it is every property element of the
	 * fragment.
	 */
	private java.util.List getAllActivePropertiesInTree()
	{
		java.util.List results = new java.util.LinkedList();

		// get the root of the tree
		UIMLElement tree = (UIMLElement) getRootElement();

		if( tree instanceof Interface )
		{
			// tree is an interface
			Style style = ( (Interface) tree ).getActiveStyle();
			Structure structure = ( (Interface) tree ).getActiveStructure();

			if( style != null )
			{
				results.addAll( style.getProperties() );
			}
			if( structure != null )
			{
				results.addAll( structure.getDescendants( "property" ) );
			}
		}
		else
		{
			// tree is just a fragment and can be anywhere in another interface
			results.addAll( tree.getDescendants( "property" ) );
		}

		return results;
	}

	/**
	 * Empty unless the root element is an Interface with an active style.
	 */
	private java.util.List getInterfaceContribution()
	{
		UIMLElement tree = (UIMLElement) getRootElement();
		java.util.List result = new LinkedList();

		// this is to check if the tree we got is an interface as such
		if( tree instanceof Interface )
		{
			// there's an interface style
			Style interfaceStyle = ( (Interface) tree ).getActiveStyle();
			if( interfaceStyle != null )
			{
				result.addAll( interfaceStyle.getProperties() );
			}
		}

		return result;
	}

	/**
	 * This returns Property based on wantedPropertyName and partName,
	 * however it looks by PartClass as well if the part is not found
	 *
	 * @param part The part instance to be looked for
	 * @param wantedPropertyName The name of the property we want.
	 * @return the matching property, or null if there is none
	 * @throws ModelException
	 */
	@Override
	public Property getProperty( Part part, String wantedPropertyName ) throws ModelException
	{
		Property result = null;

		String partName = part.getId();
		String partClass = part.getPartClass();

		// First look for properties contributed the same part
		result = getPropertyForPartName( wantedPropertyName, partName );

		// If no property with the part name can be found,
		// look for it by part class
		if( result == null )
		{
			// A part-name match wins, and the part class is only tried when no property names this
			// part.
			result = getPropertyForPartClass( wantedPropertyName, partClass );
		}

		return result;
	}

	@Override
	public java.util.List<Property> getProperties()
	{
		return getChildren( Property.class );
	}

	@Override
	public void add( INode node ) throws ModelException
	{
		if( node == null )
		{
			throw new NullAddException( this );
		}

		if( node instanceof Property )
		{
			addProperty( (Property) node );
		}
		else
		{
			throw new UnsupportedElementException( this, (IElement) node );
		}
	}

	@Override
	public void add( INode node, int index ) throws ModelException
	{
		// does not support add an index
		add( node );
	}

	@Override
	public void remove( INode node ) throws ModelException
	{
		if( node instanceof Property )
		{
			removeProperty( (Property) node );
		}
	}

	/**
	 * Applies to every adoption, including addProperty. The defaulted part name is what lets
	 * part-name lookups find a property that was written without part name or part class.
	 */
	@Override
	protected void adopt( INode node, int index ) throws ModelException
	{
		// super.adopt runs first, so the property is already a child when its part name is
		// defaulted.
		super.adopt( node, index );

		if( node instanceof Property )
		{
			Property property = (Property) node;

			INode parent = getParent();
			String currentPartName = property.getPartName();

			// A property without part name and part class in a style below a part
			// gets that part's id as its part name.
			if( CommonUtils.isEmpty( property.getPartClass() ) && CommonUtils.isEmpty( currentPartName )
					&& parent instanceof Part )
			{
				property.setPartName( ( (Part) parent ).getId() );
			}
		}
	}
}
