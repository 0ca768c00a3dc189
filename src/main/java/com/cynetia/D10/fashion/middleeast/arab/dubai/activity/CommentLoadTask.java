package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.os.AsyncTask;
import android.view.View;

import com.cynetia.D10.fashion.middleeast.arab.dubai.adapter.CommentAdapter;
import com.cynetia.D10.fashion.middleeast.arab.dubai.data.ContentApi;

import java.util.LinkedList;

/**
 * Loads one page of the article's comments into the detail's comment list. Page 0 shows the first
 * page through a new adapter, -1 shows the first page again after a comment was posted, later
 * pages are appended with the footer shown while they load.
 */
class CommentLoadTask extends AsyncTask<String, Integer, LinkedList>
{
    final CynetiaDetailActivity activity;
    final int page;
    
    CommentLoadTask(CynetiaDetailActivity activity, int page)
    {
        this.activity = activity;
        this.page = page;
    }
    
    @Override
    protected void onPreExecute()
    {
        if (page > 1)
        {
            activity.footerLayout.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    protected LinkedList doInBackground(String... params)
    {
        return ContentApi.getCommentList(activity.articleId, Math.max(page, 1));
    }
    
    @Override
    protected void onPostExecute(LinkedList comments)
    {
        activity.progressBar.setVisibility(View.GONE);
        activity.footerLayout.setVisibility(View.GONE);
        if (comments == null)
        {
            comments = new LinkedList();
        }
        // DetailScrollTouchListener asks for the next page only after a full page.
        activity.lastPageSize = comments.size();
        
        if (page > 1)
        {
            activity.adapter.appendComments(comments);
        }
        else if (page == -1 && activity.adapter != null)
        {
            activity.adapter.setComments(comments);
        }
        else
        {
            activity.startPage = 1;
            activity.adapter = new CommentAdapter(activity.getApplicationContext(), activity.commentList, comments);
            activity.commentList.setAdapter(activity.adapter);
        }
        
        if (comments.size() > 0)
        {
            activity.commentFrame.setVisibility(View.VISIBLE);
        }
    }
}
