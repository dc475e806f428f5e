// Stand-in for an XML library's serializer (R8-renamed): writes a node as XML through the
// platform's transformer, with the given indent, line separator, declaration and encoding.
package serialization;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import document.DocumentNode;

public class DocumentSerializer {
    public final Writer writer;
    private final String lineSeparator;
    private final Transformer transformer;

    public DocumentSerializer(Writer writer, int indent, String lineSeparator, boolean omitDeclaration, String encoding) throws IOException {
        this.writer = writer;
        this.lineSeparator = lineSeparator;
        try {
            transformer = TransformerFactory.newInstance().newTransformer();
        } catch (TransformerException e) {
            throw new IOException(e);
        }
        transformer.setOutputProperty(OutputKeys.INDENT, indent > 0 ? "yes" : "no");
        transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", String.valueOf(indent));
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, omitDeclaration ? "yes" : "no");
        transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
    }

    public void write(DocumentNode node) throws IOException {
        StringWriter out = new StringWriter();
        try {
            transformer.transform(new DOMSource(node.node), new StreamResult(out));
        } catch (TransformerException e) {
            throw new IOException(e);
        }
        writer.write(out.toString().replaceAll("\r?\n", lineSeparator));
    }

    public void end() throws IOException {
        writer.write(lineSeparator);
    }
}
