/*
 * Dispatches clicks for four unrelated screens by mode, with owner and item typed only as Object
 * and cast in each branch. Mode 0 dismisses the guide ad unlock dialog and reopens the last
 * reader, and modes 1 to 3 serve image picker screens. The two-argument constructor always sets
 * mode 0. With the three-argument constructor, each mode must be paired with an owner and item of
 * the types its branch casts to.
 */
package com.calvotia.read.ui.discover;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calvotia.read.ui.reader.ReaderOpenManager;
import com.ypx.imagepicker.activity.preview.MultiImagePreviewActivity;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.utils.PickerFileProvider;
import com.ypx.imagepicker.activity.a_2;

import java.io.File;

public final class DiscoverActionClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object item;

    public DiscoverActionClickListener(int mode, Object owner, Object item) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    /**
     * The dialog is stored as item and the fragment as owner, matching the casts in mode 0.
     */
    public DiscoverActionClickListener(TabDiscover3Fragment$showGuideAdUnlockDialog$1 dialog, TabDiscover3Fragment fragment) {
        this.mode = 0;
        this.item = dialog;
        this.owner = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            // requireContext throws IllegalStateException if the fragment is no longer attached
            // when the click arrives.
            case 0:
                ((TabDiscover3Fragment$showGuideAdUnlockDialog$1) this.item).dismiss();
                ReaderOpenManager.openLastReader(((TabDiscover3Fragment) this.owner).requireContext(), true);
                return;
            case 1:
                a_2 pickerActivity = (a_2) this.owner;
                u9.b_2 controllerView = (u9.b_2) this.item;
                // The clicked view is compared by identity with the two views the controller
                // exposes. Any other view falls through to the last call, with 0 and false.
                if (view == controllerView.getCanClickToCompleteView()) {
                    pickerActivity.P();
                    return;
                } else if (view == controllerView.getCanClickToToggleFolderListView()) {
                    pickerActivity.V();
                    return;
                } else {
                    pickerActivity.H(0, false);
                    return;
                }
            case 2:
                // Only acts when the owner's context is a MultiImagePreviewActivity. The index
                // comes from indexOf, so an item that is absent gives -1.
                Context context = ((l9.b_2) this.owner).j;
                if (context instanceof MultiImagePreviewActivity) {
                    MultiImagePreviewActivity multiImagePreviewActivity = (MultiImagePreviewActivity) context;
                    ImageItem imageItem = (ImageItem) this.item;
                    multiImagePreviewActivity.b.setCurrentItem(multiImagePreviewActivity.d.indexOf(imageItem), false);
                }
                return;
            default:
                u9.e_2 previewView = (u9.e_2) this.owner;
                ImageItem imageItem2 = (ImageItem) this.item;
                if (imageItem2.isVideo()) {
                    // Videos open in an outside viewer. 268435456 is FLAG_ACTIVITY_NEW_TASK, and 1
                    // is FLAG_GRANT_READ_URI_PERMISSION, which lets the viewer read a content URI.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.addFlags(268435456);
                    intent.addFlags(1);
                    Uri uri = imageItem2.getUri();
                    // An item with no stored URI gets one built from its file path through
                    // PickerFileProvider, and the cast there requires the view's context to be an
                    // Activity.
                    if (uri == null) {
                        uri = PickerFileProvider.a((Activity) previewView.getContext(), new File(imageItem2.path));
                    }
                    intent.setDataAndType(uri, "video/*");
                    previewView.getContext().startActivity(intent);
                } else {
                    previewView.h();
                }
                return;
        }
    }
}
