/*
 * Bottom-anchored recharge dialog with two product grids: a limited-time grid with its own title
 * and countdown, and a regular grid. It also shows a balance line and an optional promotional
 * banner. Callers can push data through the setters before or after the views exist. The setters
 * fill the backing lists and touch views only when they are bound, and onBindView replays the
 * stored state once the layout is inflated. Product taps, closing and countdown completion go to
 * OnProductListener. The countdown is a chain of one-second DOWNTIME messages on DowntimeHandle,
 * which the close button stops and showDialog can restart.
 */
package com.calvotia.read.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import app.util.DensityUtils;
import com.calvotia.common.view.adapter.ItemListener;
import com.calvotia.common.view.weigit.CustomDialog;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.NewUserActivityInfoBean;
import com.calvotia.read.model.entity.ProductInfoBean;
import com.calvotia.read.model.entity.ProductInfoLimitedBean;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.ui.adapter.RechargeProductAdapter;
import com.calvotia.read.ui.adapter.RechargeProductLimitedAdapter;
import com.calvotia.read.utils.IntentUtils;
import com.calvotia.read.utils.NumberUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * @description: 充值弹窗
 */
public class RechargeDialog extends CustomDialog {
    //充值条数
    private RecyclerView rvProduct;
    //关闭图标
    private ImageView ivClose;
    //拥有金额
    private TextView tvYe;
    //横幅
    private ImageView ivBanner;
    //绑定限时充值list
    private RecyclerView rvProductLimited;
    //绑定限时充值title
    private TextView tvTitleLimited;
    //绑定一般充值title
    private TextView tvNormalOffersTitle;

    //绑定限时title+倒计时-整体
    private LinearLayout llTitleLimited;
    //绑定限时充值倒计时
    private TextView tvDowntime;
    //充值条目数据list
    private final List<ProductInfoBean> productInfoBeans = new ArrayList<>();
    //限时充值list数据
    private final List<ProductInfoBean> productInfoLimitedBeans = new ArrayList<>();
    //充值adapter
    private RechargeProductAdapter rechargeProductAdapter;
    //限时充值adapter
    private RechargeProductLimitedAdapter rechargeProductLimitedAdapter;
    //产品接口
    private OnProductListener onProductListener;
    //上下文
    private final Context context;
    //充值banner信息
    private NewUserActivityInfoBean newUserActivityInfoBean;
    //倒计时消息标识
    public final static int DOWNTIME = 1;
    //限时充值信息
    private ProductInfoLimitedBean productInfoLimitedBean;
    //用户信息
    private UserInfoBean userInfoBean;
    //处理限时充值倒计时
    private DowntimeHandle downtimeHandle;

