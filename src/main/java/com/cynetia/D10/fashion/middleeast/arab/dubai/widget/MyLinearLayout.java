/*
 * A LinearLayout that fills itself with one child view per item of a CommentAdapter and gives
 * every child the same stored click listener. setOnClickListener has to be called before
 * setAdapter, because the views are built and given the listener when setAdapter runs.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cynetia.D10.fashion.middleeast.arab.dubai.adapter.CommentAdapter;

public class MyLinearLayout extends LinearLayout {

    /**
     * Must be set before addAdapterViews runs, since its count and views are read directly.
     */
    private CommentAdapter adapter;
    private OnClickListener clickListener = null;

    public MyLinearLayout(final Context context) {
        super(context);
    }

    public MyLinearLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each view is requested with no convertView and no parent, so a new view is made per item.
     * Existing children are not removed, so a second call adds another full set.
     */
    public void addAdapterViews() {
        final int adapterCount = adapter.getCount();
        for (int i = 0; i < adapterCount; i++) {
            final View newView = adapter.getView(i, null, null);
            // The listener is read at this moment; changing it later does not update views already
            // added.
            newView.setOnClickListener(clickListener);

            addView(newView, i);
        }
    }

    public CommentAdapter getAdapter() {

        return adapter;
    }

    public OnClickListener getOnClickListener() {

        return clickListener;
    }

    public void setAdapter(final CommentAdapter adapter) {
        this.adapter = adapter;

        // A null adapter fails here when its count is read.
        addAdapterViews();
    }

    /**
     * Stores the listener for the item views added from the adapter; it is not set on this layout itself.
     */
    @Override
    public void setOnClickListener(final OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
