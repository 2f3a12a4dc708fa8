/*
 * Stand-in for the OPPO car-link SDK's CarLinkApi (vendor SDK, not served): the listeners of the SDK's
 * authorisation with the OPPO service.
 */
package com.oplus.ocs.carlink;

public abstract class CarLinkApi {
    public interface OnConnectionSucceedListener {
        void onConnectionSucceed();
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class ConnectionResult {
        private final int errorCode;
        private final String errorMessage;

        public ConnectionResult(int errorCode, String errorMessage) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    public abstract CarLinkApi addOnConnectionSucceedListener(OnConnectionSucceedListener listener);

    public abstract CarLinkApi addOnConnectionFailedListener(OnConnectionFailedListener listener);
}
