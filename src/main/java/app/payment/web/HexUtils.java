/*
 * Converts bytes to a lowercase hexadecimal string, two characters per byte.
 */
package app.payment.web;

public class HexUtils {
    public static String toHex(byte[] byteArray) {
        if (byteArray == null) {
            // Null input gives null, while an empty array gives an empty string.
            return null;
        } else {
            int x = byteArray.length;
            String stringBuffer = "";
            for (int i = 0; i < x; i++) {
                // Masking with 255 maps signed bytes to 0..255, and values below 16 get a leading
                // zero: 0x0A gives "0a", and -1 gives "ff".
                if ((byteArray[i] & 255) < 16)
                    stringBuffer = stringBuffer + "0" + Integer.toHexString(byteArray[i] & 255);
                else
                    stringBuffer = stringBuffer + Integer.toHexString(byteArray[i] & 255);
            }
            return stringBuffer;
        }
    }
}
