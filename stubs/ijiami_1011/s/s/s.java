// Stand-in for the app-hardening runtime (outside code, not served): it decodes nothing and hands
// the hidden bytes back as a String.
package ijiami_1011.s.s;

import java.nio.charset.StandardCharsets;

public class s {
    public static String d(byte[] data, String key) {
        return new String(data, StandardCharsets.ISO_8859_1);
    }
}
