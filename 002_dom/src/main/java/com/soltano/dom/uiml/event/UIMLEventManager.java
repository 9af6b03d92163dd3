/*
 * Holds one shared event manager; the private constructor keeps other code from creating more.
 */
package com.soltano.dom.uiml.event;

import com.soltano.dom.IEventManager;
import com.soltano.dom.event.AbstractEventManager;

public class UIMLEventManager extends AbstractEventManager implements IEventManager
{
    private static UIMLEventManager instance = null;

    private UIMLEventManager()
    {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static UIMLEventManager getInstance()
    {
        if (null == instance)
        {
            instance = new UIMLEventManager();
        }

        return instance;
    }
}
