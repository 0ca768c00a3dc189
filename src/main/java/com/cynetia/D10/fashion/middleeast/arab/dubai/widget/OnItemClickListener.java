package com.cynetia.D10.fashion.middleeast.arab.dubai.widget;

import android.view.View;

/**
 * Told of a tap on an item of a multi-column list.
 */
public interface OnItemClickListener {
    void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id);
}
