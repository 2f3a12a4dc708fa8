package com.vallaren.cloud.bean.user;

import androidx.annotation.Keep;

/**
 * The user's area as the community host answers it (api/user/update_city): its administrative
 * code, which the community feed keeps per day.
 */
@Keep
public class UserLocalBean {
    public String adcode;
}
