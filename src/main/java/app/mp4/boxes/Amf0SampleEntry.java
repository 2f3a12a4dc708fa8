package app.mp4.boxes;

import com.coremedia.iso.boxes.sampleentry.a_2;
import com.coremedia.iso.c_2;
import com.coremedia.iso.g_2;
import com.coremedia.iso.i_2;
import com.googlecode.mp4parser.e_2;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

/**
 * Represents an amf0 sample entry.
 */
public class Amf0SampleEntry extends a_2 {
    public static final String BOX_TYPE = "amf0";

    /**
     * The box type must be exactly four characters, "amf0", to match the sample entry in the file.
     */
    public Amf0SampleEntry() {
        super(BOX_TYPE);
    }

    @Override
    public void a(WritableByteChannel writableByteChannel) throws IOException {
        // Writes the header, then an 8-byte block: six zero bytes followed by a 2-byte value from
        // n, then the child boxes.
        writableByteChannel.write(this.B());
        ByteBuffer byteBuffer = ByteBuffer.allocate(8);
        ((Buffer) byteBuffer).position(6);
        i_2.f(byteBuffer, n);
        writableByteChannel.write((ByteBuffer) ((Buffer) byteBuffer).rewind());
        this.r(writableByteChannel);
    }

    @Override
    public long getSize() {
        // Size is the content plus the 8-byte block; the header adds 8 bytes, or 16 for large
        // sizes. For example, 100 bytes of content give 108 + 8 = 116.
        long size = this.w() + 8;
        // The 16-byte header is used when l is set or when the size does not fit in 32 bits
        // (0x100000000 or more).
        return size + (long) (!this.l && size < 0x100000000L ? 8 : 16);
    }

    @Override
    public void h(e_2 dataSource, ByteBuffer header, long contentSize, c_2 boxParser) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        dataSource.read(buffer);
        ((Buffer) buffer).position(6);
        this.n = g_2.i(buffer);
        // The 8 bytes already read are subtracted before the child boxes are parsed.
        this.x(dataSource, contentSize - 8L, boxParser);
    }

}
