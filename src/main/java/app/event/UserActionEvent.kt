/*
 * Event carrying an action string; the companion defines the logout and login-success values.
 */
package app.event

class UserActionEvent(val action: String) {
    companion object {
        const val ACTION_LOGOUT="UserLogout"
        const val ACTION_LOGIN_SUCCESS="UserLoginSuccess"
    }
}
