/*
 * Manages the Part and Variable children of a structure. Parts can be added or inserted at an
 * index, and every part add or removal fires a notification after the tree has changed. Variables
 * change the tree without notifications. Lookups re-filter the typed child lists on each call,
 * matching ids without regard to case and part classes exactly.
 */
package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.uiml.Part;
import com.soltano.dom.uiml.Structure;
import com.soltano.dom.uiml.Variable;

import java.util.Iterator;

public class StructureImpl extends UIMLElementImpl implements Structure
{
	private static final long serialVersionUID = 6457162987244328964L;

	public StructureImpl( UIMLDocumentImpl ownerDocument, String tagName ) throws ModelException
	{
		super( ownerDocument, tagName );
	}

	@Override
	public void addPart( Part part ) throws ModelException
	{
		// Duplicate detection uses this list: adding a part that is already a child raises
		// ReparentException rather than moving it.
		java.util.List parts = getParts();

		if( part == null )
		{
			throw new NullAddException( this );
		}
		else if( parts.contains( part ) )
		{
			throw new ReparentException( this, part );
		}

		// The order matters: migrate, then adopt with -1 since no index is given, then fireAdd, so
		// listeners see the part already in the tree.
		migrate( part );
		adopt( part, -1 );
		fireAdd( part );
	}

	@Override
	public void addPart( Part part, int index ) throws ModelException
	{
		java.util.List parts = getParts();

		if( part == null )
		{
			throw new NullAddException( this );
		}
		else if( parts.contains( part ) )
		{
			throw new ReparentException( this, part );
		}

		migrate( part );
		// The caller's index goes to adopt without a range check here.
		adopt( part, index );
		fireAdd( part );
	}

	@Override
	public java.util.List<Part> getParts()
	{
		return getChildren( Part.class );
	}

	@Override
	public java.util.List<Part> getParts( String partClass )
	{
		java.util.List<Part> result = new java.util.ArrayList<Part>();

		Iterator<Part> currentParts = getParts().iterator();
		while( currentParts.hasNext() )
		{
			Part currentPart = currentParts.next();

			String currentPartClass = currentPart.getPartClass();
			// Parts without a class are skipped; with classes "Button", null, "Button",
			// getParts("Button") returns the first and third parts in child order.
			if( currentPartClass != null )
				if( partClass.equals( currentPartClass ) )
				{
					result.add( currentPart );
				}
		}

		return result;
	}

	@Override
	public Part getPart( String partID )
	{
		Part result = null;

		Iterator<Part> parts = getParts().iterator();
		while( parts.hasNext() )
		{
			Part part = parts.next();
			// The id comparison ignores case, so "ok" finds a part with id "OK"; the first match
			// in child order wins.
			if( part.getId().equalsIgnoreCase( partID ) )
			{
				result = part;

				break;
			}
		}

		return result;
	}

	/**
	 * @param i The index of the part.
	 * @return the i-th part.
	 */
	@Override
	public Part getPart( int i )
	{
		Part result = null;

		java.util.List parts = getParts();

		// The index counts only Part children, so Variables between parts do not shift it; with
		// three parts, getPart(3) returns null.
		if( parts.size() > i )
		{
			result = (Part) parts.get( i );
		}

		return result;
	}

	@Override
	public void removePart( Part node ) throws ModelException
	{
		// A part whose parent is another element is ignored, and fireRemove runs only after an
		// actual disown.
		if( this.equals( node.getParent() ) )
		{
			disown( node, false );
			fireRemove( node );
		}
	}

	@Override
	public java.util.List<Variable> getVariables()
	{
		return getChildren( Variable.class );
	}

	@Override
	public Variable getVariable( String id )
	{
		Variable result = null;

		Iterator<Variable> variables = getVariables().iterator();
		while( variables.hasNext() )
		{
			Variable variable = variables.next();
			// Case-insensitive like getPart(String); the first matching variable wins.
			if( variable.getId().equalsIgnoreCase( id ) )
			{
				result = variable;
				break;
			}
		}

		return result;
	}

	@Override
	public void addVariable( Variable var ) throws ModelException
	{
		// Same null and duplicate guards as addPart, but no add event is fired for variables.
		java.util.List variables = getVariables();

		if( var == null )
		{
			throw new NullAddException( this );
		}
		else if( variables.contains( var ) )
		{
			throw new ReparentException( this, var );
		}

		migrate( var );
		adopt( var, -1 );
	}

	@Override
	public void removeVariable( Variable var ) throws ModelException
	{
		// Only delete if it's ours
		if( this.equals( var.getParent() ) )
		{
			disown( var, false );
		}
	}

	@Override
	public void add( INode node ) throws ModelException
	{
		if( node == null )
		{
			throw new NullAddException( this );
		}

		if( node instanceof Part )
		{
			addPart( (Part) node );
		}
		else if( node instanceof Variable )
		{
			addVariable( (Variable) node );
		}
		else
		{
			throw new UnsupportedElementException( this, (IElement) node );
		}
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
		else if( node instanceof Variable )
		{
			// Variables take no index and are handled exactly as in addVariable.
			addVariable( (Variable) node );
		}
		else
		{
			throw new UnsupportedElementException( this, (IElement) node );
		}
	}

	@Override
	public void remove( INode node ) throws ModelException
	{
		// Other node types, and null, are ignored silently.
		if( node instanceof Part )
		{
			removePart( (Part) node );
		}
		else if( node instanceof Variable )
		{
			removeVariable( (Variable) node );
		}
	}
}
