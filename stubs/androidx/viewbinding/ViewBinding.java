// Stand-in for androidx.viewbinding (not served by a registry): the one member the code calls.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
