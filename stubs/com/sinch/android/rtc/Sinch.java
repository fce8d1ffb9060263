// Stand-in for the Sinch video-calling SDK (com.sinch.android.rtc), which no registry serves: its entry point.
package com.sinch.android.rtc;

import android.content.Context;

/**
 * Key, secret and host are ignored here, though Sinch uses them to reach and authenticate with its
 * service.
 */
public class Sinch {

    public static Builder getSinchClientBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Context context;
        public String userId;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder applicationKey(String applicationKey) {
            return this;
        }

        public Builder applicationSecret(String applicationSecret) {
            return this;
        }

        public Builder environmentHost(String environmentHost) {
            return this;
        }

        public SinchClient build() {
            return new SinchClient(context, userId);
        }
    }
}
