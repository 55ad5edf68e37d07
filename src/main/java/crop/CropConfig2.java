/*
 * Crop settings for an image picker, made Parcelable so they can travel between Android
 * components. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * and CREATOR builds instances through that constructor. A field added to one side must go into
 * the other at the same position, or every later value is read from the wrong bytes. Booleans
 * travel as single bytes, 1 for true and 0 for false.
 */
package crop;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.ypx.imagepicker.widget.cropimage.Info;

public class CropConfig2 implements Parcelable {
    public int ratioX = 1;
    public int ratioY = 1;
    public boolean freeCrop = false;
    public int borderWidth = 0;
    public int maxWidth = 1;//输出最大宽度
    public int backgroundColor = Color.BLACK;
    public boolean showGrid = false;//显示网格
    public boolean rotatable = false;//旋转按钮

    public long timestamp;
    //保留原图到选择器
    public boolean keepOriginal;
    /**
     * Nested Parcelable, written with the caller's flags and read back with Info's class loader.
     */
    public Info cropInfo;

    public CropConfig2() {

    }

    /**
     * Mirror of writeToParcel: rotatable is the last byte on both sides, after the nested
     * cropInfo, so it cannot move without changing both methods.
     */
    protected CropConfig2(Parcel in) {
        ratioX = in.readInt();
        ratioY = in.readInt();
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        freeCrop = in.readByte() != 0;
        borderWidth = in.readInt();
        maxWidth = in.readInt();
        backgroundColor = in.readInt();
        showGrid = in.readByte() != 0;
        timestamp = in.readLong();
        keepOriginal = in.readByte() != 0;
        cropInfo = in.readParcelable(Info.class.getClassLoader());
        rotatable = in.readByte() != 0;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ratioX);
        dest.writeInt(ratioY);
        dest.writeByte((byte) (freeCrop ? 1 : 0));
        dest.writeInt(borderWidth);
        dest.writeInt(maxWidth);
        dest.writeInt(backgroundColor);
        dest.writeByte((byte) (showGrid ? 1 : 0));
        dest.writeLong(timestamp);
        dest.writeByte((byte) (keepOriginal ? 1 : 0));
        dest.writeParcelable(cropInfo, flags);
        dest.writeByte((byte) (rotatable ? 1 : 0));
    }
    public static final Creator<CropConfig2> CREATOR = new Creator() {
        @Override
        public final CropConfig2 createFromParcel(Parcel source) {
            return new CropConfig2(source);
        }

        @Override
        public final CropConfig2[] newArray(int size) {
            return new CropConfig2[size];
        }
    };
}
