/*
 * Loads the app list off the UI thread and then binds it to the owning activity's list view. The
 * task reads and writes the activity's package-visible fields: progress, listView, adapter and
 * failText. onPreExecute shows the spinner only when the list is empty. doInBackground fetches the
 * list only while the network is up. onPostExecute then either installs a new AppListAdapter
 * holding every row, or hides the spinner and may show the failure text.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.os.AsyncTask;
import android.view.View;

import com.cynetia.D10.fashion.middleeast.arab.dubai.adapter.AppListAdapter;
import com.cynetia.D10.fashion.middleeast.arab.dubai.data.ContentApi;
import com.cynetia.D10.fashion.middleeast.arab.dubai.social.NetworkUtil;

import java.util.LinkedList;

/**
 * 
 * App列表异步获取任务类
 *
 */
public class AppListTask extends AsyncTask<String, Integer, LinkedList>
{
    final CynetiaMenuAppActivity activity;
    
    /**
     * 构造函数
     */
    public AppListTask(CynetiaMenuAppActivity cynetiaMenuAppActivity)
    {
        activity = cynetiaMenuAppActivity;
    }
    
    protected LinkedList loadAppList(String... params)
    {
        // The network check runs before the request, so an offline device returns null at once and
        // never calls ContentApi.
        if (NetworkUtil.isNetworkAvailable(this.activity.getApplicationContext()))
        {
            LinkedList applist = ContentApi.getAppList();
            if (applist != null && applist.size() > 0)
            {
                return applist;
            }
        }
        
        // Null covers three cases: no network, a null response and an empty list. showAppList
        // treats all three alike.
        return null;
    }
    
    protected void showAppList(LinkedList applist)
    {
        if (applist != null && applist.size() > 0)
        {
            // progress不显示
            this.activity.progress.setVisibility(View.GONE);
            
            // 显示App列表
            this.activity.adapter = new AppListAdapter(this.activity.getApplicationContext(),
                                                       this.activity.listView,
                                                       applist);
            // The adapter is stored on the activity before it is attached, so the activity's later
            // code sees the same instance that the list view uses.
            this.activity.listView.setAdapter(this.activity.adapter);
            // 设置条目数量
            this.activity.listView.setDataRow(applist.size());
            // 显示条数等于所有条数，这样等于进入页面后，即刻加载全部列表
            this.activity.listView.setPageSize(applist.size());
            // 加载完毕，去掉等待动画
            this.activity.listView.onLoadComplete();
        }
        else
        {
            // 如果显示等待动画，卸载该动画
            if (this.activity.progress.getVisibility() == View.VISIBLE)
            {
                this.activity.progress.setVisibility(View.GONE);
            }
            
            // 如果网络链接都无法连接，显示出错提示
            if (!NetworkUtil.isNetworkAvailable(this.activity.getApplicationContext()))
            {
                // Connectivity is checked again here on the UI thread. An empty or failed fetch
                // while the device is online therefore leaves both the spinner and the failure
                // text hidden.
                this.activity.failText.setVisibility(View.VISIBLE);
            }
        }
    }
    
    protected void updateProgress(Integer... values)
    {
    }
    
    @Override
    protected LinkedList doInBackground(String... params)
    {
        return loadAppList(params);
    }
    
    @Override
    protected void onCancelled()
    {
        super.onCancelled();
    }
    
    @Override
    protected void onPostExecute(LinkedList result)
    {
        showAppList(result);
    }
    
    @Override
    protected void onPreExecute()
    {
        // listView中第一个数据都没有的情况下，显示progressBar动画
        if (this.activity.listView.getCount() == 0)
        {
            this.activity.progress.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    protected void onProgressUpdate(Integer... values)
    {
        updateProgress(values);
    }
}
