/*
 * Loads one page of the main content list and binds it to CynetiaMenuAllActivity. The page
 * argument picks the mode: -1 replaces the adapter's items on pull-to-refresh, 0 is the first
 * load, 1 is a retry that reuses or creates the adapter, and higher values append. Online results
 * come from ContentApi, and offline results come from ContentDao. Both are shaped as a two-element
 * list: a MenuHeader at index 0 and a LinkedList of items at index 1. showList sets the activity's
 * loading flag, which MenuLoadMoreListener checks before requesting another page.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.cynetia.D10.fashion.middleeast.arab.dubai.R;
import com.cynetia.D10.fashion.middleeast.arab.dubai.adapter.ContentAdapter;
import com.cynetia.D10.fashion.middleeast.arab.dubai.data.ContentApi;
import com.cynetia.D10.fashion.middleeast.arab.dubai.data.ContentDao;
import com.cynetia.D10.fashion.middleeast.arab.dubai.model.MenuHeader;
import com.cynetia.D10.fashion.middleeast.arab.dubai.social.MessageUtils;
import com.cynetia.D10.fashion.middleeast.arab.dubai.social.NetworkUtil;

import java.util.ArrayList;
import java.util.LinkedList;

public class MenuListTask extends AsyncTask<String, Integer, ArrayList>
{
    final CynetiaMenuAllActivity activity;
    boolean refresh = false;
    int page = 0;
    boolean usedLocalData = false;
    /**
     * Connectivity is sampled once in the constructor, on the calling thread. The background load
     * and the UI update therefore agree on online or offline even if the network changes in
     * between.
     */
    private boolean online = false;
    
    public MenuListTask(CynetiaMenuAllActivity activity, int page, boolean refresh)
    {
        this.activity = activity;
        this.page = page;
        this.refresh = refresh;
        this.online = NetworkUtil.isNetworkAvailable(this.activity.getApplicationContext());
    }
    
    protected ArrayList loadListInBackground(String... params)
    {
        // 取得页面参数：页码不大于0时，按第1页处理
        int tmpPage = this.page;
        // For example, page 0 and page -1 both query page 1, while page 3 stays 3.
        if (this.page <= 0)
        {
            tmpPage = 1;
        }
        
        ArrayList datalist = null;
        // 取得列表数据
        if (online)
        {
            // An online null or empty response returns null, which sends showList into its failure
            // branch.
            datalist = ContentApi.getContentList(this.activity.columnWidth, tmpPage);
            
            if (datalist == null || datalist.size() == 0)
            {
                return null;
            }
        }
        else
        {
            this.usedLocalData = true;
            
            // Offline, page -1 leaves datalist null, so an offline pull-to-refresh ends without
            // touching the adapter.
            if (this.page != -1)
            {
                datalist = new ArrayList();
                MenuHeader menuItem = new MenuHeader();
                // An empty MenuHeader is added so the offline result has the same header-then-list
                // layout that showList reads by index. Its null new count becomes 0.
                datalist.add(menuItem);
                
                ContentDao dao = new ContentDao(activity.getApplicationContext());
                LinkedList articleItems = dao.queryContents(activity.columnWidth,
                                                            1,
                                                            tmpPage);
                
                // 从本地DB中加载数据
                datalist.add(articleItems);
            }
        }
        
        return datalist;
    }
    
    protected void showList(ArrayList datalist)
    {
        // 结束ProgressBar显示
        if (this.activity.loadingProgress != null
            && this.activity.loadingProgress.getVisibility() == View.VISIBLE)
        {
            this.activity.loadingProgress.setVisibility(View.GONE);
        }
        
        // 结束ProgressBar显示
        if (this.activity.refreshProgress != null
            && this.activity.refreshProgress.getVisibility() == View.VISIBLE)
        {
            this.activity.refreshProgress.setVisibility(View.GONE);
            // 显示刷新按钮
            this.activity.refreshButton.setVisibility(View.VISIBLE);
        }
        
        // 显示内容列表
        if (datalist != null && datalist.size() > 0)
        {
            MenuHeader menuHeader = (MenuHeader)datalist.get(0);
            // The header carries the new-item count as a string. For example, "3" parses to 3,
            // which switches the more tab to its badge icon, and null counts as 0.
            int newCount = (menuHeader.getNewCount() == null) ? 0
                                                   : Integer.parseInt(menuHeader.getNewCount());
            // 有新内容时，设置更多按钮的小图标显示
            if (newCount > 0)
            {
                if (this.activity.moreTabButton != null)
                {
                    this.activity.moreTabButton.setCompoundDrawablesWithIntrinsicBounds(0,
                                                                                        R.drawable.menu_button_more_new,
                                                                                        0,
                                                                                        0);
                }
            }
            
            // 取得内容列表
            LinkedList contentList = (LinkedList)datalist.get(1);
            // The number of records on this page decides both load-more checks below: 15 or more
            // while online reopens load more, and fewer than 15 closes it.
            int recordCount = contentList.size();
            
            /**
             * 在线且取得的数据达到15条时，打开继续load more的开关
             */
            if (online && recordCount >= 15)
            {
                this.activity.loading = false;
                this.activity.listView.onLoadMoreComplete();
            }
            
            if (page == -1)
            {
                // page -1 replaces the items of the existing adapter and never saves to the
                // database.
                this.activity.adapter.setItems(contentList);
            }
            else
            {
                if (page == 0)
                {
                    if (!usedLocalData)
                    {
                        // Only the first load with network data is saved to the database. Data
                        // that came from the database is not written back.
                        ContentDao dao = new ContentDao(
                                                                                 activity.getApplicationContext());
                        dao.saveContents(contentList,
                                               1);
                    }
                    
                    this.activity.adapter = new ContentAdapter(activity.getApplicationContext(), contentList, 1);
                    this.activity.listView.setAdapter(activity.adapter);
                }
                else if (page == 1)
                {
                    if (this.activity.adapter != null)
                    {
                        this.activity.adapter.setItems(contentList);
                    }
                    else
                    {
                        this.activity.adapter = new ContentAdapter(activity.getApplicationContext(), contentList, 1);
                        this.activity.listView.setAdapter(activity.adapter);
                    }
                }
                else
                {
                    // Later pages extend the existing adapter. For example, page 3 with 15 online
                    // records appends them and leaves load more open.
                    this.activity.adapter.appendItems(contentList);
                    this.activity.listView.onLoadMoreComplete();
                }
            }
            
            // 不足15条时，禁止继续load more
            if (recordCount < 15)
            {
                // For example, a page of 10 records sets loading to true, so MenuLoadMoreListener
                // ignores further scroll-to-end events until a refresh or a full page clears it.
                activity.loading = true;
            }
            
            if (refresh)
            {
                this.activity.listView.onRefreshComplete();
            }
        }
        else
        {
            // 结束刷新状态
            this.activity.listView.onRefreshComplete();
            
            // An empty or failed later page ends load more, as a short page does.
            if (page > 1)
            {
                this.activity.loading = true;
                this.activity.listView.onLoadMoreComplete();
            }
            
            // 离线且加载后续页面失败时，弹出网络错误提示
            if (!online && page > 1)
            {
                MessageUtils.showToast(this.activity.getApplicationContext(),
                                       R.string.sys_network_error,
                                       Toast.LENGTH_SHORT);
            }
            
            // While online, an empty result on a refresh (page -1 or 1) shows the empty-refresh
            // toast. An empty first load (page 0) shows no message.
            if (online)
            {
                if (page == -1 || page == 1)
                {
                    MessageUtils.showToast(this.activity.getApplicationContext(),
                                           R.string.list_refresh_empty,
                                           Toast.LENGTH_SHORT);
                }
            }
        }
    }
    
    protected void updateProgress(Integer... values)
    {
    }
    
    @Override
    protected ArrayList doInBackground(String... params)
    {
        return loadListInBackground(params);
    }
    
    @Override
    protected void onCancelled()
    {
        super.onCancelled();
    }
    
    @Override
    protected void onPostExecute(ArrayList result)
    {
        showList(result);
    }
    
    @Override
    protected void onPreExecute()
    {
        // The loading spinner is shown for every page. Only page 1 also swaps the refresh button
        // for its progress view, and showList swaps them back.
        this.activity.loadingProgress.setVisibility(View.VISIBLE);
        
        if (page == 1)
        {
            this.activity.refreshButton.setVisibility(View.GONE);
            this.activity.refreshProgress.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    protected void onProgressUpdate(Integer... values)
    {
        updateProgress(values);
    }
}
