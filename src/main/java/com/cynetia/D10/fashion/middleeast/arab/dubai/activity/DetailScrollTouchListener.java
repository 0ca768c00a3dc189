/*
 * Turns touches on the comment ScrollView into next-page loads. ACTION_MOVE events are counted in
 * the activity's shared offset field. The next ACTION_DOWN after any movement resets that counter
 * and checks whether the view sits at the bottom of its content. If it does, and the activity's
 * lastPageSize and footer state allow it, the listener bumps startPage and starts a
 * CommentLoadTask.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 滚动视图触摸事件监听类，包括两个事件动作：
 * 1、如果是滑动动作，增加计数器；
 * 2、如果是按下屏幕瞬间且之前有滑动，计数复位
 * 复位后判断是否：当前所有内容已经显示完毕，且lastPageSize不小于15，且底部布局没有显示，则启动加载下一页的过程
 *
 */
class DetailScrollTouchListener implements View.OnTouchListener
{
    final CynetiaDetailActivity activity;
    
    DetailScrollTouchListener(CynetiaDetailActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_MOVE:
            {
                activity.offset++;
            }
                break;
        }
        
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if (activity.offset > 0)
            {
                activity.offset = 0;
                
                ScrollView scrollView = (ScrollView)view;
                // This is the distance left below the visible area. For example, a child 2000 px
                // tall, scrolled to 1200 px, in an 800 px view gives 2000 - (1200 + 800) = 0, so
                // the view is at the bottom and the check below passes.
                int scrollHeight = scrollView.getChildAt(0).getMeasuredHeight()
                                   - (view.getScrollY() + view.getHeight());
                if (scrollHeight <= 0)
                {
                    if (activity.lastPageSize >= 15
                        && activity.footerLayout.getVisibility() == View.GONE)
                    {
                        // The next page loads only when lastPageSize is at least 15 and the footer
                        // is hidden.
                        activity.startPage++;
                        CommentLoadTask task = new CommentLoadTask(activity, activity.startPage);
                        task.execute();
                    }
                }
            }
        }
        
        // Returning false leaves the event unconsumed, so the ScrollView still scrolls normally.
        return false;
    }
}
