package app.brinonex;

import android.content.Context;

import com.meldelio.postdownloader.saver_application.Saver_ApplicationDownloader;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;

/**
 * The logged-in Facebook session: the cookie that Saver_LoginActivity stored under "ps" /
 * FbCOOKIES_Id, its c_user, the desktop user agent every request sends, and the fb_dtsg form
 * token that the graphql requests need, read from the home page opened with that cookie.
 */
public class FbAccount {
    /**
     * The token sits in the page's DTSGInitialData entry, or in the hidden fb_dtsg input of the
     * plain HTML pages.
     */
    public static final Pattern DTSG_PATTERN = Pattern.compile("\"DTSGInitialData\",\\[\\],\\{\"token\":\"([^\"]+)\"|name=\"fb_dtsg\" value=\"([^\"]+)\"");

    public Context context;
    /**
     * Sent on the home-page fetch in getFbDtsg, so the token patterns are matched against the page
     * served to this agent.
     */
    public String userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";
    public String fbDtsg;
    /**
     * The cookie fbDtsg was read with; a new login gives a new cookie and so a new token.
     */
    public String dtsgCookie;

    public FbAccount(Context context) {
        this.context = context;
    }

    public Cookie getCookie() {
        // Parses the stored cookie on every call, so a new login is picked up without rebuilding
        // this object.
        return new Cookie(Saver_ApplicationDownloader.getFbCookiesId());
    }

    /**
     * Fetches the token over the network, so it must run off the main thread. Returns "" when the
     * page holds none (no session, or the request failed).
     */
    public String getFbDtsg() {
        String cookie = Saver_ApplicationDownloader.getFbCookiesId();
        // Fetches again when no token is cached or the stored cookie has changed since the cached
        // token was read.
        if (this.fbDtsg == null || !cookie.equals(this.dtsgCookie)) {
            try {
                // The body limit is 10 MB (10485760 = 10 * 1024 * 1024), so a large home page is
                // not cut off before the token appears in it.
                String page = Jsoup.connect("https://www.facebook.com/").userAgent(this.userAgent).header("cookie", cookie).maxBodySize(10485760).execute().body();
                Matcher matcher = DTSG_PATTERN.matcher(page);
                if (matcher.find()) {
                    // Group 1 holds the DTSGInitialData token and group 2 the hidden input value.
                    // Only one alternative matches, so the other group is null.
                    this.fbDtsg = matcher.group(1) != null ? matcher.group(1) : matcher.group(2);
                    this.dtsgCookie = cookie;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // If the fetch fails after a cookie change, the old token is still cached but belongs to
        // the old cookie, so "" is returned instead.
        return this.fbDtsg == null || !cookie.equals(this.dtsgCookie) ? "" : this.fbDtsg;
    }

    /**
     * The parts of the stored cookie string ("c_user=1; xs=...") that the requests use.
     */
    public static class Cookie {
        public String c_user = "";

        public Cookie(String cookie) {
            for (String part : cookie.split(";")) {
                // Limit 2 keeps any "=" inside the value, so "c_user=a=b" gives "a=b".
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals("c_user")) {
                    // When several parts are named c_user, the last one wins. With none, c_user
                    // stays "".
                    this.c_user = pair[1];
                }
            }
        }
    }
}
