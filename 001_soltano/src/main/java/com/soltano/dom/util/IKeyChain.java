/*
 * Contract for copying an element: run builds the copy, getNewKey maps handles between original
 * and copy, addDependants and unwrap carry related elements across, and mark clears an origin.
 */
package com.soltano.dom.util;

import com.soltano.dom.IElement;
import com.soltano.dom.IHandle;
import com.soltano.dom.exception.ModelException;

import java.util.Map;

public interface IKeyChain {
    public void run();

    public Map<IHandle, IHandle> getKeyRings();

    public IElement getResult();

    public IHandle getNewKey(IHandle key) throws ModelException;

    public void addDependants(IElement element) throws ModelException;

    public void unwrap() throws ModelException;

    public void mark(IElement clone);
}
