/*
 * Holds the Part elements of a data section and answers lookups over them. addPart rejects null
 * and parts already held, then migrates and adopts the part and fires an add event. removePart
 * acts only on parts whose parent is this element. getRulePropertiesByTargetingPart hands the
 * lookup to a named query on the owner document.
 */
package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.uiml.Data;
import com.soltano.dom.uiml.Part;
import com.soltano.dom.uiml.Rule;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DataImpl extends UIMLElementImpl implements Data
{
	private static final long serialVersionUID = -3125624305853924512L;

	public DataImpl( UIMLDocumentImpl ownerDocument, String tagName ) throws ModelException
	{
		super( ownerDocument, tagName );
	}

	@Override
	public void addPart( Part part ) throws ModelException
	{
		addPart( part, -1 );
	}

	@Override
	public void addPart( Part part, int index ) throws ModelException
	{
		java.util.List parts = getParts();

		// A null part throws NullAddException, and a part already in the list throws
		// ReparentException instead of being moved.
		if( part == null )
		{
			throw new NullAddException( this );
		}
		else if( parts.contains( part ) )
		{
			throw new ReparentException( this, part );
		}

		migrate( part );
		adopt( part, index );
		fireAdd( part );
	}

	@Override
	public java.util.List<Part> getParts()
	{
		return getChildren( Part.class );
	}

	@Override
	public java.util.List<Part> getParts( String partName )
	{
		java.util.List<Part> result = new java.util.ArrayList<Part>();

		Iterator<Part> currentParts = getParts().iterator();
		while( currentParts.hasNext() )
		{
			Part currentPart = currentParts.next();
			// Matching is by exact, case-sensitive id; a null partName throws
			// NullPointerException.
			if( partName.equals( currentPart.getId() ) )
			{
				result.add( currentPart );
			}
		}

		return result;
	}

	@Override
	public Part getPart( String partID )
	{
		java.util.List<Part> parts = getParts( partID );

		return parts.isEmpty() ? null : parts.get( 0 );
	}

	@Override
	public Part getPart( int i )
	{
		java.util.List<Part> parts = getParts();

		// An index at or past the end gives null, so with 3 parts getPart(3) is null; a negative
		// index reaches List.get and throws IndexOutOfBoundsException.
		return ( parts.size() > i ) ? parts.get( i ) : null;
	}

	@Override
	public void removePart( Part node ) throws ModelException
	{
		// Compares the parent with equals; a part held elsewhere is left alone and no remove event
		// fires.
		if( this.equals( node.getParent() ) )
		{
			disown( node, false );
			fireRemove( node );
		}
	}

	/**
	 * Answers the rules that target the given part, by its name or its class.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public java.util.List<Rule> getRulePropertiesByTargetingPart( Part part ) throws ModelException
	{
		Map<String, Object> bindings = new HashMap<String, Object>();
		// The part's values are bound under the keys partName and partClass, and the query's
		// result is returned as a list of rules without a checked cast.
		bindings.put( "partName", part.getId() );
		bindings.put( "partClass", part.getPartClass() );
		return getDocument().namedQuery( "Behavior.getRulesByTargetedPart", bindings );
	}

	@Override
	public void add( INode node ) throws ModelException
	{
		add( node, -1 );
	}

	@Override
	public void add( INode node, int index ) throws ModelException
	{
		if( node == null )
		{
			throw new NullAddException( this );
		}

		if( node instanceof Part )
		{
			addPart( (Part) node, index );
		}
		else
		{
			throw new UnsupportedElementException( this, (IElement) node );
		}
	}

	@Override
	public void remove( INode node ) throws ModelException
	{
		if( node instanceof Part )
		{
			removePart( (Part) node );
		}
	}
}
