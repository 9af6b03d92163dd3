/*
 * CDATA section whose text can follow an element ID by handle. setKeyed(true) binds the node to
 * the handle of its current text, and while keyed, each getData refreshes the text from the
 * IDHandler. setNodeValue turns keying on by itself when the new value is a registered ID. A clone
 * gets its handle from the current thread's IKeyChain.
 */
package com.soltano.dom.id;

import com.soltano.dom.IDocument;
import com.soltano.dom.IHandle;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.util.IKeyChain;

import org.apache.xerces.dom.CDATASectionImpl;
import org.apache.xerces.dom.CoreDocumentImpl;
import org.w3c.dom.Node;

public class KeyedCDATA extends CDATASectionImpl implements KeyedString
{
	private static final long serialVersionUID = 7954513697869308784L;
	private boolean isKeyed = false;
	private IHandle key = null;
	
	public KeyedCDATA(CoreDocumentImpl owner, String data) {
		super(owner, data);
		setData(data);
	}
	
	public boolean isKeyed() {
		return isKeyed;
	}
	
	public IHandle getKey() {
		return key;
	}
	
	/**
	 * The text is rewritten at once from the new key, but the keyed flag is left unchanged.
	 */
	public void setKey(IHandle key) throws ModelException {
		this.key = key;
		String result = ((IDocument)getOwnerDocument()).getIDHandler().toID(key);
		if(result != null) {
			data = result;
		}
	}
	
	public void setKeyed(boolean keyed) {
		try {
			if(keyed) {
				// Text that is no registered ID gives a null key while the flag still turns on;
				// IDHandler maps a null key to null, so getData then keeps the text.
				key = ((IDocument)getOwnerDocument()).getIDHandler().toInternalKey(data);
			} else {
				key = null;
			}
			isKeyed = keyed;
		} catch (ModelException e) {
			throw new RuntimeException(e);
		}
	}
	
	public String getData() {
		try {
			if(isKeyed) {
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
	
	public String getNodeValue() {
		return getData();
	}
	
	public void setNodeValue(String value) {
		try {
			IHandle result = ((IDocument)getOwnerDocument()).getIDHandler().toInternalKey(value);
			// A value that is not registered leaves any earlier key and keyed flag as they were.
			if(result != null) {
				key = result;
				isKeyed = true;
			}
			super.setNodeValue(value);
		} catch (ModelException e) {
			throw new RuntimeException(e);
		}
	}
	
	public Node cloneNode(boolean deep) {
		try {
			KeyedCDATA text = (KeyedCDATA)super.cloneNode(deep);
			IKeyChain keyChain = ((IKeyChain)Thread.currentThread()) ;
			IHandle newKey = keyChain.getNewKey(key);
			// setKey must come first: it turns the clone's text into newKey's ID, so
			// setKeyed(true) looks that text up and lands on newKey again.
			text.setKey(newKey);
			text.setKeyed(isKeyed);
			return text;
		} catch (ModelException e) {
			throw new RuntimeException(e);
		}
	}
}
