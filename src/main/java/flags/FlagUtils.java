/*
 * ORs flag bits into one mask: RESTRICTED and BRIDGED give 5, and an empty array gives 0.
 */
package flags;

import model.ServiceFlag;

public final class FlagUtils {
    public static int toMask(ServiceFlag[] flags) {
        int mask = 0;
        for (ServiceFlag flag : flags) {
            mask |= flag.getValue();
        }
        return mask;
    }
}
