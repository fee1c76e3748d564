package com.facebook.share.model;

import android.net.Uri;

/**
 * Stand-in for the Facebook SDK's link share: a title, a description and a URL.
 */
public class ShareLinkContent {
    private final String title;
    private final String description;
    private final Uri url;

    private ShareLinkContent(Builder builder) {
        title = builder.title;
        description = builder.description;
        url = builder.url;
    }

    @Override
    public String toString() {
        return "title=" + title + " description=" + description + " url=" + url;
    }

    public static class Builder {
        private String title;
        private String description;
        private Uri url;

        public Builder setContentTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setContentUrl(Uri url) {
            this.url = url;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
