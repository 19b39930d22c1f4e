// Stand-in for the one-key login SDK's auth page config (sign-in service).
package com.chuanglan.shanyan_sdk.tool;

public class ShanYanUIConfig {
    private final boolean privacyState;

    /**
     * Only privacyState is carried over; the builder's privacy text and links are dropped, unlike
     * the SDK, which shows them.
     */
    private ShanYanUIConfig(Builder builder) {
        privacyState = builder.privacyState;
    }

    public boolean isPrivacyState() {
        return privacyState;
    }

    public static class Builder {
        private String privacyText;
        private String[] privacyOne;
        private String[] privacyTwo;
        private boolean privacyState;

        public Builder setPrivacyText(String privacyText) {
            this.privacyText = privacyText;
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            privacyOne = new String[]{name, url};
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            privacyTwo = new String[]{name, url};
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            privacyState = checked;
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(this);
        }
    }
}
