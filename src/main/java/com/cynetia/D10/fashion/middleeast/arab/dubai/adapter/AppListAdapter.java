/*
 * Turns a list of ContentEntry items into app rows of a MyListView, each with a name, an
 * Arabic-shaped description, an offline marker, a new badge and an icon. Rows are recycled through
 * an AppViewHolder kept in the view's tag. Icons come from one ImageCache per adapter. A cached
 * drawable shows at once; otherwise a default icon stands in until AppIconCallback finds the row
 * by its URL tag and swaps the image in.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynetia.D10.fashion.middleeast.arab.dubai.R;
import com.cynetia.D10.fashion.middleeast.arab.dubai.model.ContentEntry;
import com.cynetia.D10.fashion.middleeast.arab.dubai.social.ImageCache;
import com.cynetia.D10.fashion.middleeast.arab.dubai.widget.MyListView;
import com.ibm.icu.text.ArabicShapingException;
import com.ibm.icu.text.ArabicShaping;

import java.util.LinkedList;

/**
 * Backs a MyListView with one row per ContentEntry. Icons load through ImageCache and can arrive
 * later through AppIconCallback.
 */
public class AppListAdapter extends BaseAdapter
{
	private Context context;
	private LinkedList<ContentEntry> items;
	private LayoutInflater inflater;
	private ImageCache imageLoader;
	/**
	 * Package-visible so AppIconCallback can search it for an icon view by tag.
	 */
	MyListView listView;
	
	public AppListAdapter(Context context, MyListView listView, LinkedList<ContentEntry> items)
	{
		this.context = context;
		this.listView = listView;
		this.items = items;
		inflater = LayoutInflater.from(this.context);
		imageLoader = new ImageCache();
	}
	
	@Override
	public int getCount()
	{
		// A null list shows as an empty one, so getView is never asked for a row.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		AppViewHolder holder = null;
		// Inflation and the findViewById lookups happen only for new rows; recycled rows reuse the
		// holder stored in their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_app, null);
			holder = new AppViewHolder(this);
			holder.iconView = (ImageView) convertView.findViewById(R.id.app_list_item_icon);
			holder.newBadge = (ImageView) convertView.findViewById(R.id.app_list_item_new);
			holder.unlineView = (TextView)convertView.findViewById(R.id.app_item_unline);
			holder.titleView = (TextView)convertView.findViewById(R.id.app_list_item_title);
			holder.descView = (TextView)convertView.findViewById(R.id.app_list_item_desc);
			convertView.setTag(holder);
		} 
		else {
			holder = (AppViewHolder) convertView.getTag();
		}
		
		ContentEntry item = (ContentEntry)getItem(position);
		// the description is shaped for display
		String text = item.getDesc();
		try
		{
			// If shaping fails, the row shows the description unshaped.
			text = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(text);
		} catch (ArabicShapingException e)
		{
			e.printStackTrace();
		}
		String str = "<p style=\"font-family:Helvetica Neue\">" + item.getName() + "</p>";
		Spanned spanned = Html.fromHtml(str);
		holder.titleView.setText(spanned);
		holder.descView.setText(text);
		
		// getOnline must hold an integer string, since parseInt throws on anything else. For
		// example, "0" shows the offline marker and "1" hides it.
		if(Integer.parseInt(item.getOnline()) == 0)
		{
			holder.unlineView.setVisibility(View.VISIBLE);
		}else
		{
			holder.unlineView.setVisibility(View.GONE);
		}
		
		// Any positive flag, such as "2", shows the new badge, while zero or a negative value
		// hides it. The same integer-string rule applies.
		if(Integer.parseInt(item.getNewFlag()) > 0)
		{
			holder.newBadge.setVisibility(View.VISIBLE);
		}else
		{
			holder.newBadge.setVisibility(View.GONE);
		}
		
		String iconUrl = item.getIcon();
		// AppIconCallback searches for this tag, and re-tagging a recycled row stops a late icon
		// for its old item from landing here.
		holder.iconView.setTag(iconUrl);
		Drawable cache = imageLoader.loadDrawable(iconUrl, new AppIconCallback(this));
		if(cache == null)
		{
			// Both branches set an image, so a recycled row never keeps the previous item's icon.
			holder.iconView.setImageResource(R.drawable.cynetia_icon_default);
		}
		else
		{
			holder.iconView.setImageDrawable(cache);
		}
		return convertView;
	}

}
