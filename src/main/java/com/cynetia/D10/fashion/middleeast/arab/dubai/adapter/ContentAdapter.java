/*
 * Binds ContentEntry items to waterfall rows. Each row gets an image sized from the entry's column
 * width and score, a title joined with the shaped description, a date and a comment count. In mode
 * 1, a row also gets a new badge when its item went online today. Rows are recycled through a
 * ContentViewHolder stored in the view's tag, and the image is fetched by
 * WaterFallImageView.loadImage. clear, setItems and appendItems change the list and then notify
 * the view to redraw.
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
import com.cynetia.D10.fashion.middleeast.arab.dubai.model.ContentEntry;
import com.cynetia.D10.fashion.middleeast.arab.dubai.social.AppUtils;
import com.cynetia.D10.fashion.middleeast.arab.dubai.widget.MyTextView;
import com.cynetia.D10.fashion.middleeast.arab.dubai.widget.WaterFallImageView;
import com.ibm.icu.text.ArabicShapingException;
import com.ibm.icu.text.ArabicShaping;

import java.util.LinkedList;

public class ContentAdapter extends BaseAdapter
{
	private Context context;
	private LinkedList<ContentEntry> items;
	private LayoutInflater inflater;
	/**
	 * Only mode 1 enables the today badge; any other value keeps it hidden.
	 */
	private int mode;
	
	public ContentAdapter(Context context, LinkedList<ContentEntry> items, int mode)
	{
		this.context = context;
		this.mode = mode;
		this.items = items;
		inflater = LayoutInflater.from(this.context);
	}
	
	public void clear()
	{
		// A null or already empty list is left alone, and no redraw is requested.
		if(items != null && items.size() > 0)
		{
			items = new LinkedList<ContentEntry>();
			notifyDataSetChanged();
		}
	}
	
	public void setItems(LinkedList<ContentEntry> temps)
	{
		// A new list holds the items, so the caller's list stays separate from the adapter's.
		items = new LinkedList<ContentEntry>();
		items.addAll(temps);
		notifyDataSetChanged();
	}
	
	public void appendItems(LinkedList<ContentEntry> temps)
	{
		// Appends to whatever list is current. Until setItems or clear replaces it, that is the
		// list passed to the constructor, so the caller sees these additions too.
		items.addAll(temps);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount()
	{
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
		ContentViewHolder holder = null;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_content, null);
			holder = new ContentViewHolder(this);
			holder.root = (LinearLayout) convertView.findViewById(R.id.list_item);
			holder.newBadge = (ImageView) convertView.findViewById(R.id.list_item_new);
			holder.imageView = (WaterFallImageView) convertView.findViewById(R.id.list_item_image);
			holder.lineView = (ImageView) convertView.findViewById(R.id.list_item_line_hor);
			holder.bottomBar = (LinearLayout) convertView.findViewById(R.id.list_item_bottom);
			holder.titleView = (MyTextView) convertView.findViewById(R.id.list_item_title);
			holder.dateView = (TextView) convertView.findViewById(R.id.list_item_date);
			holder.countView = (TextView) convertView.findViewById(R.id.list_item_num);

			convertView.setTag(holder);
		} 
		else {
			holder = (ContentViewHolder) convertView.getTag();
		}
		
		ContentEntry item = (ContentEntry)getItem(position);
		
		if(mode == 1 && AppUtils.isToday(item.getOnlineTime()))
		{
			holder.newBadge.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.newBadge.setVisibility(View.GONE);
		}
		
		String imageUrl = item.getIcon();
		
		// The score is treated as the height for a 120-wide image and scaled to the column width
		// with integer division. For example, score 180 at width 240 gives 180*240/120 = 360.
		int width = item.getColumnWidth();
		int height = item.getScore();
		height = height * width / 120;
		holder.imageView.setMinimumHeight(height);
		holder.imageView.setMinimumWidth(width);
		holder.imageView.setTag(imageUrl);
		
		String title = item.getTitle();
		String subTitle = item.getDesc();
		// If the title fails to shape, the description stays unshaped as well.
		try
		{
			title = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(title);
			subTitle = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(subTitle);
		} catch (ArabicShapingException e)
		{
			e.printStackTrace();
		}
		// Tested against the raw description; an empty or null one gives the bare title.
		if("".equals(item.getDesc()) || item.getDesc() == null)
		{
			holder.titleView.setText(title);
		}
		else
		{
			holder.titleView.setText("【" + title + "】" + subTitle);
		}
		
		holder.dateView.setText(AppUtils.getDatePart(item.getOnlineTime()));
		holder.countView.setText(item.getComments());
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
		// Adds a 10-pixel margin on every side, outside the width and height computed above.
		params.setMargins(10, 10, 10, 10);
		holder.imageView.setLayoutParams(params);
		
		holder.imageView.loadImage(imageUrl, width, true, position, ImageView.ScaleType.FIT_XY, null);
		// Asks for a redraw so the new size and image take effect on a recycled row.
		holder.imageView.invalidate();
		return convertView;
	}
}
