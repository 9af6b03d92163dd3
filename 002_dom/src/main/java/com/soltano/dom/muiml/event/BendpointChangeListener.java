/*
 * Callback interface told which Bendpoint changed, given the Bendpoint itself.
 */
package com.soltano.dom.muiml.event;

import com.soltano.dom.muiml.Bendpoint;

import java.util.EventListener;

public interface BendpointChangeListener extends EventListener {
	public void pointChanged(Bendpoint bendpoint);
}
