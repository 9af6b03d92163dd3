/*
 * Listener with separate callbacks for size changes and location changes.
 */
package com.soltano.dom.muiml.event;

import java.util.EventListener;

public interface BoundsChangeListener extends EventListener{
	void sizeChanged(BoundsChangeEvent event);
	void locationChanged(BoundsChangeEvent event);
}
