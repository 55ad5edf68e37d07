/*
 * Dialog click handler that always dismisses the dialog, then finishes the holder's activity only
 * when the stored message equals the already-uploaded string resource.
 */
package app.util5;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.media3.exoplayer.p0_2;

import com.calvotia.read.R;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final p0_2 holder;
    public final String message;

    public DialogDismissListener(p0_2 tagListViewHolder, String str) {
        this.holder = tagListViewHolder;
        this.message = str;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        p0_2 tagListViewHolder = this.holder;
        // The match is exact and case-sensitive, so message must not be null, and holder.b must be
        // an Activity for the cast below.
        if (this.message.equals(tagListViewHolder.b.getString(R.string.already_uploaded))) {
            ((Activity) tagListViewHolder.b).finish();
        }
    }
}
