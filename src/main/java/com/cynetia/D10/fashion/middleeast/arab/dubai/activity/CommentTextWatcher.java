/*
 * Recomputes the remaining-character label and the write button's state on every edit, from the
 * current text, CynetiaCommentActivity.remainingChars and the activity's twitterConnected flag;
 * the other two callbacks do nothing.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.cynetia.D10.fashion.middleeast.arab.dubai.R;
import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.ArabicShapingException;

/**
 * Counts down the characters left for the comment; the write button is enabled only while
 * signed in with some text that fits.
 */
class CommentTextWatcher implements TextWatcher
{
    final CynetiaCommentActivity activity;
    
    CommentTextWatcher(CynetiaCommentActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
    
    @Override
    public void afterTextChanged(Editable s)
    {
        // Goes negative once the text is too long: if remainingChars is 140 and 150 characters are
        // typed, left is -10 and the button is disabled.
        int left = CynetiaCommentActivity.remainingChars - s.length();
        String text = activity.getResources().getString(R.string.detail_comment_maxsize).replace("{num}", String.valueOf(left));
        try
        {
            text = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(text);
        }
        catch (ArabicShapingException e)
        {
            e.printStackTrace();
        }
        activity.maxSizeView.setText(text);
        // The length check uses trimmed text, so spaces alone keep the button disabled.
        activity.writeButton.setEnabled(activity.twitterConnected && s.toString().trim().length() > 0 && left >= 0);
    }
}
