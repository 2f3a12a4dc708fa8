/*
 * Pairs a source key with a signature key to identify one cached data entry for Glide: equality
 * and hashing combine both keys, and the disk cache digest is fed the source key first and then
 * the signature, so swapping the order changes the digest. Both keys must be non-null, since
 * equals and hashCode call methods on them directly.
 */
package com.vallaren.image.cache;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public class DataCacheKey implements Key {
    private final Key sourceKey;
    private final Key signature;

    public DataCacheKey(Key sourceKey, Key signature){
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DataCacheKey){
            DataCacheKey other = (DataCacheKey)o;
            return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = sourceKey.hashCode();
        // For a source hash of 3 and a signature hash of 5 the result is 31*3+5 = 98.
        result = 31*result + signature.hashCode();
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        sourceKey.updateDiskCacheKey(messageDigest);
        signature.updateDiskCacheKey(messageDigest);
    }

    Key getSourceKey(){
        return sourceKey;
    }


    @Override
    public String toString() {
        return "DataCacheKey{" +
                "sourceKey=" + sourceKey +
                ", signature=" + signature +
                '}';
    }
}
