// Stand-in for eddsa's Ed25519FieldElement (R8-renamed): ten 26/25-bit limbs.
package curveimpl;

import curve.FieldElement;

public class LimbFieldElement extends FieldElement {
    public final int[] limbs;

    public LimbFieldElement(int[] limbs) {
        // No length check here; eddsa's Ed25519FieldElement throws unless given exactly ten limbs.
        this.limbs = limbs;
    }
}
