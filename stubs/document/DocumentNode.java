// Stand-in for an XML library's document node (R8-renamed), over a DOM node.
package document;

import org.w3c.dom.Node;

public class DocumentNode {
    public final Node node;

    public DocumentNode(Node node) {
        this.node = node;
    }
}
