/*
 * Adapts the downloader's completion listener to a single Boolean callback: true on completion and
 * false on error. The error's details are dropped.
 */
package app.callscreen;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DownloadCallback implements OnDownloadListener {

    final Function1<Boolean, Unit> downloadedSuccessfully;

    @Override
    public void onDownloadComplete() {
        this.downloadedSuccessfully.invoke(Boolean.TRUE);
    }


    @Override
    public void onError(Error error) {
        this.downloadedSuccessfully.invoke(Boolean.FALSE);
    }

    @SuppressWarnings("unchecked")
    DownloadCallback(Function1<? super Boolean, Unit> downloadedSuccessfully) {
        // The unchecked cast holds, since a function that accepts any supertype of Boolean also
        // accepts Boolean.
        this.downloadedSuccessfully = (Function1<Boolean, Unit>) downloadedSuccessfully;
    }
}
