// Stand-in for eddsa's FieldElement (R8-renamed).
package curve;

public abstract class FieldElement {
}
