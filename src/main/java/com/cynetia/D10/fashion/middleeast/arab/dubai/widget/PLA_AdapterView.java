package com.cynetia.D10.fashion.middleeast.arab.dubai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.ScrollView;

/**
 * A scrolling view whose items come from an adapter.
 */
public abstract class PLA_AdapterView<T extends Adapter> extends ScrollView {

    public PLA_AdapterView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract T getAdapter();

    /**
     * The adapter's item at position, or null when there is none.
     */
    public Object getItemAtPosition(final int position) {
        final T adapter = getAdapter();
        return (adapter == null || position < 0 || position >= adapter.getCount()) ? null : adapter.getItem(position);
    }
}
