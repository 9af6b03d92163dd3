/*
 * Models a rule that holds at most one Condition and one Action, each read back as the first child
 * of its type. Each setter first removes the current child of that type through a private helper,
 * then migrates the new element and adopts it at index 0. The generic add and remove entry points
 * dispatch to these setters and helpers by node type. add rejects null and any other element type.
 */
package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.uiml.Action;
import com.soltano.dom.uiml.Condition;
import com.soltano.dom.uiml.Rule;
import com.soltano.dom.uiml.exception.UIMLException;

public class RuleImpl extends UIMLElementImpl implements Rule
{
	private static final long serialVersionUID = -3395728243144084201L;

	public RuleImpl( UIMLDocumentImpl ownerDocument, String tagName ) throws ModelException
	{
		super( ownerDocument, tagName );

		// default value
		setSeparate( true );
	}

	protected void setSeparate( boolean separate )
	{
		setAttribute( "separate", java.lang.Boolean.toString( separate ) );
	}

	@Override
	public boolean isSeparate()
	{
		// parseBoolean yields false for a missing attribute or any text other than "true"
		// (ignoring case), so only an explicit true value reports the rule as separate.
		return Boolean.parseBoolean( getAttribute( "separate" ) );
	}

	@Override
	public String getAlias()
	{
		return getAttribute( "alias" );
	}

	@Override
	public void setAlias( String alias ) throws UIMLException
	{
		setAttribute( "alias", alias );
	}

	@Override
	public Condition getCondition()
	{
		Condition condition = null;

		// Return first condition
		java.util.List conditions = getChildren( Condition.class );
		if( !( conditions.isEmpty() ) )
		{
			condition = (Condition) conditions.get( 0 );
		}

		return condition;
	}

	@Override
	public void setCondition( Condition condition ) throws ModelException
	{
		// Check if condition has already been set
		java.util.List children = getChildren( Condition.class );
		// Setting a condition that is already a child does nothing, so it is not removed and
		// reinserted at index 0.
		if( children.contains( condition ) )
			return;

		// Clears the current first condition first, so passing null removes it without adding a
		// replacement.
		removeCondition( getCondition() );

		// Condition can be null - delete
		if( condition != null )
		{
			migrate( condition );
			// adopt is given index 0, so the new condition goes in at the front of the children
			// rather than after them.
			adopt( condition, 0 );
		}
	}

	private void removeCondition( Condition condition ) throws ModelException
	{
		// First fetch current condition
		Condition currentCondition = getCondition();

		// Only the current first condition is disowned; null, or any other Condition that is also
		// a child, is left in place.
		if( condition != null && currentCondition == condition )
		{
			// Delete the condition
			disown( condition, false );
		}
	}

	@Override
	public Action getAction()
	{
		Action action = null;

		// Return first action
		java.util.List actions = getChildren( Action.class );
		if( !( actions.isEmpty() ) )
		{
			action = (Action) actions.get( 0 );
		}

		return action;
	}

	@Override
	public void setAction( Action action ) throws ModelException
	{
		// Check if action has already been set
		java.util.List children = getChildren( Action.class );
		if( children.contains( action ) )
			return;

		// Same swap as for the condition: the current first action is removed, and null leaves the
		// rule without one.
		removeAction( getAction() );

		// Action can be null - delete
		if( action != null )
		{
			migrate( action );
			adopt( action, 0 );
		}
	}

	private void removeAction( Action action ) throws ModelException
	{
		// First fetch current action
		Action currentAction = getAction();

		// Identity comparison with the first Action child, so a second Action child is never
		// removed here.
		if( action != null && currentAction == action )
		{
			// Delete the action
			disown( action, false );
		}
	}

	@Override
	public void add( INode node ) throws ModelException
	{
		if( node == null )
		{
			throw new NullAddException( this );
		}

		// Condition
		if( node instanceof Condition )
		{
			setCondition( (Condition) node );
		}
		// Action
		else if( node instanceof Action )
		{
			setAction( (Action) node );
		}
		// unsupported types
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
		// Condition
		if( node instanceof Condition )
		{
			// A Condition or Action that is not the current one is ignored, and other node types,
			// including null, fall through with no effect.
			removeCondition( (Condition) node );
		}
		// Action
		else if( node instanceof Action )
		{
			removeAction( (Action) node );
		}
	}
}
