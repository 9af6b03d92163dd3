package com.soltano.dom.id;

import com.soltano.dom.IHandle;
import com.soltano.dom.exception.ModelException;

/**
 * All <code>KeyedString</code> implementations should implement this
 * interface in order to facilitate deep cloning.  Each time a Node
 * is deep cloned, a <code>KeyedString</code> instance is consulted
 * about its key value.  Then, another node with the same key value
 * is ascertained.  The identity of the same node is then determined
 * in the new hierarchy and the cloned node is assigned that key.
 *
 */
public interface KeyedString
{
	public boolean isKeyed();
	public IHandle getKey();
	/**
	 * KeyedCDATA also rewrites its text from the new key's ID; KeyedText only stores the handle.
	 */
	public void setKey(IHandle key) throws ModelException;
	public void setKeyed(boolean isKeyed);
}
