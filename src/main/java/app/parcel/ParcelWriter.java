/*
 * Writes bytes, floats and packed longs into an android.os Parcel. The parcel field is public so
 * that callers can recycle and swap it between payloads.
 */
package app.parcel;

import android.os.Parcel;

import app.packed.PackedConstants;
import app.packed.PackedKind;
import app.packed.PackedLongs;

public final class ParcelWriter {

    /**
     * Obtained at construction. A caller that replaces it must recycle the old parcel first, as
     * AnnotatedClipBuilder does.
     */
    public Parcel parcel = Parcel.obtain();

    public final void writeByte(byte b) {
        this.parcel.writeByte(b);
    }

    public final void writeFloat(float f) {
        this.parcel.writeFloat(f);
    }

    // Writes a type tag (0, 1 or 2), then the float value unless the type is 0
    public final void writePackedLong(long packed) {
        // A type equal to FIRST_KIND writes byte 1 and then the float, while type 0 writes only
        // byte 0. A nonzero type matching neither kind writes byte 0 but is still followed by its
        // float, because the second check only tests against 0.
        long type = PackedLongs.getType(packed);
        byte kind = 0;
        if (!PackedConstants.equal(type, 0L)) {
            PackedKind packedKind = PackedConstants.Companion;
            packedKind.getClass();
            if (PackedConstants.equal(type, PackedConstants.FIRST_KIND)) {
                kind = 1;
            } else {
                packedKind.getClass();
                if (PackedConstants.equal(type, PackedConstants.SECOND_KIND)) {
                    kind = 2;
                }
            }
        }
        writeByte(kind);
        long secondType = PackedLongs.getType(packed);
        PackedKind packedKind2 = PackedConstants.Companion;
        packedKind2.getClass();
        if (!PackedConstants.equal(secondType, 0L)) {
            writeFloat(PackedLongs.getValue(packed));
        }
    }
}
