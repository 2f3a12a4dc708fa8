/*
 * Stand-in for Geetest's GTCaptcha4Config (captcha v4, not served): the captcha's display options. The stand-in
 * client shows no challenge, so the options have nothing to act on.
 */
package com.geetest.captcha;

import java.util.Map;

public class GTCaptcha4Config {
    public static class Builder {
        public Builder setCanceledOnTouchOutside(boolean canceled) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setParams(Map<String, Object> params) {
            return this;
        }

        public GTCaptcha4Config build() {
            return new GTCaptcha4Config();
        }
    }
}
