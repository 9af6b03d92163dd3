package com.soltano.dom;

import com.soltano.dom.exception.ModelException;

/**
 * Implemented by IDocument, so every document answers for the project it belongs to and for its
 * path relative to that project.
 */
public interface IProjectMember {
    /**
     * Returns the path of the document relative to the project location.
     * 
     * @return a relative file path.
     */
    String getProjectRelativePath() throws ModelException;
    
    /**
     * Sets the parent project
     * 
     * @param project the project of the document
     * @throws ModelException if a change of state within the model occurs
     */
    void setProject(IProject project) throws ModelException;
    
    /**
     * Returns the project.
     * 
     * @return the project.
     * @throws ModelException if the project could not be resolved.
     */
    IProject getProject() throws ModelException;
}
