/*
 * Holds the credentials and destination that a track upload needs, filled from JSON by fastjson
 * through the field annotations and setters. The nested Sec token carries four credential strings,
 * and the outer class adds bucket, path and track id. Callers are expected to check validate
 * before using the values, since it rejects a missing token or any empty required string.
 */
package com.vallaren.cloud.modules.riding.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class TrackOssCertificate {
    private Sec token;
    private String bucket;
    private String path;
    /**
     * Binds the snake_case JSON key "track_id" to the camelCase field.
     */
    @JSONField(name = "track_id")
    private String trackId;

    @Keep
    public static class Sec {
        /**
         * The JSON keys for the token are capitalized, so each field needs an explicit name to
         * bind.
         */
        @JSONField(name = "AccessKeyId")
        private String accessKeyId;
        @JSONField(name = "AccessKeySecret")
        private String accessKeySecret;
        @JSONField(name = "Expiration")
        private String expiration;
        @JSONField(name = "SecurityToken")
        private String securityToken;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getExpiration() {
            return expiration;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public void setExpiration(String expiration) {
            this.expiration = expiration;
        }

        public void setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
        }
    }

    /**
     * Returns true only when a token exists and five strings are non-empty: three from the token
     * plus bucket, trackId and path. TextUtils.isEmpty treats null and "" alike, so an absent key
     * fails the same way as an empty value. Expiration is read but plays no part in the check.
     */
    public boolean validate() {
        if (token == null) {
            return false;
        }
        // The outer class can read the nested class's private fields directly, so no getters are
        // needed here.
        return !TextUtils.isEmpty(token.accessKeyId)
                && !TextUtils.isEmpty(token.accessKeySecret)
                && !TextUtils.isEmpty(token.securityToken)
                && !TextUtils.isEmpty(bucket)
                && !TextUtils.isEmpty(trackId)
                && !TextUtils.isEmpty(path);
    }

    public String getBucket() {
        return bucket;
    }

    public String getPath() {
        return path;
    }

    public Sec getToken() {
        return token;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setToken(Sec token) {
        this.token = token;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }
}
