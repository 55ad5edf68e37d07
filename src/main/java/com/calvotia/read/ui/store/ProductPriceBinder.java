/*
 * Turns a Long time value into countdown text through CountDownHelper.getFormatTime and writes it
 * to a view. Kind 0 targets a plain TextView and gives each digit a fixed-width span. Kind 1
 * writes the unstyled string into the binding's tvCountDown.
 */
package com.calvotia.read.ui.store;

import com.calvotia.read.utils.CountDownHelper;
import android.text.SpannableString;
import android.widget.TextView;

import com.calvotia.read.databinding.AdapterStoreProductItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProductPriceBinder implements Function1 {
    public final int kind;
    public final Object target;

    /**
     * The StoreAdapter argument is not stored; only the TextView is kept as the target.
     */
    public ProductPriceBinder(StoreAdapter productsDelegate, TextView textView) {
        this.kind = 0;
        this.target = textView;
    }

    public ProductPriceBinder(AdapterStoreProductItemBinding adapterStoreProductItemBinding) {
        this.kind = 1;
        this.target = adapterStoreProductItemBinding;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                TextView textView = (TextView) this.target;
                String formatDuration = CountDownHelper.getFormatTime(((Long) obj).longValue());
                // The width is measured once per invoke and shared by every digit span in this
                // string.
                int maxDigitWidth = StoreAdapter.maxDigitWidth(textView);
                SpannableString spannableString = new SpannableString(formatDuration);
                int length = spannableString.length();
                int i2 = 0;
                int i3 = 0;
                // Give every digit a span of the same width
                while (i2 < length) {
                    char charAt = spannableString.charAt(i2);
                    // i3 and i2 move in step, so each span covers exactly the one character at
                    // [i3, i3+1). For "12:05", positions 0, 1, 3 and 4 get spans and the colon
                    // keeps its own width.
                    int i4 = i3 + 1;
                    if (Character.isDigit(charAt)) {
                        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge
                        // is not pulled into the span.
                        spannableString.setSpan(new CenteredSpan(maxDigitWidth), i3, i4, 33);
                    }
                    i2++;
                    i3 = i4;
                }
                textView.setText(spannableString);
                return Unit.INSTANCE;
            default:
                ((AdapterStoreProductItemBinding) this.target).tvCountDown.setText(CountDownHelper.getFormatTime(((Long) obj).longValue()));
                return Unit.INSTANCE;
        }
    }
}
