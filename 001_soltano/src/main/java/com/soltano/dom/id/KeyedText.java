/*
 * Text node whose content can follow an element ID by handle. Unlike KeyedCDATA, setKeyed only
 * flips the flag and setKey only stores the handle. The text is refreshed lazily, on each getData
 * while keyed. setNodeValue keys the node when the value is a registered ID. Clones take their
 * handle from the current thread's IKeyChain.
 */
package com.soltano.dom.id;

import com.soltano.dom.IDocument;
import com.soltano.dom.IHandle;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.util.IKeyChain;

import org.apache.xerces.dom.CoreDocumentImpl;
import org.apache.xerces.dom.TextImpl;
import org.w3c.dom.Node;

public class KeyedText extends TextImpl implements KeyedString {
	private static final long serialVersionUID = 7954513697869308784L;
	
	private boolean keyed = false;
	private IHandle key = null;
	
	public KeyedText(CoreDocumentImpl owner, String data) {
		super(owner, data);
		setData(data);
	}
	
	public boolean isKeyed() {
		return keyed;
	}
	
	public void setKeyed(boolean keyed) {
		this.keyed = keyed;
	}
	
	public IHandle getKey() {
		return key;
	}
	
	public void setKey(IHandle key) throws ModelException {
		this.key = key;
	}
	
	public String getData() {
		try {
			if(isKeyed()) {
				// For example, if the key's ID was renamed to "element2", the stored text becomes
				// "element2"; a null result keeps the old text.
				String result = ((IDocument)getOwnerDocument()).getIDHandler().toID(key);
				if(result != null) {
					data = result;
				}
			}
			return super.getData();
		} catch (ModelException e) {
			throw new RuntimeException(e);
		}
		
	}
	
	@Override
	public String getNodeValue() {
		return getData();
	}
	
	@Override
	public void setNodeValue(String value) {
		try {
			IHandle handle = ((IDocument)getOwnerDocument()).getIDHandler().toInternalKey(value);
			// An unregistered value leaves any earlier key and keyed flag as they were.
			if(handle != null) {
				key = handle;
				setKeyed(true);
			}
			super.setNodeValue(value);
		} catch (ModelException e) {
			throw new RuntimeException(e);
		}
	}
	
	@Override
	public Node cloneNode(boolean deep) {
		try {
			KeyedText text = (KeyedText)super.cloneNode(deep);
			// Cloning must run on a thread that implements IKeyChain.
			IKeyChain keyChain = ((IKeyChain)Thread.currentThread()) ;
			IHandle newKey = keyChain.getNewKey(getKey());
			boolean keyed = isKeyed();
			// Neither setter reads the other's state, so the order of these two calls does not
			// matter.
			text.setKey(newKey);
			text.setKeyed(keyed);
			return text;
		} catch (ModelException e) {
			throw new RuntimeException(e);
		}
	}
}
