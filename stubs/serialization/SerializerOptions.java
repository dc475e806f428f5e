// Stand-in for an XML library's serializer options (R8-renamed).
package serialization;

public class SerializerOptions {
    public int indent = 2;
    public String lineSeparator = "\n";
    public boolean omitDeclaration;
    public String encoding = "UTF-8";
}
