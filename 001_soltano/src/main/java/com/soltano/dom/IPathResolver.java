package com.soltano.dom;

import com.soltano.dom.exception.ModelException;

/**
 * This is the interface an entity needs to implement so we can resolve the locations
 * of documents that are described by IElements.
 * 
 */
public interface IPathResolver {
  /**
   * Return a fully qualified path from the relative one. If the path is already absolute,
   * we simply return it.
   * 
   * @param aPath the path to resolve.
   * @return the absolute path.
   * @throws ModelException if a change of state within the model occurs.
   */
  String makeAbsolute(String aPath) throws ModelException;
  
  /**
   * Return a relative path hooked onto the current file's root. If the path is already relative, 
   * we do nothing and return it as is.
   * 
   * @param aPath the path to relativize.
   * @return the relative path.
   * @throws ModelException if a change of state within the model occurs.
   */
  String makeRelative(String aPath) throws ModelException;
  
  /**
   * Return whether the path is relative or not.
   * 
   * @param aPath the path to test.
   * @return the result of the test.
   * @throws ModelException if a change of state within the model occurs.
   */
  String isRelative(String aPath) throws ModelException;
}
