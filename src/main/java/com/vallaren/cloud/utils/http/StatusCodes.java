/*
 * Business status codes from server replies; ResultParser implements this interface to test
 * LOGIN_REQUIRED_CODE and SUCCESS_WITH_DATA_CODE by name.
 */
package com.vallaren.cloud.utils.http;

/**
 * 业务状态码常量
 */
public interface StatusCodes {
    int LOGIN_REQUIRED_CODE = 1131;
    int TOKEN_INVALID_CODE = 1301;
    int TOKEN_EXPIRED_CODE = 1302;
    int ACCOUNT_DISABLED_CODE = 1306;
    int PERMISSION_DENIED_CODE = 1325;
    int SERVICE_BUSY_CODE = 1327;
    int VERSION_OUTDATED_CODE = 1328;
    int DEVICE_BLOCKED_CODE = 1549;
    int MAINTENANCE_CODE = 1711;
    int SUCCESS_WITH_DATA_CODE = 20024;
}
