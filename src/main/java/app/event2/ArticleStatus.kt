/*
 * Immutable status record linking an article and a user, with an integer type (constants TYPE_1 to
 * TYPE_8 are defined) and optional untyped extra data.
 */
package app.event2

class ArticleStatus(val status: Int, val articleId: String, val type: Int, val userId: String, val extraValue: Any? = null) {

    companion object {
        const val TYPE_1 = 1
        const val TYPE_2 = 2
        const val TYPE_3 = 3
        const val TYPE_4 = 4
        const val TYPE_5 = 5
        const val TYPE_6 = 6
        const val TYPE_7 = 7
        const val TYPE_8 = 8
    }
}
