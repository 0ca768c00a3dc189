/*
 * Shows the user's favorites as waterfall rows and lets each row cancel its own favorite. Each
 * row's cancel button gets a FavorCancelListener bound to that row's entry, and a click reaches
 * cancelFavorItem. That method deletes the favorite through ContentDao. Only when the deletion
 * succeeds does it drop the entry from the list and show a toast, then swap the list for the empty
 * view once nothing is left. Rows are recycled through FavorViewHolder, and images load through
 * WaterFallImageView.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynetia.D10.fashion.middleeast.arab.dubai.R;
import com.cynetia.D10.fashion.middleeast.arab.dubai.data.ContentDao;
import com.cynetia.D10.fashion.middleeast.arab.dubai.model.ContentEntry;
import com.cynetia.D10.fashion.middleeast.arab.dubai.social.AppUtils;
import com.cynetia.D10.fashion.middleeast.arab.dubai.social.MessageUtils;
import com.cynetia.D10.fashion.middleeast.arab.dubai.widget.MultiColumnListView;
import com.cynetia.D10.fashion.middleeast.arab.dubai.widget.MyTextView;
import com.cynetia.D10.fashion.middleeast.arab.dubai.widget.WaterFallImageView;
import com.ibm.icu.text.ArabicShapingException;
import com.ibm.icu.text.ArabicShaping;

import java.util.LinkedList;

public class FavorAdapter extends BaseAdapter
{
	private Context context;
	private LinkedList<ContentEntry> favorites;
	private LayoutInflater inflater;
	private MultiColumnListView listView;
	/**
	 * Shown in place of the list once the last favorite is cancelled.
	 */
	private TextView emptyView;
	
	public FavorAdapter(Context context, MultiColumnListView listView, TextView emptyView, LinkedList<ContentEntry> favorites)
	{
		this.context = context;
		this.favorites = favorites;
		this.listView = listView;
		this.emptyView = emptyView;
		inflater = LayoutInflater.from(this.context);
	}
	
	void cancelFavorItem(ContentEntry item)
	{
		String id = item.getCid();
		ContentDao dao = new ContentDao(context);
		// A false result leaves the list, the rows and the views unchanged.
		boolean result = dao.cancelFavor(id);
		if(result)
		{
			//update
			removeFavorById(id);
			MessageUtils.showToast(context, R.string.detail_favor_cancel, 0);
			// Only the empty case does anything: the list is hidden and the empty view is shown.
			if(favorites != null && favorites.size() > 0)
			{
				
			}else
			{
				listView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			}	
		}
	}
	
	public void removeFavorById(String id)
	{
		// Expects a non-null list. The decrement after remove re-checks index i, which now holds
		// the next entry, so every entry with the id is removed. For ids A, B, B, C, removing B
		// leaves A, C. Each removal requests a redraw.
		for(int i = 0; i<favorites.size(); i++)
		{
			if(favorites.get(i).getCid().equals(id))
			{
				favorites.remove(i--);
				notifyDataSetChanged();
			}
		}
	}
	
	public void addFavors(LinkedList<ContentEntry> temps)
	{
		favorites.addAll(temps);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount()
	{
		return favorites != null ? favorites.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return favorites != null ? favorites.get(position) : null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		FavorViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_favor, null);
			holder = new FavorViewHolder(this);
			holder.imageView = (WaterFallImageView) convertView.findViewById(R.id.list_favor_item_image);
			holder.titleView = (MyTextView) convertView.findViewById(R.id.list_favor_item_title);
			holder.dateView = (TextView) convertView.findViewById(R.id.list_favor_item_date);
			holder.cancelButton = (ImageView)convertView.findViewById(R.id.list_favor_item_cancel);
			convertView.setTag(holder);
		} 
		else {
			holder = (FavorViewHolder) convertView.getTag();
		}
		
		ContentEntry item = (ContentEntry)getItem(position);
		String title = item.getTitle();
		String subTitle = item.getDesc();
		try
		{
			title = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(title);
			subTitle = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(subTitle);
		} catch (ArabicShapingException e)
		{
			e.printStackTrace();
		}
		
		// The check uses the raw description, not the shaped one. An empty or null subtitle shows
		// the title alone; otherwise the text reads like "【Title】Sub".
		if("".equals(item.getDesc()) || item.getDesc() == null)
		{
			holder.titleView.setText(title);
		}
		else
		{
			holder.titleView.setText("【" + title + "】" + subTitle);
		}
		holder.dateView.setText(AppUtils.getDatePart(item.getOnlineTime()));
		
		String imageUrl = item.getIcon();
		holder.imageView.setTag(imageUrl);
		int width = item.getColumnWidth();
		int height = item.getScore();
		
		// Uses the same sizing as ContentAdapter, scaling the score from a 120 width. For example,
		// score 100 at width 180 gives 100*180/120 = 150.
		height = height * width / 120;
		holder.imageView.setMinimumHeight(height);
		holder.imageView.setMinimumWidth(width);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
		params.setMargins(10, 10, 10, 10);
		holder.imageView.setLayoutParams(params);
		
		holder.imageView.loadImage(imageUrl, width, true, position, ImageView.ScaleType.FIT_XY, null);
		// A new listener on every bind ties the button to the current entry, so a recycled row
		// cancels the item it now shows.
		holder.cancelButton.setOnClickListener(new FavorCancelListener(this, item));
		return convertView;
	}

}
