package com.soltano.dom;

import com.soltano.dom.event.BatchEndListener;
import com.soltano.dom.event.BatchStartListener;
import com.soltano.dom.event.DOMEvent;

import java.util.EventListener;
import java.util.List;

/**
 * This is the programmatic interface an entity that manages event queuing needs to implement.
 * 
 */
public interface IEventManager {
	// Dispatch levels for event firing
	
	/** Listeners will not be called.  */
    public static final int NOTIFY_NONE = 0;
    
    /** Listeners will be queued.  */
    public static final int NOTIFY_QUEUED = 1;
    
    /** Listeners will be called immediately.  */
    public static final int NOTIFY_INSTANT = 2;
    
    /** Listeners will be both queued and called immediately.  */
    public static final int NOTIFY_ALL = NOTIFY_QUEUED | NOTIFY_INSTANT;
    
    /**
     * Registers a listener for a specific element.
     * 
     * @param anElement the element to hook up the listener to.
     * @param aListener the listener to hook up.
     * @param aFlag the registration flag.
     */
    void registerListener(Object anElement, EventListener aListener, boolean aFlag);
    
    /**
     * Deregisters a listener for a specific element.
     * 
     * @param anElement the element to unhook the listener from.
     * @param aListener the listener to unhook.
     */
    void deregisterListener(Object anElement, EventListener aListener);
    
    /**
     * Detach all registered listeners from a specific element.
     * 
     * @param anElement the element to detach all listeners from.
     */
    void deregisterListeners(Object anElement);
    
    /**
     * Fire a DOMEvent of a specific type.
     * 
     * @param anEvent the event to fire.
     * @param aType the listener type we want to fire the event onto.
     */
    void fireEvent(DOMEvent anEvent, Class<? extends EventListener> aType);
    
    /**
     * Notify the listeners of all queued events up to the given handle.
     * 
     * @param aHandle the handle that we should promote our events to.
     * @return a handle to the commit arrest for these events.
     */
    IHandle notifyQueuedListeners(IHandle aHandle);
    
    /**
     * Erase the queue of all processed events, arrested to its source handle position.
     * 
     * @param aHandle the handle defining the level to where we clear to.
     * @return a handle to the commit arrest for which we flushed our queue.
     */
    IHandle discardQueuedEvents(IHandle aHandle);
    
    /**
     * Delete all queued events.
     */
    void discardQueuedEvents();
    
    /**
     * Register a list of listeners in one go.
     * 
     * @param anElement the element that all listeners register for.
     * @param aListenerList the list of listeners to register.
     * @param aFlag the registration flag.
     */
    void registerListeners(Object anElement, List<EventListener> aListenerList, boolean aFlag);
    
    /**
     * Transfer all listeners from this manager to the target one.
     * 
     * @param anElement the element that currently manages its listeners on this manager.
     * @param aTarget the manager to move listeners onto.
     */
    void transferListenersTo(IElement anElement, IEventManager aTarget);
    
    /**
     * Process a commit arrest handle 'batch-begun'.
     * 
     * @return a handle describing the newly added arrest point.
     */
    IHandle batchBegun();
    
    /**
     * Process a commit arrest handle 'batch-closed'.
     * 
     * @param aHandle the handle that produced the commit arrest point.
     * @return a handle describing where the stack is left off.
     */
    IHandle batchCommitted(IHandle aHandle);
    
    /**
     * Return whether a flag is valid.
     * 
     * @param aFlag the flag we want to verify the integrity of.
     * @return true if the flag is valid, false otherwise.
     */
    boolean isValidFlag(int aFlag);
    
    /**
     * Add a listener for batch begin.
     * 
     * @param aListener the listener to add.
     */
    void addBatchStartListener(BatchStartListener aListener);
    
    /**
     * Add a listener for batch end.
     * 
     * @param aListener the listener to add.
     */
    void addBatchEndListener(BatchEndListener aListener);
    
    /**
     * Remove a listener for batch begin.
     * 
     * @param aListener the listener to remove.
     */
    void removeBatchStartListener(BatchStartListener aListener);
    
    /**
     * Remove a listener for batch end.
     * 
     * @param aListener the listener to remove.
     */
    void removeBatchEndListener(BatchEndListener aListener);
    
    /**
     * Return whether a batch is in progress.
     * 
     * @return true if batching, false otherwise.
     */
    boolean isBatching();
}
