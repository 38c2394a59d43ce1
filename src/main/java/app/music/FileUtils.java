/*
 * Helpers that look up a MIME type from a file extension and share a file from the app's private
 * files directory through a FileProvider content URI.
 */
package app.music;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import java.io.File;

public class FileUtils {
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        // Returns null when the extension maps to no known type; for example, a URL ending in
        // song.mp3 yields mp3 and then audio/mpeg.
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    public static void shareFile(Activity activy, String type, String subDir, String title) {
        // No separator is inserted between subDir and title, so subDir must end with one: subDir
        // music/ and title a.mp3 give the path filesDir/music/a.mp3.
        Uri internalFile = Uri.parse(activy.getFilesDir().getAbsolutePath() + File.separator + subDir + title);
        // getUriForFile throws IllegalArgumentException unless a provider with this authority is
        // declared and its configured paths cover the file.
        Uri imageURI = FileProvider.getUriForFile(activy, activy.getPackageName() + ".fileProvider", new File(internalFile.toString()));
        Intent shareIntent = ShareCompat.IntentBuilder.from(activy).setType(type).setStream(imageURI).getIntent();
        shareIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        activy.startActivity(shareIntent);
    }
}
