/*
 * Turns XML from a URI or a stream into the model's document type by driving the Xerces DOM
 * parser. The URI entry makes relative paths absolute and lets a resolver that also resolves
 * entities supply the bytes. Both entries feed the InputSource parse, which installs that entity
 * resolver, runs Xerces under this class's class loader, and then has the built document
 * synchronize identifiers and propagate its root. The document class is kept both as a Class and
 * as the name Xerces instantiates.
 */
package com.soltano.dom.parser;

import com.soltano.dom.IDocument;
import com.soltano.dom.IElement;
import com.soltano.dom.IParser;
import com.soltano.dom.IProject;
import com.soltano.dom.IResolver;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.ParseException;
import com.soltano.dom.impl.DocumentImpl;

import java.io.IOException;
import java.io.InputStream;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xerces.xni.Augmentations;
import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.apache.xerces.xni.XNIException;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public abstract class AbstractParser extends DOMParser implements IParser {
    public static final String ENCODING_WINDOWS = "WINDOWS-1252";
    public static final String ENCODING_UTF_8 = "UTF-8";

    /**
     * setDocumentClassName reads this field for its loader and name, so it must be assigned before
     * that method runs.
     */
    private Class<? extends DocumentImpl> documentClass;

    protected AbstractParser(Class<? extends DocumentImpl> clazz) {
        setDocumentClass(clazz);
    }

    /**
     * This is here because the superclass uses a name to create an object
     * instead of being useful and just taking a class.
     */
    public void setDocumentClass(Class<? extends DocumentImpl> docClass) {
        // Assigned before the call because the overridden setDocumentClassName reads this field
        // and ignores its argument.
        documentClass = docClass;
        setDocumentClassName(docClass.getName());
    }

    public IDocument parse(String uri,
                           IResolver resolver,
                           IProject project) throws ModelException {
        // A null resolver leaves the URI exactly as given.
        if (resolver != null && !resolver.isAbsolute(uri)) {
            uri = resolver.resolveToAbsolute(uri);
        }
        InputSource source = new InputSource(uri);

        if (resolver instanceof EntityResolver) {
            EntityResolver entityResolver = (EntityResolver) resolver;
            InputSource s;
            try {
                // Asked with a null public id and the resolved URI as system id. A null answer
                // means the resolver declines, and the plain URI source is parsed instead.
                s = entityResolver.resolveEntity(null, uri);
            } catch (Exception e) {
                throw new ParseException(uri, e);
            }
            if (s == null) {
                return parse(source, resolver, project);
            }
            // The cast holds because Xerces builds the document from documentClass. The resolver's
            // source may carry only a stream, so the resolved URI is set on the document
            // afterwards.
            DocumentImpl document = (DocumentImpl) parse(s, resolver, project);
            document.setDocumentURI(uri);
            return document;
        }
        return parse(source, resolver, project);
    }

    public IDocument parse(InputStream is,
                           IResolver resolver,
                           IProject project) throws ModelException {
        // The stream is closed when parsing ends, in the InputSource overload.
        return parse(new InputSource(is), resolver, project);
    }

    protected IDocument parse(InputSource source,
                              IResolver resolver,
                              IProject project) throws ModelException {
        // Xerces loads the document class through the context class loader, so that loader is
        // swapped for this class's loader during the parse and restored in finally.
        Thread thread = Thread.currentThread();
        ClassLoader threadLoader = thread.getContextClassLoader();
        ClassLoader loader = getClass().getClassLoader();
        try {
            if (resolver instanceof EntityResolver) {
                EntityResolver entityResolver = (EntityResolver) resolver;
                setEntityResolver(entityResolver);
            }

            thread.setContextClassLoader(loader);

            parse(source);

            DocumentImpl document = (DocumentImpl) getDocument();
            // Runs only after the full tree has been built.
            document.synchronizeIdentifiers();
            document.propogateRoot();

            return document;
        } catch (SAXException e) {
            throw new ParseException(source.getSystemId(), e);
        } catch (IOException e) {
            throw new ParseException(source.getSystemId(), e);
        } finally {
            thread.setContextClassLoader(threadLoader);
            if (source != null) {
                // Only a source that carries a byte stream is closed here, as with streams from
                // the resolver or the stream entry.
                InputStream is = source.getByteStream();
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        // Thrown from finally, so a failed close replaces both the returned
                        // document and any earlier exception.
                        throw new ParseException(source.getSystemId(), e);
                    }
                }
            }
        }
    }

    public void setDocumentClassName(String name) {
        Thread thread = Thread.currentThread();
        ClassLoader threadLoader = thread.getContextClassLoader();

        try {
            // The name argument is overwritten with documentClass's name, which Xerces then
            // resolves under documentClass's own loader.
            ClassLoader loader = documentClass.getClassLoader();
            name = documentClass.getName();
            thread.setContextClassLoader(loader);
            super.setDocumentClassName(name);
        } finally {
            thread.setContextClassLoader(threadLoader);
        }
    }

    public void startElement(QName name,
                             XMLAttributes attributes,
                             Augmentations augs) throws XNIException {
        // Once Xerces has created the node, a model element gets its own id passed back to setId.
        // A ModelException is printed, and parsing goes on.
        super.startElement(name, attributes, augs);
        if (fCurrentNode instanceof IElement) {
            IElement element = (IElement) fCurrentNode;
            String id = element.getId();
            try {
                element.setId(id);
            } catch (ModelException e) {
                e.printStackTrace();
            }
        }
    }

    public void endElement(QName names,
                           Augmentations augs) throws XNIException {
        super.endElement(names, augs);
    }
}
