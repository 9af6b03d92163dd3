/*
 * Declares an element whose only declared content is a list of traits.
 */
package com.soltano.dom.xscenario;

public interface Weather extends XScenarioElement, ICanHaveTraits {

}
