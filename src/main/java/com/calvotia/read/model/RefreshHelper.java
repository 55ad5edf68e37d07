/*
 * Paging state for a list shown in a SmartRefreshLayout. Callers set the backing list with
 * setDatas, and then call refreshData or loadMoreData before a request to choose page 1 or pageNo.
 * They then pass the returned items to onRefresh or onLoadMore, which merge them into the list,
 * move pageNo on and end the layout's animation.
 */
package com.calvotia.read.model;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class RefreshHelper<T> {
    public int pageNo = 1;
    public int pageSize;
    public boolean isRefresh = true;
    public List<T> datas;
    public SmartRefreshLayout refreshLayout;

    public RefreshHelper(int pageSize, SmartRefreshLayout refreshLayout) {
        this.pageSize = pageSize;
        this.refreshLayout = refreshLayout;
    }

    public final void setDatas(List<T> datas) {
        this.datas = datas;
    }

    /** Next request is the first page again, handed to onRefresh. */
    public final void refreshData() {
        pageNo = 1;
        isRefresh = true;
    }

    /** Next request is page pageNo, handed to onLoadMore. */
    public final void loadMoreData() {
        isRefresh = false;
    }

    //下拉刷新
    public final void onRefresh(List list){
        // setDatas must run before any pull-down refresh, or this throws.
        if (datas == null) {
            throw new NullPointerException("datas=====================data list Null");
        }
        // A null list keeps the old items on screen, while an empty list clears them.
        if (list != null && datas.size() > 0) {
            datas.clear();
        }
        if (list != null && list.size() > 0) {
            // Page 1 has just been loaded, so the next load-more asks for page 2. An empty result
            // leaves pageNo unchanged.
            pageNo = 2;
            datas.addAll(list);
        }
        refreshLayout.finishRefresh();
    }


    public final void onLoadMore(List list) {
        if (datas == null) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // pageNo advances even when nothing comes back. For example, pageNo 2 becomes 3 whether
        // the page held 10 items or none.
        pageNo += 1;
        if (list != null && list.size() > 0) {
            refreshLayout.finishLoadMore();
            if (datas != null) {
                datas.addAll(list);
            }
        } else {  //如果没加载到
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
