/*
 * Turns a downward drag that starts at the top of a multi-column list into a refresh request.
 * dispatchTouchEvent records where a touch begins, but only when the view is scrolled to the top
 * and no refresh is running. Once a move passes PULL_DISTANCE it shows the release prompt, and on
 * lift or cancel it switches the header to the loading state and calls the listener. The
 * refreshing flag blocks new pulls until onRefreshComplete hides the header. Every event still
 * reaches the superclass, so normal scrolling keeps working.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cynetia.D10.fashion.middleeast.arab.dubai.R;
import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.ArabicShapingException;

/**
 * A MultiColumnListView that reloads when pulled down at its top: the header shows the pull, then
 * the loading state from onRefresh until onRefreshComplete.
 */
public class MultiColumnPullToRefreshListView extends MultiColumnListView {

    /**
     * How far, in pixels, the list must be pulled down to refresh.
     */
    private static final int PULL_DISTANCE = 100;

    /**
     * Inflated once in the constructor and inserted as the first child of content, so it sits
     * above the items; it stays hidden until a pull crosses the threshold.
     */
    private final View headerView;
    private final TextView headerText;
    private OnRefreshListener refreshListener;
    /**
     * A value of -1 means the current gesture cannot refresh; any value of 0 or more is the Y of a
     * down that landed at the top.
     */
    private float touchStartY = -1;
    /**
     * Set at most once per gesture, when the threshold is crossed, and cleared on lift or cancel.
     */
    private boolean pulled = false;
    private boolean refreshing = false;

    public MultiColumnPullToRefreshListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // The header is inflated against content without attaching, so it gets content's layout
        // params, and is then added at index 0.
        headerView = LayoutInflater.from(context).inflate(R.layout.header_list_refresh, content, false);
        headerText = (TextView) headerView.findViewById(R.id.ptr_id_text);
        headerView.findViewById(R.id.ptr_id_image).setVisibility(View.GONE);
        headerView.setVisibility(View.GONE);
        content.addView(headerView, 0);
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    private void showHeader(final int textId, final boolean loading) {
        String text = getContext().getString(textId);
        try {
            // If shaping throws, the unshaped string already held in text is what gets shown.
            text = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(text);
        } catch (final ArabicShapingException e) {
            e.printStackTrace();
        }
        headerText.setText(text);
        headerView.findViewById(R.id.ptr_id_spinner).setVisibility(loading ? View.VISIBLE : View.GONE);
        headerView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // For example, a down at y 40 with scrollY 0 stores 40, while a down on a scrolled
                // list stores -1, so no later move can trigger.
                touchStartY = (getScrollY() == 0 && !refreshing) ? event.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // The difference must be strictly greater than 100: starting at 10, a move to 111
                // triggers and a move to 110 does not. Dragging back up afterwards leaves pulled
                // set.
                if (touchStartY >= 0 && !pulled && event.getY() - touchStartY > PULL_DISTANCE) {
                    pulled = true;
                    showHeader(R.string.list_refresh_header_release, false);
                }
                break;
            case MotionEvent.ACTION_UP:
            // A cancel is handled like a lift, so a pull that already crossed the threshold still
            // refreshes.
            case MotionEvent.ACTION_CANCEL:
                if (pulled) {
                    pulled = false;
                    refreshing = true;
                    showHeader(R.string.list_refresh_loading, true);
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
                touchStartY = -1;
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * The reload is done: the header goes away.
     */
    public void onRefreshComplete() {
        // Nothing checks that a refresh was running; a call at any time clears the flag and hides
        // the header.
        refreshing = false;
        headerView.setVisibility(View.GONE);
    }
}
