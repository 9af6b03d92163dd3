/*
 * Declares a class with no fields, methods or supertype beyond Object.
 */
package com.soltano.dom.muiml.event;

public class DescriptionChangeEvent
{
}
