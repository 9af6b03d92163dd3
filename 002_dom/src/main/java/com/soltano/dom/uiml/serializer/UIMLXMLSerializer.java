/*
 * Turns UIML documents and elements into XML text in two ways. The serialize methods run an
 * identity Transformer with indentation and the ENCODING_WINDOWS encoding, and can also save the
 * string to a file. doSerialize runs an LSSerializer with UIMLSerializerFilter, so only that path
 * drops default and internal attributes. Any I/O or transformer failure surfaces as
 * ModelException.
 */
package com.soltano.dom.uiml.serializer;

import com.soltano.dom.IDocument;
import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.ISerializer;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.parser.AbstractParser;
import com.soltano.dom.uiml.impl.UIMLDocumentImpl;
import com.soltano.dom.uiml.impl.UIMLElementImpl;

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
 * Serializer for serializing the UIML object model to it's canonical XML form,
 * stored in a normal file on the default file system.
 */

public class UIMLXMLSerializer implements ISerializer {

	/**
	 * Serialize the given document model.
	 */
	public Object serialize(IDocument doc) throws ModelException {
		// The cast requires the UIMLDocumentImpl implementation; any other IDocument fails with
		// ClassCastException before the transformation starts.
		DOMSource source = new DOMSource((UIMLDocumentImpl) doc);
		StringWriter out = new StringWriter();
		doTransform(source, new StreamResult(out));
		return out.toString();
	}

	public Object serialize(IDocument doc, String filePath)
			throws ModelException {
		// The return value is the same string that was written, so callers get both the text and
		// the file.
		return writeFile((String) serialize(doc), filePath);
	}

	/**
	 * Serialize the given element.
	 */
	public Object serialize(IElement elem) throws ModelException {
		DOMSource source = new DOMSource((UIMLElementImpl) elem);
		StringWriter out = new StringWriter();
		doTransform(source, new StreamResult(out));
		return out.toString();
	}

	public Object serialize(IElement elem, String filePath)
			throws ModelException {
		return writeFile((String) serialize(elem), filePath);
	}

	/**
	 * Serializes the node through the UIML serializer filter and, if a
	 * destination is given, also writes the result to that file.
	 * 
	 * @throws ModelException
	 */
	public String doSerialize(INode uimlNode, String destination)
			throws ModelException {
		try {
			LSSerializerImpl serializer = new LSSerializerImpl();
			serializer.setFilter(new UIMLSerializerFilter());
			if (destination != null) {
				// When a destination is given, the tree is serialized twice: once to the file
				// stream and once for the returned string. Try-with-resources closes the file
				// before the string is built.
				try (OutputStream out = new FileOutputStream(destination)) {
					LSOutput output = new DOMOutputImpl();
					output.setEncoding(AbstractParser.ENCODING_WINDOWS);
					output.setByteStream(out);
					serializer.write((Node) uimlNode, output);
				}
			}
			return serializer.writeToString((Node) uimlNode);
		} catch (IOException e) {
			throw new ModelException(e);
		}
	}

	/**
	 * Writes the serialized XML to the file, in the encoding it declares.
	 */
	private String writeFile(String xml, String filePath) throws ModelException {
		// The writer uses ENCODING_WINDOWS, the same value doTransform puts in the XML
		// declaration, so the file's bytes match the encoding it declares.
		try (Writer out = new OutputStreamWriter(new FileOutputStream(filePath),
				AbstractParser.ENCODING_WINDOWS)) {
			out.write(xml);
		} catch (IOException e) {
			throw new ModelException(e);
		}
		return xml;
	}

	protected void doTransform(Source source, Result result)
			throws ModelException {
		try {
			// A fresh Transformer is created on each call; with no stylesheet it copies the source
			// tree into the result unchanged.
			Transformer transformer = TransformerFactory.newInstance()
					.newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.METHOD, "xml");
			transformer.setOutputProperty(OutputKeys.ENCODING, AbstractParser.ENCODING_WINDOWS);
			transformer.transform(source, result);
		} catch (Exception e) {
			// Factory configuration errors and transformation errors alike are wrapped, so callers
			// only need to handle ModelException.
			throw new ModelException(e);
		}
	}
}
