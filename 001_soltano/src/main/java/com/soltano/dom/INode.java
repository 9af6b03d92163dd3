package com.soltano.dom;

import com.soltano.dom.exception.ModelException;

import java.util.List;

/**
 * INode provides a common interface that application domain-specific IElement implementations should satisfy.
 * 
 */
public interface INode {
    /**
     * Access the direct parent of this element.
     * 
     * @return this node's parent.
     */
    INode getParent();
    
    /**
     * Retrieve a list of this node's direct children.
     * 
     * @return this node's children.
     */
    <T extends INode> List<T> getChildren();
    
    /**
     * Retrieve a list of this node's direct children that are instances of aClass.
     * 
     * @return a list containing this node's children that are instances of aClass.
     */
    <T extends INode> List<T> getChildren(Class<? extends T> aClass);
    
    /**
     * Add an {@link INode} to the end of this node's children list and register this node as aChild's parent.
     * 
     * @param aChild the IElement to add.
     * @throws ModelException if the element could not be added to us.
     */
    void add(INode aChild) throws ModelException;
    
    /**
     * Add an {@link INode} to the specific index in the children list and register this node as aChild's parent.
     * 
     * @param aChild the IElement to add.
     * @param anIndex the position where to place aChild in the children list (0-based).
     * @throws ModelException if the element could not be added to us.
     */
    void add(INode aChild, int anIndex) throws ModelException;
    
    /**
     * Bulk <code>add</code>.
     * 
     * @param aChildList the list of IElements to add.
     * @throws ModelException if a node could not be added to us.
     */
    void addAll(List<? extends INode> aChildList) throws ModelException;
    
    /**
     * Remove aChild from this node's children list.
     * 
     * @param aChild the child to remove.
     * @throws ModelException if aChild could not be removed from us.
     */
    void remove(INode aChild) throws ModelException;
    
    /**
     * Remove all direct children.
     * 
     * @throws ModelException if all children could not be removed from us.
     */
    void removeAll() throws ModelException;
    
    /**
     * Remove the given nodes from this node's direct children.
     * 
     * @param aChildList the list of IElements to remove.
     * @throws ModelException if a node could not be removed from us.
     */
    void removeAll(List<? extends INode> aChildList) throws ModelException;
}
