/*
 * Shows a list of other apps in the more tab. onCreate binds the list, progress bar and failure
 * text, then starts AppListTask to fill the list. Item clicks and pull-to-refresh go through
 * AppItemClickListener and AppRefreshListener, which call back into this activity, and openItem
 * opens a tapped app's link with ACTION_VIEW.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynetia.D10.fashion.middleeast.arab.dubai.R;
import com.cynetia.D10.fashion.middleeast.arab.dubai.adapter.AppListAdapter;
import com.cynetia.D10.fashion.middleeast.arab.dubai.model.ContentEntry;
import com.cynetia.D10.fashion.middleeast.arab.dubai.widget.MyListView;

/*
 * More apps tab class.
 */
public class CynetiaMenuAppActivity extends CynetiaBaseActivity {

    MyListView listView;
    ProgressBar progress;
    TextView failText;
    AppListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_list_more_app);
        initViews();

        new AppListTask(CynetiaMenuAppActivity.this).execute();
    }

    private void initViews() {
        listView = (MyListView) findViewById(R.id.app_listView);
        progress = (ProgressBar) findViewById(R.id.app_list_progress);
        progress.setVisibility(View.VISIBLE);
        failText = (TextView) findViewById(R.id.app_loading_fail);
        // Removes the divider between app rows.
        listView.setDivider(null);
        listView.setOnItemClickListener(new AppItemClickListener(this));
        listView.setOnRefreshListener(new AppRefreshListener(this));
    }

    final void openItem(AdapterView<?> parent, int position) {
        ContentEntry item = (ContentEntry) parent.getItemAtPosition(position);
        // An action of 0 or an empty link opens nothing; a null or non-numeric action makes
        // parseInt throw NumberFormatException.
        int action = Integer.parseInt(item.getAppAction());
        String link = item.getAppUrl();
        if (action == 0 || "".equals(link)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
