/*
 * Stores an article or post draft as a Room row in publish_draft, including text, cover, local
 * images, topics, group and activity details. The secondary constructors stamp the creation time,
 * and choose lives only in memory to back the Checkable selection.
 */
package com.vallaren.cloud.modules.community.bbs.bean

import android.widget.Checkable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.vallaren.cloud.modules.community.bean.TopicBean
import me.nereo.multi_image_selector.bean.Image
import java.io.Serializable

/**
 * id defaults to 0, so Room generates the key on insert; neither secondary constructor sets it.
 */
@Entity(tableName = "publish_draft")
data class PublishBean(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,

    //内容类型：1文章 2 帖子
    var type: Int = 2,

    var time: Long = 0,

    //帖子 在资源中的
    var artDetId: Int = 0,
    //封面
    var coverImage: String? = null,
    //标题或摘要
    var content: String = "",
    //本地图片文件
    var medias: List<Image> = ArrayList(),

    var articleDetailBean: ArticleDetailBean? = null,

    var topicBeans: MutableList<TopicBean> = ArrayList(),

    var group_id: Int = 0,

    var group_name: String = "",

    @Ignore
    var choose: Boolean = false,

    // 活动开始时间
    var activityTimeStart: String? = "",
    // 活动结束时间
    var activityTimeEnd: String? = "",
    // 活动地址
    var activityAddress: String? = "",
    // 活动发布人
    var activityPerson: String? = "",
) : Serializable, Checkable {

    /**
     * Builds a post draft by forwarding to the full constructor with type 2 and no cover.
     */
    @Ignore
    constructor(
        artDetId: Int,
        content: String,
        medias: List<Image>,
        articleDetailBean: ArticleDetailBean?,
        group_id: Int = 0,
        group_name: String,
    ) : this(
        2,
        artDetId,
        null,
        content,
        medias,
        articleDetailBean,
        group_id,
        group_name
    )

    /**
     * Runs the no-arg primary constructor for defaults, then overwrites the draft fields.
     */
    @Ignore
    constructor(
        type: Int,
        artDetId: Int,
        coverImage: String?,
        content: String,
        medias: List<Image>,
        articleDetailBean: ArticleDetailBean?,
        group_id: Int = 0,
        group_name: String,
    ) : this() {
        // Only these constructors stamp time; the primary one leaves it at 0.
        time = System.currentTimeMillis()
        this.type = type
        this.artDetId = artDetId
        this.coverImage = coverImage
        this.content = content
        this.medias = medias
        this.articleDetailBean = articleDetailBean
        this.group_id = group_id
        this.group_name = group_name
    }

    /**
     * Appends without checking for duplicates.
     */
    fun addTopic(topic: TopicBean) {
        topicBeans.add(topic)
    }

    fun addTopics(topics: List<TopicBean>) {
        // Clearing first makes this a replace, so repeated calls never keep earlier topics.
        topicBeans.clear()
        topicBeans.addAll(topics)
    }

    fun isArticle(): Boolean {
        return type == 1
    }

    override fun isChecked(): Boolean {
        return choose
    }

    override fun setChecked(checked: Boolean) {
        choose = checked
    }

    override fun toggle() {
        choose = !choose
    }

    /**
     * Ids keep the list order, and the result is empty when there are no topics.
     */
    fun getTopicIds(): List<Int> {
        return topicBeans.map { it.id }
    }
}
