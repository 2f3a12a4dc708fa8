/*
 * Wires follow-status events from a shared LiveBus channel into list adapters and provides text
 * helpers for the community screens. An observer registered through either observe method is tied
 * to the given owner's lifecycle. Each event's user id is matched against each article's
 * getUserId, and the whole list is then redrawn. The text helpers strip HTML and truncate text,
 * shorten counts of 10000 and above, and build spans that color a topic's leading # and highlight
 * the first search match.
 */
package community

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LifecycleOwner
import log.Logger2
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.vallaren.cloud.R
import app.common.LanguageManager
import eventbus.LiveBus as AppEventBus
import com.vallaren.cloud.modules.community.bbs.bean.BaseArticleBean
import com.vallaren.cloud.modules.community.bbs.bean.CircleDetailsBean
import com.vallaren.cloud.modules.community.bean.FollowUser
import com.vallaren.cloud.modules.community.bean.TopicBean
import com.vallaren.utils.MathUtil
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * @Description 给列表 Adapter 绑定 {@link FollowUser} 相关事件实现
 */
object AdapterBinder {

    /**
     * @Description 从绑定器 Adapter 过滤出 BaseArticleBean 进行更新
     */
    fun observeFollowUpdates(binderAdapter: BaseBinderAdapter, owner: LifecycleOwner) {
        // Both observe methods listen on the same "KEY_FOLLOW_USER" key, so one posted event
        // updates every adapter registered by either of them.
        AppEventBus.getChannelByKey<Pair<String, FollowUser>>("KEY_FOLLOW_USER")
            .observe(owner) { (key, body) ->
                applyFollowUpdateBinder(binderAdapter, key to body)
            }
    }

    /**
     * @Description 更新关注状态 BaseBinderAdapter Adapter
     */
    private fun applyFollowUpdateBinder(
        binderAdapter: BaseBinderAdapter,
        pair: Pair<String, FollowUser>
    ) {
        // Only BaseArticleBean items can match, so other item types in a mixed binder list are
        // skipped.
        binderAdapter.data.forEach { item ->
            if (item is BaseArticleBean && item.getUserId() == pair.first) {
                item.setIsFollow(pair.second.followType)
            }
        }
        // The whole list is redrawn even when no item matched.
        binderAdapter.notifyDataSetChanged()
    }


    /**
     * @Description 更新关注状态 BaseQuickAdapter Adapter
     */
    private fun <T : BaseArticleBean> applyFollowUpdate(
        adapter: BaseQuickAdapter<T, *>,
        pair: Pair<String, FollowUser>
    ) {
        // The cast lets the loop call getUserId on each item, since every element is expected to
        // be a T.
        @Suppress("UNCHECKED_CAST")
        (adapter.data as List<T>).forEach { item ->
            if (item.getUserId() == pair.first) {
                item.setIsFollow(pair.second.followType)
            }
        }
        adapter.notifyDataSetChanged()
    }


    fun <T : BaseArticleBean> observeFollowUpdatesQuick(
        adapter: BaseQuickAdapter<T, *>,
        owner: LifecycleOwner
    ) {
        AppEventBus.getChannelByKey<Pair<String, FollowUser>>("KEY_FOLLOW_USER")
            .observe(owner) { (key, body) ->
                applyFollowUpdate(adapter, key to body)
            }
    }

    /**
     * 话题前加红色 # 号
     */
    fun formatTopicTag(topic: String): CharSequence {
        val html =
            "<font color='#DF001F'>#</font> $topic"
        return Html.fromHtml(html)
    }

    /**
     * Text longer than 1024 characters is cut to its first 1023, so 2000 characters give 1023 and
     * exactly 1024 stay unchanged.
     */
    fun truncateStripped(content: String): String {
        var text = stripHtml(content)
        if (!TextUtils.isEmpty(text)) {
            text = if (text.length > 1024) text.substring(0, 1023) else text
        }
        return text
    }

    /**
     * Only titles longer than 50 characters change, and they keep their first 50.
     */
    fun truncateTitle(content: String): String {
        var text = content
        if (!TextUtils.isEmpty(text)) {
            text = if (text.length > 50) text.substring(0, 50) else text
        }
        return text
    }

    /**
     * 获取圈子名称
     */
    fun getCircleName(circleDetail: CircleDetailsBean, context: Context): String {
        // Falls back to a string resource when base info is null or its name is empty; otherwise
        // the name is capped at 50 characters.
        return if (circleDetail.getBase_info() == null || TextUtils.isEmpty(circleDetail.getBase_info()?.getName())) {
            context.getString(R.string.Text_2197_L)
        } else {
            AdapterBinder.truncateTitle(circleDetail.getBase_info()!!.getName())
        }
    }

