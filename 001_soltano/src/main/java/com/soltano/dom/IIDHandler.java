package com.soltano.dom;

import com.soltano.dom.exception.ModelException;

/**
 * Responsible for providing mechanisms to generate keys for the {@link IElement} elements 
 * of an {@link IDocument}.
 * 
 */
public interface IIDHandler {
  /**
   * Return the next valid ID that would be issued for the prefix. The returned ID is not
   * registered.
   * 
   * @param aPrefix the prefix to chain next valid ID to. 
   * @return the next valid ID.
   * @throws ModelException if a change of state within the model occurs.
   */
  public String peekNextValidID(String aPrefix) throws ModelException;
  
  /**
   * Return the next valid ID that would be issued for the instance. The returned ID is not
   * registered.
   * 
   * @param anInstance the instance we are trying to peek for. 
   * @return the next valid ID.
   * @throws ModelException if a change of state within the model occurs.
   */
  public String peekNextValidID(IElement anInstance) throws ModelException;
  
  /**
   * Register and generate development ID according to internal rules.
   * 
   * @param anIElement the IElement to register.
   * @return the valid ID generated for the handle that the element is wrapped by.
   * @throws ModelException if a change of state within the model occurs
   */
  public String registerID(IElement anIElement) throws ModelException;
  
  /**
   * Register and generate development ID according to internal rules.
   * 
   * @param aName the pre-started ID being registered.
   * @param anIElement the IElement to register.
   * @return the valid ID generated for the handle that the element is wrapped by.
   * @throws ModelException if a change of state within the model occurs
   */
  public String registerID(String aName, IElement anIElement) throws ModelException;
  
  /**
   * Register and generate development ID according to internal rules.
   * 
   * @param aName the pre-started ID being registered.
   * @param anIHandle the Handle to register.
   * @return the valid ID generated for the handle that the element is wrapped by.
   * @throws ModelException if a change of state within the model occurs
   */
  public String registerID(String aName, IHandle anIHandle) throws ModelException;
  
  /**
   * Unregister an ID that is no longer present.
   * 
   * @param anID the ID that we intend to unmap.
   */
  public IHandle unregisterID(String anID);
  
  /**
   * Unregister an element that is no longer present.
   * 
   * @param anIElement the element that we intend to unmap.
   */
  public IHandle unregisterID(IElement anIElement);
  
  /**
   * Return whether the name is valid and can be assigned to an IElement.
   * 
   * @param anID the ID to test for.
   * @return true if valid, false otherwise.
   * @throws ModelException if a change of state within the model occurs.
   */
  public boolean isValidID(String anID) throws ModelException;
  
  /**
   * Sanitize a string for it to be fit to be used as ID.
   * 
   * @param anOldID the ID we want to clean up.
   * @return the now valid string for use as ID.
   * @throws ModelException if a change of state within the model occurs.
   */
  public String makeValid(String anOldID) throws ModelException;
  
  /**
   * Return whether a given ID exists in the model.
   * 
   * @param anID the ID to test for preexistence.
   * @return true if it exists, false otherwise.
   */
  public boolean exists(String anID);
  
  /**
   * Re-register anElement under the new ID.
   * 
   * @param anElement the element we would like to rename.
   * @param anID the new ID to give to anElement.
   * @return the ID registered.
   * @throws ModelException if a change of state within the model occurs
   */
  public String changeID(IElement anElement, String anID) throws ModelException;
  
  /**
   * Determine the external index for a handle.
   * 
   * @param anID the handle to retrieve the external key from.
   * @return the external key identifying it
   */
  public String toID(IHandle anID);
  
  /**
   * Return the handle for an external index.
   * 
   * @param anID the external index of the handle to retrieve.
   * @return the handle.
   */
  public IHandle toInternalKey(String anID);
  
  /**
   * Load or create the ID:IElement mappings.
   * 
   * @throws ModelException if a change of state within the model occurs
   */
  public void initializeMaps() throws ModelException;
  
  /**
   * Checks whether the ID maps are empty
   */
  public boolean isEmpty();
  
  /**
   * Checks whether a specific ID is in use
   */
  public boolean isOccupied(String anID);
  
  /**
   * Check whether a handle is registered.
   * 
   * @param aHandle the handle in question.
   * @return true if the handle is registered, false otherwise.
   */
  public boolean isKeyRegistered(IHandle aHandle);
  
  /**
   * Dispose of internal resources.
   */
  public void dispose();
}
