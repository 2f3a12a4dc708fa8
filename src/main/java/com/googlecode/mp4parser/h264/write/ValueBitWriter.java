package com.googlecode.mp4parser.h264.write;

import com.googlecode.mp4parser.h264.Debug;

import java.io.IOException;
import java.io.OutputStream;

/**
 * <p> Writes out various elements to a bit stream.
 */
public class ValueBitWriter extends BitOutputStream {

    /**
     * 构建函数
     *
     * @param out 字节输出流
     */
    public ValueBitWriter(OutputStream out) {
        super(out);
    }

    /**
     * Unimplemented method; always throws.
     * 未实现的方法
     */
    public void notImplemented() {
        throw new IllegalStateException("todo");
    }

    /**
     * Writes a bit to the stream. The specified bit must be {@code 0} or {@code 1}.
     * 向输出流中，写入一个bit位
     *
     * @param value the bit to write
     * @throws IOException if an I/O exception occurred
     */
    public void writeBoolean(boolean value, String name) throws IOException {
        Debug.print(name + "\t");
        writeBit(value ? 1 : 0);
        Debug.println( "\t" + value);
    }

    // Exponential-Golomb Code
    public void writeUnsignedGolomb(int value) throws IOException {
        // Golomb 编码
        int ngroups = 0;
        int sigma = 0;
        int threshold = 1;

        for (int i = 0; i < 15; ++i) {
            if (value < sigma + threshold) {
                ngroups = i;
                break;
            } else {
                sigma += threshold;
                threshold <<= 1;
            }
        }
        writeBits(0, ngroups);
        writeBit(1);
        writeBits(value - sigma, ngroups);
    }

    /**
     * Writes the given number of low-order bits of the value.
     *
     * @param value the bits to write
     * @param width the number of bits to write
     * @throws IOException  输入输出异常
     */
    public void writeRawBits(int value, int width) throws IOException {
        writeBits(value, width);
    }

    public void writeSignedGolomb(int value, String name) throws IOException {
        Debug.print(name + "\t");
        int v = value;
        int sign = (v < 0) ? -1 : 1;
        // left shift by 1
        writeUnsignedGolomb(((v << 1) * sign) - (value > 0 ? 1 : 0));
        Debug.println("\t" + value);
    }

    /**
     * 写结束标记 ， 结束符
     *
     * @throws IOException if an I/O exception occurred
     */
    public void writeEndMarker() throws IOException {
        writeBit(1); // 写入一个1，表示结束
        alignToByte(); // 将bit流转换成字节码流
        flush(); // 刷新缓存区
    }

    public void writeNamedInt(int value, int width, String name) throws IOException {
        Debug.print(name + "\t");
        writeBits(value, width);
        Debug.println("\t" + value);
    }
    public void writeNamedLong(long value, int width, String name) throws IOException {
        Debug.print(name + "\t");
        writeBits(value, width);
        Debug.println("\t" + value);
    }

    public void writeNamedUnsigned(int value, String name) throws IOException {
        Debug.print(name + "\t");
        writeUnsignedGolomb(value);
        Debug.println("\t" + value);
    }
}
