package com.google.android.gms.ads;

/** Stand-in for the ad SDK's request, which no ad service receives here. */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        /**
         * Ignores the agent; the SDK's builder keeps it.
         */
        public Builder setRequestAgent(String requestAgent) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
