/*
 * Reads a non-null videoId string from a bundle and keeps it for getVideoId. Any failure throws
 * IllegalArgumentException while the bundle is read, so a built instance always holds a value.
 */
package args;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

/** Navigation arguments of the video detail screen: videoId (required). */
public class VideoDetailViewModel implements NavArgs {
    private final HashMap arguments = new HashMap();

    private VideoDetailViewModel() {
    }

    @SuppressWarnings("unchecked")
    public static VideoDetailViewModel fromBundle(Bundle bundle) {
        VideoDetailViewModel __result = new VideoDetailViewModel();
        bundle.setClassLoader(VideoDetailViewModel.class.getClassLoader());
        // An absent key and a present but null value are reported with different messages; a
        // non-string value also reads as null here.
        if (bundle.containsKey("videoId")) {
            String videoId = bundle.getString("videoId");
            if (videoId == null) {
                throw new IllegalArgumentException("Argument \"videoId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("videoId", videoId);
        } else {
            throw new IllegalArgumentException("Required argument \"videoId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public String getVideoId() {
        return (String) arguments.get("videoId");
    }
}
