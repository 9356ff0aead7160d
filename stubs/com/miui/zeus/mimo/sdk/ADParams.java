// Stand-in for Xiaomi's Mimo ad SDK (an ad service, not rebuilt): the parameters of one request.
package com.miui.zeus.mimo.sdk;

public class ADParams {
    final String upId;

    private ADParams(String upId) {
        this.upId = upId;
    }

    public static class Builder {
        private String upId;

        public Builder setUpId(String upId) {
            this.upId = upId;
            return this;
        }

        public ADParams build() {
            return new ADParams(upId);
        }
    }
}
