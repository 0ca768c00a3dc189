/*
 * Builds comment rows directly into a MyLinearLayout rather than handing them to a list view.
 * setComments clears the container and adds a row for every comment, while appendComments adds
 * rows only for the new ones at the end. getView stores the last convertView and parent it was
 * given, and both methods pass those fields back in. Each row shows a shaped name and text, a date
 * and an icon from one ImageCache, which CommentIconCallback fills in later through a
 * URL-plus-position tag.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynetia.D10.fashion.middleeast.arab.dubai.R;
import com.cynetia.D10.fashion.middleeast.arab.dubai.model.ContentEntry;
import com.cynetia.D10.fashion.middleeast.arab.dubai.social.AppUtils;
import com.cynetia.D10.fashion.middleeast.arab.dubai.social.ImageCache;
import com.cynetia.D10.fashion.middleeast.arab.dubai.widget.MyLinearLayout;
import com.ibm.icu.text.ArabicShapingException;
import com.ibm.icu.text.ArabicShaping;

import java.util.LinkedList;

public class CommentAdapter extends BaseAdapter
{
	private Context context;
	private LinkedList<ContentEntry> comments;
	private LayoutInflater inflater;
	private ImageCache imageLoader;
	/**
	 * Package-visible so CommentIconCallback can search it for icon views.
	 */
	MyLinearLayout container;
	/**
	 * Holds the last arguments getView received; appendComments and setComments pass them back on
	 * each call.
	 */
	View convertView;
	ViewGroup parent;
	
	public CommentAdapter(Context context, MyLinearLayout container, LinkedList<ContentEntry> comments)
	{
		this.context = context;
		this.container = container;
		
		this.comments = comments;
		inflater = LayoutInflater.from(this.context);
		imageLoader = new ImageCache();
	}
	
	public void appendComments(LinkedList<ContentEntry> temps)
	{
		// The old size is read before addAll so the new rows start where the old ones end. With 5
		// comments and 3 new ones, positions and container indices 5, 6 and 7 are filled.
		int size = comments.size();
		comments.addAll(temps);
		
		int count = temps.size();
		for(int i = 0; i < count; i++)
		{
			View view = getView(size + i, convertView, parent);
			container.addView(view, size + i);
		}
		notifyDataSetChanged();
	}
	
	public void setComments(LinkedList<ContentEntry> temps)
	{
		// A fresh list holds the comments, so later changes to the caller's list do not reach the
		// adapter.
		comments = new LinkedList<ContentEntry>();
		comments.addAll(temps);

		// Old rows are removed first so container indices 0 to size-1 line up with positions in
		// the new list.
		container.removeAllViews();
		
		int size = comments.size();
		for(int i = 0; i < size; i++)
		{
			View view = getView(i, convertView, parent);
			container.addView(view, i);
		}
		
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount()
	{
		return comments != null ? comments.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return comments != null ? comments.get(position) : null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		this.convertView = convertView;
		this.parent = parent;
		CommentViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_comment, null);
			holder = new CommentViewHolder(this);
			holder.iconView = (ImageView) convertView.findViewById(R.id.comment_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.comment_name);
			holder.dateView = (TextView) convertView.findViewById(R.id.comment_date);
			holder.descView = (TextView) convertView.findViewById(R.id.comment_desc);
			convertView.setTag(holder);
			// The id is set only at inflation, so a reused convertView keeps the position it was
			// first given.
			convertView.setId(position);
		} 
		else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		
		ContentEntry item = (ContentEntry)getItem(position);
		String name = item.getName();
		String text = item.getContent();
		
		// Both calls share one try, so if the name fails to shape, the content is left unshaped
		// as well.
		try
		{
			name = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(name);
			text = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(text);
		} catch (ArabicShapingException e)
		{
			e.printStackTrace();
		}
		holder.nameView.setText(name);
		holder.descView.setText(text);
		holder.dateView.setText(AppUtils.getDateTimeReversed(item.getOnlineTime()));
		
		String iconUrl = item.getIcon();
		// the position keeps tags unique when several comments share an icon
		holder.iconView.setTag(iconUrl + position);
		
		Drawable cache = imageLoader.loadDrawable(iconUrl, new CommentIconCallback(this, position));
		if(cache == null)
		{
			// With no cached drawable, the launcher icon stands in until CommentIconCallback
			// replaces it.
			holder.iconView.setImageResource(R.drawable.icon_launcher);
		}
		else
		{
			holder.iconView.setImageDrawable(cache);
		}
		return convertView;
	}
	
}
