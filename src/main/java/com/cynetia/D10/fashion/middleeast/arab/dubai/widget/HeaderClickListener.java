package com.cynetia.D10.fashion.middleeast.arab.dubai.widget;

import android.view.View;

/**
 * A tap on MyListView's header, while it offers tap to refresh, starts a refresh.
 */
class HeaderClickListener implements View.OnClickListener {
    final MyListView listView;

    HeaderClickListener(final MyListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(final View v) {
        if (listView.refreshState == MyListView.TAP_TO_REFRESH) {
            listView.showLoading();
            listView.notifyRefresh();
        }
    }
}
