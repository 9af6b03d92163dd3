package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.uiml.ReturnValue;
import com.soltano.dom.uiml.exception.UIMLException;

/**
 * Concrete implementation of the {@link ReturnValue} interface.
 */
public class ReturnValueImpl extends UIMLElementImpl implements ReturnValue
{
	private static final long serialVersionUID = -2719512908191016490L;

	public ReturnValueImpl( UIMLDocumentImpl ownerDocument, String tagName ) throws ModelException
	{
		super( ownerDocument, tagName );
	}

	@Override
	public String getPartName()
	{
		return getAttribute( "part-name" );
	}

	@Override
	public void setPartName( String partName ) throws UIMLException
	{
		setAttribute( "part-name", partName );
	}

	/**
	 * Children take precedence over text. One child is returned as itself, several as the child
	 * list, and text only when there are no children. With no children and empty text the value is
	 * null.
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
		// The old value is always cleared first, so passing null leaves the element with no value
		// instead of keeping the previous one.
		removeValue( getValue() );

		// Value can be null - delete
		if( value != null )
		{
			setTextContent( value );
		}
	}

	/**
	 * Removes child only if it equals the current value or, for an element, is one entry of the
	 * current list value. Any other argument is ignored.
	 */
	private void removeValue( Object child ) throws ModelException
	{
		// First fetch current return value
		Object currentReturnValue = getValue();

		if( currentReturnValue == null )
			return;

		if( child instanceof java.util.List && currentReturnValue.equals( child ) )
		{
			disown( (java.util.List) child );
		}
		else if( child instanceof IElement && currentReturnValue.equals( child ) )
		{
			// Delete the return value
			disown( (IElement) child, false );
		}
		// String node
		else if( child instanceof String && currentReturnValue.equals( child ) )
		{
			// Delete the return value
			setTextContent( null );
		}
		// If the return value is a list, and the node is actually a part of it,
		// then remove it from the list
		else if( child instanceof IElement
				&& currentReturnValue instanceof java.util.List
				&& ((java.util.List) currentReturnValue).contains( child ) )
		{
			// Delete it
			disown( (IElement) child, false );
		}
	}

	@Override
	public void add( INode node ) throws ModelException
	{
		if( node == null )
		{
			throw new NullAddException( this );
		}

		// Every non-null node is rejected, so the value can only be set as text through setValue.
		throw new UnsupportedElementException( this, (IElement) node );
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
		// disown value if it's there
		if( node != null )
		{
			disown( node, false );
		}
	}
}
