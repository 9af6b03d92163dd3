package com.soltano.dom.uiml.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.IParser;
import com.soltano.dom.IResolver;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.uiml.Participant;
import com.soltano.dom.uiml.Scope;
import com.soltano.dom.uiml.Template;
import com.soltano.dom.uiml.UIML;
import com.soltano.dom.uiml.UIMLDocument;
import com.soltano.dom.uiml.UIMLElement;
import com.soltano.dom.uiml.parser.UIMLParser;

import java.util.Iterator;
import java.util.LinkedList;

public class ScopeImpl extends UIMLElementImpl implements Scope
{
	private static final long serialVersionUID = 2646088477683348324L;

	public ScopeImpl( UIMLDocumentImpl ownerDocument, String tagName ) throws ModelException
	{
		super( ownerDocument, tagName );
	}

	@Override
	public String getTargetSource()
	{
		return getAttribute( "target-source" );
	}

	@Override
	public void setTargetSource( String targetSource )
	{
		setAttribute( "target-source", targetSource );
	}

	/**
	 * Returns this scope's own document when the target source has no file part. Otherwise it
	 * parses that file with a fresh UIMLParser on every call, and nothing is cached.
	 */
	@Override
	public UIMLDocument getTargetDocument( IResolver resolver ) throws ModelException
	{
		String fileSegment = getFileSegment( getTargetSource() );
		UIMLDocument result = getDocument();

		// If the file part is not null, then the targeted document must be a different
		// file or the same path, so parse it and keep the reference...
		if( fileSegment != null )
		{
			IParser parser = new UIMLParser();
			result = (UIMLDocument) parser.parse( fileSegment, resolver, null );
		}

		return result;
	}

	@Override
	public Template getTargetTemplate( IResolver resolver ) throws ModelException
	{
		Template result = null;

		UIMLDocument targetDocument = getTargetDocument( resolver );
		String targetSource = getTargetSource();

		if( targetDocument != null )
		{
			UIML uimlRoot = targetDocument.getUIML();
			if( uimlRoot != null )
			{
				// The template is looked up by the fragment after '#', or by the whole target
				// source when it has no '#'.
				result = uimlRoot.getTemplate( getTemplateSegment( targetSource ) );
			}
		}

		return result;
	}

	/**
	 * Examples: "../indirection/src0.uiml#Engines" gives "../indirection/src0.uiml", while
	 * "#Engines" and "Engines" give null, meaning the same document. With several '#', only the
	 * text before the first is kept.
	 */
	public static String getFileSegment( String urlString )
	{
		// according to [RFC 3986], two forms of relative URIs exist,
		// one being without path (only fragment), like #Engines; this indicates
		// targeting some templates in the same file, where the scope is defined.
		//
		// the other is with path, like ../indirection/src0.uiml#Engines;
		// this indicates that the source and the target are in
		// different files, so we need to find the file to which targetSource refers

		String result = null;

		if( urlString.contains( "#" ) )
		{
			// Address of type 1
			if( urlString.indexOf( '#' ) == 0 )
			{
				// don't need a parser here, because it is the same document
				result = null;
			}
			else
			{
				result = urlString.split( "#" )[0];
			}
		}

		return result;
	}

	/**
	 * Examples: "../src0.uiml#Engines" and "#Engines" give "Engines", and "Engines" is returned
	 * unchanged. For "a#b#c" only "b" is taken. With a trailing '#' as in "src0.uiml#", split
	 * drops the empty last string, leaving one segment, so the whole input comes back.
	 */
	public static String getTemplateSegment( String stringURI )
	{
		// according to [RFC 3986], two forms of relative URIs exist,
		// one being without path (only fragment), like #Engines; this indicates
		// targeting some templates in the same file, where the scope is defined.
		//
		// the other is with path, like ../indirection/src0.uiml#Engines;
		// this indicates that the source and the target are in
		// different files, so we need to find the file to which targetSource refers
		// in both cases we need to extract the rightmost String

		// if there is no '#' symbol in stringURI
		// (in case of old UIML functionality where targetSource=Templatename),
		// this code will still work

		String result = stringURI;

		// Extract the template name
		String[] uriSegments = stringURI.split( "#" );
		if( uriSegments.length >= 2 )
		{
			result = uriSegments[1];
		}

		return result;
	}

