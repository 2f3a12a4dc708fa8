/*
 * Wraps a nested WeChatBean whose single flag reports whether a WeChat binding exists. The wechat
 * field is null until set, so callers must check it before reading the flag.
 */
package com.vallaren.cloud.bean;

public class ThirdAccountBean {
    private WeChatBean wechat ;

    public WeChatBean getWechat() {
        return wechat;
    }

    public void setWechat(WeChatBean wechat) {
        this.wechat = wechat;
    }

    public static class WeChatBean{
        private boolean bind ;

        public boolean isBind() {
            return bind;
        }

        public void setBind(boolean bind) {
            this.bind = bind;
        }
    }
}
