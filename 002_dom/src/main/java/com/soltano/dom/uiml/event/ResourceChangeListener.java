/*
 * Callback interface receiving ResourceChangeEvent notifications through resourceChangeOccurred.
 */
package com.soltano.dom.uiml.event;

import java.util.EventListener;

public interface ResourceChangeListener extends EventListener
{
    void resourceChangeOccurred(ResourceChangeEvent event);
}
