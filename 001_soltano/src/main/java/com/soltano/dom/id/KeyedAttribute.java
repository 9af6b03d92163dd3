/*
 * Attribute whose value follows an element ID through a handle instead of fixed text. Setting a
 * value looks up that ID's handle in the owner document's IDHandler, and each read rewrites the
 * stored string with whatever ID the handle now maps to, so an ID changed through changeID shows
 * up here. The owner document must be an IDocument. Cloning asks the current thread, as an
 * IKeyChain, for the handle the copy should point at.
 */
package com.soltano.dom.id;

import com.soltano.dom.IDocument;
import com.soltano.dom.IHandle;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.util.IKeyChain;
import com.soltano.util.CommonUtils;

import org.apache.xerces.dom.AttrImpl;
import org.apache.xerces.dom.CoreDocumentImpl;
import org.w3c.dom.Node;

public class KeyedAttribute extends AttrImpl {
	private static final long serialVersionUID = 5139390939206408214L;
	public IHandle key = null;
	
	public KeyedAttribute(CoreDocumentImpl owner, String name) {
		super(owner, name);
	}
	
	@Override
	public void setValue(String inValue) {
		// The string is stored first, so it is kept even when the value is no registered ID and
		// the key becomes null.
		super.setValue(inValue);
		try {
			setKey((inValue == null) ? null : getKeyForID(inValue));
		} catch (ModelException e) {
			throw new RuntimeException(e);
		}
	}
	
	public String getValue() {
		try {
			String value = super.getValue();
			// HASSTRING is the Xerces flag for a value held as a plain string rather than as child
			// nodes; only that form is rewritten.
			if(key != null && usesStringValue()) {
				String id = this.getIDForKey(key);
				// A null or empty ID, as when the handle has been unregistered, leaves the last
				// stored string in place.
				if(!CommonUtils.isEmpty(id)) {
					super.setValue(id);
					value = id;
				}
			}
			return value;
		} catch (ModelException e) {
			throw new RuntimeException(e);
		} 
	}
	
	private final boolean usesStringValue() {
        return (this.flags & HASSTRING) != 0;
    }
	
	protected IHandle getKeyForID(String id) throws ModelException {
		IDocument document = (IDocument)getOwnerDocument();
		if(document != null) {
			return document.getIDHandler().toInternalKey(id);
		}
		throw new ModelException("Unexpected null document reference.");
	}
	
	protected String getIDForKey(IHandle key) throws ModelException {
		IDocument document = (IDocument)getOwnerDocument();
		if(document != null) {
			return document.getIDHandler().toID(key);
		}
		throw new ModelException("Unexpected null document reference.");
	}
	
	/**
	 * Resolved lazily from the current value; if that value is not registered the key stays null
	 * and the lookup is repeated on each call.
	 */
	public IHandle getKey() throws ModelException {
		if(key == null) {
			IDocument document = (IDocument)getOwnerDocument();
			if(document != null) {
				key = document.getIDHandler().toInternalKey(this.getValue());
			} else {
				throw new ModelException("Unexpected null document reference.");
			}
		}
		return key;
	}
	
	public void setKey(IHandle value) {
		key = value;
	}
	
	public Node cloneNode(boolean deep) {
		try {
			KeyedAttribute cloned = (KeyedAttribute)super.cloneNode(deep);
			// The cast fails unless cloning runs on a thread that implements IKeyChain.
			IKeyChain keyChain = ((IKeyChain) Thread.currentThread());
			cloned.key = keyChain.getNewKey(getKey());
			return cloned;
		} catch (ModelException e) {
			throw new RuntimeException(e);
		}
	}
}
