// Stand-in for the absent com.melnodor.sb library: a growable byte buffer written in a chosen byte order.
package com.melnodor.sb.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteOrderedDataOutput {
    private ByteBuffer buf;

    public ByteOrderedDataOutput(int initialCapacity, ByteOrder order) {
        buf = ByteBuffer.allocate(initialCapacity).order(order);
    }

    private ByteBuffer room(int n) {
        if (buf.remaining() < n) {
            ByteBuffer b = ByteBuffer.allocate(Math.max(buf.capacity() * 2, buf.position() + n)).order(buf.order());
            buf.flip();
            buf = b.put(buf);
        }
        return buf;
    }

    public void reset() {
        buf.clear();
    }

    /** Skips n bytes, e.g. to fill them later. */
    public void advance(int n) {
        room(n).position(buf.position() + n);
    }

    /** Writes at pos, as int32, the number of bytes written after the 4 bytes at pos. */
    public void writeLengthFromPosition(int pos) {
        buf.putInt(pos, buf.position() - pos - 4);
    }

    public int getPosition() {
        return buf.position();
    }

    /** The backing array; the data is at 0 .. getPosition(). */
    public byte[] getBuffer() {
        return buf.array();
    }

    public void writeByte(int v) { room(1).put((byte) v); }
    public void writeInt(int v) { room(4).putInt(v); }
    public void writeLong(long v) { room(8).putLong(v); }
    public void writeDouble(double v) { room(8).putDouble(v); }
    public void write(byte[] b) { room(b.length).put(b); }
}
