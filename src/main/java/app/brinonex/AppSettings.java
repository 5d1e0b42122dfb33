/*
 * Holds process-wide mutable static state that screens read and write directly, such as download
 * flags, counters and the last URL. It also has two string helpers: a MIME type lookup and a test
 * for placeholder values.
 */
package app.brinonex;

import android.webkit.MimeTypeMap;

public class AppSettings {
    public static String lastDownloadUrl;
    public static String savePath = "";
    public static boolean downloadInProgress = false;
    public static boolean isPremium = false;
    public static boolean isAdShown = false;

    public static int retryCount = 0;

    // File name and source ("fb"/"Insta") handed from a list screen to the player or preview screen.
    public static String fileName;
    public static String source;

    public static boolean toastShown = false;
    public static boolean downloadDone = false;
    public static boolean alreadyNotified = false;
    public static boolean refreshNeeded = false;
    public static boolean downloadsUpdated = false;
    public static boolean filesChanged = false;
    public static boolean loaded = false;
    public static boolean urlInvalid = false;
    public static int clickCount = 0;

    public static String getMimeType(String url) {
        String type = null;
        // Example: a URL ending in .mp4 gives the extension mp4, which the singleton map turns
        // into a MIME type; an extension the map does not know leaves the result null.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * The literal strings "null" and "0", in any case, count as empty. This matches the "null"
     * default that PrefsHelper.getPref returns for a missing key.
     */
    public static boolean isEmptyValue(String inputValue) {
        return inputValue == null
                || inputValue.length() == 0
                || inputValue.equalsIgnoreCase("null")
                || inputValue.equalsIgnoreCase("0");
    }

}
