package com.soltano.dom;

import com.soltano.dom.exception.ModelException;

import java.util.List;

/**
 * Registers all documents in one project
 * 
 */
public interface IProject extends INode, IIdentityNode {
  
  /** The default project path. */
  static final String DEFAULT_PROJECT_PATH = "./"; //$NON-NLS-1$
  
  /**
   * Return the location of this project.
   * 
   * @return the path of this project.
   */
  public String getPath();
  
  /**
   * Add a document to this project.
   * 
   * @param aDocument the document to add.
   * @throws ModelException if a change of state occurs within the model.
   */
  public void addDocument(IDocument aDocument) throws ModelException;
  
  /**
   * Return a list of documents in this project.
   * 
   * @return a list containing documents in the project.
   */
  public List<IDocument> getDocuments() throws ModelException;
  
  /**
   * Return a specific document in this project by its registered ID.
   * 
   * @return the first document with a matching ID.
   * @throws ModelException if a change of state occurs within the model.
   */
  public IDocument getDocument(String anID) throws ModelException;
  
  /**
   * Return a document appearing in this project under a given path, if present.
   * 
   * @return the first document with a matching path.
   * @throws ModelException if a change of state occurs within the model.
   */
  public IDocument getDocumentByPath(String aPath) throws ModelException;
  
  /**
   * Remove a document from this project.
   * 
   * @param aDocument the document to remove.
   * @throws ModelException if a change of state occurs within the model.
   */
  public void removeDocument(IDocument aDocument) throws ModelException;
  
  /**
   * Return the default resolver to use in parsing this project.
   * 
   * @return the resolver that will be used to parse IDocuments contained by this project.
   */
  public IResolver getResolver();
  
  /**
   * Set the default resolver to use in parsing this project.
   * 
   * @param aResolver the resolver to use to parse IDocuments contained by this project.
   */
  public void setResolver(IResolver aResolver);
}
