/*
 * Callback interface for objects that receive AliasChangeEvent notifications.
 */
package com.soltano.dom.uiml.event;

import java.util.EventListener;

public interface AliasChangeListener extends EventListener
{
    void aliasChangeOccurred(AliasChangeEvent event);
}
