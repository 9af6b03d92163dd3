package com.soltano.dom.uiml.event;

import java.util.EventListener;

public interface ParentChangeListener extends EventListener
{
    /**
     * Callback interface receiving ParentChangeEvent notifications through parentChangeOccurred.
     */
    void parentChangeOccurred(ParentChangeEvent event);
}
