/*
 * Gives typed access to the children of the adapter_reader_itme3 layout, whose root is a CardView.
 * Either inflate overload produces the root, and bind resolves ten children by id in a fixed
 * order. These are a ContentTextView, two RelativeLayouts, five ImageViews, a LinearLayout and a
 * TextView. The reContent field is not looked up but taken from the root, so reContent and getRoot
 * return one object. If any id cannot be found, bind throws a NullPointerException naming the
 * first such id and returns no partial binding.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.calvotia.read.R;
import com.calvotia.read.ui.reader.ContentTextView;

/**
 * Created only through inflate or bind, because the constructor is private.
 */
public final class AdapterReaderItme3Binding implements ViewBinding {
    /**
     * Same object as reContent; bind casts the single root view into both.
     */
    @NonNull
    private final CardView rootView;

    /**
     * Each public field is final and non-null, because bind constructs the binding only after
     * every lookup has succeeded.
     */
    @NonNull
    public final ContentTextView contentTextView;

    @NonNull
    public final RelativeLayout flAdView01;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivLineLeft;

    @NonNull
    public final ImageView ivLineRight;

    @NonNull
    public final ImageView ivTask;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final LinearLayout llBg;

    /**
     * Holds the root, not a child: it is filled by casting rootView, so it needs no id lookup.
     */
    @NonNull
    public final CardView reContent;

    @NonNull
    public final RelativeLayout reTitle;

    @NonNull
    public final TextView tvName;

    private AdapterReaderItme3Binding(@NonNull CardView rootView,
                                      @NonNull ContentTextView contentTextView,
                                      @NonNull RelativeLayout flAdView01,
                                      @NonNull ImageView ivIcon, @NonNull ImageView ivLineLeft,
                                      @NonNull ImageView ivLineRight, @NonNull ImageView ivTask,
                                      @NonNull ImageView ivTop, @NonNull LinearLayout llBg,
                                      @NonNull CardView reContent, @NonNull RelativeLayout reTitle,
                                      @NonNull TextView tvName) {
        this.rootView = rootView;
        this.contentTextView = contentTextView;
        this.flAdView01 = flAdView01;
        this.ivIcon = ivIcon;
        this.ivLineLeft = ivLineLeft;
        this.ivLineRight = ivLineRight;
        this.ivTask = ivTask;
        this.ivTop = ivTop;
        this.llBg = llBg;
        this.reContent = reContent;
        this.reTitle = reTitle;
        this.tvName = tvName;
    }

    /**
     * Returns CardView rather than View, so card methods can be called without casting.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout attributes have no container to build layout
     * params from.
     */
    @NonNull
    public static AdapterReaderItme3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterReaderItme3Binding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout root itself, which bind needs; a
        // given parent still supplies layout params.
        View root = inflater.inflate(R.layout.adapter_reader_itme3, parent, false);
        // Requires a non-null parent when true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterReaderItme3Binding bind(@NonNull View rootView) {
        // Each child view is looked up in turn; the first missing one ends the block with its id.
        int id;
        missingId:
        {
            // content_text_view is checked first and tv_name last; when several views are absent,
            // the earliest one in this order is the one reported.
            ContentTextView contentTextView = (ContentTextView) ViewBindings.findChildViewById(rootView, R.id.content_text_view);
            if (contentTextView == null) {
                id = R.id.content_text_view;
                break missingId;
            }

            RelativeLayout flAdView01 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.fl_ad_view01);
            if (flAdView01 == null) {
                id = R.id.fl_ad_view01;
                break missingId;
            }

            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_icon);
            if (ivIcon == null) {
                id = R.id.iv_icon;
                break missingId;
            }

            ImageView ivLineLeft = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_line_left);
            if (ivLineLeft == null) {
                id = R.id.iv_line_left;
                break missingId;
            }

            ImageView ivLineRight = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_line_right);
            if (ivLineRight == null) {
                id = R.id.iv_line_right;
                break missingId;
            }

            ImageView ivTask = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_task);
            if (ivTask == null) {
                id = R.id.iv_task;
                break missingId;
            }

            ImageView ivTop = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_top);
            if (ivTop == null) {
                id = R.id.iv_top;
                break missingId;
            }

            LinearLayout llBg = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_bg);
            if (llBg == null) {
                id = R.id.ll_bg;
                break missingId;
            }

            // A root of another type throws ClassCastException here, but only after the eight
            // lookups above have succeeded.
            CardView reContent = (CardView) rootView;

            RelativeLayout reTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.re_title);
            if (reTitle == null) {
                id = R.id.re_title;
                break missingId;
            }

            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_name);
            if (tvName == null) {
                id = R.id.tv_name;
                break missingId;
            }

            // The root is cast once more for the private field, so getRoot and reContent share one
            // reference.
            return new AdapterReaderItme3Binding((CardView) rootView, contentTextView, flAdView01, ivIcon,
                    ivLineLeft, ivLineRight, ivTask, ivTop, llBg, reContent, reTitle, tvName);
        }
        // For example, if iv_task is absent, id holds R.id.iv_task, and the message ends with its
        // package-qualified name ending in id/iv_task.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
