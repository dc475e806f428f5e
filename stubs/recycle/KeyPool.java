// Stand-in for Glide's AttributeStrategy.KeyPool: a BaseKeyPool (JsonParser's pool role) of BitmapKeys.
package recycle;

import app.compat.JsonParser;
import app.pool.PoolToken;

public class KeyPool extends JsonParser {
    public KeyPool(int unused) {
    }

    @Override
    public PoolToken createToken() {
        return new BitmapKey(this);
    }

    /** Not a text-direction heuristic. */
    @Override
    public boolean isEnabled() {
        throw new UnsupportedOperationException();
    }
}
