/*
 * Single-method callback that hands a Bundle to its implementer through onShare.
 */
package com.vallaren.cloud.common.share;

import android.os.Bundle;

public interface ShareListener {
    void onShare(Bundle bundle);
}
