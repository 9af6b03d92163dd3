package com.soltano.dom.uiml;

/**
 * Marker interface for a task model element.
 */
public interface TaskModel extends UIMLElement {

}
