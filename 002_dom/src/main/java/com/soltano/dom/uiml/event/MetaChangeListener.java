/*
 * Callback interface receiving MetaChangeEvent notifications through metaChangeOccurred.
 */
package com.soltano.dom.uiml.event;

import java.util.EventListener;

public interface MetaChangeListener extends EventListener
{
    void metaChangeOccurred(MetaChangeEvent event);
}
