// Stand-in for TwinklingRefreshLayout 1.0.x RefreshListenerAdapter: the refresh / load-more callbacks, all optional.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    /** While the list is dragged down; fraction 1 = the pull that triggers a refresh. */
    public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
    }

    /** When a downward drag is let go, with the fraction it reached. */
    public void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
    }

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
