/*
 * Declares a named element with three single child parts: a data type, a description and a value
 * range.
 */
package com.soltano.dom.xscenario;

import com.soltano.dom.exception.ModelException;

public interface DTrait extends XScenarioElement {

	public void setName(String p_name) throws ModelException;
	public String getName();
    
    public void setDataType(DataType p_dataType) throws ModelException;
    /**
     * Each of the three parts has a setter that takes the part object and an overload that takes a
     * String, while its getter's return type is the part interface.
     */
    public void setDataType(String p_dataType) throws ModelException;
    public DataType getDataType();

    public void setDescription(Description p_description) throws ModelException;
    public void setDescription(String p_description) throws ModelException;
    public Description getDescription();
    
    public void setValueRange(ValueRange p_valueRange) throws ModelException;
    public void setValueRange(String p_valueRange) throws ModelException;
    public ValueRange getValueRange();
	
}
