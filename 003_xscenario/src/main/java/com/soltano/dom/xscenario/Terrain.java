/*
 * Declares an element with a link and with latitude and longitude ranges, all three held as plain
 * strings.
 */
package com.soltano.dom.xscenario;

import com.soltano.dom.exception.ModelException;

public interface Terrain extends XScenarioElement {
	
	public void setLink(String p_link) throws ModelException;
	public String getLink();
	
	public void setLatRange(String p_latRange) throws ModelException;
	public String getLatRange();
	
	public void setLongRange(String p_longRange) throws ModelException;
	public String getLongRange();

	
}
