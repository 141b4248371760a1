/*
 * Two static helpers with no state: one decides which types toValue converts from text, and one
 * escapes text for XML.
 */
package net.eldarex.xom;

public class XOMUtils {
    /**
     * True for String, the primitives and their wrappers.
     */
    public static boolean isScalar(Class type) {
        // void.class counts as primitive but is excluded. For example, int and Integer are scalar,
        // but int[] and Object are not.
        return type == String.class
                || (type.isPrimitive() && type != void.class)
                || type == Boolean.class || type == Character.class
                || type == Byte.class || type == Short.class
                || type == Integer.class || type == Long.class
                || type == Float.class || type == Double.class;
    }

    /**
     * Escapes the text for XML content and attribute values.
     */
    public static String filter(String text) {
        // Both quote kinds are escaped, so the result fits inside either quote. For example, a<b &
        // "c" gives a&lt;b &amp; &quot;c&quot;. A null text throws NullPointerException.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
            case '&': buffer.append("&amp;"); break;
            case '<': buffer.append("&lt;"); break;
            case '>': buffer.append("&gt;"); break;
            case '"': buffer.append("&quot;"); break;
            case '\'': buffer.append("&apos;"); break;
            default: buffer.append(c);
            }
        }
        return buffer.toString();
    }
}