	/**
	 * Keeps the '#' itself: "../src0.uiml#Engines" becomes "#Engines". A source without '#' is
	 * returned unchanged.
	 */
	public static String stripPathFromSource( String source )
	{
		if( source.contains( "#" ) )
			source = source.substring( source.indexOf( "#" ) );

		return source;
	}

	/**
	 * Compares the owner's id with each participant's local ID, ignoring case. The first match
	 * wins, and null means none matched.
	 */
	@Override
	public Participant getImportingParticipant( UIMLElement owner ) throws ModelException
	{
		Participant result = null;
		String ownerID = owner.getId();

		Iterator<Participant> iterator = getParticipants().iterator();

		while( iterator.hasNext() )
		{
			Participant participant = iterator.next();
			if( participant.getLocalID().equalsIgnoreCase( ownerID ) )
			{
				result = participant;
				break;
			}
		}

		return result;
	}

	@Override
	public Participant getImportingParticipant( String wantedOriginalID, String wantedInstanceID ) throws ModelException
	{
		Participant result = null;

		Iterator<Participant> participants = getParticipants().iterator();
		while( participants.hasNext() )
		{
			Participant currentParticipant = participants.next();

			String currentOriginalID = currentParticipant.getOriginalID();
			String currentInstanceID = currentParticipant.getInstanceID();

			// Both IDs must match, each ignoring case. A participant matching only one of them is
			// skipped.
			if( currentOriginalID.equalsIgnoreCase( wantedOriginalID )
					&& currentInstanceID.equalsIgnoreCase( wantedInstanceID ) )
			{
				result = currentParticipant;
				break;
			}
		}

		return result;
	}

	@Override
	public java.util.List<Participant> getParticipantsByOriginalID( String wantedOriginalID ) throws ModelException
	{
		java.util.List<Participant> results = new LinkedList<Participant>();

		Iterator<Participant> participants = getParticipants().iterator();
		while( participants.hasNext() )
		{
			Participant currentParticipant = participants.next();

			if( currentParticipant.getOriginalID().equalsIgnoreCase( wantedOriginalID ) )
			{
				results.add( currentParticipant );
			}
		}

		return results;
	}

	/**
	 * Returns the participant with local ID wantedLocalID or
	 * null if there is none.
	 *
	 * @param wantedLocalID Local ID.
	 * @return Participant
	 * @throws ModelException
	 */
	@Override
	public Participant getParticipantByLocalID( String wantedLocalID ) throws ModelException
	{
		Participant result = null;

		Iterator<Participant> participants = getParticipants().iterator();

		while( participants.hasNext() )
		{
			Participant currentParticipant = participants.next();

			if( currentParticipant.getLocalID().equalsIgnoreCase( wantedLocalID ) )
			{
				result = currentParticipant;
				break;
			}
		}

		return result;
	}

	@Override
	public java.util.List<Participant> getParticipants()
	{
		return getChildren( Participant.class );
	}

	@Override
	public void addParticipant( Participant participant ) throws ModelException
	{
		if( participant == null )
		{
			throw new NullAddException( this );
		}

		migrate( participant );
		adopt( participant, -1 );
	}

	@Override
	public void removeParticipant( Participant participant ) throws ModelException
	{
		INode parent = participant.getParent();
		// Only disowns a participant whose parent is this scope. Otherwise this is a no-op.
		if( parent != null && parent.equals( this ) )
			disown( participant, false );
	}

	@Override
	public void add( INode node ) throws ModelException
	{
		if( node == null )
		{
			throw new NullAddException( this );
		}

		if( node instanceof Participant )
		{
			addParticipant( (Participant) node );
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
		// remove participant
		if( node instanceof Participant )
		{
			removeParticipant( (Participant) node );
		}
	}
}
