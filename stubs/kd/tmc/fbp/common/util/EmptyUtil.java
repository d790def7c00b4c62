// Platform stand-in: emptiness checks.
package kd.tmc.fbp.common.util;

public class EmptyUtil {

    public static boolean isNoEmpty(String value) {
        return value != null && !value.isEmpty();
    }
}
