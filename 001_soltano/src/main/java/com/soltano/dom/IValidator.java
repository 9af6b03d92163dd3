package com.soltano.dom;

import com.soltano.dom.exception.ModelException;

/**
 * An interface specifying methods to determine whether an IElement is valid and whether
 * an entire IDocument is valid.
 *
 */
public interface IValidator {
  /**
   * Validation type codes used by getValidationType and setValidationType. Schema is 0 and
   * presentation is 1.
   */
  public static final int SCHEMA_VALIDATOR = 0;
  
  public static final int PRESENTATION_VALIDATOR = 1;
  
  public int getValidationType();
  
  /**
   * Only the two codes above are declared here. The interface itself does not reject another int.
   */
  public void setValidationType(int validationType);
  
  /**
   * Return whether the IElement is valid.
   * 
   * @param anElement the element to validate.
   * @return true if the element is valid, false otherwise.
   * @throws ModelException if a change of state within the model occurs.
   */
  public boolean isValid(IElement anElement) throws ModelException;
  
  /**
   * Return whether the IDocument is valid. Denote with returnOnFirstInvalidity whether the
   * method should stop at the first invalid element found.
   * 
   * @param aDocument the document to validate.
   * @param returnOnFirstInvalidity whether to stop at the first invalid element.
   * @return true if the document is valid, false otherwise.
   * @throws ModelException if a change of state within the model occurs.
   */
  public boolean isValid(IDocument aDocument, boolean returnOnFirstInvalidity) throws ModelException;
}
