// Stand-in for Google Mobile Ads (not served here): ads never load.
package com.google.android.gms.ads;

/** An ad request; carries nothing here. */
public class AdRequest {
    /** The request succeeded but no ad was returned. */
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    AdRequest() {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
