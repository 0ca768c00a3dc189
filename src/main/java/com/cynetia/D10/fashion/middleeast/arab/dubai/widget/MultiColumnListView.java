/*
 * Builds a view for every adapter item into two vertical columns side by side. setAdapter, and
 * every adapter change through ListDataObserver, call layoutItems, which refills the columns and
 * itemViews; onClick maps a tapped view to its position through itemViews, and onScrollChanged
 * measures the scroll against content's height.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling list of two columns: each item goes to the column that is shorter so far. A tap
 * reports the item's position and id; reaching the bottom asks the load-more listener once, until
 * onLoadMoreComplete.
 */
public class MultiColumnListView extends PLA_AdapterView<ListAdapter> implements View.OnClickListener {

    private static final int COLUMN_COUNT = 2;

    /**
     * How close to the bottom, in pixels, a scroll asks for more.
     */
    private static final int LOAD_MORE_DISTANCE = 50;

    final LinearLayout content;
    private final LinearLayout[] columns = new LinearLayout[COLUMN_COUNT];
    /**
     * Holds the item views in adapter position order, so an index here is a position.
     */
    private final List<View> itemViews = new ArrayList<View>();
    private final ListDataObserver observer = new ListDataObserver(this);

    private ListAdapter adapter;
    private OnItemClickListener itemClickListener;
    private LoadMoreListener loadMoreListener;
    private boolean loadingMore = false;

    public MultiColumnListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        final LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < COLUMN_COUNT; i++) {
            columns[i] = new LinearLayout(context);
            columns[i].setOrientation(LinearLayout.VERTICAL);
            // Both columns get width 0 with weight 1 in one horizontal row, so they split the
            // width equally.
            row.addView(columns[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(final ListAdapter adapter) {
        // Unregistering first keeps changes in the old adapter from laying this view out again.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Cleared so views built by the old adapter are not handed to the new one for reuse.
        itemViews.clear();
        layoutItems();
        scrollTo(0, 0);
    }

    /**
     * Puts every item of the adapter into the columns again, reusing the views built before.
     */
    void layoutItems() {
        // The copy keeps the previous views for reuse after itemViews is cleared: position p is
        // offered the view it had before.
        final List<View> oldViews = new ArrayList<View>(itemViews);
        itemViews.clear();
        final int[] heights = new int[COLUMN_COUNT];
        for (int i = 0; i < COLUMN_COUNT; i++) {
            columns[i].removeAllViews();
        }
        for (int position = 0; position < getCount(); position++) {
            // Ties go to the lower index, so the first item lands in the left column. Example:
            // heights 300 and 200, the next item goes right.
            int shortest = 0;
            for (int i = 1; i < COLUMN_COUNT; i++) {
                if (heights[i] < heights[shortest]) {
                    shortest = i;
                }
            }
            final View view = adapter.getView(position, position < oldViews.size() ? oldViews.get(position) : null, columns[shortest]);
            view.setOnClickListener(this);
            // Measured with no size limit; that height is what the column totals add up.
            view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            heights[shortest] += view.getMeasuredHeight();
            columns[shortest].addView(view);
            itemViews.add(view);
        }
    }

    public int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public void onClick(final View view) {
        // A view not in the list gives -1 and the tap is ignored.
        final int position = itemViews.indexOf(view);
        if (itemClickListener != null && position >= 0) {
            itemClickListener.onItemClick(this, view, position, adapter.getItemId(position));
        }
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnLoadMoreListener(final LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * The page asked for is in (or will not come): the bottom may ask again.
     */
    public void onLoadMoreComplete() {
        loadingMore = false;
    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // t + getHeight() is the bottom of the visible part. Example: content 2000 px tall and the
        // view 800, so a request fires once t reaches 1150.
        if (loadMoreListener != null && !loadingMore && getCount() > 0
                && t + getHeight() >= content.getHeight() - LOAD_MORE_DISTANCE) {
            // Set before the call so the scroll events that follow don't ask again.
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
    }
}
