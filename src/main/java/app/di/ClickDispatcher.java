/*
 * Routes clicks from many unrelated views through one listener. The constructor stores a target
 * object and an integer kind, and onClick casts the target to the type that kind expects and runs
 * that screen's action. Kinds 0 to 10 each name one target type, and any other kind casts the
 * target to the bottomsheet d_2 type. Only the callers keep kind and target type paired, so a
 * mismatch fails with a ClassCastException at click time.
 */
package app.di;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Message;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.media3.common.Y_2;
import androidx.media3.common.Z_2;
import androidx.media3.common.e0_2;
import androidx.media3.ui.TrackSelectionView;

import alert.DialogController;
import clicks.ClickGuard;
import com.google.common.collect.ImmutableList;
import com.calvotia.read.MainActivity;
import com.calvotia.read.ui.dialog.LimitedTimeSubDialog;
import com.ypx.imagepicker.activity.preview.MultiImagePreviewActivity;
import picker.PickerHandler;
import picker.PickerPanel;
import video.VideoPreview;

import tracks.TrackTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Click listener shared by several views; {@code kind} selects the target type and action. */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Held as Object because its real type depends on kind; it is cast again on every click.
     */
    public final Object target;
    public final int kind;
    public ClickDispatcher(Object target, int kind) { this.target = target; this.kind = kind; }
    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                // The flag is set before refreshPopup so that the refresh sees the popup as
                // closed.
                MainActivity activity = (MainActivity) target;
                activity.popupClosed = true;
                activity.refreshPopup();
            }; break;
            case 1: ((privacy.PrivacyPrompt) target).listener.showPrivacyActivity();break;
            // Taps that ClickGuard reports as repeated do nothing. Otherwise field c goes back to
            // the caller under the key "pickerResult" with result code 1433, and the activity
            // finishes.
            case 2: {if (!ClickGuard.isRepeatedClick()) {
                                final Intent data = new Intent();
                                data.putExtra("pickerResult", ((MultiImagePreviewActivity) target).c);
                                ((MultiImagePreviewActivity) target).setResult(1433, data);
                                ((MultiImagePreviewActivity) target).finish();
                            }}; break;
            case 3: {
                PickerPanel panel = (PickerPanel) target;
                com.ypx.imagepicker.activity.a_2 callback = panel.pickerCallback;
                // Nothing happens when no callback is stored. The stored callback must also be a
                // PickerHandler, since it is cast to one. dismissed is set before onResult(-1, 0,
                // null) runs.
                if (callback != null) {
                    panel.dismissed = true;
                    ((PickerHandler) callback).onResult(-1, 0, null);
                }
            }; break;
            case 4: ((LimitedTimeSubDialog) target).dismiss();break;
            case 5: ((overlay.OverlayController) target).close();break;
            case 6: {
                // Toggles playback. A playing video is paused and the play button shown; otherwise
                // playback starts, seeks to its current position and hides the button. Each branch
                // does nothing when videoView or playButton is null.
                if (((VideoPreview) target).videoView != null && ((VideoPreview) target).videoView.isPlaying()) {
                    if (((VideoPreview) target).videoView != null && ((VideoPreview) target).playButton != null) {
                        ((VideoPreview) target).videoView.pause();
                        ((VideoPreview) target).playButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (((VideoPreview) target).videoView != null && ((VideoPreview) target).playButton != null) {
                        ((VideoPreview) target).videoView.start();
                        ((VideoPreview) target).videoView.seekTo(((VideoPreview) target).videoView.getCurrentPosition());
                        ((VideoPreview) target).playButton.setVisibility(View.GONE);
                    }
                }
            }; break;
            // Picks the stored message of the clicked button. Message.obtain sends a copy, so the
            // stored message stays usable for later clicks. A button with no stored message, or a
            // view that is none of the three buttons, gets no message of its own.
            case 7: {final Message msg; if (v == ((DialogController) target).buttonPositive && ((DialogController) target).buttonPositiveMessage != null) {
                        msg = Message.obtain(((DialogController) target).buttonPositiveMessage);
                    } else if (v == ((DialogController) target).buttonNegative && ((DialogController) target).buttonNegativeMessage != null) {
                        msg = Message.obtain(((DialogController) target).buttonNegativeMessage);
                    } else if (v == ((DialogController) target).buttonNeutral) {
                        if (((DialogController) target).buttonNeutralMessage != null) {
                            msg = Message.obtain(((DialogController) target).buttonNeutralMessage);
                        } else {
                            msg = null;
                        }
                    } else {
                        msg = null;
                    }
                    // The button's own message, if any, is sent first. Then message 1 carrying the
                    // dialog goes to the controller's handler on every click.
                    if (msg != null) {
                        msg.sendToTarget();
                    }
                    ((DialogController) target).handler.obtainMessage(1, ((DialogController) target).dialog).sendToTarget(); }; break;
            case 8: {final HashMap<Y_2, Z_2> overrides = ((TrackSelectionView) target).g;
                    // Views c and d both clear every override: c sets l to true and d sets it to
                    // false. Any other clicked view must carry a TrackTag naming its group and
                    // track index.
                    if (v == ((TrackSelectionView) target).c) {
                        ((TrackSelectionView) target).l = true;
                        overrides.clear();
                    } else if (v == ((TrackSelectionView) target).d) {
                        ((TrackSelectionView) target).l = false;
                        overrides.clear();
                    } else {
                        ((TrackSelectionView) target).l = false;
                        TrackTag tag = (TrackTag) v.getTag();
                        @SuppressWarnings("UnnecessaryLocalVariable")
                        e0_2 mappedTrackGroup = tag.group;
                        Y_2 trackGroup = mappedTrackGroup.b;
                        int trackIndex = tag.trackIndex;
                        Z_2 override = overrides.get(trackGroup);
                        // With no override for this group yet, the track becomes its only
                        // selection. When i is false, overrides of other groups are cleared first,
                        // so only one group stays overridden.
                        if (override == null) {
                            if (!((TrackSelectionView) target).i && overrides.size() > 0) {
                                overrides.clear();
                            }
                            overrides.put(trackGroup, new Z_2(trackGroup, ImmutableList.of(trackIndex)));
                        } else {
                            List<Integer> trackIndices = new ArrayList<>(override.b);
                            boolean isCurrentlySelected = ((CheckedTextView) v).isChecked();
                            boolean groupIsSelectionOverride = ((TrackSelectionView) target).h && mappedTrackGroup.c;
                            // A selected track may be removed when h is set and the group's c flag
                            // is true, or when i is set and f holds more than one entry. A checked
                            // track that may not be removed leaves the override unchanged.
                            boolean canModifyOverride =
                                    groupIsSelectionOverride
                                            || (((TrackSelectionView) target).i && ((TrackSelectionView) target).f.size() > 1);
                            if (isCurrentlySelected && canModifyOverride) {
                                // Remove the track from the override.
                                trackIndices.remove((Integer) trackIndex);
                                // The Integer cast above removes by value, not by position.
                                // Example: with override [0, 2], tapping checked track 2 leaves
                                // [0]; tapping 0 then empties the list and the group's override is
                                // removed.
                                if (trackIndices.isEmpty()) {
                                    overrides.remove(trackGroup);
                                } else {
                                    overrides.put(trackGroup, new Z_2(trackGroup, trackIndices));
                                }
                            } else if (!isCurrentlySelected) {
                                // An unchecked track is added to the list when the group's
                                // selection can be modified; otherwise it replaces the list.
                                // Example: [1] plus track 3 gives [1, 3] or [3].
                                if (groupIsSelectionOverride) {
                                    trackIndices.add(trackIndex);
                                    overrides.put(trackGroup, new Z_2(trackGroup, trackIndices));
                                } else {
                                    overrides.put(
                                            trackGroup, new Z_2(trackGroup, ImmutableList.of(trackIndex)));
                                }
                            }
                        }
                    } final TrackSelectionView trackSelectionView = (TrackSelectionView) target; trackSelectionView.a(); }; break;
            case 9: ((popup.OptionPopup) target).close();break;
            case 10: ((popup.ListPopup) target).close();break;
            // Any kind outside 0 to 10 lands here, so the target must be the bottomsheet d_2 type.
            default: {com.google.android.material.bottomsheet.d_2 bottomSheet =
                (com.google.android.material.bottomsheet.d_2) target;
        // Acts only while j is set and the sheet is showing.
        if (bottomSheet.j
                && bottomSheet.isShowing()) {
            // The theme's windowCloseOnTouchOutside value is read once, defaulting to true, and
            // cached in k. l records that the read happened so later clicks skip the lookup. The
            // TypedArray is recycled right after the read.
            if (!bottomSheet.l) {
                TypedArray a =
                        bottomSheet
                                .getContext()
                                .obtainStyledAttributes(new int[] {android.R.attr.windowCloseOnTouchOutside});
                bottomSheet.k = a.getBoolean(0, true);
                a.recycle();
                bottomSheet.l = true;
            }
            // The sheet is cancelled only when that cached value is true.
            if (bottomSheet.k) {
                bottomSheet.cancel();
            }
        }}; break;
        }
    }
}
