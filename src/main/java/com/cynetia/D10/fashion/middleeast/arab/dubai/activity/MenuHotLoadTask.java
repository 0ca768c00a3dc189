package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.cynetia.D10.fashion.middleeast.arab.dubai.R;
import com.cynetia.D10.fashion.middleeast.arab.dubai.adapter.ContentAdapter;
import com.cynetia.D10.fashion.middleeast.arab.dubai.data.ContentApi;
import com.cynetia.D10.fashion.middleeast.arab.dubai.social.MessageUtils;

import java.util.LinkedList;

/**
 * Loads one page of the Hot tab: period 1 the weekly list, 2 the monthly one. Page 0 builds a new
 * adapter from the first page; later pages are appended. Fewer than 15 entries stop load more.
 */
public class MenuHotLoadTask extends AsyncTask<String, Integer, LinkedList>
{
    final CynetiaMenuHotActivity activity;
    final int period;
    final int page;
    /**
     * True for a load from the first page, which shows the progress bar.
     */
    final boolean first;
    
    public MenuHotLoadTask(CynetiaMenuHotActivity activity, int period, int page, boolean first)
    {
        this.activity = activity;
        this.period = period;
        this.page = page;
        this.first = first;
    }
    
    @Override
    protected void onPreExecute()
    {
        if (first)
        {
            activity.progress.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    protected LinkedList doInBackground(String... params)
    {
        int pageIndex = Math.max(page, 1);
        if (period == 1)
        {
            return ContentApi.getWeeklyHotData(activity.columnWidth, pageIndex);
        }
        return ContentApi.getMonthlyHotData(activity.columnWidth, pageIndex);
    }
    
    @Override
    protected void onPostExecute(LinkedList list)
    {
        activity.progress.setVisibility(View.GONE);
        // a page for a period that is no longer shown is dropped
        if (period != activity.period)
        {
            return;
        }
        
        if (list == null)
        {
            MessageUtils.showToast(activity.getApplicationContext(), R.string.sys_network_error, Toast.LENGTH_SHORT);
            list = new LinkedList();
        }
        
        if (page == 0)
        {
            activity.adapter = new ContentAdapter(activity.getApplicationContext(), list, 1);
            activity.listView.setAdapter(activity.adapter);
        }
        else
        {
            activity.adapter.appendItems(list);
        }
        
        activity.loading = list.size() < 15;
        activity.listView.onLoadMoreComplete();
    }
}
