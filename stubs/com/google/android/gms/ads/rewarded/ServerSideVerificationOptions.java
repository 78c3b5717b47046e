// Stand-in for Google Mobile Ads' ServerSideVerificationOptions (no ad server here): options with
// no user id or custom data.
package com.google.android.gms.ads.rewarded;

public class ServerSideVerificationOptions {

    public static class Builder {

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions();
        }
    }
}
