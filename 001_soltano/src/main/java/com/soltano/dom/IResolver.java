package com.soltano.dom;

/**
 * This is the interface an entity can implement to resolve any type of reference
 * to its absolute value.
 * 
 */
public interface IResolver {
    /**
     * Return true if the given path is absolute, false otherwise.
     * 
     * @return true if the path is absolute, false otherwise.
     */
    boolean isAbsolute(String aPath);
    
    /**
     * Resolve any type of reference into its absolute value if possible.
     * 
     * @return the absolute value of aPath if possible. null otherwise.
     */
    String resolveToAbsolute(String aPath);
}
