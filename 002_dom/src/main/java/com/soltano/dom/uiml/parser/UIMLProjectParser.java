/*
 * Configures a Xerces DOM parser so that parsed project files are built as UIMLProjectImpl
 * documents. It swaps the thread's context class loader around both the document-class setting and
 * each parse, then restores it afterwards.
 */
package com.soltano.dom.uiml.parser;

import com.soltano.dom.uiml.impl.UIMLProjectImpl;

import java.io.IOException;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class UIMLProjectParser extends DOMParser {

	public UIMLProjectParser() {
		super();
		setDocumentClassName("");
	}

	public void parse(String uri) throws SAXException, IOException {
		Thread thread = Thread.currentThread();
		ClassLoader loader = thread.getContextClassLoader();
		try {
			// Parsing runs under this class's own loader, so any class looked up through the
			// context loader resolves against it. The finally block puts the caller's loader back
			// even when parsing throws.
			thread.setContextClassLoader(getClass().getClassLoader());
			super.parse(uri);
		} finally {
			thread.setContextClassLoader(loader);
		}
	}

	public Document getDocument() {
		return super.getDocument();
	}

	/**
	 * Always uses UIMLProjectImpl as the document class; the given class name
	 * is ignored.
	 */
	public void setDocumentClassName(String className) {
		Thread thread = Thread.currentThread();
		ClassLoader loader = thread.getContextClassLoader();
		try {
			thread
					.setContextClassLoader(UIMLProjectImpl.class
							.getClassLoader());

			// The argument is never used, so every call registers UIMLProjectImpl, with that
			// class's loader set as the context loader.
			super.setDocumentClassName(UIMLProjectImpl.class.getName());
		} finally {
			thread.setContextClassLoader(loader);
		}
	}

}
