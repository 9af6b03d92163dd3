/*
 * Sends DOM events to listeners stored per source node handle, and can hold events back inside
 * nested batches. Listeners are registered per source and per listener interface. fireEvent either
 * calls each listener at once, using the method the event names, or, while a batch is open, adds
 * the event to the queue of the innermost batch. batchBegun pushes a new handle, and batches must
 * be committed or discarded in the reverse order they were opened. Batch start and end notices go
 * out only when the outermost batch is committed.
 */
package com.soltano.dom.event;

import com.soltano.dom.IElement;
import com.soltano.dom.IEventManager;
import com.soltano.dom.IHandle;
import com.soltano.dom.IIdentityNode;
import com.soltano.dom.id.Handle;

import java.lang.reflect.Method;
import java.util.EventListener;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import javax.swing.event.EventListenerList;

public abstract class AbstractEventManager implements IEventManager
{
	/**
	 * Listener lists keyed by source handle. Sources that are not identity nodes get a null
	 * handle, so they all share one list.
	 */
	private HashMap<IHandle, EventListenerList> listeners = 
		new HashMap<IHandle, EventListenerList>();
	
	private EventListenerList batchListeners = new EventListenerList();
	
	/**
	 * True from batchBegun until getQueueHandle or discardQueuedEvents() empties handleStack.
	 */
	private boolean batching = false;
	
	/**
	 * eventMap and listenerMap hold parallel lists per batch handle: the i-th queued event goes to
	 * listeners of the i-th class.
	 */
	private Map<IHandle, List<DOMEvent>> eventMap = 
		new HashMap<IHandle, List<DOMEvent>>();
	
	private Map<IHandle, List<Class<? extends EventListener>>> listenerMap = 
		new HashMap<IHandle, List<Class<? extends EventListener>>>();
	
	private Stack<IHandle> handleStack = new Stack<IHandle>();

	/**
	 * Files the listener under each EventListener sub-interface that its own class declares;
	 * getInterfaces does not return interfaces inherited only through a superclass.
	 */
	public void registerListener(Object src, EventListener listener, boolean strong)
	{
		EventListenerList list = getListeners(src);
		
		Class<?>[] classes = listener.getClass().getInterfaces();
		
		for (Class<?> clazz : classes)
		{
			if (EventListener.class.isAssignableFrom(clazz))
			{
				list.add((Class<EventListener>)clazz, listener);
			}
		}
	}

	public void deregisterListener(Object src, EventListener listener)
	{
		EventListenerList list = getListeners(src);
		
		Class<?>[] classes = listener.getClass().getInterfaces();
		
		for (Class<?> clazz : classes)
		{
			if (EventListener.class.isAssignableFrom(clazz))
			{
				list.remove((Class<EventListener>)clazz, listener);
			}
		}
	}
	
	/**
	 * Creates and stores an empty list on first use, so callers never get null, even after
	 * deregisterListeners.
	 */
	private EventListenerList getListeners(Object src)
	{
		IHandle h = getHandle(src);
		
		EventListenerList list = this.listeners.get(h);
		
		if (list == null)
		{
			list = new EventListenerList();
			this.listeners.put(h, list);
		}
		
		return list;
	}
	
	public void deregisterListeners(Object src)
	{
		IHandle h = getHandle(src);
		this.listeners.put(h, null);
	}
	
	private static IHandle getHandle(Object o)
	{
		IHandle h = null;
		
		if (o instanceof IIdentityNode)
		{
			h = ((IIdentityNode)o).getHandle();
		}
		
		return h;
	}

	/**
	 * Writes to the innermost open batch; with an empty handleStack, peek throws
	 * EmptyStackException.
	 */
	private void queue(DOMEvent event, Class<? extends EventListener> clazz)
	{
		IHandle top = this.handleStack.peek();
		
		List<DOMEvent> events = this.eventMap.get(top);
		List<Class<? extends EventListener>> listeners = this.listenerMap.get(top);
		
		events.add(event);
		listeners.add(clazz);
	}
	
	public void fireEvent(DOMEvent event, Class<? extends EventListener> listenerClass)
	{
		if (this.batching)
		{
			queue(event, listenerClass);
		}
		else
		{
			fire(event, listenerClass);
		}
	}
	
