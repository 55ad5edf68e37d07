/*
 * Creates cropper objects on demand: each method wraps the Activity, Context or SingleCropActivity
 * it receives in a new cropper. Four of them return the result as a broader type (ActivityCropper,
 * CropperView, CropperHelper, SingleCropper), so callers need not name the concrete class.
 * ContextCropper and OverlayCropper come back as their own types.
 */
package app.picker;

import android.app.Activity;
import android.content.Context;

import com.ypx.imagepicker.activity.singlecrop.SingleCropActivity;

import crop.ActivityCropper;
import crop.CropperHelper;
import crop.CropperView;
import crop.SingleCropper;

import cropview.ActivityCropperImpl;
import cropview.ContextCropper;
import cropview.FrameCropper;
import cropview.OverlayCropper;
import cropview.SingleCropperImpl;
import cropview.ViewCropper;

/**
 * Holds no state and caches nothing, so every call allocates a separate cropper and repeated calls
 * never share one.
 */
public class CropperFactory {
    public ActivityCropper createActivityCropper(Activity activity) {
        return new ActivityCropperImpl(activity);
    }

    public ContextCropper createContextCropper(Context context) {
        return new ContextCropper(context);
    }

    public CropperView createViewCropper(Context context) {
        return new ViewCropper(context);
    }

    public CropperHelper createFrameCropper(Context context) {
        return new FrameCropper(context);
    }

    public SingleCropper createSingleCropper(SingleCropActivity singleCropActivity) {
        return new SingleCropperImpl(singleCropActivity);
    }

    public OverlayCropper createOverlayCropper(Context context) {
        return new OverlayCropper(context);
    }
}
