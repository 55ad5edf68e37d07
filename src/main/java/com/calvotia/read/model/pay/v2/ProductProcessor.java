/*
 * Contract for merging local product entries with Google Play product details. The listener
 * receives either the merged list or a failure code and message.
 */
package com.calvotia.read.model.pay.v2;

import com.calvotia.read.model.pay.v2.entity.PlayProduct;

import java.util.List;

public interface ProductProcessor {


    /**
     * 融合 google和本地的商品详情，并返回结果
     */
    <T extends PlayProduct> void mergePlayProduct(T product, OnProductsMergeListener listener);
    <T extends PlayProduct> void mergePlayProducts(List<T> productDetailsList, OnProductsMergeListener listener);


    interface OnProductsMergeListener<T extends PlayProduct>{
        void result(List<T> mergedPlayProductList);
        void onFailed(int code, String msg);
    }



}