    /**
     * The context is kept for grid layout, string lookup, link jumps and the check in isFinish,
     * which casts it to Activity without a check, so callers must pass an Activity.
     */
    public RechargeDialog(Context context) {
        super(context, 1.0f, 1.5f, Gravity.BOTTOM);
        this.context = context;
    }
    /**
     * 返回倒计时handler
     */
    public DowntimeHandle getDowntimeHandle() {
        // Stays null until a countdown has first been started by setProductInfoLimitedBean or
        // onBindView.
        return downtimeHandle;
    }
    /**
     * 设置充值条目数据
     *
     * @param productInfoBeans 充值条目数据
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setProductInfoBeans(List<ProductInfoBean> productInfoBeans) {
        // This list instance is shared with rechargeProductAdapter, so it is refilled in place
        // rather than reassigned, and the adapter keeps seeing the current data; a null argument
        // makes addAll throw.
        this.productInfoBeans.clear();
        this.productInfoBeans.addAll(productInfoBeans);
        // The adapter is null before onBindView; it reads the already filled list when it is
        // created there.
        if (rechargeProductAdapter != null) {
            rechargeProductAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置限时充值数据
     *
     * @param productInfoLimitedBean 限时充值数据
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setProductInfoLimitedBean(ProductInfoLimitedBean productInfoLimitedBean) {
        // The offer is stored so that onBindView and showDialog can later read its title and
        // remaining seconds.
        this.productInfoLimitedBean = productInfoLimitedBean;
        productInfoLimitedBeans.clear();
        // A missing offer or an empty list hides the limited header, the regular-offers title and
        // the limited grid together; each view is null-checked because this can run before
        // binding.
        if (productInfoLimitedBean == null || productInfoLimitedBean.getList() == null || productInfoLimitedBean.getList().size() == 0) {
            if (llTitleLimited != null) {
                llTitleLimited.setVisibility(View.GONE);
            }
            if (tvNormalOffersTitle != null) {
                tvNormalOffersTitle.setVisibility(View.GONE);
            }
            if (rvProductLimited != null) {
                rvProductLimited.setVisibility(View.GONE);
            }
        } else {
            if (tvTitleLimited != null) {
                tvTitleLimited.setText(productInfoLimitedBean.getTitle());
            }
            productInfoLimitedBeans.addAll(productInfoLimitedBean.getList());
            if (llTitleLimited != null) {
                llTitleLimited.setVisibility(View.VISIBLE);
            }
            if (tvNormalOffersTitle != null) {
                tvNormalOffersTitle.setVisibility(View.VISIBLE);
            }
            if (rvProductLimited != null) {
                rvProductLimited.setVisibility(View.VISIBLE);
            }
            // Remaining time is a count of seconds; the handler multiplies it by 1000 before
            // formatting.
            if (productInfoLimitedBean.getRemaining_times() > 0) {
                //有倒计时
                if (tvDowntime != null) {
                    tvDowntime.setVisibility(View.VISIBLE);
                    if (downtimeHandle == null) {
                        downtimeHandle = new DowntimeHandle(this);
                    }
                    //发送消息
                    if (downtimeHandle.hasMessages(DOWNTIME)) {
                        downtimeHandle.removeMessages(DOWNTIME);
                    }
                    Message msg = new Message();
                    msg.what = DOWNTIME;
                    // The payload is the number of seconds left; each tick reposts it minus one.
                    msg.obj = productInfoLimitedBean.getRemaining_times();
                    downtimeHandle.sendMessage(msg);
                }
            } else {
                if (tvDowntime != null) {
                    tvDowntime.setVisibility(View.GONE);
                }
            }
        }
        // Refreshes the limited grid in both branches, including after the list was emptied.
        if (rechargeProductLimitedAdapter != null) {
            rechargeProductLimitedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置用户信息以便获取余额
     *
     * @param userInfoBean 用户信息
     */
    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
        // Applies the balance at once if the views are bound; otherwise onBindView and showDialog
        // call setYe later.
        setYe();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_recharge;
    }

    @Override
    protected void onBindView() {
        // These view fields are null until this point, which is why every setter and the handler
        // null-check them.
        rvProduct = (RecyclerView) getView(R.id.rvProduct);
        ivClose = (ImageView) getView(R.id.ivClose);
        tvYe = (TextView) getView(R.id.tvYe);
        ivBanner = (ImageView) getView(R.id.ivBanner);
        rvProductLimited = (RecyclerView) getView(R.id.rvProductLimited);
        tvTitleLimited = (TextView) getView(R.id.tvTitleLimited);
        tvNormalOffersTitle = (TextView) getView(R.id.tvNormalOffersTitle);
        llTitleLimited = (LinearLayout) getView(R.id.llTitleLimited);
        tvDowntime = (TextView) getView(R.id.tvDowntime);
        // Closing dismisses, notifies the listener, then drops the pending tick so the countdown
        // stops while hidden; showDialog can start it again.
        ivClose.setOnClickListener(view -> {
            dismiss();
            if (onProductListener != null) {
                onProductListener.onCloseDialogClick();
            }
            //关闭倒计时处理
            if (downtimeHandle != null && downtimeHandle.hasMessages(DOWNTIME)) {
                downtimeHandle.removeMessages(DOWNTIME);
            }
        });
        // Both grids use two columns and are bound to the same list instances that the setters
        // refill.
        rvProduct.setLayoutManager(new GridLayoutManager(context, 2));
        rechargeProductAdapter = new RechargeProductAdapter(productInfoBeans);
        rvProduct.setAdapter(rechargeProductAdapter);
        rvProductLimited.setLayoutManager(new GridLayoutManager(context, 2));
        rechargeProductLimitedAdapter = new RechargeProductLimitedAdapter(productInfoLimitedBeans);
        rvProductLimited.setAdapter(rechargeProductLimitedAdapter);
        // Replays balance and banner data that may have been set before the views existed.
        setYe();
        setBannerData();
        // Both grids send a tapped product to the same onProductClick; long presses return false,
        // so they are not consumed.
        rechargeProductAdapter.setItemListener(new ItemListener<ProductInfoBean>() {
            @Override
            public void onItemClick(View view, ProductInfoBean productInfoBean, int position) {
                if (onProductListener != null) {
                    onProductListener.onProductClick(productInfoBean);
                }
            }

            @Override
            public boolean onItemLongClick(View view, ProductInfoBean t, int position) {
                return false;
            }
        });
        rechargeProductLimitedAdapter.setItemListener(new ItemListener<ProductInfoBean>() {
            @Override
            public void onItemClick(View view, ProductInfoBean productInfoBean, int position) {
                if (onProductListener != null) {
                    onProductListener.onProductClick(productInfoBean);
                }
            }

            @Override
            public boolean onItemLongClick(View view, ProductInfoBean t, int position) {
                return false;
            }
        });
        // Opens the activity link when banner data is present, then dismisses in every case.
        ivBanner.setOnClickListener(view -> {
            if (newUserActivityInfoBean != null) {
                IntentUtils.jumpPage(context, newUserActivityInfoBean.getLink());
            }
            dismiss();
        });
        // Replays the limited-offer visibility for data set before binding. In the non-empty
        // branch, the header and countdown are shown only when seconds remain, and the
        // regular-offers title and limited grid keep the visibility the layout gives them.
        if (productInfoLimitedBeans == null || productInfoLimitedBeans.size() == 0) {
            if (llTitleLimited != null) {
                llTitleLimited.setVisibility(View.GONE);
            }
            if (tvNormalOffersTitle != null) {
                tvNormalOffersTitle.setVisibility(View.GONE);
            }
            if (rvProductLimited != null) {
                rvProductLimited.setVisibility(View.GONE);
            }
        } else {
            if (productInfoLimitedBean != null) {
                tvTitleLimited.setText(productInfoLimitedBean.getTitle());
                if (productInfoLimitedBean.getRemaining_times() > 0) {
                    //有倒计时
                    if (llTitleLimited.getVisibility() == View.GONE) {
                        llTitleLimited.setVisibility(View.VISIBLE);
                    }
                    if (tvDowntime.getVisibility() == View.GONE) {
                        tvDowntime.setVisibility(View.VISIBLE);
                    }
                    if (downtimeHandle == null) {
                        downtimeHandle = new DowntimeHandle(this);
                    }
                    //发送消息
                    Message msg = downtimeHandle.obtainMessage();
                    msg.what = DOWNTIME;
                    msg.obj = productInfoLimitedBean.getRemaining_times();
                    downtimeHandle.sendMessage(msg);
                } else {
                    tvDowntime.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 设置新人活动数据 -----banner
     *
     * @param newUserActivityInfoBean 新人活动数据
     */
    public void setNewUserActivityInfoBean(NewUserActivityInfoBean newUserActivityInfoBean) {
        // A null argument is ignored, and any previous banner data is kept.
        if (newUserActivityInfoBean != null) {
            this.newUserActivityInfoBean = newUserActivityInfoBean;
            if (ivBanner != null) {
                // An expired_at of 0 or an empty link hides the banner; before binding only the
                // data is stored, and onBindView's call to setBannerData applies it.
                if (newUserActivityInfoBean.getExpired_at() == 0
                        || TextUtils.isEmpty(newUserActivityInfoBean.getLink())) {
                    ivBanner.setVisibility(View.GONE);
                } else {
                    if (newUserActivityInfoBean != null) {
                        ivBanner.setVisibility(View.VISIBLE);
                        setBannerData();
                    } else ivBanner.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 绑定banner数据
     */
    private void setBannerData() {
        if (newUserActivityInfoBean != null) {
            // Unlike the setter, this branch also requires a cover, since its size and URL drive
            // the layout and the image load.
            if (newUserActivityInfoBean.getExpired_at() == 0
                    || TextUtils.isEmpty(newUserActivityInfoBean.getLink())
                    || newUserActivityInfoBean.getCover() == null) {
                ivBanner.setVisibility(View.GONE);
            } else {
                ivBanner.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivBanner.getLayoutParams();
                // Width is the screen width less 30 dp, and height keeps the cover's aspect ratio.
                // For example, a 1080 px screen with dip2px(30) giving 90 px yields 990 px, and a
                // 750 by 300 cover then gives 990 * 300 / 750 = 396 px.
                layoutParams.width = context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(30);
                layoutParams.height = (int) (layoutParams.width
                        * (float) newUserActivityInfoBean.getCover().getHeight() / newUserActivityInfoBean.getCover().getWidth());
                ivBanner.setLayoutParams(layoutParams);
                // The image load is skipped once the host activity is destroyed.
                if (!isFinish()) {
                    Glide.with(ivBanner).load(newUserActivityInfoBean.getCover().getUrl()).into(ivBanner);
                }
            }
        }
    }

    /**
     * 判断该页面是否已不可用
     *
     * @return true不可用，false可用
     */
    private boolean isFinish() {
        // A null context counts as unusable; otherwise the result is the activity's destroyed
        // state.
        if (context == null) {
            return true;
        }
        return ((Activity) context).isDestroyed();
    }

    /**
     * 设置余额
     */
    private void setYe() {
        if (userInfoBean != null) {
            if (tvYe != null) {
                // The my_balance_des format receives coin first, then bonus.
                tvYe.setText(String.format(context.getString(R.string.my_balance_des), userInfoBean.getCoin(), userInfoBean.getBonus()));
            }
        }
    }

    public void showDialog() {
        // Returns without showing when the host activity is destroyed.
        if (isFinish()) {
            return;
        }
        setYe();
        //恢复限时充值倒计时
        if (downtimeHandle != null && !downtimeHandle.hasMessages(DOWNTIME)
                && productInfoLimitedBean != null && productInfoLimitedBean.getRemaining_times() > 0) {
            if (tvDowntime != null && tvDowntime.getVisibility() == View.VISIBLE) {
                Message msg = downtimeHandle.obtainMessage();
                msg.what = DOWNTIME;
                msg.obj = productInfoLimitedBean.getRemaining_times();
                downtimeHandle.sendMessage(msg);
            }
        }
        show();
    }

    public void setOnProductListener(OnProductListener onProductListener) {
        this.onProductListener = onProductListener;
    }

    /**
     * Dialog callbacks; the listener may be left unset, because every call site null-checks it.
     */
    public interface OnProductListener {
        //产品点击
        void onProductClick(ProductInfoBean productInfoBean);

        //关闭弹窗
        void onCloseDialogClick();

        //倒计时结束
        void onDowntimeFinish();
    }


    /**
     * Runs the countdown and holds the dialog only weakly, so a pending delayed message does not
     * keep the dialog reachable; ticks that arrive after it is collected are ignored.
     */
    public static class DowntimeHandle extends Handler {
        private WeakReference<RechargeDialog> weakReference;

        public DowntimeHandle(RechargeDialog rechargeDialog) {
            weakReference = new WeakReference<>(rechargeDialog);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (weakReference != null && weakReference.get() != null) {
                RechargeDialog rechargeDialog = weakReference.get();
                if (msg.what == DOWNTIME) {
                    // For example, a payload of 3 shows the time for 3, 2 and 1 seconds, one
                    // second apart; the payload of 0 that follows calls onDowntimeFinish and posts
                    // nothing, which ends the chain.
                    long downTime = (long) msg.obj;
                    if (downTime > 0) {
                        long time = downTime * 1000;
                        // The seconds are converted to milliseconds before NumberUtils splits them
                        // into hour, minute and second strings.
                        String hour = NumberUtils.getHourFormat01(time);
                        String minute = NumberUtils.getMineFormat(time);
                        String second = NumberUtils.getSecondsFormat(time);
                        if (rechargeDialog.tvDowntime != null) {
                            rechargeDialog.tvDowntime.setText(hour + ":" + minute + ":" + second);
                        }
                        // The repost goes through the dialog's handler field, which is this same
                        // instance, because only one DowntimeHandle is ever created per dialog.
                        Message msgA = rechargeDialog.downtimeHandle.obtainMessage();
                        msgA.what = DOWNTIME;
                        msgA.obj = downTime - 1;
                        rechargeDialog.downtimeHandle.sendMessageDelayed(msgA, 1000);
                    } else {
                        //倒计时结束
                        if (rechargeDialog.onProductListener != null) {
                            rechargeDialog.onProductListener.onDowntimeFinish();
                        }
                    }
                }
            }
        }
    }
}