	/**
	 * A null method means no listener is called. An exception thrown by one listener is printed
	 * and the remaining listeners still run.
	 */
	private void fire(DOMEvent event, Class<? extends EventListener> listenerClass)
	{
		try
		{
			EventListenerList list = getListeners(event.getSource());
			
			EventListener listeners[] = list.getListeners(listenerClass);
			Method method = event.getMethod();
			
			for (int i = 0; (method != null) && (i < listeners.length); i++)
			{
				EventListener listener = listeners[i];
				
				try
				{
					method.invoke(listener, event);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		}	
	}
	
	/**
	 * getQueueHandle pops first, so while an enclosing batch stays open, each event passes through
	 * fireEvent and is queued again on that batch. Example: batches A then B are open and e is
	 * queued on B; committing B moves e to A, and committing A clears batching, then sends batch
	 * start, e, and batch end.
	 */
	public IHandle notifyQueuedListeners(IHandle handle)
	{
		IHandle top = getQueueHandle(handle);
		
		if (!this.batching)
		{
			fireBatchStart();
		}
		
		List<DOMEvent> events = this.eventMap.remove(top);
		List<Class<? extends EventListener>> listeners = this.listenerMap.remove(top);
		
		for (int i = 0; i < events.size(); i++)
		{
			DOMEvent event = events.get(i);
			fireEvent(event, listeners.get(i));
		}
		
		events.clear();
		listeners.clear();
		
		if (!this.batching)
		{
			fireBatchEnd();
		}
		
		return top;
	}
	
	/**
	 * Drops the popped batch's queued events without calling any listener; enclosing batches keep
	 * their own queues.
	 */
	public IHandle discardQueuedEvents(IHandle handle)
	{
		IHandle top = getQueueHandle(handle);
		
		List<DOMEvent> events = this.eventMap.remove(top);
		List<Class<? extends EventListener>> listeners = this.listenerMap.remove(top);
		
		events.clear();
		listeners.clear();
		this.handleStack.remove(top);
		
		return top;
	}
	
	/**
	 * Resets all batching state and drops the queued events of every open batch.
	 */
	public void discardQueuedEvents()
	{
		this.eventMap.clear();
		this.listenerMap.clear();
		this.handleStack.clear();
		this.batching = false;
	}
	
	public boolean isValidFlag(int flag)
	{
		return true;
	}
	
	public boolean isBatching()
	{
		return this.batching;
	}

	/**
	 * Each call opens a nested batch with fresh empty queues. The returned handle goes back to
	 * batchCommitted or discardQueuedEvents.
	 */
	public IHandle batchBegun()
	{
		this.batching = true;
		
		Handle h = new Handle();
		
		this.handleStack.push(h);
		
		List<DOMEvent> events = new LinkedList<DOMEvent>();
		List<Class<? extends EventListener>> listeners = new LinkedList<Class<? extends EventListener>>();
		
		this.eventMap.put(h, events);
		this.listenerMap.put(h, listeners);
		
		return h;
	}

	public IHandle batchCommitted(IHandle handle)
	{
		return notifyQueuedListeners(handle);
	}
	
	public void registerListeners(Object src, List<EventListener> listeners, boolean strong) {
	}

	public void transferListenersTo(IElement src, IEventManager target) {
	}

	public void addBatchStartListener(BatchStartListener listener)
	{
		this.batchListeners.add(BatchStartListener.class, listener);
	}

	public void addBatchEndListener(BatchEndListener listener)
	{
		this.batchListeners.add(BatchEndListener.class, listener);
	}

	public void removeBatchStartListener(BatchStartListener listener)
	{
		this.batchListeners.remove(BatchStartListener.class, listener);	
	}

	public void removeBatchEndListener(BatchEndListener listener)
	{
		this.batchListeners.remove(BatchEndListener.class, listener);	
	}

	private void fireBatchStart()
	{
		BatchStartEvent event = new BatchStartEvent(this);
		fireBatchEvent(event, BatchStartListener.class);
	}
	
	private void fireBatchEnd()
	{
		BatchEndEvent event = new BatchEndEvent(this);
		fireBatchEvent(event, BatchEndListener.class);
	}
	
	/**
	 * Every exception, including NoSuchMethodException from getMethod, is caught and printed, so
	 * batch notices never throw to the caller.
	 */
	private void fireBatchEvent(DOMEvent event, Class<? extends EventListener> listenerClass)
	{
		try
		{
			EventListener listeners[] = this.batchListeners.getListeners(listenerClass);
			
			Method method = event.getMethod();
			
			for (int i = 0; i < listeners.length; i++)
			{
				EventListener listener = listeners[i];
				
				try
				{
					method.invoke(listener, event);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * A null handle pops the innermost batch. A non-null handle must be the innermost one, or a
	 * RuntimeException is thrown before anything is popped. batching becomes false once the last
	 * batch is gone.
	 */
	private IHandle getQueueHandle(IHandle handle)
	{
		IHandle top = null;
		
		if (handle == null)
		{
			top = this.handleStack.pop();
		}
		else if (!this.handleStack.peek().equals(handle))
		{
			throw new RuntimeException("Cannot handle nested event batches " +
				"out of order.");
		}
		else
		{
			top = this.handleStack.pop();
		}
		
		if (this.handleStack.isEmpty())
		{
			this.batching = false;
		}
		
		return top;
	}
}
