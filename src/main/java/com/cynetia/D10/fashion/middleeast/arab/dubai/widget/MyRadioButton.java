/*
 * A RadioButton that, when inflated from XML, loads a typeface from the app's assets and rewrites
 * its label into joined Arabic letter forms with ICU's ArabicShaping. A boolean XML attribute can
 * disable both steps.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.cynetia.D10.fashion.middleeast.arab.dubai.Styleable;
import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.ArabicShapingException;

public class MyRadioButton extends RadioButton {

    /**
     * Built in code without attributes, so the base RadioButton keeps its own font and text.
     */
    public MyRadioButton(final Context context) {
        super(context);
    }

    public MyRadioButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyFontStyle(context, attrs);
    }

    public MyRadioButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        applyFontStyle(context, attrs);
    }

    private void applyFontStyle(final Context context, final AttributeSet attrs) {

        final TypedArray a = context.obtainStyledAttributes(attrs, Styleable.MyRadioButton);
        // The attribute defaults to true, so styling applies unless the layout sets it to false.
        final boolean fontStyle = a.getBoolean(Styleable.MyRadioButton_radioFontStyle, true);
        // Recycled at once, because only this single value is read from the styled attributes.
        a.recycle();
        if (fontStyle) {
            this.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/AlMohanad.ttf"));
            String text;
            try {
                // Only the label present at inflation is shaped; text set afterwards is not
                // reshaped.
                text = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(this.getText().toString());
            } catch (final ArabicShapingException e) {
                // If shaping fails, the original label is kept, so the button still shows text.
                text = this.getText().toString();
                e.printStackTrace();
            }
            this.setText(text);
        }
    }
}
