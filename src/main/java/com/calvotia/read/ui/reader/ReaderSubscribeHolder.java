/*
 * Keeps one subscription product list for a reader screen and runs purchases against it, tied to a
 * lifecycle owner. getProductList serves a cached list, or queues the caller and starts a request
 * only when none is in flight. The server products are merged through BillingManagerV2, cached,
 * and handed to every queued listener on the App handler. subscribeNow starts a non-consumable
 * purchase and sends each purchase event first to listeners from addPurchaseListener, then to the
 * per-call listener. onDestroy sets a flag that every async callback checks, disposes the request
 * and drops queued listeners.
 */
package com.calvotia.read.ui.reader;

import android.app.Activity;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.read.App;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.SubscriptionInfoBean;
import com.calvotia.read.model.me.SubscriptionModel;
import com.calvotia.read.model.pay.v2.BillingManagerV2;
import com.calvotia.read.model.pay.v2.ProductProcessor;
import com.calvotia.read.model.pay.v2.PurchaseProcessor;
import com.calvotia.read.track.event.ProductLocalCurrencyFailedEvent;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class ReaderSubscribeHolder implements DefaultLifecycleObserver {
    /**
     * Weak, so the holder does not keep the Activity alive; once it is collected, subscribeNow
     * returns without doing anything.
     */
    private final WeakReference<Activity> activityWeakReference;
    /**
     * Set in onDestroy and never reset; every network, merge, drain and purchase callback returns
     * early once it is true.
     */
    private boolean isDestroyed;

    /**
     * Handed over by the request's onDisposable, so onDestroy can cancel an in-flight request.
     */
    private Disposable disposable;

    /**
     * FIFO of callers waiting for the list; callback drains it in the order callers were added.
     */
    private final Queue<OnProductListListener> listListeners = new LinkedList<>();
    /**
     * Notified before the per-call listener on every purchase event; entries are only ever added.
     */
    private final List<PurchaseProcessor.OnPurchaseListener> purchaseListeners = new LinkedList<>();
    /**
     * Stays null until a merge succeeds; a non-empty value acts as the cache that getProductList
     * returns directly.
     */
    private List<SubscriptionInfoBean.ProductBean> productBeans = null;
    /**
     * True while a request is in flight, so callers arriving meanwhile are only queued.
     */
    private boolean isFetching;

    public ReaderSubscribeHolder(Activity activity, LifecycleOwner lifecycleOwner) {
        this.activityWeakReference = new WeakReference<>(activity);
        // Registering here is what makes onDestroy run when the owner is destroyed.
        lifecycleOwner.getLifecycle().addObserver(this);
        // 多一次重复的接口请求
        AdvertsConfig advertsConfig = AdvertsConfigManager.getInstance().getAdvertsConfig();
        if (advertsConfig != null && advertsConfig.isVip_subscription_enabled()) {
            // Prefetch to warm the cache; the listener is empty because only the side effect of
            // filling productBeans is wanted.
            getProductList(new OnProductListListener() {
                @Override
                public void onProductList(List<SubscriptionInfoBean.ProductBean> productBeans) {

                }
            });
        }
    }


    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Set before cleanup so any callback still pending sees it and stops.
        isDestroyed = true;
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = null;
        }
        //强制清除一下
        if (!listListeners.isEmpty()) {
            listListeners.clear();
        }

        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    public synchronized boolean isProductListEmptySync() {
        return productBeans == null || productBeans.isEmpty();
    }

    /**
     * Example: calls with A and then B before any response both queue; only A's call sets
     * isFetching and starts the request, and once it finishes the drain calls A then B with the
     * same list.
     */
    public synchronized void getProductList(OnProductListListener listListener) {
        if (productBeans != null && !productBeans.isEmpty()) {
            //使用内缓存
            listListener.onProductList(productBeans);
            return;
        }
        // Queued before the isFetching check, so the caller that starts the request and any later
        // callers are all served by the same drain.
        listListeners.add(listListener);
        if (isFetching) {
            //防止重复请求
            return;
        } else {
            isFetching = true;
        }
        SubscriptionModel.newInstance().getSubscriptionInfo(new ResultCallback<HttpResult<SubscriptionInfoBean>>() {
            @Override
            public void onSuccess(HttpResult<SubscriptionInfoBean> entity) {
                if (isDestroyed) {
                    return;
                }
                // A failed result, null data or null products all take the else branch, where
                // queued listeners get the current cache or an empty list.
                if (entity.isSuccess() && entity.getData() != null && entity.getData().getProducts() != null) {
                    BillingManagerV2.getInstance().mergePlayProducts(entity.getData().getProducts(), new ProductProcessor.OnProductsMergeListener<SubscriptionInfoBean.ProductBean>() {
                        @Override
                        public void result(List<SubscriptionInfoBean.ProductBean> products) {
                            if (isDestroyed) {
                                return;
                            }
                            // Stored before callback so the drain hands out the merged list.
                            productBeans = products;
                            callback();
                            isFetching = false;
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            // Only reports the merge failure as a tracking event tagged with the
                            // chapter-reader position.
                            ProductLocalCurrencyFailedEvent.with(ProductLocalCurrencyFailedEvent.ProductLocalPosition
                                    .ChapterReader, message)
                                    .track();
                        }
                    });

                } else {
                    callback();
                    isFetching = false;
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                callback();
                isFetching = false;
            }

            @Override
            public void onDisposable(Disposable d) {
                disposable = d;
            }
        });
    }

    /**
     * Posts the drain to the App handler, so listeners run on that handler's thread rather than in
     * the network callback.
     */
    private void callback() {
        App.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed) {
                    return;
                }
                // Polls until the queue is empty; each listener is called once and removed, so it
                // must call getProductList again for a fresh list.
                while (true) {
                    OnProductListListener listener = listListeners.poll();
                    if (listener == null) {
                        break;
                    }
                    if (productBeans != null) {
                        listener.onProductList(productBeans);
                    } else {
                        // A null cache becomes an empty list, so listeners never receive null.
                        listener.onProductList(Collections.<SubscriptionInfoBean.ProductBean>emptyList());
                    }
                }
            }
        });
    }

    public void subscribeNow(SubscriptionInfoBean.ProductBean productBean, PurchaseProcessor.OnPurchaseListener listener) {
        Activity activity = activityWeakReference.get();
        // A null product or a collected Activity returns silently, without calling any listener.
        if (productBean == null || activity == null) {
            return;
        }
        BillingManagerV2.getInstance().buyNonConsumable(activity, productBean, getExtras(), new PurchaseProcessor.OnPurchaseListener() {
            @Override
            public void onPurchaseStart() {
                if (isDestroyed) {
                    return;
                }
                for (PurchaseProcessor.OnPurchaseListener purchaseListener : purchaseListeners) {
                    purchaseListener.onPurchaseStart();
                }
                if (listener != null) {
                    listener.onPurchaseStart();
                }
            }

            @Override
            public void onPurchaseSuccess() {
                if (isDestroyed) {
                    return;
                }
                // Requests a remote config refresh on success before listeners are told.
                AdvertsConfigManager.fetchRemoteConfig();
                for (PurchaseProcessor.OnPurchaseListener purchaseListener : purchaseListeners) {
                    purchaseListener.onPurchaseSuccess();
                }
                if (listener != null) {
                    listener.onPurchaseSuccess();
                }
            }

            @Override
            public void onPurchaseFails(int errCode, String errMsg) {
                if (isDestroyed) {
                    return;
                }
                for (PurchaseProcessor.OnPurchaseListener purchaseListener : purchaseListeners) {
                    purchaseListener.onPurchaseFails(errCode, errMsg);
                }
                if (listener != null) {
                    listener.onPurchaseFails(errCode, errMsg);
                }
            }

            @Override
            public void onPurchaseCancel() {
                if (isDestroyed) {
                    return;
                }
                for (PurchaseProcessor.OnPurchaseListener purchaseListener : purchaseListeners) {
                    purchaseListener.onPurchaseCancel();
                }
                if (listener != null) {
                    listener.onPurchaseCancel();
                }
            }
        });
    }

    /**
     * Extras come from the factor set through setExtrasFactor; with none set the purchase gets
     * null.
     */
    private Map<String, Object> getExtras() {
        if (extraFactor != null) {
            return extraFactor.getExtras();
        }
        return null;
    }

    public void addPurchaseListener(PurchaseProcessor.OnPurchaseListener listener) {
        purchaseListeners.add(listener);
    }


    private ExtrasFactor extraFactor;

    public void setExtrasFactor(ExtrasFactor extrasFactor) {
        this.extraFactor = extrasFactor;
    }


    public interface ExtrasFactor {
        Map<String, Object> getExtras();
    }

    public interface OnProductListListener {
        void onProductList(List<SubscriptionInfoBean.ProductBean> productBeans);
    }
}
