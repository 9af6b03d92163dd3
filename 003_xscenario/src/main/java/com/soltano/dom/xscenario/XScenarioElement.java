/*
 * Declares the base type of the element interfaces in this package, giving each one its owning
 * XScenarioDocument and its tag name.
 */
package com.soltano.dom.xscenario;

import com.soltano.dom.IElement;

public interface XScenarioElement extends IElement {
		
    /**
     * Each constant is a hyphenated lower-case string whose words follow a property declared in
     * this package, such as source-task for setSourceTask and param-ref for setParamRef.
     */
    public static final String ATT_ELEMENT_NAME = "element-name";
    public static final String ATT_LAT_RANGE = "lat-range";
    public static final String ATT_LATITUDE = "latitude";
    public static final String ATT_LINK = "link";
    public static final String ATT_LONG_RANGE = "long-range";
    public static final String ATT_LONGITUDE = "longitude";
    public static final String ATT_MGRS = "mgrs";
    public static final String ATT_NAME = "name";
    public static final String ATT_SOURCE_TASK = "source-task";
    public static final String ATT_SOURCE_VOCABULARY = "source-vocabulary";
    public static final String ATT_TARGET_ENTITY = "target-entity";
    public static final String ATT_TARGET_TASK = "target-task";
    public static final String ATT_TYPE = "type";
    public static final String ATT_USED_IN = "used-in";
    public static final String ATT_VALUE = "value";
    public static final String ATT_ENTITY_NAME = "entity-name";
    public static final String ATT_REQUIRED = "required";
    public static final String ATT_PARAM_REF = "param-ref";
    
	/**
	 * getDocument returns the XScenarioDocument type, which also declares the generateElement
	 * methods for building new elements.
	 */
	public XScenarioDocument getDocument();
	public String getTagName();
	
}
