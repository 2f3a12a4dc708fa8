/*
 * Mutable pair holding one metadata field under two spellings: as MetadataKeys fills it, key is
 * the name for the FFmpeg retriever and value is the platform integer key as text.
 */
package app.media.metadata;

public class MetadataEntry {
    private String key;
    private String value;

    public MetadataEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
