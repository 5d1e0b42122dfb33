// Stand-in for Google Mobile Ads (not served here): ads never load.
package com.google.android.gms.ads;

/** The error a load reports; here every load reports "no fill". */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
