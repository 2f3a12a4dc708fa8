package telink;

import java.io.UnsupportedEncodingException;
import java.util.Formatter;

public final class ByteArrays {

    /**
     * Reads a little-endian int starting at the given offset.
     * Returns 0 unless the array holds exactly 4 bytes.
     *
     * @param b the bytes
     * @param s the offset
     * @return the int value
     */
        public static int bytesToInt(final byte[] b, final int s) {
            if (b.length != 4) return 0;
            return (b[s + 3] & 0xff) << 24 | (b[s + 2] & 0xff) << 16 | (b[s + 1] & 0xff) << 8 | b[s] & 0xff;

        }
    /**
     * check two byte array for equality - null safe
     * @param a byte[]
     * @param b byte[]
     * @return 如果二个字节数字相等返回true
     */
    public static boolean bytesEqual(byte[] a, byte[] b) {
        if (a == b) return true;

        if (a == null || b == null) {
            return false;
        }

        if (a.length != b.length) {
            return false;
        }

        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) {
                return false;
            }
        }

        return true;
    }

    /**
     * Formats each byte of the provided array into a single String,<br>
     * putting the separator between consecutive elements.<br>
     * No trailing separator.<br>
     * @param bytes the bytes to join
     * @param separator a separator to use
     * @return the joined String
     */
    public static String joinBytes(final byte[] bytes, String separator) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        Formatter formatter = new Formatter(sb);
        formatter.format("%02X", bytes[0]);

        for (int i = 1; i < bytes.length; i++) {
            if (separator != null) {
                sb.append(separator);
            }
            formatter.format("%02X", bytes[i]);
        }
        formatter.flush();
        formatter.close();
        return sb.toString();
    }

    /**
     * turns an array of bytes into a string
     * which contains a string representation of the
     * array of bytes
     * @param bytes the bytes
     * @return the printable string
     */
    public static String toDisplayString(byte[] bytes) {

        if(bytes == null) {
            return "null";
        } else if(bytes.length==0) {
            return "[]";
        }

        StringBuilder sb = new StringBuilder(bytes.length * 6);
        sb.append('[').append(bytes[0]);

        for (int i = 1; i < bytes.length; i++) {
            sb.append(", ").append(bytes[i]);
        }

        return sb.append(']').toString();
    }
    public static byte[] hexToBytes(String hexString)
    {
        if (hexString.length() == 1) {
            hexString = "0" + hexString;
        }
        byte[] rawData = new byte[hexString.length()/2];
        for (int i=0; i<rawData.length; i++)
        {
            int index = i * 2;
            rawData[i] = (byte)Integer.parseInt(hexString.substring(index, index+2), 16);
        }
        return rawData;
    }

    public static String toStringWithCharset(byte[] bytes, String charsetName)
            throws UnsupportedEncodingException {
        return new String(bytes, charsetName);
    }

    /**
     * Returns a copy of the contents of a byte array in the
     * reverse order or null if the input is null
     * @param input the input - may be null
     * @return reversed copy
     */
    public static byte[] reverseCopy(byte[] input) {
        if(input==null) {
            return null;
        }
        byte[] copy = new byte[input.length];
        for(int i=0,j=copy.length-1; i<copy.length; i++,j--) {
            copy[j] = input[i];
        }
        return copy;
    }

    /**
     * 反转原位
     *
     * Reverses an array in place between the specified
     * start and end positions
     *
     * @param array the array of byte to reverse
     * @param begin the index to begin from
     * @param end the index to end at
     *
     * @return the reversed byte[] (reversed inplace)
     */
    public static byte[] reverseInPlace(byte[] array, int begin, int end ) {
        while(begin<end) {
            byte tmp = array[end];
            array[end--] = array[begin];
            array[begin++] = tmp;
        }

        return array;
    }

    private ByteArrays() {}
}
