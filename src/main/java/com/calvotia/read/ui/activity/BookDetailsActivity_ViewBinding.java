/*
 * Wires a book details screen to its inflated layout in ButterKnife style. The constructor looks
 * up each required view in source by resource id, checks it against the expected widget class, and
 * writes it into the matching field on BookDetailsActivity. Four of those views also get a click
 * listener that calls the screen's onClick, and their View objects are kept in this binder's
 * fields. unbind later clears just those four listeners, so the order is: construct once after the
 * layout exists, then call unbind when the screen no longer wants clicks.
 */
package com.calvotia.read.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvotia.placeholder.PiccoloLayout;
import com.calvotia.read.ui.common.widget.TitleBar;
import com.calvotia.read.ui.widget.CustomImageView;
import com.calvotia.read.ui.widget.expandable.ExpandableTextView;

public class BookDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Hold the four views that received click listeners so unbind can reach them. They are the
     * same objects written into the target's llAddCollection, reAll, rvStartRead and ivCover
     * fields, kept here as plain View.
     */
    public final View llAddCollectionView;
    public final View reAllView;
    public final View rvStartReadView;
    public final View ivCoverView;

    /**
     * source must contain every id used below, since each lookup is required. Fields are written
     * in the listed order, so if a lookup or cast throws, the fields before it stay set on target
     * and the rest stay unset.
     */
    public BookDetailsActivity_ViewBinding(BookDetailsActivity target, View source) {
        // findRequiredView throws IllegalStateException naming the quoted field when the id is not
        // found under source; the quoted text is used only in that message. viewBottom is stored
        // as a plain View, so no cast follows.
        target.viewBottom = Utils.findRequiredView(source, 2131362557, "field 'viewBottom'");
        // castView checks the found view against the given class and throws IllegalStateException
        // naming the field on a mismatch. Changing a widget's type in the layout therefore needs
        // the matching class changed here.
        target.titleBar = Utils.castView(Utils.findRequiredView(source, 2131363240, "field 'titleBar'"), 2131363240, "field 'titleBar'", TitleBar.class);
        target.rvGallery = Utils.castView(Utils.findRequiredView(source, 2131363075, "field 'rvGallery'"), 2131363075, "field 'rvGallery'", RecyclerView.class);
        target.ivGalleryBg = Utils.castView(Utils.findRequiredView(source, 2131362441, "field 'ivGalleryBg'"), 2131362441, "field 'ivGalleryBg'", CustomImageView.class);
        target.flowLayout = Utils.castView(Utils.findRequiredView(source, 2131362265, "field 'flowLayout'"), 2131362265, "field 'flowLayout'", RecyclerView.class);
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, 2131363534, "field 'tvTitle'"), 2131363534, "field 'tvTitle'", TextView.class);
        target.tvAuthor = Utils.castView(Utils.findRequiredView(source, 2131363278, "field 'tvAuthor'"), 2131363278, "field 'tvAuthor'", TextView.class);
        target.tvUpdateStatus = Utils.castView(Utils.findRequiredView(source, 2131363561, "field 'tvUpdateStatus'"), 2131363561, "field 'tvUpdateStatus'", TextView.class);
        target.tvFollowNum = Utils.castView(Utils.findRequiredView(source, 2131363377, "field 'tvFollowNum'"), 2131363377, "field 'tvFollowNum'", TextView.class);
        target.tvFollowDes = Utils.castView(Utils.findRequiredView(source, 2131363376, "field 'tvFollowDes'"), 2131363376, "field 'tvFollowDes'", TextView.class);
        target.ivLine = Utils.castView(Utils.findRequiredView(source, 2131362453, "field 'ivLine'"), 2131362453, "field 'ivLine'", ImageView.class);
        target.tvReadNum = Utils.castView(Utils.findRequiredView(source, 2131363451, "field 'tvReadNum'"), 2131363451, "field 'tvReadNum'", TextView.class);
        target.tvReadDes = Utils.castView(Utils.findRequiredView(source, 2131363450, "field 'tvReadDes'"), 2131363450, "field 'tvReadDes'", TextView.class);
        target.tvContent = Utils.castView(Utils.findRequiredView(source, 2131363334, "field 'tvContent'"), 2131363334, "field 'tvContent'", ExpandableTextView.class);
        // For a click view, the lookup result goes into one View local. That same object is stored
        // in the target field, saved for unbind and given the listener.
        View view = Utils.findRequiredView(source, 2131362551, "field 'llAddCollection' and method 'onClick'");
        target.llAddCollection = Utils.castView(view, 2131362551, "field 'llAddCollection'", LinearLayout.class);
        // The method reference calls target.onClick directly, with no debouncing step in between
        // as ActivityClickListener has, so each tap reaches onClick.
        llAddCollectionView = view;
        // The four click views all go to the screen's onClick, which tells them apart by view id.
        view.setOnClickListener(target::onClick);
        target.ivIconStatus = Utils.castView(Utils.findRequiredView(source, 2131362451, "field 'ivIconStatus'"), 2131362451, "field 'ivIconStatus'", ImageView.class);
        target.tvStatus = Utils.castView(Utils.findRequiredView(source, 2131363500, "field 'tvStatus'"), 2131363500, "field 'tvStatus'", TextView.class);
        // Reusing the local is harmless because llAddCollectionView already holds the earlier
        // view.
        view = Utils.findRequiredView(source, 2131363028, "field 'reAll' and method 'onClick'");
        target.reAll = Utils.castView(view, 2131363028, "field 'reAll'", ConstraintLayout.class);
        reAllView = view;
        view.setOnClickListener(target::onClick);
        target.scrollView = Utils.castView(Utils.findRequiredView(source, 2131363112, "field 'scrollView'"), 2131363112, "field 'scrollView'", NestedScrollView.class);
        target.flAdView = Utils.castView(Utils.findRequiredView(source, 2131362250, "field 'flAdView'"), 2131362250, "field 'flAdView'", FrameLayout.class);
        View startReadView = Utils.findRequiredView(source, 2131363093, "field 'rvStartRead' and method 'onClick'");
        target.rvStartRead = Utils.castView(startReadView, 2131363093, "field 'rvStartRead'", TextView.class);
        rvStartReadView = startReadView;
        startReadView.setOnClickListener(target::onClick);
        target.clContent = Utils.castView(Utils.findRequiredView(source, 2131362033, "field 'clContent'"), 2131362033, "field 'clContent'", ConstraintLayout.class);
        // The PiccoloLayout views from here through plAddCollection are bound as fields only and
        // get no listeners.
        target.plTitle = Utils.castView(Utils.findRequiredView(source, 2131362996, "field 'plTitle'"), 2131362996, "field 'plTitle'", PiccoloLayout.class);
        target.plAuthor = Utils.castView(Utils.findRequiredView(source, 2131362990, "field 'plAuthor'"), 2131362990, "field 'plAuthor'", PiccoloLayout.class);
        target.plUpdateStatus = Utils.castView(Utils.findRequiredView(source, 2131362997, "field 'plUpdateStatus'"), 2131362997, "field 'plUpdateStatus'", PiccoloLayout.class);
        target.plNumInfo = Utils.castView(Utils.findRequiredView(source, 2131362994, "field 'plNumInfo'"), 2131362994, "field 'plNumInfo'", PiccoloLayout.class);
        target.plContent = Utils.castView(Utils.findRequiredView(source, 2131362991, "field 'plContent'"), 2131362991, "field 'plContent'", PiccoloLayout.class);
        target.plFlowLayout = Utils.castView(Utils.findRequiredView(source, 2131362992, "field 'plFlowLayout'"), 2131362992, "field 'plFlowLayout'", PiccoloLayout.class);
        target.plLine = Utils.castView(Utils.findRequiredView(source, 2131362993, "field 'plLine'"), 2131362993, "field 'plLine'", PiccoloLayout.class);
        target.plAll = Utils.castView(Utils.findRequiredView(source, 2131362989, "field 'plAll'"), 2131362989, "field 'plAll'", PiccoloLayout.class);
        target.plStartRead = Utils.castView(Utils.findRequiredView(source, 2131362995, "field 'plStartRead'"), 2131362995, "field 'plStartRead'", PiccoloLayout.class);
        target.plAddCollection = Utils.castView(Utils.findRequiredView(source, 2131362988, "field 'plAddCollection'"), 2131362988, "field 'plAddCollection'", PiccoloLayout.class);
        target.tvLastChapterTitle = Utils.castView(Utils.findRequiredView(source, 2131363399, "field 'tvLastChapterTitle'"), 2131363399, "field 'tvLastChapterTitle'", TextView.class);
        target.clAction = Utils.castView(Utils.findRequiredView(source, 2131362017, "field 'clAction'"), 2131362017, "field 'clAction'", ConstraintLayout.class);
        target.llTime = Utils.castView(Utils.findRequiredView(source, 2131362596, "field 'llTime'"), 2131362596, "field 'llTime'", LinearLayout.class);
        target.tvDay = Utils.castView(Utils.findRequiredView(source, 2131363347, "field 'tvDay'"), 2131363347, "field 'tvDay'", TextView.class);
        target.tvHour = Utils.castView(Utils.findRequiredView(source, 2131363393, "field 'tvHour'"), 2131363393, "field 'tvHour'", TextView.class);
        target.tvMine = Utils.castView(Utils.findRequiredView(source, 2131363408, "field 'tvMine'"), 2131363408, "field 'tvMine'", TextView.class);
        target.tvSeconds = Utils.castView(Utils.findRequiredView(source, 2131363476, "field 'tvSeconds'"), 2131363476, "field 'tvSeconds'", TextView.class);
        target.tvDiscount = Utils.castView(Utils.findRequiredView(source, 2131363356, "field 'tvDiscount'"), 2131363356, "field 'tvDiscount'", TextView.class);
        target.llDmAction = Utils.castView(Utils.findRequiredView(source, 2131362564, "field 'llDmAction'"), 2131362564, "field 'llDmAction'", LinearLayout.class);
        target.tvDmDes = Utils.castView(Utils.findRequiredView(source, 2131363359, "field 'tvDmDes'"), 2131363359, "field 'tvDmDes'", TextView.class);
        target.tvDiscountDes = Utils.castView(Utils.findRequiredView(source, 2131363357, "field 'tvDiscountDes'"), 2131363357, "field 'tvDiscountDes'", TextView.class);
        target.ivDmIcon = Utils.castView(Utils.findRequiredView(source, 2131362434, "field 'ivDmIcon'"), 2131362434, "field 'ivDmIcon'", ImageView.class);
        target.llContent = Utils.castView(Utils.findRequiredView(source, 2131362562, "field 'llContent'"), 2131362562, "field 'llContent'", ConstraintLayout.class);
        // ivCover is the last of the four click views. Its view is kept in ivCoverView so unbind
        // can clear the listener.
        View coverView = Utils.findRequiredView(source, 2131362430, "field 'ivCover' and method 'onClick'");
        target.ivCover = Utils.castView(coverView, 2131362430, "field 'ivCover'", ImageView.class);
        ivCoverView = coverView;
        coverView.setOnClickListener(target::onClick);
        // A new field added after this point needs no change to unbind unless it also gets a click
        // listener.
        target.rvBookRecommend = Utils.castView(Utils.findRequiredView(source, 2131363068, "field 'rvBookRecommend'"), 2131363068, "field 'rvBookRecommend'", RecyclerView.class);
        target.llBookRecommend = Utils.castView(Utils.findRequiredView(source, 2131362556, "field 'llBookRecommend'"), 2131362556, "field 'llBookRecommend'", LinearLayout.class);
    }

    /**
     * Sets each saved view's click listener to null, so taps after this no longer call into the
     * screen. Only the listeners are cleared; the view references written into target stay as they
     * are. A second call sets null again, because nothing here tracks whether unbind already ran.
     */
    @Override
    public void unbind() {
        llAddCollectionView.setOnClickListener(null);
        reAllView.setOnClickListener(null);
        rvStartReadView.setOnClickListener(null);
        ivCoverView.setOnClickListener(null);
    }
}
