/*
 * Callback interface receiving SourceEvent notifications through sourceChangeOccurred.
 */
package com.soltano.dom.uiml.event;

import java.util.EventListener;

public interface SourceListener extends EventListener
{
    void sourceChangeOccurred(SourceEvent event);
}
