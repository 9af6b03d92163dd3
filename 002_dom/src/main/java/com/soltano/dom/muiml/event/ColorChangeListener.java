/*
 * Listener with one callback for any change to a Color.
 */
package com.soltano.dom.muiml.event;

import java.util.EventListener;

public interface ColorChangeListener extends EventListener {
	void colorChanged(ColorChangeEvent event);
}
