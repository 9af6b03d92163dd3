/*
 * Callback interface receiving PropertyChangeEvent notifications through propertyChangeOccurred.
 */
package com.soltano.dom.uiml.event;

import java.util.EventListener;

public interface PropertyChangeListener extends EventListener
{
    void propertyChangeOccurred(PropertyChangeEvent event);
}
