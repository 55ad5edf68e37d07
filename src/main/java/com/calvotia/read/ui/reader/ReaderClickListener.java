/*
 * One click listener class whose kind, fixed at construction, picks both the cast applied to the
 * target and the action taken. Kinds 0 and 1 open Task2Activity using the context of a view from a
 * binding. Kinds 2 to 5 and the default hand the click to a static handler on a dialog or
 * fragment.
 */
package com.calvotia.read.ui.reader;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calvotia.read.databinding.AdapterReader4ItemPreviewBinding;
import com.calvotia.read.databinding.LayoutReadCommonHeadBinding;
import com.calvotia.read.ui.activity.Task2Activity;

import app.track.event.ButtonClickEvent;
import app.track.event.ButtonClickTracker;

/**
 * Click listeners for reader views, dispatched by kind.
 */
public final class ReaderClickListener implements View.OnClickListener {

    public final Object target;

    public final int kind;

    public ReaderClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Kind 0 needs the common head binding, and its task icon's context starts the
            // activity.
            case 0: {
                LayoutReadCommonHeadBinding binding = (LayoutReadCommonHeadBinding) target;
                Context context = binding.ivTask.getContext();
                Intent intent = new Intent(context, Task2Activity.class);
                context.startActivity(intent);
                break;
            }
            // Kind 1 does the same from the preview item, then records a button-click tracking
            // event.
            case 1: {
                AdapterReader4ItemPreviewBinding binding = (AdapterReader4ItemPreviewBinding) target;
                Context context = binding.clGuideReward.getContext();
                Intent intent = new Intent(context, Task2Activity.class);
                context.startActivity(intent);
                ButtonClickTracker.INSTANCE.trackButtonClick("chapter_details_lock_earnbonus");
                break;
            }
            // Kinds 2 to 5 forward the target together with the clicked view to that type's static
            // handler.
            case 2: {
                AdUnlockLimitDialog fragment =
                        (AdUnlockLimitDialog) target;
                AdUnlockLimitDialog.onActionClick(fragment, view);
                break;
            }
            case 3: {
                Reader4ChapterListFragment fragment = (Reader4ChapterListFragment) target;
                Reader4ChapterListFragment.onUnlockPatchClick(fragment, view);
                break;
            }
            case 4: {
                ReaderContainerFragment fragment = (ReaderContainerFragment) target;
                ReaderContainerFragment.onContainerClick(fragment, view);
                break;
            }
            case 5: {
                ReaderContentFragment fragment = (ReaderContentFragment) target;
                ReaderContentFragment.onTaskIconClick(fragment, view);
                break;
            }
            // Any kind outside 0 to 5, negatives included, lands here and needs a
            // ReaderEndFragment target, or the cast throws.
            default: {
                ReaderEndFragment fragment = (ReaderEndFragment) target;
                ReaderEndFragment.onContinueReadClick(fragment, view);
                break;
            }
        }
    }
}
