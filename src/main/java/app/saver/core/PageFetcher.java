package app.saver.core;

import android.content.Context;

import app.brinonex.FbAccount;

import com.meldelio.postdownloader.saver_application.Saver_ApplicationDownloader;

import java.text.DecimalFormat;
import java.util.concurrent.Callable;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Fetches Facebook post pages with the same desktop user agent as the stories requests, and with
 * the stored session cookie once the user has logged in, so private posts load too.
 */
public class PageFetcher {
    public Context context;
    public FbAccount account;

    public PageFetcher(Context context) {
        this.context = context;
        this.account = new FbAccount(context);
    }

    /**
     * Loads one page and returns it parsed; redirects (fb.watch links) are followed. Any failure
     * is thrown to the caller's get().
     */
    public class DocumentTask implements Callable<Document> {
        public String url;

        public DocumentTask(String url) {
            this.url = url;
        }

        @Override
        public Document call() throws Exception {
            // The body limit is 10 MiB (10485760 bytes); Jsoup cuts a larger response off at that
            // size.
            Connection connection = Jsoup.connect(this.url).userAgent(PageFetcher.this.account.userAgent).maxBodySize(10485760);
            String cookie = Saver_ApplicationDownloader.getFbCookiesId();
            // An empty cookie string means no stored session, and then no cookie header is sent.
            if (!cookie.equals("")) {
                connection.header("cookie", cookie);
            }
            return connection.get();
        }
    }

    /**
     * A byte count as text, for example 1536 gives "1.5 KB". A count of zero or below (-1 when
     * the server sends no length) gives "0 B".
     */
    public String formatSize(int bytes) {
        if (bytes <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB"};
        // The unit index is floor(log1024(bytes)). For 1536, 3.186 / 3.010 = 1.06, giving 1, so
        // KB. An int stays below 2^31, so the index never exceeds 3.
        int unit = (int) (Math.log10(bytes) / Math.log10(1024));
        // At most one decimal: 1536 / 1024 gives "1.5", and 1048576 gives "1 MB".
        return new DecimalFormat("#,##0.#").format(bytes / Math.pow(1024, unit)) + " " + units[unit];
    }
}
