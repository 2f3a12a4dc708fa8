/*
 * Holds contact details and a token for a request, with a validity rule and a pipe-joined text
 * form. isValid requires a non-empty token plus at least one non-empty email or phone; nickname
 * takes part in neither.
 */
package app.params;

import android.text.TextUtils;

public class RequestParams {
    private String phone;
    private String email;
    private String nickname;
    private String token;


    public boolean isValid() {
        if (!TextUtils.isEmpty(email) || !TextUtils.isEmpty(phone)) {
            return !TextUtils.isEmpty(token);
        }
        return false;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public String getEmail() {
        return email;
    }

    public String getNickname() {
        return nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String toString() {
        // Nickname is left out and null fields print as null, e.g. token abc with only phone 123
        // set gives abc|123|null.
        return token + "|" + phone + "|" + email;
    }

}
