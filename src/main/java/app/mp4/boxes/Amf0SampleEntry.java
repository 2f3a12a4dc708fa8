package app.mp4.boxes;

import com.coremedia.iso.boxes.sampleentry.AbstractSampleEntry;
import com.coremedia.iso.BoxParser;
import com.coremedia.iso.IsoTypeReader;
import com.coremedia.iso.IsoTypeWriter;
import com.googlecode.mp4parser.DataSource;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

/**
 * Represents an amf0 sample entry.
 */
public class Amf0SampleEntry extends AbstractSampleEntry {
    public static final String BOX_TYPE = "amf0";

    /**
     * The box type must be exactly four characters, "amf0", to match the sample entry in the file.
     */
    public Amf0SampleEntry() {
        super(BOX_TYPE);
    }

    @Override
    public void getBox(WritableByteChannel writableByteChannel) throws IOException {
        // Writes the header, then an 8-byte block: six zero bytes followed by a 2-byte value from
        // dataReferenceIndex, then the child boxes.
        writableByteChannel.write(this.getHeader());
        ByteBuffer byteBuffer = ByteBuffer.allocate(8);
        ((Buffer) byteBuffer).position(6);
        IsoTypeWriter.writeUInt16(byteBuffer, dataReferenceIndex);
        writableByteChannel.write((ByteBuffer) ((Buffer) byteBuffer).rewind());
        this.writeContainer(writableByteChannel);
    }

    @Override
    public long getSize() {
        // Size is the content plus the 8-byte block; the header adds 8 bytes, or 16 for large
        // sizes. For example, 100 bytes of content give 108 + 8 = 116.
        long size = this.getContainerSize() + 8;
        // The 16-byte header is used when largeBox is set or when the size does not fit in 32 bits
        // (0x100000000 or more).
        return size + (long) (!this.largeBox && size < 0x100000000L ? 8 : 16);
    }

    @Override
    public void parse(DataSource dataSource, ByteBuffer header, long contentSize, BoxParser boxParser) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        dataSource.read(buffer);
        ((Buffer) buffer).position(6);
        this.dataReferenceIndex = IsoTypeReader.readUInt16(buffer);
        // The 8 bytes already read are subtracted before the child boxes are parsed.
        this.initContainer(dataSource, contentSize - 8L, boxParser);
    }

}
