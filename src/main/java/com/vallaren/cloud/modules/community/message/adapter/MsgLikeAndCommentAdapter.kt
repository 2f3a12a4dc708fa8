/*
 * Shows a paged list of community messages, picking one of four layout types for each row from the
 * message's object_type and filling the row with a matching binder. ItemTypeResolver picks the
 * layout when a row is created, and convert picks the binder when the row is bound, so both must
 * map object_type the same way: 1 and 4 use the article binder, 2 uses the dynamic binder, and
 * anything else uses the comment binder. Every binder fills the avatar, nickname, time and action
 * text the same way, then hides the parts of the content block that have no data. Taps on the row,
 * the avatar and the content block are reported as child clicks.
 */
package com.vallaren.cloud.modules.community.message.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.message.bean.CommunityMsgBean
import com.vallaren.cloud.utils.TextFormatter as ContentFormatUtils
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.utils.DensityUtil
import com.vallaren.widget.util.loadImage
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate

/**
 * Rows live in the list passed in here, which ItemTypeResolver also reads by position.
 */
class MsgLikeAndCommentAdapter(
  dataList: MutableList<CommunityMsgBean>
) : BaseDelegateMultiAdapter<CommunityMsgBean, BaseViewHolder>(dataList), LoadMoreModule {

  companion object {
    const val TYPE_ARTICLE = 1
    const val TYPE_DYNAMIC = 2
    const val TYPE_COMMENT = 3
    const val TYPE_ARTICLE_SHARE = 4
  }

  init {

    // 设置点击事件
    addChildClickViewIds(R.id.itemView)
    addChildClickViewIds(R.id.user_profile_photo)
    addChildClickViewIds(R.id.ll_content_view)

    // 设置多类型支持
    val itemTypeResolver = ItemTypeResolver(dataList)
    // The resolver must be set before getMultiTypeDelegate is read below, because otherwise the
    // safe call skips every addItemType and no layouts are registered.
    setMultiTypeDelegate(itemTypeResolver)

    // 配置不同类型的布局
    val multiTypeConfig = getMultiTypeDelegate()
    multiTypeConfig?.apply {
      addItemType(TYPE_ARTICLE, R.layout.item_msg_article_layout)
      addItemType(TYPE_DYNAMIC, R.layout.item_msg_dynamic_layout)
      addItemType(TYPE_COMMENT, R.layout.item_msg_comment_layout)
      // TYPE_ARTICLE_SHARE reuses the article layout and binder but keeps its own type id.
      addItemType(TYPE_ARTICLE_SHARE, R.layout.item_msg_article_layout)
    }
  }

  // 根据 object_type 返回条目类型
  internal class ItemTypeResolver(
    private val dataList: List<CommunityMsgBean>
  ) : BaseMultiTypeDelegate<CommunityMsgBean>() {

    /**
     * Reads object_type from the list given to the adapter's constructor at this position, not
     * from the data argument, so for example object_type 3 or 7 both fall to TYPE_COMMENT.
     */
    override fun getItemType(
      data: List<out CommunityMsgBean>, position: Int
    ): Int {
      return when (dataList[position].object_type) {
        1 -> TYPE_ARTICLE
        2 -> TYPE_DYNAMIC
        4 -> TYPE_ARTICLE_SHARE
        else -> TYPE_COMMENT
      }
    }
  }

  /**
   * Picks the action text from two sets of strings: type 1 selects the first set and any other
   * type selects the second. Within each set, object_type 1, 2 and 4 get their own string and
   * every other value shares a fallback, so type 2 with object_type 4 gives Text_1040_L.
   */
  private fun getTypeText(type: Int, object_type: Int): String {
    return if (type == 1) {
      when (object_type) {
        1 -> context.getString(R.string.Text_1047_L)
        2 -> context.getString(R.string.Text_1046_L)
        4 -> context.getString(R.string.Text_1048_L)
        else -> context.getString(R.string.Text_1053_L)
      }
    } else {
      when (object_type) {
        1 -> context.getString(R.string.Text_1039_L)
        2 -> context.getString(R.string.Text_1038_L)
        4 -> context.getString(R.string.Text_1040_L)
        else -> context.getString(R.string.Text_1092_L)
      }
    }
  }

  private fun bindArticleItem(
    holder: BaseViewHolder,
    item: CommunityMsgBean
  ) {

    // 加载头像
    holder.getView<ImageView>(R.id.user_profile_photo).loadImage(item.user_profile_photo, R.mipmap.ic_default_avatar)


    // The content block is hidden only when the cover, body and title are all empty, so any one of
    // them keeps it visible.
    holder.setGone(
      R.id.ll_content_view,
      (item.article.cover_image.isEmpty() && item.article.content.isEmpty() && item.article.title.isEmpty())
    )

    // 用户昵称
    holder.setText(
      R.id.user_nick_name,
      item.user_nick_name.ifEmpty { context.getString(R.string.B26_Title_02_36) })

    // 发布时间
    holder.setText(
      R.id.tv_publish_time, DateUtils.formatPublishTime(item.date, context)
    )

    holder.setText(R.id.tv_type_content, getTypeText(item.type, item.object_type))

    // 封面图
    ((holder.getView(R.id.iv_cover_image) as ImageView).apply {
      // The cover view is hidden when its URL is empty, yet loadImage still runs with the cropped
      // URL built for an 88dp square.
      visibility = if (item.article.cover_image.isEmpty()) View.GONE else View.VISIBLE
    }).loadImage(ImageUtils.buildCroppedImageUrl(
        item.article.cover_image, 75,
        DensityUtil.dp2px(context, 88f), DensityUtil.dp2px(context, 88f),
        true
      ))
    holder.setText(R.id.tv_comment_content, item.comment_content)
    // The quoted comment line is hidden when it is empty, so it leaves no blank gap.
    holder.setGone(R.id.tv_comment_content, item.comment_content.isEmpty())
    // 文章标题
    holder.setText(R.id.tv_article_title, item.article.title)

    // 文章内容
    holder.setGone(R.id.tv_article_content, item.article.content.isEmpty())
    // The article body goes through ContentFormatUtils.formatContent, while the dynamic binder
    // shows its content unchanged.
    holder.setText(
      R.id.tv_article_content, ContentFormatUtils.formatContent(item.article.content)
    )
  }

  private fun bindCommentItem(holder: BaseViewHolder,
    item: CommunityMsgBean) {
    // 加载头像
    holder.getView<ImageView>(R.id.user_profile_photo).loadImage(item.user_profile_photo, R.mipmap.ic_default_avatar)

    // 用户昵称
    holder.setText(
      R.id.user_nick_name,
      item.user_nick_name.ifEmpty { context.getString(R.string.B26_Title_02_36) })

    // 发布时间
    holder.setText(
      R.id.tv_publish_time, DateUtils.formatPublishTime(item.date, context)
    )

    holder.setText(R.id.tv_type_content, getTypeText(item.type, item.object_type))

    holder.setText(R.id.tv_comment_content, item.comment_content)
    // Here the content block depends only on item.comment.content, which is also the text shown in
    // tv_my_comment below.
    holder.setGone(R.id.ll_content_view, item.comment.content.isEmpty())

    holder.setText(R.id.tv_my_comment, item.comment.content)
  }

  private fun bindDynamicItem(holder: BaseViewHolder,
    item: CommunityMsgBean) {

    // 加载头像
    holder.getView<ImageView>(R.id.user_profile_photo).loadImage(item.user_profile_photo, R.mipmap.ic_default_avatar)

    // 用户昵称
    holder.setText(
      R.id.user_nick_name,
      item.user_nick_name.ifEmpty { context.getString(R.string.B26_Title_02_36) })

    // 发布时间
    holder.setText(
      R.id.tv_publish_time, DateUtils.formatPublishTime(item.date, context)
    )

    holder.setText(R.id.tv_type_content, getTypeText(item.type, item.object_type))

    // 内容区显示：封面图 / 图片数量 / 内容
    val cover = item.article.cover_image
    val hasImages = item.article.images_count != 0
    val hasContent = item.article.content.isNotEmpty()

    // The block is hidden only when there is no cover, images_count is 0 and the content is empty,
    // so a row with no cover, 3 images and no text still shows the block with only the image
    // count.
    holder.setGone(R.id.ll_content_view, (cover.isEmpty() && !hasImages && !hasContent))
    holder.setText(R.id.tv_comment_content, item.comment_content)
    holder.setGone(R.id.tv_comment_content, item.comment_content.isEmpty())

    holder.setGone(R.id.tv_images_count, !hasImages)
    // Text_1976_L is used as a format string, with images_count as its single argument.
    holder.setText(
      R.id.tv_images_count, String.format(context.getString(R.string.Text_1976_L), item.article.images_count)
    )

    // 封面图
    (holder.getView(R.id.rl_cover_view) as RelativeLayout).visibility =
      if (cover.isEmpty()) View.GONE else View.VISIBLE
    holder.setGone(R.id.rl_cover_view, cover.isEmpty())
    (holder.getView(R.id.iv_cover_image) as ImageView).apply {
      // The cover is cropped to a 90dp square here, against 88dp in the article binder.
      val px = DensityUtil.dp2px(context, 90f)
      this.loadImage(ImageUtils.buildCroppedImageUrl(
          item.article.cover_image, 75,
          px, px,
          true
        ))
    }
    // The play icon over the cover is shown only when is_video is true.
    holder.setGone(R.id.iv_play_video, !item.article.is_video)
    // 动态内容
    holder.setGone(R.id.tv_article_content, item.article.content.isEmpty())
    holder.setText(R.id.tv_article_content, item.article.content)

  }

  // 实现数据绑定逻辑
  override fun convert(
    holder: BaseViewHolder, item: CommunityMsgBean
  ) {
    // Needs the same mapping as ItemTypeResolver; an object_type outside 1 to 4 gets the comment
    // layout and the comment binder.
    when (item.object_type) {
      1 -> {
        // 绑定文章内容
        bindArticleItem(holder, item)
      }
      2 -> {
        // 绑定动态内容
        bindDynamicItem(holder, item)
      }
      4 -> {
        // 绑定文章内容
        bindArticleItem(holder, item)
      }
      else -> {
        // 绑定评论内容
        bindCommentItem(holder, item)
      }
    }
  }

  fun appendItems(data: MutableList<out CommunityMsgBean>) {
    // addData appends a page of rows after the current ones.
    addData(data)
  }

  fun replaceItems(data: MutableList<out CommunityMsgBean>) {
    // setList replaces all rows with the given list.
    setList(data)
  }
}
