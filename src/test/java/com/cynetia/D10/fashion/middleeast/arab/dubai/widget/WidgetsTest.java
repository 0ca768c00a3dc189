/*
 * Robolectric checks of the app's widget subclasses. For the button, radio button, check box and
 * text view, setting the widget's font attribute to "false" in the layout leaves the Arabic text
 * exactly as given, while leaving the attribute out changes the shown text. A MyListView with its
 * header disabled must still be at its first row after a tap. Each view is built in a plain
 * Activity, and layout() gives it a fixed 480×800 size.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cynetia.D10.fashion.middleeast.arab.dubai.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    static final String TEXT = "رائع";

    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Every set carries android:text as TEXT. The flag attribute is added only when value is
     * non-null, so null stands for a layout that does not mention the flag.
     */
    AttributeSet attrs(int flag, String value) {
        Robolectric.AttributeSetBuilder builder = Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, TEXT);
        return value == null ? builder.build() : builder.addAttribute(flag, value).build();
    }

    @Test
    public void theFontFlagFromTheLayoutTurnsTheShapingOff() {
        int[] flags = {R.attr.buttonFontStyle, R.attr.radioFontStyle, R.attr.checkBoxFontStyle, R.attr.textFontStyle};
        for (int i = 0; i < flags.length; i++) {
            TextView[] views = new TextView[2];
            for (int j = 0; j < 2; j++) {
                AttributeSet set = attrs(flags[i], j == 0 ? null : "false");
                // The flag index i picks the widget class: 0 button, 1 radio button, 2 check box,
                // 3 text view. views[0] has no flag and views[1] has the flag set to "false".
                views[j] = i == 0 ? new MyButton(activity, set) : i == 1 ? new MyRadioButton(activity, set)
                        : i == 2 ? new MyCheckBox(activity, set) : new MyTextView(activity, set);
            }
            // Without the flag the shown text differs from TEXT, so the widget rewrites the text
            // by default. With "false" the widget leaves it untouched.
            assertNotEquals(TEXT, views[0].getText().toString());
            assertEquals(TEXT, views[1].getText().toString());
        }
    }

    @Test
    public void withoutItsHeaderTheListStaysAtItsFirstRowWhenTheFingerLifts() {
        MyListView list = new MyListView(activity, null);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < 50; i++) {
            rows.add("row " + i);
        }
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
        list.disableHeader();
        layout(list);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap with no drag, which must not
        // move the list away from row 0.
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        // A second layout pass applies any position change the touch caused before the first
        // visible position is read.
        layout(list);
        assertEquals(0, list.getFirstVisiblePosition());
    }

    /**
     * Exact 480×800 specs give the view a real height, so the list can lay out rows from its
     * 50-item adapter.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}
