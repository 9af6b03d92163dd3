package com.soltano.dom.uiml.parser;

import com.soltano.dom.IParser;
import com.soltano.dom.IProject;
import com.soltano.dom.IResolver;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.parser.AbstractParser;
import com.soltano.dom.uiml.UIMLDocument;
import com.soltano.dom.uiml.impl.UIMLDocumentImpl;

import java.io.InputStream;

/**
 * This is the primary implementation of the <code>IParser</code> interface.
 * 
 * @see IParser
 */

public class UIMLParser extends AbstractParser implements IParser {

	public UIMLParser() {
		// AbstractParser builds documents of this class, which is what lets both parse overloads
		// cast their result to UIMLDocument.
		super(UIMLDocumentImpl.class);
	}

	/**
	 * Parses a pathname (i.e. relative or absolute file name).
	 */
	public UIMLDocument parse(String uri, IResolver resolv, IProject proj)
			throws ModelException {
		// The override only narrows the return type. The parsing itself happens in AbstractParser.
		return (UIMLDocument) super.parse(uri, resolv, proj);
	}

	/**
	 * Parses an input stream.
	 */
	public UIMLDocument parse(InputStream in, IResolver resolv, IProject proj)
			throws ModelException {
		return (UIMLDocument) super.parse(in, resolv, proj);
	}

}
