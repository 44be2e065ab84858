/*
 * Snapshots an OkHttp URL builder into its host, an effective port and the built URL string.
 * Equality and hash use only that string.
 */
package app.net;

import okhttp3.HttpUrl;

public final class ParsedUrl {
    public final String host;
    public final int port;
    public final String url;

    public ParsedUrl(HttpUrl.Builder urlParts) {
        String scheme = urlParts.getScheme$okhttp();
        this.host = urlParts.getHost$okhttp();
        // A port of -1 means none was set, so it falls back to the scheme default.
        int i = urlParts.getPort$okhttp();
        // http becomes 80 and https becomes 443; any other scheme keeps -1.
        if (i == -1) {
            if (scheme.equals("http")) {
                i = 80;
            } else if (scheme.equals("https")) {
                i = 443;
            } else {
                i = -1;
            }
        }
        this.port = i;
        this.url = urlParts.toString();
    }

    public final boolean equals(Object obj) {
        // Host and port are not compared, since both are derived from the same builder that
        // produced url.
        if ((obj instanceof ParsedUrl) && ((ParsedUrl) obj).url.equals(this.url)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return this.url.hashCode();
    }

    public final String toString() {
        return this.url;
    }

    /**
     * Converts one hex character to its value, accepting either letter case. For example, '7'
     * gives 7, 'b' gives 11, 'F' gives 15, and 'g' gives -1.
     */
    public static int hexDigit(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'a' && c <= 'f') {
            return (c - 'a') + 10;
        }
        if (c < 'A' || c > 'F') {
            return -1;
        }
        return (c - 'A') + 10;
    }
}
