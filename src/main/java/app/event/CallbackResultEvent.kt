/*
 * Event reporting the success of a typed callback; isSuccess exposes the private flag.
 */
package app.event

class CallbackResultEvent(private val success: Boolean, val type : Int, val extraCallback: Any? ) {

    val isSuccess: Boolean
        get() = success

    companion object{
        const val CALLBACK_CODE_701 = 701
    }
}
