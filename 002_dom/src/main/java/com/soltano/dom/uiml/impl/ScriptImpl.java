package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.uiml.Script;
import com.soltano.dom.uiml.exception.UIMLException;

/**
 * Concrete implementation of the {@link Script} interface.
 */
public class ScriptImpl extends UIMLElementImpl implements Script
{

	private static final long serialVersionUID = 2807972117845722431L;

	public ScriptImpl( UIMLDocumentImpl ownerDocument, String tagName ) throws ModelException
	{
		super( ownerDocument, tagName );
	}

	@Override
	public String getContent()
	{
		return getAttribute( "content" );
	}

	@Override
	public void setContent( String content ) throws UIMLException
	{
		setAttribute( "content", content );
	}

	@Override
	public String getType()
	{
		return getAttribute( "type" );
	}

	@Override
	public void setType( String type ) throws UIMLException
	{
		setAttribute( "type", type );
	}

	/**
	 * Same precedence as for return values: a single child, else the list of children, else
	 * non-empty text, else null.
	 */
	@Override
	public Object getValue()
	{
		Object result = null;

		java.util.List content = getChildren();
		String plainText = getTextContent();

		// Single child -> just return child
		if( content.size() == 1 )
		{
			result = content.get( 0 );
		}
		// Multiple children -> return list of children
		else if( content.size() > 1 )
		{
			result = content;
		}
		// Not a single child
		else if( !plainText.equals( "" ) )
		{
			// Just return the text
			result = plainText;
		}

		return result;
	}

	@Override
	public void setValue( String value ) throws ModelException
	{
		// Because the old value is cleared first, setValue(null) leaves the script with no value.
		removeValue( getValue() );

		// Value can be null - delete
		if( value != null )
		{
			setTextContent( value );
		}
	}

	/**
	 * Only removes child when it equals the current value or, as an element, belongs to the
	 * current list value. Otherwise nothing changes.
	 */
	private void removeValue( Object child ) throws ModelException
	{
		// First fetch current script value
		Object currentScriptValue = getValue();

		if( currentScriptValue == null )
			return;

		if( child instanceof java.util.List && currentScriptValue.equals( child ) )
		{
			disown( (java.util.List) child );
		}
		else if( child instanceof IElement && currentScriptValue.equals( child ) )
		{
			// Delete the script value
			disown( (IElement) child, false );
		}
		// String node
		else if( child instanceof String && currentScriptValue.equals( child ) )
		{
			// Delete the script value
			setTextContent( null );
		}
		// If the script value is a list, and the node is actually a part of it,
		// then remove it from the list
		else if( child instanceof IElement
				&& currentScriptValue instanceof java.util.List
				&& ((java.util.List) currentScriptValue).contains( child ) )
		{
			// Delete it
			disown( (IElement) child, false );
		}
	}

	@Override
	public void add( INode node ) throws ModelException
	{
		// Rejects every node, including null. A null node gets UnsupportedElementException here,
		// not the NullAddException the other elements throw.
		throw new UnsupportedElementException( this, (IElement) node );
	}

	@Override
	public void add( INode node, int index ) throws ModelException
	{
		// does not support add an index
		add( node );
	}

	/**
	 * Does nothing; the value changes only through setValue.
	 */
	@Override
	public void remove( INode node ) throws ModelException
	{
		// does not support remove
	}
}
