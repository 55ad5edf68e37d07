/*
 * Turns server replies about whether a subscription can still be cancelled into updates on the
 * detail view model: its loading flag, its integer cancel state, and the stored cancel times. The
 * mode picks one of three roles. Mode 0 handles the reply to a cancel request. Mode 1, which the
 * two-argument constructor always picks, handles the first check of whether cancelling is
 * possible. Any other mode handles a later recheck. The state values written are 0, 1 and 2, and
 * the per-user timestamp key that mode 0 writes is the same key that mode 1 reads back.
 */
package com.calvotia.read.ui.me.sub.records;

import com.calvotia.read.model.PurchaseRecords;
import com.calvotia.read.model.RecordCancelable;
import com.calvotia.read.model.db.DataManager;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.UserInfoBean;


import app.util.DateUtils;
import app.util.LogUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Each emitted value is cast to HttpResult, whose data is a RecordCancelable or null. In every
 * mode, null data takes the same path as a reply that is not cancelable.
 */
public final class CancelSubscriptionCollector implements FlowCollector {
    /**
     * Picks the branch in emit; it is fixed once the object is constructed.
     */
    public final int mode;
    public final PurchaseRecords records;
    public final PurchaseRecordDetailViewModel state;

    public CancelSubscriptionCollector(PurchaseRecords purchaseRecords, PurchaseRecordDetailViewModel purchaseRecordDetailViewModel) {
        // This constructor always builds a collector for the first cancelability check.
        this.mode = 1;
        this.records = purchaseRecords;
        this.state = purchaseRecordDetailViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0: {
                HttpResult httpResult = (HttpResult) obj;
                MutableStateFlow<Boolean> mutableBooleanStateFlow = this.state.getLoading();
                MutableStateFlow<Integer> intStateFlow = this.state.getState();
                // Loading is cleared before the data is inspected, so the progress indicator goes
                // away whichever branch runs next.
                mutableBooleanStateFlow.setValue(Boolean.FALSE);
                RecordCancelable recordCancelable = (RecordCancelable) httpResult.getData();
                // If the subscription is still cancelable after the request, the time of the
                // request is stored so that mode 1 can go on showing state 2. With no logged-in
                // user, no time is stored.
                if (recordCancelable != null && recordCancelable.getCancelable()) {
                    LogUtils.logDebug("取消订阅中");
                    DataManager store = DataManager.getInstance();
                    int productType = this.records.getProductType();
                    UserInfoBean bean = UserInfoManager.getInstance().getUserInfo();
                    if (bean != null) {
                        // The key joins the product type and user id; for example, product type 3
                        // and user id 42 give key_user_purchase_cancel_time_3_42.
                        store.putLong("key_user_purchase_cancel_time_" + productType + "_" + bean.getId(), System.currentTimeMillis());
                    }
                    intStateFlow.setValue(Integer.valueOf(2));
                } else {
                    LogUtils.logDebug("取消订阅成功");
                    // If it is no longer cancelable, the cancel control is hidden, the product
                    // type's cancel time is saved through DataManager, and a success signal is
                    // sent on the view model's cancel-success flow.
                    intStateFlow.setValue(Integer.valueOf(0));
                    DataManager.getInstance().savePurchaseCancelTime(this.records.getProductType());
                    this.state.getCancelSuccess().tryEmit(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                HttpResult httpResult = (HttpResult) obj;
                RecordCancelable recordCancelable = (RecordCancelable) httpResult.getData();
                LogUtils.logDebug("订阅是否可取消"
                        + String.valueOf(recordCancelable != null ? Boolean.valueOf(recordCancelable.getCancelable()) : null));
                RecordCancelable current = (RecordCancelable) httpResult.getData();
                if (current != null) {
                    if (current.getCancelable()) {
                        DataManager store = DataManager.getInstance();
                        int productType = this.records.getProductType();
                        UserInfoBean bean = UserInfoManager.getInstance().getUserInfo();
                        // With no user the stored time counts as 0, so the elapsed time equals the
                        // current epoch milliseconds and the state comes out as 1.
                        long cancelTime = bean == null ? 0L
                                : store.getLong("key_user_purchase_cancel_time_" + productType + "_" + bean.getId(), 0L);
                        MutableStateFlow<Integer> intStateFlow = this.state.getState();
                        // A cancel request made within the last 30 minutes is still treated as in progress
                        int cancelState = System.currentTimeMillis() - cancelTime < 1800000L ? 2 : 1;
                        // For example, a request stored 10 minutes ago gives 600000 ms, which is
                        // under 1800000, so the state is 2; after 31 minutes the state is 1.
                        intStateFlow.setValue(Integer.valueOf(cancelState));
                    } else {
                        // When the reply is not cancelable, the state flow is left as it is; only
                        // the cancel time for the product type is saved.
                        DataManager.getInstance().savePurchaseCancelTime(this.records.getProductType());
                    }
                } else {
                    DataManager.getInstance().savePurchaseCancelTime(this.records.getProductType());
                }
                return Unit.INSTANCE;
            }
            default: {
                HttpResult httpResult = (HttpResult) obj;
                MutableStateFlow<Boolean> mutableBooleanStateFlow = this.state.getLoading();
                // Unlike mode 0, a reply that is still cancelable changes neither the state nor
                // any stored time here; only loading is cleared.
                mutableBooleanStateFlow.setValue(Boolean.FALSE);
                RecordCancelable recordCancelable = (RecordCancelable) httpResult.getData();
                if (recordCancelable == null || !recordCancelable.getCancelable()) {
                    LogUtils.logDebug("订阅已取消");
                    MutableStateFlow<Integer> intStateFlow = this.state.getState();
                    intStateFlow.setValue(Integer.valueOf(0));
                    DataManager.getInstance().savePurchaseCancelTime(this.records.getProductType());
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Lets the caller choose mode 0, mode 1 or the recheck mode explicitly.
     */
    public CancelSubscriptionCollector(PurchaseRecordDetailViewModel purchaseRecordDetailViewModel, PurchaseRecords purchaseRecords, int mode) {
        this.mode = mode;
        this.state = purchaseRecordDetailViewModel;
        this.records = purchaseRecords;
    }
}
