/*
 * Wraps a random or parsed UUID as an IHandle, taking equality, hash, ordering and text all from
 * that UUID, so handles can key both the hash maps and the tree maps IDHandler keeps.
 */
package com.soltano.dom.id;

import com.soltano.dom.IHandle;

import java.util.UUID;

public class Handle implements IHandle {
	public UUID id = null;
	
	public Handle() {
		id = UUID.randomUUID();
	}
	
	public Handle(String _id) {
		id = UUID.fromString(_id);
	}
	
	@Override
	public boolean equals(Object obj) {
		if(obj instanceof Handle) {
			Handle key = (Handle)obj;
			return id.equals(key.id);
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		return id.hashCode();
	}
	
	@Override
	public String toString() {
		return id.toString();
	}
	
	@Override
	public int compareTo(Object obj) {
		if(obj instanceof Handle) {
			Handle key = (Handle)obj;
			return id.compareTo(key.id);
		}
		// Anything that is not a Handle compares as equal, 0.
		return 0;
	}
}
