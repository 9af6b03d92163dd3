package com.soltano.dom.xscenario.serializer;

import com.soltano.dom.IDocument;
import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.ISerializer;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.parser.AbstractParser;
import com.soltano.dom.xscenario.impl.XScenarioDocumentImpl;
import com.soltano.dom.xscenario.impl.XScenarioElementImpl;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xerces.dom.DOMOutputImpl;
import org.apache.xml.serializer.dom3.LSSerializerImpl;
import org.w3c.dom.Node;
import org.w3c.dom.ls.LSOutput;

/**
 * This class implements an {@link ISerializer} for XScenario Documents
 * and Elements.
 * 
 * 
 */
public class XScenarioXMLSerializer implements ISerializer {

    /**
     * This path runs through a JAXP transform and does not use XScenarioSerializerFilter. The
     * document must be an XScenarioDocumentImpl, or the cast throws.
     */
    public Object serialize(IDocument document) throws ModelException {
        /*
         * Create a JAXP Source for the Document
         */
        DOMSource source = new DOMSource((XScenarioDocumentImpl) document);

        /*
         * Create a JAXP Result.
         */
        StringWriter writer = new StringWriter();
        StreamResult result = new StreamResult(writer);

        doTransform(source, result);

        return writer.toString();
    }

    public Object serialize(IDocument document, String path)
            throws ModelException {
        // The string is built in full before the file is opened. The same string is returned after
        // writing.
        return writeFile((String) serialize(document), path);
    }

    /**
     * The element must be an XScenarioElementImpl, or the cast throws.
     */
    public Object serialize(IElement element) throws ModelException {
        /*
         * Create a JAXP Source for the Element
         */
        DOMSource source = new DOMSource((XScenarioElementImpl) element);

        /*
         * Create a JAXP Result.
         */
        StringWriter writer = new StringWriter();
        StreamResult result = new StreamResult(writer);

        doTransform(source, result);

        return writer.toString();
    }

    public Object serialize(IElement element, String path)
            throws ModelException {
        return writeFile((String) serialize(element), path);
    }

    /**
     * Use DOM Level 3 serialization methods to write out an XScenario
     * subtree.
     * 
     * @param node
     *            The XScenario document node or element to serialize.
     * @param path
     *            The output file path, or null to only serialize to a string.
     * @return Returns the serialized XML.
     * @throws ModelException
     *             Thrown if an exception occurs.
     */
    public String doSerialize(INode node, String path) throws ModelException {

        // Unlike serialize, this path applies XScenarioSerializerFilter. When a path is given, the
        // tree is serialized twice: once to the file and once to the returned string.
        try {
            //Create a serializer that filters out ignored attributes.
        	LSSerializerImpl serializer = new LSSerializerImpl();
            serializer.setFilter(new XScenarioSerializerFilter());

            //Serialize to Writer and String
            if (path != null) {
                // The stream is closed even when write throws.
                try (OutputStream writer = new FileOutputStream(path)) {
                    LSOutput output = new DOMOutputImpl();
                    output.setEncoding(AbstractParser.ENCODING_WINDOWS);
                    output.setByteStream(writer);
                    serializer.write((Node) node, output);
                }
            }
            // writeToString does not use the LSOutput encoding set above. The returned string and
            // the file can therefore declare different encodings.
            return serializer.writeToString((Node) node);
        } catch (IOException e) {
            throw new ModelException(e);
        }
    }

    /**
     * Writes the serialized XML to the file, in the encoding it declares.
     */
    private String writeFile(String xml, String path) throws ModelException {
        // The writer's charset must stay the same as the ENCODING output property in doTransform,
        // which is what the XML declaration in this string states.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(path),
                AbstractParser.ENCODING_WINDOWS)) {
            writer.write(xml);
        } catch (IOException e) {
            throw new ModelException(e);
        }
        return xml;
    }

    /**
     * This writes out the XML in the source using a transformation.
     * 
     * @param source
     *            The transformer source.
     * @param result
     *            The transformer result.
     * @throws ModelException
     *             Thrown if an error occurred.
     */
    protected void doTransform(Source source, Result result)
            throws ModelException {
        /*
         * Create the transformer factory and transformer.
         */
        try {
            Transformer xformer = TransformerFactory.newInstance()
                    .newTransformer();

            /*
             * Set the output properties.
             */
            xformer.setOutputProperty(OutputKeys.INDENT, "yes");
            xformer.setOutputProperty(OutputKeys.METHOD, "xml");
            // With a Writer result, no bytes are encoded here. This value sets the declared
            // encoding, which writeFile then matches.
            xformer.setOutputProperty(OutputKeys.ENCODING, AbstractParser.ENCODING_WINDOWS);

            /*
             * Transform the XML to the output.
             */
            xformer.transform(source, result);
        } catch (Exception e) {
            // Configuration and transform failures alike are wrapped in ModelException.
            throw new ModelException(e);
        }
    }
}
