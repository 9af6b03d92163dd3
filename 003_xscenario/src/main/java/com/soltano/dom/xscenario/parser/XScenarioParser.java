/*
 * Parser for XScenario documents. The constructor registers XScenarioDocumentImpl with
 * AbstractParser. Both parse overloads, from a URL or from an InputStream, delegate to the
 * superclass and narrow its result to XScenarioDocument, a cast that holds as long as the
 * superclass builds documents of the registered class.
 */
package com.soltano.dom.xscenario.parser;

import com.soltano.dom.IParser;
import com.soltano.dom.IProject;
import com.soltano.dom.IResolver;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.parser.AbstractParser;
import com.soltano.dom.xscenario.XScenarioDocument;
import com.soltano.dom.xscenario.impl.XScenarioDocumentImpl;

import java.io.InputStream;

public class XScenarioParser extends AbstractParser implements
        IParser {

    public XScenarioParser() {
        super(XScenarioDocumentImpl.class);
    }

    /*
     * Override the super method to document the method return type
     */
    @Override
    public XScenarioDocument parse(String url, IResolver resolver,
            IProject project) throws ModelException {
        return (XScenarioDocument) super.parse(url, resolver, project);
    }

    /*
     * Override the super method to document the method return type
     */
    @Override
    public XScenarioDocument parse(InputStream inputStream,
            IResolver resolver, IProject project) throws ModelException {
        return (XScenarioDocument) super.parse(inputStream, resolver, project);
    }
}
