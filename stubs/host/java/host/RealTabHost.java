/*
 * Host part (Robolectric stands in for the device): hands TabHost back to the real code, so the
 * tabs start their activities.
 */
package host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
