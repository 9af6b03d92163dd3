package com.soltano.dom;

import com.soltano.dom.exception.ModelException;

/**
 * Responsible for serializing and storing the DOM to different formats.
 * 
 */
public interface ISerializer {
    /**
     * Write out the document by using the default format and return the result.
     * 
     * @param document the document to serialize.
     * @throws ModelException if an exception occurs during serialization.
     */
    Object serialize(IDocument document) throws ModelException;
    
    /**
     * Write out the document by using the default format to the file at path and return the result.
     * 
     * @param document the document to serialize.
     * @param path the path of the file to write the document to.
     * @throws ModelException if an exception occurs during serialization.
     */
    Object serialize(IDocument document, String path) throws ModelException;
    
    /**
     * Write out the element and its children by using the default format and return the result.
     * 
     * @param element the element to serialize.
     * @throws ModelException if an exception occurs during serialization.
     */
    Object serialize(IElement element) throws ModelException;
    
    /**
     * Write out the element and its children by using the default format to the file at path and return the result.
     * 
     * @param element the element to serialize.
     * @param path the path of the file to write the element to.
     * @throws ModelException if an exception occurs during serialization.
     */
    Object serialize(IElement element, String path) throws ModelException;
}
