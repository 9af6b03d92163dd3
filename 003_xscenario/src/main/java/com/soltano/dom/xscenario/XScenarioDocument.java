/*
 * Declares the document type that owns one XScenario and generates new elements.
 */
package com.soltano.dom.xscenario;

import com.soltano.dom.IDocument;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.xscenario.exception.XScenarioException;

public interface XScenarioDocument extends IDocument {
	
    /**
     * Reading the XScenario declares XScenarioException, while setting it declares ModelException.
     */
    public XScenario getXScenario() throws XScenarioException;
    public void setXScenario(XScenario p_xScenario) throws ModelException;
	
    /**
     * Elements are generated from a short class name string or a Class object, and the generic
     * return type lets callers assign the result without a cast.
     */
    public <T extends XScenarioElement> T generateElement(String p_classShortName) throws ModelException;
    public <T extends XScenarioElement> T generateElement(Class<? extends XScenarioElement> p_class) throws ModelException;
        
}
