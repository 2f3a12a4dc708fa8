package com.googlecode.mp4parser.h264.write;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Exp-Golomb and named fields packed MSB first, closed by the end marker. */
@RunWith(RobolectricTestRunner.class)
public class ValueBitWriterTest {

    @Test
    public void writesGolombFieldsAndEndMarker() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ValueBitWriter writer = new ValueBitWriter(out);
        writer.writeNamedUnsigned(0, "zero");   // 1
        writer.writeNamedUnsigned(3, "three");  // 00100
        writer.writeSignedGolomb(-2, "minus");  // ue(4) = 00101
        writer.writeNamedInt(5, 3, "five");     // 101
        writer.writeEndMarker();                // 1, then zeros to the byte
        assertArrayEquals(new byte[]{(byte) 0x90, (byte) 0xB6}, out.toByteArray());
    }

    @Test
    public void alignAtByteBoundaryAddsNoByte() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ValueBitWriter writer = new ValueBitWriter(out);
        writer.writeRawBits(0x7F, 7);
        writer.writeEndMarker();
        assertArrayEquals(new byte[]{(byte) 0xFF}, out.toByteArray());
    }

    @Test
    public void positiveSignedValueIsAnOddCodeNumber() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ValueBitWriter writer = new ValueBitWriter(out);
        writer.writeSignedGolomb(1, "one");     // ue(1) = 010
        writer.writeEndMarker();                // 1, then zeros to the byte
        assertArrayEquals(new byte[]{0x50}, out.toByteArray());
    }
}
