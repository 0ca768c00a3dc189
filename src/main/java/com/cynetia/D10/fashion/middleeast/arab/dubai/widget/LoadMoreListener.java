package com.cynetia.D10.fashion.middleeast.arab.dubai.widget;

/**
 * Asked for the next page when a list is scrolled to its bottom.
 */
public interface LoadMoreListener {
    void onLoadMore();
}
