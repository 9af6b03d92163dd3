package com.soltano.dom;

import com.soltano.dom.event.DOMEvent;
import com.soltano.dom.event.TransactionEvent;
import com.soltano.dom.event.TransactionListener;
import com.soltano.dom.exception.ModelException;

import java.util.EventListener;
import java.util.List;

/**
 * An interface that defines how application domain-specific IDocument implementations should behave.
 * 
 */
public interface IDocument extends IQueryableNode, IProjectMember, IIdentityNode {
    /**
     * This is the URI for this document relative to the containing project.
     * 
     * @return the path.
     */
    String getPath();
    
    /**
     * Begin a transaction (batch) with the default depth.
     * 
     * @throws ModelException if a change of state within the model occurs.
     */
    void beginBatch() throws ModelException;
    
    /**
     * Begin a transaction (batch) with a specific flag.
     * 
     * @param aFlag the batch level flag.
     * @return the handle to the new batch.
     * @throws ModelException if a change of state within the model occurs.
     */
    IHandle beginBatch(int aFlag) throws ModelException;
    
    /**
     * End a transaction (batch).
     * 
     * @return the handle for this commit point.
     */
    IHandle commitBatch();
    
    /**
     * Commit a transaction (batch) to a specific point.
     * 
     * @param aHandle the handle that defines the commit point.
     * @return an updated handle for the commit point.
     */
    IHandle commitBatch(IHandle aHandle);
    
    /**
     * Return whether this document is currently batching.
     * 
     * @return true if the document is batching, false otherwise.
     */
    boolean isBatching();
    
    /**
     * Set a new ID handler for this document.
     * 
     * @param anIDHandler the new IIDHandler to use.
     */
    void setIDHandler(IIDHandler anIDHandler);
    
    /**
     * Gain access to this document's IIDHandler.
     * 
     * @return the IIDHandler for this document.
     * 
     * @throws ModelException if a change of state within the model occurs.
     */
    IIDHandler getIDHandler() throws ModelException;
    
    /**
     * Enable automatic ID resolution.
     * 
     * @param aFlag true if enabling automatic ID resolution.
     */
    void setAutomaticIDResolutionEnabled(boolean aFlag);
    
    /**
     * Return whether automatic ID resolution is enabled.
     * 
     * @return true if automatic ID resolution is enabled, false otherwise.
     */
    boolean isAutomaticIDResolutionEnabled();
    
    /**
     * Return the default IIDHandler for this document.
     * 
     * @return the default IIDHandler.
     * @throws ModelException if a change of state within the model occurs.
     */
    IIDHandler getDefaultIDHandler() throws ModelException;
    
    /**
     * Close and release resources allocated for this document.
     */
    void close();
    
    /**
     * Hook up a listener to the document. If aFlag is set to true, unhooking happens automatically
     * upon close of this document.
     * 
     * @param aListener the listener to add.
     * @param aFlag if true, upon document close the listener will detach itself.
     */
    void addListener(EventListener aListener, boolean aFlag);
    
    /**
     * Remove a previously hooked listener from this document.
     * 
     * @param aListener the listener to remove.
     */
    void removeListener(EventListener aListener);
    
    /**
     * Return the IEventManager that we signal at.
     * 
     * @return the IEventManager for this document.
     */
    IEventManager getEventManager();
    
    /**
     * Re-assign a new IEventManager for this document.
     * 
     * @param anEventManager the new IEventManager for this document.
     */
    void setEventManager(IEventManager anEventManager);

    /**
     * Return this document's IElements.
     * 
     * @return a list containing IElements.
     */
    List<IElement> getElements();
    
    /**
     * Access a specific IElement by its name.
     * 
     * @param aName the name of the IElement to retrieve.
     * @return the IElement if found, null otherwise.
     */
    <T extends IElement> T  getElement(String aName);
    
    /**
     * Synchronize this document's instances so their IDs match their classes.
     * 
     * @throws ModelException if a change of state occurs within the model
     */
    void synchronizeIdentifiers() throws ModelException;
    
    /**
     * Add a {@link TransactionListener} to this document.
     * 
     * @param aListener the listener to add.
     */
    void addTransactionListener(TransactionListener aListener);
    
    /**
     * Remove a {@link TransactionListener} from this document.
     * 
     * @param aListener the listener to remove.
     */
    void removeTransactionListener(TransactionListener aListener);
    
    /**
     * Fire a {@link TransactionEvent}.
     * 
     * @param anEvent the event to fire.
     */
     void fireTransactionEvent(TransactionEvent anEvent);
     
     /**
      * Fire a DOMEvent of a specific type.
      * 
      * @param anEvent the DOMEvent to fire.
      * @param aType the listener type we want to fire the event onto.
      */
     void fireEvent(DOMEvent anEvent, Class<? extends EventListener> aType);
}
