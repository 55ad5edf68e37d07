/*
 * Static helpers that configure a shared header layout by looking up fixed view ids (reCommonHead,
 * llContent, ivBack, tvTitle, ivRightIcon, tvRightText) and changing their margin, background,
 * elevation, icons, title and click handlers. Nearly every setter comes as a pair: one searches
 * the Activity's view hierarchy, the other searches under a given View, such as a fragment or
 * dialog root. The header must already be inflated in that hierarchy; if an id is missing,
 * findViewById returns null and the call throws a NullPointerException. No state is kept between
 * calls, so each call changes only the views it finds at that moment.
 */
package com.calvotia.common.view.weigit;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calvotia.common.R;

public class ActionBar {
    /**
     * Sets the header's top margin, not its padding, so the header can be pushed down, for example
     * below a status bar. The cast requires reCommonHead's parent to be a LinearLayout; any other
     * parent makes this throw ClassCastException.
     */
    public static void setPaddingTop(final Activity activity, int padding) {
        RelativeLayout reCommonHead = activity.findViewById(R.id.reCommonHead);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) reCommonHead.getLayoutParams();
        param.topMargin = padding;
        // The params must be reassigned so the view requests a new layout; changing the field
        // alone would not take effect on screen.
        reCommonHead.setLayoutParams(param);
    }

    public static void setPaddingTop(final View views, int padding) {
        RelativeLayout reCommonHead = views.findViewById(R.id.reCommonHead);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) reCommonHead.getLayoutParams();
        param.topMargin = padding;
        reCommonHead.setLayoutParams(param);
    }

    /**
     * resId must be a color resource, which is resolved to an ARGB value through the view's
     * context.
     */
    public static void setBackgroundColor(final View assetView, int resId) {
        LinearLayout llContent = assetView.findViewById(R.id.llContent);
        llContent.setBackgroundColor(ContextCompat.getColor(assetView.getContext(), resId));
    }

    public static void setBackgroundColor(final Activity activity, int resId) {
        LinearLayout llContent = activity.findViewById(R.id.llContent);
        llContent.setBackgroundColor(ContextCompat.getColor(activity, resId));
    }

    /**
     * The int is passed straight to setElevation as a pixel value, not looked up as a resource.
     * For example, 8 gives 8px of elevation.
     */
    public static void setElevation(Activity activity, int resId) {
        LinearLayout llContent = activity.findViewById(R.id.llContent);
        llContent.setElevation(resId);
        // setOutlineSpotShadowColor exists only from API 28, so older devices keep the default
        // shadow color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            llContent.setOutlineSpotShadowColor(ContextCompat.getColor(activity, R.color.color_F5F6F7));
        }
    }

    public static void setElevation(View view, int resId) {
        LinearLayout llContent = view.findViewById(R.id.llContent);
        llContent.setElevation(resId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            llContent.setOutlineSpotShadowColor(ContextCompat.getColor(view.getContext(), R.color.color_F5F6F7));
        }
    }

    /**
     * Forces the back icon visible on every call, replaces its image and installs the listener,
     * replacing any earlier one.
     */
    public static void setBackIcon(Activity activity, int resId, final View.OnClickListener listener) {
        ImageView ivBack = activity.findViewById(R.id.ivBack);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(resId);
        ivBack.setOnClickListener(listener);
    }

    public static void setBackIcon(View view, int resId, final View.OnClickListener listener) {
        ImageView ivBack = view.findViewById(R.id.ivBack);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(resId);
        ivBack.setOnClickListener(listener);
    }

    /**
     * Same as the overload above, but keeps the icon image set in the layout.
     */
    public static void setBackIcon(Activity activity, final View.OnClickListener listener) {
        ImageView ivBack = activity.findViewById(R.id.ivBack);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(listener);
    }

    public static void setBackIcon(View view, final View.OnClickListener listener) {
        ImageView ivBack = view.findViewById(R.id.ivBack);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(listener);
    }

    public static void setTitle(Activity activity, String title) {
        TextView tvTitle = activity.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
    }

    public static void setTitle(View view, String title) {
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
    }

    public static void setTitle(Activity activity, int resId) {
        TextView tvTitle = activity.findViewById(R.id.tvTitle);
        tvTitle.setText(activity.getString(resId));
    }

    public static void setTitle(View view, int resId) {
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(view.getContext().getString(resId));
    }

    /**
     * Typeface.createFromAsset loads the font from assets on every call and throws a
     * RuntimeException if fontPath names no font asset.
     */
    public static void setTitle(Activity activity, int resId, String fontPath) {
        TextView tvTitle = activity.findViewById(R.id.tvTitle);
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), fontPath);
        tvTitle.setTypeface(typeface);
        tvTitle.setText(activity.getString(resId));
    }

    public static void setTitle(View view, int resId, String fontPath) {
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        Typeface typeface = Typeface.createFromAsset(view.getContext().getAssets(), fontPath);
        tvTitle.setTypeface(typeface);
        tvTitle.setText(view.getContext().getString(resId));
    }

    /**
     * Like the back icon, this forces the right icon visible and rebinds its click listener on
     * every call.
     */
    public static void setRightIcon(Activity activity, int resId, final View.OnClickListener listener) {
        ImageView ivRightIcon = activity.findViewById(R.id.ivRightIcon);
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(resId);
        ivRightIcon.setOnClickListener(listener);
    }

    public static void setRightIcon(View view, int resId, final View.OnClickListener listener) {
        ImageView ivRightIcon = view.findViewById(R.id.ivRightIcon);
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(resId);
        ivRightIcon.setOnClickListener(listener);
    }

    /**
     * Shows the text label on the right side of the header and makes the label itself the click
     * target.
     */
    public static void setRightLabel(Activity activity, String text, final View.OnClickListener listener) {
        TextView tvText = activity.findViewById(R.id.tvRightText);
        tvText.setVisibility(View.VISIBLE);
        tvText.setText(text);
        tvText.setOnClickListener(listener);
    }

    public static void setRightLabel(View view, String text, final View.OnClickListener listener) {
        TextView tvText = view.findViewById(R.id.tvRightText);
        tvText.setVisibility(View.VISIBLE);
        tvText.setText(text);
        tvText.setOnClickListener(listener);
    }
}
