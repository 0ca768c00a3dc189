package com.cynetia.D10.fashion.middleeast.arab.dubai.widget;

/**
 * Asked to reload when a list is pulled down, or its header tapped.
 */
public interface OnRefreshListener {
    void onRefresh();
}
