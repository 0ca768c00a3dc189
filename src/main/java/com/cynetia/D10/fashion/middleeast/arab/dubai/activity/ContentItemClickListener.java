/*
 * Handles a tap on a block inside a loaded article. The owning DetailLoadTask supplies the
 * activity used to start the next screen. The block's type, text and image path are fixed at
 * construction, and they decide on each tap whether an external link is opened or the image viewer
 * is shown.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cynetia.D10.fashion.middleeast.arab.dubai.model.IntentExtras;
import com.cynetia.D10.fashion.middleeast.arab.dubai.social.AppUtils;

/**
 * 
 * 点击文章中的图片进入图片展示页面
 *
 */
class ContentItemClickListener implements View.OnClickListener
{
    final DetailLoadTask owner;
    
    private final int contentType;
    
    private final String content;
    
    private final String imagePath;
    
    ContentItemClickListener(DetailLoadTask owner, int contentType, String content, String imagePath)
    {
        this.owner = owner;
        
        this.contentType = contentType;
        this.content = content;
        this.imagePath = imagePath;
    }
    
    @Override
    public void onClick(View v)
    {
        // Type 4 opens the link with ACTION_VIEW and skips blank links. Every other type opens
        // CynetiaDetailImage with imagePath.
        if (contentType == 4)
        {
            if (AppUtils.isBlank(content) == false)
            {
                Intent it = new Intent(Intent.ACTION_VIEW);
                it.setData(Uri.parse(content));
                owner.activity.startActivity(it);
            }
        }
        else
        {
            Intent image = new Intent();
            image.setClass(owner.activity, CynetiaDetailImage.class);
            // For type 4 only content is read, and for every other type only imagePath is read. An
            // instance therefore needs just the field that its type uses.
            image.putExtra(IntentExtras.IMAGE_URL, imagePath);
            owner.activity.startActivity(image);
        }
    }
};
