// Stand-in for ConnectSDK's MediaInfo: the media URL, MIME type, title, description and icon.
package com.connectsdk.core;

public class MediaInfo {
    public final String url;
    public final String mimeType;
    public String title;
    public String description;
    public String icon;

    public MediaInfo(String url, String mimeType) {
        this.url = url;
        this.mimeType = mimeType;
    }

    public static class Builder {
        private final MediaInfo info;

        public Builder(String url, String mimeType) {
            info = new MediaInfo(url, mimeType);
        }

        public Builder setTitle(String title) {
            info.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            info.description = description;
            return this;
        }

        public Builder setIcon(String icon) {
            info.icon = icon;
            return this;
        }

        /**
         * Hands back the builder's single instance, so setters called later still change it;
         * ConnectSDK's build creates a new MediaInfo each time.
         */
        public MediaInfo build() {
            return info;
        }
    }
}
