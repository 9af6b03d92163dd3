package com.soltano.dom.uiml.util;

import com.soltano.dom.IElement;
import com.soltano.dom.IHandle;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.D_Class;
import com.soltano.dom.uiml.D_Method;
import com.soltano.dom.uiml.Part;
import com.soltano.dom.uiml.Participant;
import com.soltano.dom.uiml.Resolution;
import com.soltano.dom.uiml.Scope;
import com.soltano.dom.uiml.UIML;
import com.soltano.dom.uiml.UIMLDocument;
import com.soltano.dom.uiml.UIMLElement;
import com.soltano.dom.uiml.UIMLElementFactory;
import com.soltano.dom.uiml.impl.UIMLElementImpl;

import java.util.List;
import java.util.Map;

/**
 * Import-specific key chain. In addition to refactoring and renumbering, an
 * expansion will unwrap the key ring and trace the expanded elements.
 */
public class ExpansionKeyChain extends UIMLKeyChain {

	/**
	 * Every element passed to mark is stamped with this value as its origin.
	 */
	protected String source = null;

	/**
	 * The importer's id becomes the instance ID of every trace record this chain writes.
	 */
	protected UIMLElementImpl importer = null;

	public ExpansionKeyChain(UIMLElementImpl head, String source,
			UIMLElementImpl importer) {
		super(head);
		this.source = source;
		this.importer = importer;
	}

	public ExpansionKeyChain(UIMLElementImpl head, Map<IHandle, IHandle> keyRings,
			String source, UIMLElementImpl importer) {
		super(head, keyRings);
		this.source = source;
		this.importer = importer;
	}

	/**
	 * Unwraps the dependents, then traces the subtree of the given element.
	 */
	protected void unwrap(IElement root, List<IElement> dependents)
			throws ModelException {
		// Dependents are placed by the superclass before the subtree is traced.
		super.unwrap(root, dependents);
		traceIfNeeded((UIMLElementImpl) root);
	}

	/**
	 * Any elements like parts / classes/ methods should be
	 * renamed/added-to-source-map
	 * 
	 * @param elem
	 * @throws ModelException
	 */
	protected void traceIfNeeded(UIMLElementImpl elem) throws ModelException {
		// Only parts, classes and methods get trace records. The recursion still walks every
		// child, so such elements nested under any other element are traced too.
		if (elem instanceof Part || elem instanceof D_Class
				|| elem instanceof D_Method) {
			trace(elem);
		}
		List<UIMLElementImpl> children = elem.getChildren();
		for (UIMLElementImpl child : children) {
			traceIfNeeded(child);
		}
	}

	/**
	 * Adds an entry to the resolution of the element's document, in the scope
	 * matching the element's origin, and wires up the instance ID.
	 * 
	 * @param element
	 *            The node for which we want to generate a trace
	 */
	protected void trace(UIMLElement element) throws ModelException {
		UIMLDocument destinationDoc = (UIMLDocument) getElement().getDocument();
		UIMLDocument sourceDoc = element.getDocument();

		UIML destinationInterface = destinationDoc.getUIML();
		UIML sourceInterface = sourceDoc.getUIML();

		Resolution destinationResolution = destinationInterface.getResolution();
		Resolution sourceResolution = sourceInterface.getResolution();

		// This needs a key-ring entry for the element's handle, because getOldElement has no
		// fallback.
		UIMLElement oldElement = getOldElement(element);

		String instanceID = importer.getId();
		String partName = element.getId();
		String originalID = oldElement.getId();
		String source = element.getOrigin();

		// Children should map to original file, not source file.
		if (destinationResolution != null) {
			// If the old element was itself imported into the destination, its participant's
			// original ID is used. This makes the trace point at the first origin, not at the
			// intermediate source file.
			Scope originScope = destinationResolution.getImportingScope(oldElement);
			if (originScope != null) {
				Participant participant = originScope
						.getImportingParticipant(oldElement);
				if (participant != null) {
					originalID = participant.getOriginalID();
				}
			}
		}

		if (sourceResolution == null) {
			// A resolution is created on demand, so the source document always has one to record
			// into.
			sourceResolution = UIMLElementFactory.createResolution(sourceInterface);
		}

		// Scope.
		Scope scope = sourceResolution.getScope(source);
		if (scope == null) {
			// The second lookup uses the local form of the source.
			scope = sourceResolution.getScope(sourceResolution
					.convertSourceToLocalID(source));
		}

		// Don't trace already traced elements. Only trace the first insertion.
		// This allows us to renumber and still export properly.
		if (scope.getParticipantByLocalID(partName) != null) {
			return;
		}

		// Insert an entry for the traced element.
		Participant traceRecord = UIMLElementFactory.createParticipant(scope);

		// For example, a part renumbered from "btn" to "btn_2" gets local ID "btn_2" and original
		// ID "btn", unless a prior import supplied an earlier original ID.
		traceRecord.setOriginalID(originalID);
		traceRecord.setLocalID(partName);
		traceRecord.setInstanceID(instanceID);
	}

	/**
	 * Marks the element with the expansion source as its origin.
	 */
	public void mark(IElement elem) {
		elem.setOrigin(source);
	}

	/**
	 * Returns the element prior to renumbering. Refactoring has changed path of
	 * element, so the renamed element is mapped back to its original
	 * counterpart by looking up the element's corresponding handle.
	 */
	protected UIMLElement getOldElement(UIMLElement element)
			throws ModelException {
		IHandle keyRingKey = element.getHandle();
		// keyRings maps each renamed handle to the handle it had before renumbering. That old
		// handle is turned into an ID and looked up in the head element's document.
		IHandle keyRingValue = keyRings.get(keyRingKey);
		UIMLDocument sourceDoc = (UIMLDocument) getElement().getDocument();
		UIMLElement originElement = (UIMLElement) sourceDoc.getElement(sourceDoc
				.getIDHandler().toID(keyRingValue));

		return originElement;
	}

	public String getInstanceID() {
		return importer.getId();
	}

	public UIMLElementImpl getImporter() {
		return importer;
	}
}
