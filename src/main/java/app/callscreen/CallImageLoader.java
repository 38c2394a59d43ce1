/*
 * Downloads an image from a URL into the app's internal files directory under one fixed file name,
 * and hands back a File for that same location. The two methods are linked only by the shared name
 * temp_call_screen.png.
 */
package app.callscreen;

import android.content.Context;

import com.downloader.PRDownloader;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Downloads the call screen image into the app's files directory.
 */
public final class CallImageLoader {

    private CallImageLoader() {

    }

    public final File getTempImageFile(Context context) {
        StringBuilder builder = new StringBuilder();
        String path = context.getFilesDir().getAbsolutePath();
        path = builder.append(path).append(File.separator).append("temp_call_screen.png").toString();
        return new File(path);
    }
    /**
     * The download runs asynchronously. The callback gets true on completion and false on any
     * error, so the file should be read only after true.
     */
    public final void downloadCallImage(Context context, String url, Function1<? super Boolean, Unit> downloadedSuccessfully) {
        String directory = context.getFilesDir().getAbsolutePath();
        PRDownloader.download(url, directory, "temp_call_screen.png")
                .build()
                .start(new DownloadCallback(downloadedSuccessfully));
    }

    public static final CallImageLoader INSTANCE = new CallImageLoader();
}
