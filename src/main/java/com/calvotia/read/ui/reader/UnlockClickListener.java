/*
 * Handles taps on a locked chapter's unlock buttons. Types 0 and 1 ask the reader view model to
 * confirm the unlock. The rest record a source tag and open the store bottom sheet over the
 * fragment that hosts the adapter's RecyclerView.
 */
package com.calvotia.read.ui.reader;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.calvotia.read.ui.store.StoreBottomSheetFragment;

import app.track.ButtonClickTracker;

import com.calvotia.read.track.KikiChannelManager;

/**
 * 解锁按钮点击监听工具
 * 包含两种逻辑：ReaderViewModel 手动确认解锁 和 记录来源后通知 StoreViewModel
 */
public final class UnlockClickListener implements View.OnClickListener {

    public final int type;
    
    public final ReaderAdapter holder;

    public UnlockClickListener(ReaderAdapter holder, int type) {
        this.holder = holder;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
            case 1: {
                ReaderViewModel vm = holder.getReaderViewModel();
                vm.manualConfirmUnlockChapter();
                break;
            }
            case 2:
            case 4: {
                // source is a static field, so this tag stays set until the next tap writes
                // another one.
                KikiChannelManager.source = "chapter_details_lock_more";
                ButtonClickTracker.INSTANCE.trackButtonClick("chapter_details_lock_more");
                openStore(v);
                break;
            }
            case 3:
            // Type 3 and any unknown type take the top-up path, which sets the source but sends no
            // click event.
            default: {
                KikiChannelManager.source = "chapter_details_lock_topup";
                openStore(v);
                break;
            }
        }
    }

    /**
     * Opens the store sheet over the reader page that holds this list.
     */
    private void openStore(View v) {
        // findFragment throws IllegalStateException if the RecyclerView is not inside a fragment's
        // view, so the list must be attached to one.
        Fragment page = FragmentManager.findFragment(holder.getRecyclerView());
        // Created through the child manager's fragment factory and shown with the class name as
        // its tag, so the page owns the sheet and it goes away with the page.
        Fragment store = page.getChildFragmentManager().getFragmentFactory()
                .instantiate(v.getContext().getClassLoader(), StoreBottomSheetFragment.class.getName());
        ((StoreBottomSheetFragment) store).show(page.getChildFragmentManager(), StoreBottomSheetFragment.class.getName());
    }
}
