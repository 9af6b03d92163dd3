package com.soltano.dom.uiml.impl;

/**
 * Finds the classes that implement the UIML and MUIML elements.
 */
final class ObjectFactory
{
    private ObjectFactory()
    {
    }

    /**
     * Loads a class through the given class loader, falling back on this class's own loader.
     *
     * @throws ClassNotFoundException if neither loader has the class.
     */
    static Class<?> findProviderClass(String className, ClassLoader classLoader, boolean doFallback)
        throws ClassNotFoundException
    {
        try
        {
            return Class.forName(className, false, classLoader);
        }
        catch (ClassNotFoundException e)
        {
            if (!doFallback || classLoader == ObjectFactory.class.getClassLoader())
                throw e;
            return Class.forName(className, false, ObjectFactory.class.getClassLoader());
        }
    }
}