    /**
     * With 25000, 25000 / 10000f = 2.5 goes to MathUtil.roundFloat with 1, then a space (unless
     * the language check is true) and the unit resource are added.
     */
    fun formatCountText(context: Context, num: Int): String {
        if (num >= 10000) {
            val content = StringBuilder()
            content.append(MathUtil.roundFloat(num / 10000f, 1))
            if (!LanguageManager.isChineseOrKorean()) {
                content.append(" ")
            }
            content.append(context.getString(R.string.E_385_C))
            return String.format(context.getString(R.string.Text_2105_L), content.toString())
        }
        // The same template gets a String in the branch above and an Int here, so its placeholder
        // must accept both.
        return String.format(context.getString(R.string.Text_2105_L), num)
    }

    /**
     * Like formatCountText but without the wrapping template, so values below 10000, including
     * negatives, come back as plain digits.
     */
    fun formatCount(context: Context, num: Int): String {
        if (num >= 10000) {
            val content = StringBuilder()
            content.append(MathUtil.roundFloat(num / 10000f, 1))
            if (!LanguageManager.isChineseOrKorean()) {
                content.append(" ")
            }
            content.append(context.getString(R.string.E_385_C))
            return content.toString()
        }
        return "$num"
    }

    /**
     * Empty input returns "" at once, and an exception thrown before the last assignment also
     * yields "".
     */
    fun stripHtml(inputString: String): String {
        if (TextUtils.isEmpty(inputString)) {
            return ""
        }
        var htmlStr = inputString
        var textStr = ""
        try {
            val regEx_special = "&.{2,6}?;"
            val p_script: Pattern = Pattern.compile(
                "<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>",
                Pattern.CASE_INSENSITIVE
            )
            // Script and style blocks are removed with their contents before the generic tag pass,
            // which would otherwise leave their inner text behind.
            val m_script: Matcher = p_script.matcher(htmlStr)
            htmlStr = m_script.replaceAll("")
            val p_style: Pattern = Pattern.compile(
                "<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>",
                Pattern.CASE_INSENSITIVE
            )
            val m_style: Matcher = p_style.matcher(htmlStr)
            htmlStr = m_style.replaceAll("")
            val p_html: Pattern = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE)
            val m_html: Matcher = p_html.matcher(htmlStr)
            htmlStr = m_html.replaceAll("")
            // Removes an unclosed tag at the end of the text, such as "<img src", which the pass
            // above cannot match because it lacks ">".
            val p_html1: Pattern = Pattern.compile("<[^>]+", Pattern.CASE_INSENSITIVE)
            val m_html1: Matcher = p_html1.matcher(htmlStr)
            htmlStr = m_html1.replaceAll("")
            // This pass removes every whitespace character, including spaces between words.
            val p_ws: Pattern = Pattern.compile("\\s*|\t|\r|\n", Pattern.CASE_INSENSITIVE)
            val m_ws: Matcher = p_ws.matcher(htmlStr)
            htmlStr = m_ws.replaceAll("")
            // Drops entities of 2 to 6 characters, such as "&amp;".
            val p_special: Pattern = Pattern.compile(regEx_special, Pattern.CASE_INSENSITIVE)
            val m_special: Matcher = p_special.matcher(htmlStr)
            htmlStr = m_special.replaceAll("")
            // keep the stripped text if the final cleanup fails
            textStr = htmlStr
            textStr = htmlStr.replace("&".toRegex(), "").replace("nbsp;".toRegex(), "")
        } catch (e: Exception) {
            Logger2.log("Html2Text", e.toString())
        }
        return textStr
    }

    /**
     * 话题 # 号标红，搜索词高亮
     */
    fun highlightTopic(context: Context, topic: String, etText: String): SpannableStringBuilder {
        // The match is searched in the prefixed text, so for topic "Cats" and search "at", the
        // index in "#cats" is 2 and the span covers 2 to 4.
        val text = "#$topic"
        val builder = SpannableStringBuilder(text)
        val searchIndex = text.lowercase(Locale.getDefault()).indexOf(etText.lowercase(Locale.getDefault()))
        Logger2.log("searchIndex\uff1a", "  $topic  ----- $etText   ------  $searchIndex")
        val tagSpan = ForegroundColorSpan(context.getColor(R.color.color_DF001F))
        val matchSpan = ForegroundColorSpan(context.getColor(com.vallaren.res.R.color.light_text_color))
        builder.setSpan(tagSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The empty check is needed because indexOf of an empty string returns 0, which would add
        // a zero-length span.
        if (etText.isNotEmpty() && searchIndex != -1) {
            builder.setSpan(matchSpan, searchIndex, etText.length + searchIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    /**
     * 去掉指定 id 的话题
     */
    fun excludeTopic(topic_id: Int, topicList: List<TopicBean>): List<TopicBean> {
        // Builds a new list and leaves topicList unchanged; every bean with the given id is
        // removed, not only the first.
        val list = ArrayList<TopicBean>()
        for (bean in topicList) {
            if (bean.getId() != topic_id) {
                list.add(bean)
            }
        }
        return list
    }


}
