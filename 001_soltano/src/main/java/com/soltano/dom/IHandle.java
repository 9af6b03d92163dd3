package com.soltano.dom;

/**
 * Opaque marker used as coordinate by which we centralize registrations and records.
 * 
 */
public interface IHandle extends Comparable<Object> {
}
