/*
 * Four notifications a share run reports for one platform: start, then success, cancel, or error
 * with an optional cause.
 */
package com.vallaren.cloud.common.share;

import androidx.annotation.NonNull;

public interface ShareCallback {

    void onShareCancel(@NonNull SharePlatform media);

    void onShareSuccess(@NonNull SharePlatform media);

    void onShareError(@NonNull SharePlatform media, Throwable throwable);

    void onShareStart(@NonNull SharePlatform media);

}
