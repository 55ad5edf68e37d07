/*
 * Pairs a fixed byte array with a public mutable int position; the array reference cannot be
 * reassigned.
 */
package codec;

public final class ByteBuffer2 {
    public final byte[] data;
    public int position;

    public ByteBuffer2(int size) {
        this.data = new byte[size];
        this.position = 0;
    }

    public ByteBuffer2(byte[] data, int position) {
        this.data = data;
        this.position = position;
    }
}
