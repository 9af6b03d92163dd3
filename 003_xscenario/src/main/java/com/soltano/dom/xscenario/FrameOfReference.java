/*
 * Declares an element with four string attributes: link, latitude, longitude and mgrs; the
 * coordinates are typed as String, not as numbers.
 */
package com.soltano.dom.xscenario;

import com.soltano.dom.exception.ModelException;

public interface FrameOfReference extends XScenarioElement {
	
	public void setLink(String p_link) throws ModelException;
	public String getLink();
	
	public void setLatitude(String p_latitude) throws ModelException;
	public String getLatitude();
	
	public void setLongitude(String p_longitude) throws ModelException;
	public String getLongitude();
	
	public void setMgrs(String p_mgrs) throws ModelException;
	public String getMgrs();
	
}
