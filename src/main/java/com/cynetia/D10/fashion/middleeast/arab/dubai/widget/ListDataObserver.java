package com.cynetia.D10.fashion.middleeast.arab.dubai.widget;

import android.database.DataSetObserver;

/**
 * Lays a multi-column list out again when its adapter's data changes.
 */
class ListDataObserver extends DataSetObserver {
    private final MultiColumnListView listView;

    ListDataObserver(final MultiColumnListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        listView.layoutItems();
    }

    @Override
    public void onInvalidated() {
        listView.layoutItems();
    }
}
