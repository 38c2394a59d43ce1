/*
 * Holds a navigation action id as a constant; the private constructor prevents instances.
 */
package videores;

import com.video.R;

/** Navigation ids of the video graph. */
public final class VideoResIds {
    public static final int actionVideoHomeFragmentToVideoDetailFragment = R.id.action_detail;

    private VideoResIds() {
    }
}
