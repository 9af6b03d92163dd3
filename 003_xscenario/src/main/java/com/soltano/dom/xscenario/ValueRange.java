/*
 * Declares an element whose content is a single text value string.
 */
package com.soltano.dom.xscenario;

import com.soltano.dom.exception.ModelException;

public interface ValueRange extends XScenarioElement {
	
	public void setTextValue(String p_textValue) throws ModelException;
	public String getTextValue();
	
}
