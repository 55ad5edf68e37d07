/*
 * Contract for re-delivering purchases left unprocessed for a product type, and for checking
 * whether a product still awaits consumption, with the answer delivered as a boolean to a
 * listener.
 */
package com.calvotia.read.model.pay.v2;

import com.calvotia.read.model.pay.v2.entity.PlayProduct;

public interface PurchaseRepairProcessor {

    /**
     * 执行检测，并补发未回调的
     * @param skuType
     */
    void execute(String skuType);

    <T extends PlayProduct> void checkExistNeedConsumeProduct(String sourcePlayPid, T targetProduct,
            OnCheckExistNeedConsumeProductListener checkExistNeedConsumeProductListener);

    interface OnCheckExistNeedConsumeProductListener {
        void onResult(boolean isNeedConsumeProductExist);
    }
}
