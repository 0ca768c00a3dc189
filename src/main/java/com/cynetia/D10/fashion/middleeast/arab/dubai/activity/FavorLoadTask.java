package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.cynetia.D10.fashion.middleeast.arab.dubai.adapter.FavorAdapter;
import com.cynetia.D10.fashion.middleeast.arab.dubai.data.ContentDao;

import java.util.LinkedList;

/*
 * Loads favorite contents and shows them in the favorites list.
 */
public class FavorLoadTask extends AsyncTask {

    final CynetiaMenuFavorActivity activity;
    /**
     * 0 means a first load that replaces the adapter. Any other value appends to the existing one.
     */
    int page = 0;

    public FavorLoadTask(CynetiaMenuFavorActivity activity, int page) {
		this.activity = activity;
        this.page = page;
	}

    protected LinkedList loadFavorites(String... urls) {
        // The query page is at least 1, so page 0 and page 1 both read the first page.
        int pageTemp = page;
        if (pageTemp <= 0) {
            pageTemp = 1;
        }
        Context context = activity.getApplicationContext();
        ContentDao dao = new ContentDao(context);
        // Runs on the background thread and reads columnWidth from the activity.
        return dao.queryContents(activity.columnWidth ,4 ,pageTemp);
    }

    /**
	 * Shows favorite articles.
	 * 
	 * @param favorites
	 *            favorite articles to show
	 */
    @SuppressWarnings("unchecked")
	protected void showFavorites(LinkedList favorites) {
		// The progress bar is hidden whatever the result.
		if (activity.progress.getVisibility() == View.VISIBLE) {
		    activity.progress.setVisibility(View.GONE);
		}
        if (favorites != null && favorites.size() > 0) {
            if (activity.emptyText.getVisibility() == View.VISIBLE) {
                activity.emptyText.setVisibility(View.GONE);
            }
            if (activity.listView.getVisibility() == View.GONE) {
                activity.listView.setVisibility(View.VISIBLE);
            }

            // 15 or more items sets hasMore to false, and fewer sets it to true.
            if (favorites.size() >= 15) {
                activity.hasMore = false;
            } else {
                activity.hasMore = true;
            }
		
            if(page == 0) {
                // Page 0 replaces the adapter, so a reload drops items appended earlier and load
                // more starts again after the first page, even if a drag past the last page left
                // the list waiting.
                activity.page = 1;
                activity.adapter = new FavorAdapter(activity.getApplicationContext(), activity.listView, activity.emptyText, favorites);
                activity.listView.setAdapter(activity.adapter);
                activity.listView.onLoadMoreComplete();
            } else {
                activity.adapter.addFavors(favorites);
                // Tells the list the appended page is in, so it can ask for more again.
                activity.listView.onLoadMoreComplete();
            }
        } else if (page > 0) {
            // An empty later page keeps the items shown and ends load more.
            activity.hasMore = true;
            activity.listView.onLoadMoreComplete();
        } else {
            // A null or empty first page hides the list and shows the empty text.
            activity.listView.setVisibility(View.GONE);
            activity.emptyText.setVisibility(View.VISIBLE);
        }
	}

	/**
	 * Progress updates are not used for favorites.
	 */
	protected void updateProgress(Integer... progress) {

	}

	@Override
    protected Object doInBackground(Object... urls) {
		// The cast works only because callers pass a String[] to execute. Any other array type
		// would throw ClassCastException.
		return loadFavorites((String[])urls);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	/**
	 * Shows the loaded favorites.
	 * 
	 * @see android.os.AsyncTask#onPostExecute(Object)
	 */
	@Override
    protected void onPostExecute(Object favorites) {
		showFavorites((LinkedList) favorites);
	}

	/**
	 * Shows the progress bar while the list is still empty.
	 * 
	 * @see android.os.AsyncTask#onPreExecute()
	 */
	@Override
	protected void onPreExecute() {
        // The spinner shows only while the list is empty, so reloads on resume do not cover items
        // already shown.
        if (activity.listView.getCount() == 0) {
            activity.progress.setVisibility(View.VISIBLE);
        }
	}

    @Override
    protected void onProgressUpdate(Object... values) {
        // The cast requires publishProgress to be called with an Integer[].
        updateProgress((Integer[])values);
    }
}
