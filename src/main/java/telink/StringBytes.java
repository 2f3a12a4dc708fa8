package telink;

import java.nio.charset.Charset;

public final class StringBytes {

    /**
     * returns the bytes representation of the string if padSize <= 0,<br>
     * otherwise a byte array of padSize holding the byte representation<br>
     * of the string, truncated to padSize or padded with trailing zeros<br>
     * @param inString the string to convert
     * @param padSize the size of the resulting array, or <= 0 for no padding
     * @return the string's bytes
     */
    public static byte[] toPaddedBytes(String inString, int padSize){
        if(padSize <= 0) return inString.getBytes(Charset.defaultCharset());
        byte[] padded = new byte[padSize];
        byte[] data = inString.getBytes(Charset.defaultCharset());
        if(data.length <= padded.length){
            System.arraycopy(data, 0, padded, 0, data.length);
        }else{
            System.arraycopy(data, 0, padded, 0, padSize);
        }
        return padded;
    }

    public static String toTrimmedString(byte[] data){
        return data != null && data.length > 0 ? new String(data, Charset.defaultCharset()).trim() : null;
    }


    public static boolean isBlank(String value){
        return value == null || value.trim().isEmpty();
    }

    private StringBytes() {}
    public static byte[] toBytes(String value){return toPaddedBytes(value, 0);}


}
