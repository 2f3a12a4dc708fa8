package com.googlecode.mp4parser.h264.write;

import com.googlecode.mp4parser.h264.Debug;

import java.io.IOException;
import java.io.OutputStream;

/**
 * This class provides facility to write bits to an underlying byte stream. When specifying bits
 * to be written, this encoder will consume the lowest bits from the parameter and discard the
 * rest, thereby treating all values as two's complement integers.
 * <p>
 * 向底层字节流中写比特位，并将其解码成字节
 */
public class BitOutputStream {

    /**
     * Current bits to write, ordered starting from big-endian.
     * 大端模式的比特位到写.
     */
    private int[] bits;

    /**
     * 可用的比特位个数
     */
    private int bitCount;

    /**
     * Underlying byte output stream to write to.
     * 底层字节流
     */
    private final OutputStream out;

    /**
     * 构造函数
     *
     * @param out the underlying byte stream
     */
    public BitOutputStream(OutputStream out) {
        bits = new int[8];
        this.out = out;
    }

    /**
     * Called by the {@code writeBit()} method to flush a complete byte to the underlying stream. Only
     * call this when the {@code bitCount} is 8, and remember to reset it to zero.
     *
     * @throws IOException if an I/O exception occurred
     */
    private void emitByte() throws IOException {
        int temp = bits[0] << 7 | bits[1] << 6 | bits[2] << 5 | bits[3] << 4 | bits[4] << 3 | bits[5] << 2 | bits[6] << 1 | bits[7] << 0;
        out.write(temp);
    }

    /**
     * Pads the buffered bits with zero bits up to a full byte, resets {@link #bitCount} to zero
     * and writes the byte to the underlying stream. A byte is written on every call.
     *
     * @throws IOException if an I/O exception occurred
     */
    public void flush() throws IOException {
        for(int i=bitCount;i < 8; i++){
            bits[i] =0;
        }
        bitCount = 0;
        emitByte();
    }

    /**
     * Writes a bit to the stream. The specified bit must be {@code 0} or {@code 1}.
     *
     * @param b the bit to write
     * @throws IOException if an I/O exception occurred
     */
    public void writeBit(int b) throws IOException {
        Debug.print(b);
        // Flush byte if ready
        if(bitCount == 8){
            bitCount = 0;
            emitByte();
        }
            bits[bitCount++] = b;
    }

    /**
     * Writes a byte directly to the underlying stream, bypassing the buffered bits.
     *
     * @param b the byte to write
     * @throws IOException if an I/O exception occurred
     */
    public void writeByte(int b) throws IOException {
        // 直接写字节
        out.write(b);
    }

    /**
     * Writes the specified number of low-order bits from the specified value to this bit stream,
     * most significant bit first.
     *
     * @param x          the bits to write (in the lowest bits)
     * @param numBits    the number of low-order bits in the value to write
     * @throws IOException              if an I/O exception occurred
     */
    public void writeBits(long x, int numBits) throws IOException {
        for(int i=0;i < numBits; i++){
            int bit = (int) (x >> (numBits - i - 1)) & 1;
            writeBit(bit);
        }
    }

    /**
     * Align's to byte boundary
     * @throws IOException if an I/O exception occurred
     * 字节边界对齐
     */
    public void alignToByte() throws IOException {
        writeBits(0,8-bitCount);

    }

}
