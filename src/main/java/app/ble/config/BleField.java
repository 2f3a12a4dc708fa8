package app.ble.config;

/**
 * A field of a record that the bike computer sends as one block: its name, data type and width in
 * bytes. A field whose tail bytes are padding gives their number as tailLength; they are dropped
 * before the value is decoded.
 */
public final class BleField {
    public final String name;
    public final String type;
    public final int length;
    public final int tailLength;

    public BleField(String name, String type, int length) {
        this(name, type, length, 0);
    }

    public BleField(String name, String type, int length, int tailLength) {
        this.name = name;
        this.type = type;
        this.length = length;
        this.tailLength = tailLength;
    }

}
