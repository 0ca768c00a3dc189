/*
 * A ListView with a pull-to-refresh header: touch and scroll callbacks move refreshState between
 * tap, pull, release and refreshing, and that state drives the header's padding, arrow animation,
 * spinner and shaped Arabic text. The view registers itself as its own scroll listener and
 * forwards every callback to a caller's listener. Lifting the finger in the release state with the
 * header fully shown calls showLoading and then the refresh listener. The caller ends refreshing
 * through onLoadComplete. While idle, selection 1 keeps the header scrolled off the top.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cynetia.D10.fashion.middleeast.arab.dubai.R;
import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.ArabicShapingException;

public class MyListView extends ListView implements AbsListView.OnScrollListener {

    static final int TAP_TO_REFRESH = 1;
    private static final int PULL_TO_REFRESH = 2;
    private static final int RELEASE_TO_REFRESH = 3;
    private static final int REFRESHING = 4;

    private Context context;
    private OnScrollListener scrollListener;
    private OnRefreshListener refreshListener;
    private LayoutInflater inflater;

    private LinearLayout headerView;
    private TextView headerText;
    private ImageView arrowImage;
    private ImageView spinnerImage;
    private TextView lastUpdatedText;

    /**
     * Starts at TAP_TO_REFRESH; the REFRESHING value blocks the pull logic in onScroll and
     * onTouchEvent.
     */
    int refreshState;
    /**
     * Set when a fling reaches the top, so the remaining fling callbacks keep snapping past the
     * header; cleared by any touch or when scrolling goes idle.
     */
    private boolean needsReposition;
    /**
     * Cleared by disableHeader; chooses whether the first data row sits at position 1 or 0.
     */
    private boolean headerShown = true;
    private int scrollState;
    /**
     * Measured once when the view is built and used as the pull threshold.
     */
    private int headerHeight;
    /**
     * The header's own top padding, restored whenever the pull offset is undone.
     */
    private int headerPaddingTop;
    /**
     * Y of the last ACTION_DOWN, the base for the pull distance.
     */
    private int touchStartY;

    /**
     * Compared with dataRow in onLoadComplete; both start at 0, so by default loading completes at
     * once.
     */
    private int pageSize = 0;
    private int dataRow = 0;

    private RotateAnimation flipUpAnimation;
    private RotateAnimation flipDownAnimation;

    public MyListView(final Context context) {
        super(context);
        initHeader(context);
    }

    public MyListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initHeader(context);
    }

    public MyListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initHeader(context);
    }

    private void initHeader(final Context ctx) {
        this.context = ctx;

        // Both rotations turn about the arrow's centre over 250 ms, and fillAfter holds the end
        // angle, so after flipUp the arrow stays turned until flipDown or clearAnimation.
        this.flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        this.flipUpAnimation.setInterpolator(new LinearInterpolator());
        this.flipUpAnimation.setDuration(250);
        this.flipUpAnimation.setFillAfter(true);
        this.flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        this.flipDownAnimation.setInterpolator(new LinearInterpolator());
        this.flipDownAnimation.setDuration(250);
        this.flipDownAnimation.setFillAfter(true);

        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the header may have no layout params; measureView supplies
        // defaults in that case.
        this.headerView = (LinearLayout) this.inflater.inflate(R.layout.header_list_refresh, null);

        this.headerText = (TextView) this.headerView.findViewById(R.id.ptr_id_text);
        this.arrowImage = (ImageView) this.headerView.findViewById(R.id.ptr_id_image);
        this.spinnerImage = (ImageView) this.headerView.findViewById(R.id.ptr_id_spinner);
        this.lastUpdatedText = (TextView) this.headerView.findViewById(R.id.ptr_id_last_updated);

        this.arrowImage.setMinimumHeight(50);
        this.headerView.setOnClickListener(new HeaderClickListener(this));
        this.headerPaddingTop = this.headerView.getPaddingTop();
        this.refreshState = TAP_TO_REFRESH;

        // The header becomes list position 0 and data rows start at 1.
        addHeaderView(this.headerView);
        // Calls the base method so this view receives scroll events; the overridden setter only
        // stores the caller's listener.
        super.setOnScrollListener(this);

        // Measured before any layout pass so headerHeight is ready for the thresholds in onScroll
        // and onTouchEvent.
        measureView(this.headerView);
        this.headerHeight = this.headerView.getMeasuredHeight();
    }

    /**
     * Applies only in RELEASE_TO_REFRESH and reads only the batched historical samples of the move
     * event, so the padding left in place comes from the last of those samples.
     */
    private void updatePullPosition(final MotionEvent event) {

        final int historicalCount = event.getHistorySize();
        int historicalY;
        int newPadding;

        for (int i = 0; i < historicalCount; i++) {
            if (this.refreshState == RELEASE_TO_REFRESH) {
                // The scrollbar is hidden while pulling; ACTION_UP turns it back on.
                if (isVerticalFadingEdgeEnabled()) {
                    setVerticalScrollBarEnabled(false);
                }
                historicalY = (int) event.getHistoricalY(i);
                // The header follows the finger at a damped rate.
                newPadding = (int) ((historicalY - this.touchStartY - this.headerHeight) / 1.7);

                this.headerView.setPadding(this.headerView.getPaddingLeft(), newPadding, this.headerView.getPaddingRight(),
                        this.headerView.getPaddingBottom());
            }
        }
    }

    private void measureView(final View child) {

        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // The width spec comes from a zero parent spec, and the height is exact only for a
        // positive layout height. Otherwise the height is unspecified, so the header reports its
        // natural height.
        final int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        final int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    private void resetHeaderPadding() {

        this.headerView.setPadding(this.headerView.getPaddingLeft(), this.headerPaddingTop, this.headerView.getPaddingRight(),
                this.headerView.getPaddingBottom());
    }

    private void setHeaderIdle() {
        // Does nothing when already idle, so repeated calls keep the current text and padding.
        if (this.refreshState != TAP_TO_REFRESH) {
            this.refreshState = TAP_TO_REFRESH;
            resetHeaderPadding();

            String headerTextStr = this.context.getString(R.string.list_refresh_header_touch);
            try {
                headerTextStr = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(headerTextStr);
            } catch (final ArabicShapingException e) {
                e.printStackTrace();
            }
            this.headerText.setText(headerTextStr);
            this.arrowImage.setImageResource(R.drawable.icon_button_refresh_pull_down);

            this.arrowImage.clearAnimation();
            this.arrowImage.setVisibility(View.GONE);
            this.spinnerImage.setVisibility(View.GONE);
        }
    }

    /**
     * Within this class, only onLoadComplete calls setHeaderIdle while REFRESHING, because the
     * onScroll and ACTION_UP paths skip that state.
     */
    public void showLoading() {
        resetHeaderPadding();
        this.arrowImage.setVisibility(View.GONE);
        // The arrow image is cleared here; setHeaderIdle sets the pull-down icon again.
        this.arrowImage.setImageDrawable(null);
        this.spinnerImage.setVisibility(View.VISIBLE);
        String headerTextStr = this.context.getString(R.string.list_refresh_loading);
        try {
            headerTextStr = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(headerTextStr);
        } catch (final ArabicShapingException e) {
            e.printStackTrace();
        }
        this.headerText.setText(headerTextStr);
        this.refreshState = REFRESHING;
    }

    public void notifyRefresh() {
        if (this.refreshListener != null) {
            this.refreshListener.onRefresh();
        }
    }

    public void disableHeader() {
        this.headerShown = false;
        // Later selections use position 0 because headerShown is now false.
        removeHeaderView(this.headerView);
        setSelection(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (this.headerShown) {
            // Starts with the header scrolled out of sight.
            setSelection(1);
        } else {
            setSelection(0);
        }
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {

        if ((this.scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) && (this.refreshState != REFRESHING)) {
            if (firstVisibleItem == 0) {
                this.arrowImage.setVisibility(View.VISIBLE);

                // Switches to release when the header's bottom is at least 20 px past its measured
                // height or its top has reached 0. Example: with headerHeight 60, a bottom of 80
                // qualifies.
                if (((this.headerView.getBottom() >= this.headerHeight + 20) || (this.headerView.getTop() >= 0))
                        && (this.refreshState != RELEASE_TO_REFRESH)) {
                    String headerTextStr = this.context.getString(R.string.list_refresh_header_release);
                    try {
                        headerTextStr = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(headerTextStr);
                    } catch (final ArabicShapingException e) {
                        e.printStackTrace();
                    }
                    this.headerText.setText(headerTextStr);
                    this.arrowImage.clearAnimation();
                    this.arrowImage.startAnimation(this.flipUpAnimation);
                    this.refreshState = RELEASE_TO_REFRESH;
                } else if ((this.headerView.getBottom() < this.headerHeight + 20)
                        && (this.refreshState != PULL_TO_REFRESH)) {
                    String headerTextStr = this.context.getString(R.string.list_refresh_header_pull);
                    try {
                        headerTextStr = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(headerTextStr);
                    } catch (final ArabicShapingException e) {
                        e.printStackTrace();
                    }
                    this.headerText.setText(headerTextStr);
                    if (this.refreshState != TAP_TO_REFRESH) {
                        this.arrowImage.clearAnimation();
                        this.arrowImage.startAnimation(this.flipDownAnimation);
                    }
                    this.refreshState = PULL_TO_REFRESH;
                }
            } else {
                // The header has scrolled out of view, so the pull is abandoned.
                this.arrowImage.setVisibility(View.GONE);
                setHeaderIdle();
            }
        } else if (this.scrollState == OnScrollListener.SCROLL_STATE_FLING && firstVisibleItem == 0 && this.refreshState != REFRESHING) {
            if (this.headerShown) {
                setSelection(1);
            } else {
                setSelection(0);
            }
            this.needsReposition = true;
        } else if (this.needsReposition && this.scrollState == OnScrollListener.SCROLL_STATE_FLING) {
            if (this.headerShown) {
                setSelection(1);
            } else {
                setSelection(0);
            }
        }

        if (this.scrollListener != null) {
            this.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
        this.scrollState = scrollState;
        if (this.scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            // Idle ends the fling snapping started in onScroll.
            this.needsReposition = false;
        }

        if (this.scrollListener != null) {
            this.scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {

        final int y = (int) event.getY();
        // Any touch stops the snapping done during a fling.
        this.needsReposition = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchStartY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (!isVerticalScrollBarEnabled()) {
                    setVerticalScrollBarEnabled(true);
                }

                if (this.getFirstVisiblePosition() == 0 && this.refreshState != REFRESHING){
                    // Refresh starts only in RELEASE_TO_REFRESH when the header's bottom is at
                    // least headerHeight or its top is at least 0. Otherwise the header goes idle
                    // and the list snaps past it if the bottom is below headerHeight or the top is
                    // at most 0. Example: with headerHeight 60, bottom 40 and top -20 go idle.
                    if (((this.headerView.getBottom() < this.headerHeight) && (this.headerView.getTop() < 0))
                            || (this.refreshState != RELEASE_TO_REFRESH)) {
                        if ((this.headerView.getBottom() < this.headerHeight) || (this.headerView.getTop() <= 0)) {
                            setHeaderIdle();
                            setSelection(this.headerShown ? 1 : 0);
                        }
                    } else {
                        this.refreshState = REFRESHING;
                        // The header is updated before the listener runs, so a listener that calls
                        // onLoadComplete at once is not overwritten.
                        showLoading();
                        notifyRefresh();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                updatePullPosition(event);
                break;
        }

        // Every event still reaches ListView, so normal scrolling goes on during a pull.
        return super.onTouchEvent(event);
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        super.setAdapter(adapter);

        // A new adapter starts with the header hidden, as on attach.
        if (this.headerShown) {
            setSelection(1);
        } else {
            setSelection(0);
        }
    }

    public void setDataRow(final int dataRow) {
        this.dataRow = dataRow;
    }

    public void setOnRefreshListener(final OnRefreshListener refreshlistener) {
        this.refreshListener = refreshlistener;
    }

    @Override
    public void setOnScrollListener(final OnScrollListener onScrollListener) {
        // The internal listener stays registered; this one only receives the forwarded callbacks.
        this.scrollListener = onScrollListener;
    }

    public void setPageSize(final int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Ends the loading state once the rows shown cover every data row.
     */
    public void onLoadComplete() {
        // Example: pageSize 20 with dataRow 35 keeps the loading header; 40 with 35 returns it to
        // idle.
        if (this.pageSize >= this.dataRow) {
            setHeaderIdle();
        }
    }

    public void setRefreshUpdated(final CharSequence date) {
        // Null hides the label; any other value is shaped, and the original text is kept if
        // shaping fails.
        if (date != null) {
            this.lastUpdatedText.setVisibility(View.VISIBLE);
            CharSequence text = date;
            try {
                text = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(date.toString());
            } catch (final ArabicShapingException e) {
                e.printStackTrace();
            }
            this.lastUpdatedText.setText(text);
        } else {
            this.lastUpdatedText.setVisibility(View.GONE);
        }
    }
}
