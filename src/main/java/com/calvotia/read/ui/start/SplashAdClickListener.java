/*
 * Click listener for splash ads that holds an ad config and the StartActivity. The kind is set by
 * which constructor was used. Kind 0 stores the ad link in the app-wide pendingLinkUrl and goes to
 * the main activity, and kind 1 hands the whole config to jumpActivityPage.
 */
package com.calvotia.read.ui.start;

import android.view.View;

import com.calvotia.read.model.entity.AdvertsConfig;

public final class SplashAdClickListener implements View.OnClickListener {
    public final int kind;
    public final AdvertsConfig.SplashDTO dto;
    public final StartActivity activity;

    // This argument order handles clicks on the book ad.
    public SplashAdClickListener(AdvertsConfig.SplashDTO splashDTO, StartActivity startActivity) {
        this.kind = 0;
        this.dto = splashDTO;
        this.activity = startActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The link is stored before jumpMainActivity runs, so anything that reads
                // pendingLinkUrl during that jump already sees it.
                com.calvotia.read.App.instance.pendingLinkUrl = this.dto.getLink();
                this.activity.jumpMainActivity();
                return;
            default:
                StartActivity startActivity = this.activity;
                startActivity.jumpActivityPage(this.dto);
                return;
        }
    }

    // This argument order handles clicks on the image ad.
    public SplashAdClickListener(StartActivity startActivity, AdvertsConfig.SplashDTO splashDTO) {
        this.kind = 1;
        this.activity = startActivity;
        this.dto = splashDTO;
    }
}
