/*
 * Popup dialog that reports a "bookfreenow_popup" tracking event when its views are set up and
 * fills a tip line with the free-day count of the callback's product. Clicks on the close and get
 * views go to BookFreeNowClickListener, holding this dialog and code 0 or 1.
 */
package com.calvotia.read.ui.fragment;

import android.content.Context;

import com.calvotia.common.view.CustomKDialog;
import com.calvotia.read.App;
import com.calvotia.read.databinding.DialogBookFreeNowBinding;
import com.calvotia.read.track.event.PopupTrackEvent;

class BookFreeNowDialog extends CustomKDialog< DialogBookFreeNowBinding > {
    
    final BookFreeNowCallback closeListener;
    
    public BookFreeNowDialog( BookFreeNowCallback closeListener, Context b, float widthRatio, float alpha, int gravity ) {
        super( b, widthRatio, alpha, gravity );
        this.closeListener = closeListener;
    }
    
    @Override
    public void initializeViews() {
        super.initializeViews();
        new PopupTrackEvent( "bookfreenow_popup", App.instance.currentPage ).report();
        this.getBinding().ivClose.setOnClickListener( new BookFreeNowClickListener( this, 0 ) );
        // The callback must already hold a product task with an activity and a product; the
        // free-day number is formatted into the string resource as text.
        this.getBinding().tvTip.setText( this.closeListener.productTask.activity.getString( 2131953341,
            "" + this.closeListener.productTask.product.getFreeDays() ) );
        this.getBinding().tvGet.setOnClickListener( new BookFreeNowClickListener( this, 1 ) );
    }
}
