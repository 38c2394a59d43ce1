// Stand-in for the host's ad library (an ad service, not rebuilt here): what shows a native ad.
package ads;

import android.app.Activity;
import android.view.ViewGroup;

public interface NativeAdHelper {
    /** Shows a native ad inside {@code container}. */
    void loadInto(Activity activity, ViewGroup container);
}
