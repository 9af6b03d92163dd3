package com.soltano.dom;

import com.soltano.dom.exception.ModelException;

/**
 * Implemented by nodes that can be identified by an ID.
 * 
 */
public interface IIdentityNode {
    /**
     * Access the registered ID for this object.
     * 
     * @return the ID of this element.
     */
    String getId();
    
    /**
     * Register an ID for this object.
     * 
     * @param anID the string to register as ID.
     * @return the ID that was actually registered with us.
     */
    String setId(String anID) throws ModelException;
    
    /**
     * Retrieve a handle that we can register things under.
     * 
     * @return the IHandle for this node.
     */
    IHandle getHandle();
}
