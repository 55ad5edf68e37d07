/*
 * Turns a styled text value into clipboard data. Each span's style is serialized into a fresh
 * Parcel through ParcelWriter, Base64-encoded, and attached over the span's range as an Annotation
 * keyed androidx.compose.text.SpanStyle on a SpannableString. Text without spans is used as is. In
 * both cases the text goes into ClipData.newPlainText with the label plain text, and that ClipData
 * is passed to the u0_2 constructor.
 */
package app.parcel;

import android.content.ClipData;
import android.os.Parcel;
import android.text.Annotation;
import android.text.SpannableString;
import android.util.Base64;

import androidx.compose.ui.graphics.B0_2;
import androidx.compose.ui.graphics.E_2;
import androidx.compose.ui.platform.u0_2;
import androidx.compose.ui.text.N_2;
import androidx.compose.ui.text.font.s_2;
import androidx.compose.ui.text.font.u_2;
import androidx.compose.ui.text.font.w_2;
import androidx.compose.ui.text.h_2;
import androidx.compose.ui.text.j;

import app.graphics.AlphaValue;
import app.graphics.ColorValue;
import app.graphics.FontStyleValue;
import app.graphics.Offset;
import app.packed.PackedLongs;

import java.util.Collection;
import java.util.List;

import kotlin.collections.EmptyList;

public abstract class AnnotatedClipBuilder {
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    public static final u0_2 toClipData(j receiver) {
        int state = ChapterPageItem.state;
        // A null receiver returns null. A null span list is treated as empty.
        if (receiver == null) {
            return null;
        }
        List spanStyles = receiver.c == null ? EmptyList.INSTANCE : receiver.c;
        CharSequence text = receiver.b;

        // Without spans, the original CharSequence is kept and no ParcelWriter is created.
        if (!spanStyles.isEmpty()) {
            SpannableString spannableString = new SpannableString(text);
            ParcelWriter parcelWriter = new ParcelWriter();
            if (spanStyles == null) {
                spanStyles = EmptyList.INSTANCE;
            }
            int size = ((Collection) spanStyles).size();
            for (int i = 0; i < size; i++) {
                h_2 range = (h_2) spanStyles.get(i);
                N_2 spanStyle = (N_2) range.a;
                int start = range.b;
                int end = range.c;
                // Recycles the previous parcel first, including the one obtained when the writer
                // was built. Each span therefore gets its own payload, and no bytes carry over
                // from one span to the next.
                parcelWriter.parcel.recycle();
                parcelWriter.parcel = Parcel.obtain();

                // Each record is a tag byte and its value, written in fixed order 1 to 12. A null
                // field, or one equal to its unspecified value, writes nothing.
                ColorValue foreground = spanStyle.a;
                long background = spanStyle.l;
                long letterSpacing = spanStyle.h;
                long fontSize = spanStyle.b;
                long foregroundColor = foreground.getColor();
                long unspecifiedColor = E_2.l;
                // Tag 1 is written only when E_2.c reports the foreground differs from
                // unspecifiedColor.
                if (!E_2.c(foregroundColor, unspecifiedColor)) {
                    parcelWriter.writeByte((byte) 1);
                    parcelWriter.parcel.writeLong(spanStyle.a.getColor());
                }
                long unspecified = PackedLongs.UNSPECIFIED;
                // writePackedLong adds its own kind byte before the float.
                if (!PackedLongs.equal(fontSize, unspecified)) {
                    parcelWriter.writeByte((byte) 2);
                    parcelWriter.writePackedLong(fontSize);
                }
                w_2 fontWeight = spanStyle.c;
                if (fontWeight != null) {
                    parcelWriter.writeByte((byte) 3);
                    parcelWriter.parcel.writeInt(fontWeight.a);
                }
                s_2 fontStyle = spanStyle.d;
                if (fontStyle != null) {
                    int styleValue = fontStyle.a;
                    parcelWriter.writeByte((byte) 4);
                    s_2.b.getClass();
                    // Writes 1 only when styleValue is nonzero and equals s_2.c. Any other value,
                    // including 0, writes 0.
                    parcelWriter.writeByte((styleValue == 0 || styleValue != s_2.c) ? (byte) 0 : (byte) 1);
                }
                u_2 fontSynthesis = spanStyle.e;
                if (fontSynthesis != null) {
                    int synthesisValue = fontSynthesis.a;
                    parcelWriter.writeByte((byte) 5);

                    u_2.b.getClass();
                    // Matching u_2.e, u_2.c or u_2.d gives 1, 2 or 3. The value 0 and unmatched
                    // values give 0.
                    byte synthesisByte = synthesisValue == 0 ? (byte) 0
                            : synthesisValue == u_2.e ? (byte) 1
                            : synthesisValue == u_2.c ? (byte) 2
                            : synthesisValue == u_2.d ? (byte) 3 : (byte) 0;
                    parcelWriter.writeByte(synthesisByte);
                }
                String str = spanStyle.g;
                if (str != null) {
                    parcelWriter.writeByte((byte) 6);
                    parcelWriter.parcel.writeString(str);
                }
                if (!PackedLongs.equal(letterSpacing, unspecified)) {
                    parcelWriter.writeByte((byte) 7);
                    parcelWriter.writePackedLong(letterSpacing);
                }
                AlphaValue alphaValue = spanStyle.i;
                if (alphaValue != null) {
                    float alpha = alphaValue.value;
                    parcelWriter.writeByte((byte) 8);
                    parcelWriter.writeFloat(alpha);
                }
                Offset offset = spanStyle.j;
                if (offset != null) {
                    parcelWriter.writeByte((byte) 9);
                    parcelWriter.writeFloat(offset.x);
                    parcelWriter.writeFloat(offset.y);
                }
                // The background uses the same unspecified reference as the foreground check.
                if (!E_2.c(background, unspecifiedColor)) {
                    parcelWriter.writeByte((byte) 10);
                    parcelWriter.parcel.writeLong(background);
                }
                FontStyleValue fontStyleValue = spanStyle.m;
                if (fontStyleValue != null) {
                    parcelWriter.writeByte((byte) 11);
                    parcelWriter.parcel.writeInt(fontStyleValue.value);
                }
                B0_2 shadow = spanStyle.n;
                if (shadow != null) {
                    parcelWriter.writeByte((byte) 12);
                    long color = shadow.a;
                    parcelWriter.parcel.writeLong(color);
                    // The offset packs two floats into the high and low 32 bits
                    long offset2 = shadow.b;
                    // For offset2 = 0x3F80000040000000, the high half reads as 1.0f and the low
                    // half as 2.0f. The int cast keeps exactly 32 bits of each half.
                    parcelWriter.writeFloat(Float.intBitsToFloat((int) (offset2 >> 32)));
                    parcelWriter.writeFloat(Float.intBitsToFloat((int) (offset2 & 0xffffffffL)));
                    parcelWriter.writeFloat(shadow.c);
                }

                // Flag 0 is Base64.DEFAULT, which inserts line breaks. Span flag 33 is
                // SPAN_EXCLUSIVE_EXCLUSIVE, so the annotation does not grow when text is typed at
                // its edges.
                String marshalBase64 = Base64.encodeToString(parcelWriter.parcel.marshall(), 0);
                spannableString.setSpan(new Annotation("androidx.compose.text.SpanStyle", marshalBase64), start, end, 33);
            }
            // Recycles the last span's parcel. The writer is not used after this.
            parcelWriter.parcel.recycle();
            text = spannableString;
        }
        ClipData newPlainText = ClipData.newPlainText("plain text", text);
        return new u0_2(newPlainText);
    }
}
