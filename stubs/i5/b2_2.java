// Stand-in for the ad service's request-builder state: network extras by adapter class name, and
// the test device ids.
package i5;

import android.os.Bundle;

import java.util.HashSet;

public class b2_2 {
    public final Bundle b = new Bundle();
    public final HashSet<String> d = new HashSet<>();
}
