package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ad SDK's request: it holds the strings given to its builder. */
public final class AdRequest {
    private final List<String> keywords;

    private AdRequest(List<String> keywords) {
        this.keywords = keywords;
    }

    List<String> getKeywords() {
        return keywords;
    }

    public static final class Builder {
        private final List<String> keywords = new ArrayList<>();

        public Builder e(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new ArrayList<>(keywords));
        }
    }
}
