/*
 * Shows a preview of an article draft. The activity reads an article id from its launch intent and
 * asks the view model for the draft. When articleEvent delivers the article, it fills the cover
 * image, title, author view, topic chips and an HTML body. The HTML body sits in a header view of
 * the comment list and is rendered by a lazily created web helper that depends on headerBinding,
 * so initView has to run before that helper is first touched. A scroll listener switches the title
 * bar between transparent and white as the cover leaves view, and a message event or a
 * "REMOVE_CONTENT" bus event closes the page.
 */
package com.vallaren.cloud.modules.community.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.google.android.material.appbar.AppBarLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.ActivityArticleDetailPreviewBinding
import com.vallaren.cloud.databinding.HeaderArticleDetailPreviewBinding
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.bbs.bean.ArticleDetailBean
import com.vallaren.cloud.modules.community.bbs.bean.BaseArticleBean
import com.vallaren.cloud.modules.community.detail.model.ArticleDetailPreviewViewModel
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.utils.FloatLayout
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.widget.util.loadImage
import app.toast2.ToastUtils
import log.Logger2
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

class ArticleDetailPreviewActivity : BaseMVVMActivity<ActivityArticleDetailPreviewBinding, ArticleDetailPreviewViewModel>(),
        PageStatistic {
    /**
     * Stays 0 until onInitView reads the extra, and is still 0 if the extra is missing.
     */
    private var articleId = 0;

    lateinit var articleDetail : BaseArticleBean
    //头部的布局
    private lateinit var headerBinding: HeaderArticleDetailPreviewBinding
    private var loggedOff = false

    companion object {
        /**
         * @param context
         * @param articleId 文章id
         */
        fun start(context: Context, articleId: Int) {
            // The extra key here must match the one read in onInitView, or the page loads id 0.
            context.startActivity(Intent(context, ArticleDetailPreviewActivity::class.java).apply {
                putExtra("key_article_id", articleId)
            })
        }
    }

    /**
     * Set in initView to 56% of the display width and used both as the cover's height and as the
     * scroll threshold for the title bar.
     */
    private var coverHeight = 0
    /**
     * Lazy because headerBinding is lateinit and only inflated in initView; the setupWebView call
     * at the end of initView is the first access, after inflation.
     */
    private val articleWebViewHelper  by lazy { DetailWebHelper(this, headerBinding.wvContent) }

    override fun createViewBinding(): ActivityArticleDetailPreviewBinding {
        return ActivityArticleDetailPreviewBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<ArticleDetailPreviewViewModel> {
        return ArticleDetailPreviewViewModel::class.java
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        // A missing extra gives 0, which is passed unchanged to getArticleDraftDetail.
        articleId = intent.getIntExtra("key_article_id", 0)

        observeMessage()
        initView()
    }

    override fun initData() {
        viewModel.getArticleDraftDetail(articleId)
    }

    private fun observeMessage() {
        // A message stops the refresh indicator, shows a toast and closes the page after 2
        // seconds; the isFinishing check skips finish if the page is already closing.
        viewModel.messageEvent.observe(this) {
            binding.which.finishRefresh()
            ToastUtils.showToast(it)
            launch {
                delay(2000)
                if (!isFinishing) finish()
            }
        }
        viewModel.articleEvent.observe(this) {
            binding.which.finishRefresh()
            articleDetail = it
            // The image URL is sized from the cover view's height, which initView already set to
            // coverHeight.
            binding.ivCover.loadImage(ImageUtils.buildImageUrlByWidth(it.coverImage,binding.ivCover.layoutParams.height))
            binding.tvTitle.text = it.title
            binding.atv.bind(it)
            binding.atv.hideFollowButton()
            // CSS is passed only when the bean is an ArticleDetailBean; other BaseArticleBean
            // types load with null CSS.
            articleWebViewHelper.loadHtml(it.content,(it as? ArticleDetailBean)?.css)

            // The topic row is shown only when there is at least one topic; the adapter reads
            // articleDetail on every bind, so it follows the latest article.
            if(!articleDetail!!.topic.isNullOrEmpty()){
                binding.floatLayout.visibility=View.VISIBLE
                binding.floatLayout.setFloatData(object : FloatLayout.FloatAdapter() {
                    override fun getItemCount(): Int {
                        return articleDetail!!.topic.size
                    }

                    override fun getLayoutId(): Int {
                        return R.layout.flow_item
                    }

                    override fun bindItem(itemView: View, position: Int) {
                        val textSpan = SpannableStringBuilder(articleDetail!!.topic[position].title)
                        // Colours only the first character of each topic title; a title of zero
                        // length is left uncoloured, as the span range would be invalid.
                        if (textSpan.isNotEmpty()) textSpan.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_DF001F)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        val tv: TextView = itemView.findViewById(R.id.flow_text)
                        tv.text = textSpan
                    }
                })
            }else{
                binding.floatLayout.visibility=View.GONE
            }

        }
        LiveEventBus.get<Boolean>("LOGOFF_USER").observe(this) {
            if (it) {
                loggedOff = true
            }
        }
        // Any value on this event closes the page, whether true or false.
        LiveEventBus.get<Boolean>("REMOVE_CONTENT").observe(this) {
            Logger2.info(TAG, "report-content refresh page")
            ToastUtils.showToast(resources.getString(R.string.Text_1630_L))
            finish()
        }
    }

    private fun initView() {
        // For example, a 1080 px wide display gives 604.8, which truncates to 604 px.
        coverHeight = (DensityUtils.getDisplayWidth(this) * 0.56f).toInt()
        binding.title.setBackgroundColor(Color.TRANSPARENT)
        binding.title.useWhiteBackIcon()
        //初始化封面
        binding.ivCover.apply {
            getLayoutParams().height = coverHeight
            requestLayout()
        }

        // Switch the title bar between transparent and white once the cover has scrolled out
        binding.app.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener {_,offset->
            Logger2.debug("AppBarTest","offset --> ${abs(offset)}   ---   $coverHeight")
            // With coverHeight 604, an offset of -604 turns the bar white and -603 turns it
            // transparent again; the flag checks restyle the bar only when this threshold is
            // crossed, not on every offset callback.
            if (abs(offset) >= coverHeight && titleBarTransparent) {
                binding.title.setBackgroundColor(Color.WHITE)
                binding.title.resetLeftIcon()
                titleBarTransparent = false
            } else if (abs(offset) < coverHeight && !titleBarTransparent) {
                binding.title.setBackgroundColor(Color.TRANSPARENT)
                binding.title.useWhiteBackIcon()
                titleBarTransparent = true
            }
        })

        binding.which.setOnRefreshListener {
            // Pull-to-refresh reloads through the view model; both event observers call
            // finishRefresh to end the indicator.
            viewModel.refresh(articleId)
        }
        binding.which.setEnableLoadMore(false)

        // The header must be inflated here, before it is added to the adapter and before
        // articleWebViewHelper is first read.
        headerBinding = HeaderArticleDetailPreviewBinding.inflate(layoutInflater)
        val commentAdapter = BaseBinderAdapter()
        commentAdapter.addHeaderView(headerBinding!!.root)
        binding.rvArticleComments.adapter = commentAdapter
        articleWebViewHelper.setupWebView()
    }

    /**
     * Starts true to match the transparent background and white icon set at the start of initView.
     */
    private var titleBarTransparent = true
    private val TAG : String = "ArticleDetailActivity"
}
