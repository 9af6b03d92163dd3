package com.soltano.dom;

import com.soltano.dom.exception.ModelException;

import java.io.InputStream;

/**
 * Responsible for parsing and creating DOM models from different file formats. 
 * 
 */
public interface IParser {
    /**
     * Parse a DOM from string representation.
     * 
     * @param data the data of the model.
     * @param resolver the resolver used to resolve the model.
     * @param project the project the document will be placed in.
     * @return the eventual DOM.
     * @throws ModelException if an exception occurs during parsing.
     */
    IDocument parse(String data, IResolver resolver, IProject project) throws ModelException;
    
    /**
     * Parse a DOM from an input stream.
     * 
     * @param data the input stream of the model.
     * @param resolver the resolver used to resolve the model.
     * @param project the project the document will be placed in.
     * @return the eventual DOM.
     * @throws ModelException if an exception occurs during parsing.
     */
    IDocument parse(InputStream data, IResolver resolver, IProject project) throws ModelException;
}
