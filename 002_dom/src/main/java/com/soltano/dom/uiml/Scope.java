package com.soltano.dom.uiml;

import com.soltano.dom.IResolver;
import com.soltano.dom.exception.ModelException;

/**
 * This element is used to control access between imported entities from various
 * resources.
 */
public interface Scope extends UIMLElement {

	public java.lang.String getTargetSource();

	/**
	 * This setter declares no checked exception, unlike most setters in this package.
	 */
	public void setTargetSource(java.lang.String targetSource);

	/**
	 * The target document and template are both reached through the IResolver passed in, and
	 * either lookup can throw ModelException.
	 */
	public UIMLDocument getTargetDocument(IResolver resolver) throws ModelException;

	public Template getTargetTemplate(IResolver resolver) throws ModelException;

	/**
	 * @param uiElem
	 *            an entity in the UIML document that could be affected by one
	 *            of the participants in the Scope.
	 * @return The participant corresponding to the given {@code uiElem}.
	 * @throws ModelException
	 */
	public Participant getImportingParticipant(UIMLElement uiElem) throws ModelException;

	/**
	 * Retrieves the Participant that corresponds to the given original ID.
	 * 
	 * @param sourceID
	 * @param originalID
	 * @return The participant
	 * @throws ModelException
	 */
	public Participant getImportingParticipant(String sourceID, String originalID) throws ModelException;

	/**
	 * One original ID can match several participants, so this returns a list. A local ID yields a
	 * single participant.
	 */
	public java.util.List<Participant> getParticipantsByOriginalID(java.lang.String originalID) throws ModelException;

	public Participant getParticipantByLocalID(java.lang.String localId) throws ModelException;

	public java.util.List<Participant> getParticipants();

	public void addParticipant(Participant participant) throws ModelException;

	public void removeParticipant(Participant participant) throws ModelException;

}
