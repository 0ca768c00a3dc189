/*
 * Host part (Robolectric stands in for the device): hands TabHost.TabSpec back to the real code.
 */
package host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
