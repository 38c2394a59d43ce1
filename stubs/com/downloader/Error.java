// Stand-in for the PRDownloader library (not served here): why a download failed.
package com.downloader;

public final class Error {
    private final boolean serverError;
    private final boolean connectionError;
    private final String message;

    Error(boolean serverError, boolean connectionError, String message) {
        this.serverError = serverError;
        this.connectionError = connectionError;
        this.message = message;
    }

    public boolean isServerError() {
        return serverError;
    }

    public boolean isConnectionError() {
        return connectionError;
    }

    @Override
    public String toString() {
        return "Error(serverError=" + serverError + ", connectionError=" + connectionError + ", " + message + ")";
    }
}
