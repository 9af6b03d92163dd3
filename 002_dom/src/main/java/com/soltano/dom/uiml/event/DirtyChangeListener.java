/*
 * Callback interface receiving DirtyChangeEvent notifications through dirtyChangeOccurred.
 */
package com.soltano.dom.uiml.event;

import java.util.EventListener;

public interface DirtyChangeListener extends EventListener
{
    void dirtyChangeOccurred(DirtyChangeEvent event);
}
