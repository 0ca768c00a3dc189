/*
 * Shows a loaded drawable in the owning comment screen's user icon, but only while that icon view
 * carries a tag; the url argument is not used.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.graphics.drawable.Drawable;

import com.cynetia.D10.fashion.middleeast.arab.dubai.social.DrawableCallback;

class CommentImageCallback implements DrawableCallback {

    final CynetiaCommentActivity owner;

    CommentImageCallback(CynetiaCommentActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable, String url) {
        if (owner.userIconView.getTag() != null) {
            owner.userIconView.setImageDrawable(drawable);
        }
    }
}
