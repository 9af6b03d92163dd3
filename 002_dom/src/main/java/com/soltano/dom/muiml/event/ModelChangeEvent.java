/*
 * Defines the DOMEvent for a node or edge being added to or removed from a model, carrying the
 * affected element and choosing by name which ModelChangeListener method to call.
 */
package com.soltano.dom.muiml.event;

import com.soltano.dom.event.DOMEvent;

import java.lang.reflect.Method;

public class ModelChangeEvent extends DOMEvent{

	private static final long serialVersionUID = 1L;
	private ActionType type = ActionType.ADD;
	private ElementType elemType = ElementType.NODE;
	private Object element;
	
	public enum ActionType {
		ADD, REMOVE, CHANGE
	}
	
	public enum ElementType {
		NODE, EDGE
	}
		
	public ModelChangeEvent(ActionType type, ElementType elemType, Object source, Object element) {
		super(source);
		this.type = type;
		this.element = element;
		this.elemType = elemType;
	}
	
	/**
	 *  Returns the method within the corresponding listener
	 *  is to be executed. 
	 *  Overrides DOMEvent.getMethod
	 */
	@Override
	public Method getMethod() throws NoSuchMethodException {
		// Joins element kind and action into a method name, so EDGE with REMOVE gives "edge" plus
		// "Removed", which is edgeRemoved. CHANGE adds no suffix, leaving a bare name the listener
		// lacks, and the lookup throws NoSuchMethodException.
		String s = "";
		if (elemType == ElementType.NODE) {
			s = s+"node";
		} else if (elemType == ElementType.EDGE) {
			s = s+"edge";
		}
		
		if (type == ActionType.ADD) {
			s = s+"Added";
		} else if (type == ActionType.REMOVE) {
			s = s+"Removed";
		}
		
		return ModelChangeListener.class.getMethod(s, new Class[]{ModelChangeEvent.class});
	}
	
	public Object getElement() {
		return element;
	}

}
