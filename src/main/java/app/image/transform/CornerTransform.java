package app.image.transform;

import android.graphics.Bitmap;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.List;

import app.image.options.ImageOptions;
import app.util.DensityUtils;

/**
 * The Glide transformation for a cover: centre crop, then the 4dp rounded corners that the cover
 * placeholders have, each only when the options ask for it.
 */
public final class CornerTransform {
    private CornerTransform() {
    }

    public static Transformation<Bitmap> create(ImageOptions options) {
        List<Transformation<Bitmap>> steps = new ArrayList<>();
        if (options.centerCrop) {
            steps.add(new CenterCrop());
        }
        if (options.enabled) {
            steps.add(new RoundedCorners(DensityUtils.dp(4f)));
        }
        if (steps.isEmpty()) {
            return UnitTransformation.get();
        }
        return new MultiTransformation<>(steps);
    }
}
