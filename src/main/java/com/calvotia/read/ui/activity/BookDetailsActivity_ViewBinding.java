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

import com.calvotia.placeholder.PiccoloLayout;
import com.calvotia.read.ui.common.widget.TitleBar;
import com.calvotia.read.ui.widget.CustomImageView;
import com.calvotia.read.ui.widget.expandable.ExpandableTextView;

/**
 * Connects BookDetailsActivity's view fields and click handlers to the views under source; every
 * binding happens once, in the constructor.
 */
public class BookDetailsActivity_ViewBinding implements Unbinder {
    /**
     * These four hold the same views that get click listeners below, so the listeners can still be
     * reached from this binding after construction.
     */
    public final View llAddCollectionView;
    public final View reAllView;
    public final View rvStartReadView;
    public final View ivCoverView;

    /**
     * Each id is written twice on a line, once for the lookup and once for the class check; an id
     * change must update both or they disagree.
     */
    public BookDetailsActivity_ViewBinding(BookDetailsActivity target, View source) {
        // viewBottom is the only field bound without a class argument, so it is not checked
        // against a specific view type.
        target.viewBottom = P2.b_2.b(source, "field 'viewBottom'", 2131362557);
        target.titleBar = P2.b_2.a(P2.b_2.b(source, "field 'titleBar'", 2131363240), 2131363240, "field 'titleBar'", TitleBar.class);
        target.rvGallery = P2.b_2.a(P2.b_2.b(source, "field 'rvGallery'", 2131363075), 2131363075, "field 'rvGallery'", RecyclerView.class);
        target.ivGalleryBg = P2.b_2.a(P2.b_2.b(source, "field 'ivGalleryBg'", 2131362441), 2131362441, "field 'ivGalleryBg'", CustomImageView.class);
        target.flowLayout = P2.b_2.a(P2.b_2.b(source, "field 'flowLayout'", 2131362265), 2131362265, "field 'flowLayout'", RecyclerView.class);
        target.tvTitle = P2.b_2.a(P2.b_2.b(source, "field 'tvTitle'", 2131363534), 2131363534, "field 'tvTitle'", TextView.class);
        target.tvAuthor = P2.b_2.a(P2.b_2.b(source, "field 'tvAuthor'", 2131363278), 2131363278, "field 'tvAuthor'", TextView.class);
        target.tvUpdateStatus = P2.b_2.a(P2.b_2.b(source, "field 'tvUpdateStatus'", 2131363561), 2131363561, "field 'tvUpdateStatus'", TextView.class);
        target.tvFollowNum = P2.b_2.a(P2.b_2.b(source, "field 'tvFollowNum'", 2131363377), 2131363377, "field 'tvFollowNum'", TextView.class);
        target.tvFollowDes = P2.b_2.a(P2.b_2.b(source, "field 'tvFollowDes'", 2131363376), 2131363376, "field 'tvFollowDes'", TextView.class);
        target.ivLine = P2.b_2.a(P2.b_2.b(source, "field 'ivLine'", 2131362453), 2131362453, "field 'ivLine'", ImageView.class);
        target.tvReadNum = P2.b_2.a(P2.b_2.b(source, "field 'tvReadNum'", 2131363451), 2131363451, "field 'tvReadNum'", TextView.class);
        target.tvReadDes = P2.b_2.a(P2.b_2.b(source, "field 'tvReadDes'", 2131363450), 2131363450, "field 'tvReadDes'", TextView.class);
        target.tvContent = P2.b_2.a(P2.b_2.b(source, "field 'tvContent'", 2131363334), 2131363334, "field 'tvContent'", ExpandableTextView.class);
        // The description names both the field and 'onClick' because this view is bound to a field
        // and also gets a click listener.
        View view = P2.b_2.b(source, "field 'llAddCollection' and method 'onClick'", 2131362551);
        target.llAddCollection = P2.b_2.a(view, 2131362551, "field 'llAddCollection'", LinearLayout.class);
        llAddCollectionView = view;
        // The second argument tells the four click views apart: 0 here, 1 reAll, 2 rvStartRead, 3
        // ivCover; keep the numbers distinct.
        view.setOnClickListener(new BookDetailsClickListener(target, 0));
        target.ivIconStatus = P2.b_2.a(P2.b_2.b(source, "field 'ivIconStatus'", 2131362451), 2131362451, "field 'ivIconStatus'", ImageView.class);
        target.tvStatus = P2.b_2.a(P2.b_2.b(source, "field 'tvStatus'", 2131363500), 2131363500, "field 'tvStatus'", TextView.class);
        // The local view is reused here, so the reference to llAddCollection survives only in
        // llAddCollectionView.
        view = P2.b_2.b(source, "field 'reAll' and method 'onClick'", 2131363028);
        target.reAll = P2.b_2.a(view, 2131363028, "field 'reAll'", ConstraintLayout.class);
        reAllView = view;
        view.setOnClickListener(new BookDetailsClickListener(target, 1));
        target.scrollView = P2.b_2.a(P2.b_2.b(source, "field 'scrollView'", 2131363112), 2131363112, "field 'scrollView'", NestedScrollView.class);
        target.flAdView = P2.b_2.a(P2.b_2.b(source, "field 'flAdView'", 2131362250), 2131362250, "field 'flAdView'", FrameLayout.class);
        View startReadView = P2.b_2.b(source, "field 'rvStartRead' and method 'onClick'", 2131363093);
        target.rvStartRead = P2.b_2.a(startReadView, 2131363093, "field 'rvStartRead'", TextView.class);
        rvStartReadView = startReadView;
        startReadView.setOnClickListener(new BookDetailsClickListener(target, 2));
        target.clContent = P2.b_2.a(P2.b_2.b(source, "field 'clContent'", 2131362033), 2131362033, "field 'clContent'", ConstraintLayout.class);
        // The pl* PiccoloLayout fields are separate views with their own ids, each bound
        // independently of the content view its name echoes.
        target.plTitle = P2.b_2.a(P2.b_2.b(source, "field 'plTitle'", 2131362996), 2131362996, "field 'plTitle'", PiccoloLayout.class);
        target.plAuthor = P2.b_2.a(P2.b_2.b(source, "field 'plAuthor'", 2131362990), 2131362990, "field 'plAuthor'", PiccoloLayout.class);
        target.plUpdateStatus = P2.b_2.a(P2.b_2.b(source, "field 'plUpdateStatus'", 2131362997), 2131362997, "field 'plUpdateStatus'", PiccoloLayout.class);
        target.plNumInfo = P2.b_2.a(P2.b_2.b(source, "field 'plNumInfo'", 2131362994), 2131362994, "field 'plNumInfo'", PiccoloLayout.class);
        target.plContent = P2.b_2.a(P2.b_2.b(source, "field 'plContent'", 2131362991), 2131362991, "field 'plContent'", PiccoloLayout.class);
        target.plFlowLayout = P2.b_2.a(P2.b_2.b(source, "field 'plFlowLayout'", 2131362992), 2131362992, "field 'plFlowLayout'", PiccoloLayout.class);
        target.plLine = P2.b_2.a(P2.b_2.b(source, "field 'plLine'", 2131362993), 2131362993, "field 'plLine'", PiccoloLayout.class);
        target.plAll = P2.b_2.a(P2.b_2.b(source, "field 'plAll'", 2131362989), 2131362989, "field 'plAll'", PiccoloLayout.class);
        target.plStartRead = P2.b_2.a(P2.b_2.b(source, "field 'plStartRead'", 2131362995), 2131362995, "field 'plStartRead'", PiccoloLayout.class);
        target.plAddCollection = P2.b_2.a(P2.b_2.b(source, "field 'plAddCollection'", 2131362988), 2131362988, "field 'plAddCollection'", PiccoloLayout.class);
        target.tvLastChapterTitle = P2.b_2.a(P2.b_2.b(source, "field 'tvLastChapterTitle'", 2131363399), 2131363399, "field 'tvLastChapterTitle'", TextView.class);
        target.clAction = P2.b_2.a(P2.b_2.b(source, "field 'clAction'", 2131362017), 2131362017, "field 'clAction'", ConstraintLayout.class);
        target.llTime = P2.b_2.a(P2.b_2.b(source, "field 'llTime'", 2131362596), 2131362596, "field 'llTime'", LinearLayout.class);
        target.tvDay = P2.b_2.a(P2.b_2.b(source, "field 'tvDay'", 2131363347), 2131363347, "field 'tvDay'", TextView.class);
        target.tvHour = P2.b_2.a(P2.b_2.b(source, "field 'tvHour'", 2131363393), 2131363393, "field 'tvHour'", TextView.class);
        target.tvMine = P2.b_2.a(P2.b_2.b(source, "field 'tvMine'", 2131363408), 2131363408, "field 'tvMine'", TextView.class);
        target.tvSeconds = P2.b_2.a(P2.b_2.b(source, "field 'tvSeconds'", 2131363476), 2131363476, "field 'tvSeconds'", TextView.class);
        target.tvDiscount = P2.b_2.a(P2.b_2.b(source, "field 'tvDiscount'", 2131363356), 2131363356, "field 'tvDiscount'", TextView.class);
        target.llDmAction = P2.b_2.a(P2.b_2.b(source, "field 'llDmAction'", 2131362564), 2131362564, "field 'llDmAction'", LinearLayout.class);
        target.tvDmDes = P2.b_2.a(P2.b_2.b(source, "field 'tvDmDes'", 2131363359), 2131363359, "field 'tvDmDes'", TextView.class);
        target.tvDiscountDes = P2.b_2.a(P2.b_2.b(source, "field 'tvDiscountDes'", 2131363357), 2131363357, "field 'tvDiscountDes'", TextView.class);
        target.ivDmIcon = P2.b_2.a(P2.b_2.b(source, "field 'ivDmIcon'", 2131362434), 2131362434, "field 'ivDmIcon'", ImageView.class);
        target.llContent = P2.b_2.a(P2.b_2.b(source, "field 'llContent'", 2131362562), 2131362562, "field 'llContent'", ConstraintLayout.class);
        // ivCover uses index 3, the last of the four click indices.
        View coverView = P2.b_2.b(source, "field 'ivCover' and method 'onClick'", 2131362430);
        target.ivCover = P2.b_2.a(coverView, 2131362430, "field 'ivCover'", ImageView.class);
        ivCoverView = coverView;
        coverView.setOnClickListener(new BookDetailsClickListener(target, 3));
        target.rvBookRecommend = P2.b_2.a(P2.b_2.b(source, "field 'rvBookRecommend'", 2131363068), 2131363068, "field 'rvBookRecommend'", RecyclerView.class);
        target.llBookRecommend = P2.b_2.a(P2.b_2.b(source, "field 'llBookRecommend'", 2131362556), 2131362556, "field 'llBookRecommend'", LinearLayout.class);
    }
}
