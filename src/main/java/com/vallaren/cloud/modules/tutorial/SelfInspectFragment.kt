/*
 * Shows a self-inspection page inside a view pager: a ListView whose header holds nine category
 * layouts and whose rows list common problems fetched from the knowledge service. initViews binds
 * the layout and header, applies dark-theme colors and icons, and decides whether the fault-code
 * tip strip is shown. initData requests the problem list and feeds it into beanList and
 * ProblemAdapter, while initListeners and onClearViews attach and detach the click handlers. A
 * header tap opens ProblemDirectoryActivity with a numeric SOURCE_DIRECTORY_ID, and a row tap
 * opens KnowledgeDetailsActivity with that item's id and title, read from beanList after
 * subtracting the header position.
 */
package com.vallaren.cloud.modules.tutorial

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseViewPagerFragment
import com.vallaren.cloud.base.ListDataAdapter
import com.vallaren.cloud.databinding.TutorialSelfInspectFragmentBinding
import com.vallaren.cloud.databinding.TutorialSelfInspectHeaderBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.ServiceApiManager
import com.vallaren.cloud.modules.tutorial.bean.KnowledgeCommonProblemBean
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.ShareSwitchStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import app.config.ThemeManager
import app.toast2.ToastUtils

class SelfInspectFragment : BaseViewPagerFragment(), AdapterView.OnItemClickListener,
    View.OnClickListener {
    /**
     * Holds views found by findCachedView, keyed by view id; only non-null results are stored, and
     * the map is emptied in onDestroyView so entries from a destroyed view hierarchy are dropped.
     */
    val viewCache: MutableMap<Int, View?> = LinkedHashMap()
    private lateinit var mProblemAdapter : ProblemAdapter//自检问题列表适配器
    private lateinit var viewBinding: TutorialSelfInspectFragmentBinding
    private lateinit var headerBinding : TutorialSelfInspectHeaderBinding
    /**
     * Backing data for the rows; onItemClick indexes into it directly, so its order has to match
     * the order handed to the adapter.
     */
    private var beanList = ArrayList<KnowledgeCommonProblemBean>() //知识库列表数据

    override fun getLayoutId(): Int {
        return R.layout.tutorial_self_inspect_fragment
    }

    /**
     * viewBinding, headerBinding and mProblemAdapter are lateinit and first assigned here, so
     * initListeners, onClearViews and the request callback all depend on this method having run.
     */
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        val isDarkTheme = ThemeManager.getInstance().isDarkMode()
        // The dark-mode state is read once and kept in the adapter, so rows inflated later keep
        // the colors of the theme active at this point.
        mProblemAdapter = ProblemAdapter(isDarkTheme)
        viewBinding = TutorialSelfInspectFragmentBinding.bind(view)
        val inflater = LayoutInflater.from(view.context)
        //头布局
        val headerView = inflater.inflate(R.layout.tutorial_self_inspect_header, null)
        headerBinding = TutorialSelfInspectHeaderBinding.bind(headerView)
        // The header becomes list position 0, which is why onItemClick subtracts one; it is added
        // before the adapter is set, an order that older ListView versions require.
        viewBinding.commonProblemList.addHeaderView(headerView)
        viewBinding.commonProblemList.adapter = mProblemAdapter
        //夜间模式
        if(isDarkTheme){
            (viewBinding.commonProblemList.parent as ViewGroup).setBackgroundColor(DisplayViewUtils.getColorCompat(
                requireContext(), R.color.l_black))
            //图标
            setLayoutIcon(headerBinding.outPartsLl,R.mipmap.icon_self_check_appearance_dark)
            setLayoutIcon(headerBinding.brakingSystemLl,R.mipmap.icon_self_check_brake_dark)
            setLayoutIcon(headerBinding.bodyworkLl,R.mipmap.icon_self_check_car_body_dark)
            setLayoutIcon(headerBinding.soundLl,R.mipmap.icon_self_check_abnormal_sound_dark)
            setLayoutIcon(headerBinding.batteryAndChargerSoundLl,R.mipmap.icon_self_check_batt_and_charger_dark)
            setLayoutIcon(headerBinding.electricalSystemLl,R.mipmap.icon_self_check_electrical_dark)
            setLayoutIcon(headerBinding.keyLockLl,R.mipmap.icon_self_check_key_dark)
            setLayoutIcon(headerBinding.faultCodeLl,R.mipmap.icon_self_check_fault_code_dark)
            setLayoutIcon(headerBinding.appProblemLl,R.mipmap.icon_self_check_app_problem_dark)
            //常见问题
            headerBinding.serviceCommonProblem.setBackgroundColor(DisplayViewUtils.getColorCompat(requireContext(), R.color.color_212121))
        }
        //故障码提示，展示一次后记录为已关闭
        if (isKnowledgeVisible()) {
            // The flag is set as soon as the tip is shown, not when it is closed, so
            // isKnowledgeVisible returns false on the next initViews for as long as the store
            // keeps the flag, even if close was never tapped.
            ShareSwitchStore.getInstance().setFlag(2048, true)
            viewBinding.errorCodeTipsLayout.visibility = View.VISIBLE
            // Marquee scrolling in a TextView only runs when the view is single-line and selected,
            // hence the settings that follow.
            viewBinding.errorCodeTipsTv.ellipsize = TextUtils.TruncateAt.MARQUEE
            viewBinding.errorCodeTipsTv.setSingleLine(true)
            viewBinding.errorCodeTipsTv.isSelected = true
            viewBinding.errorCodeTipsTv.isFocusable = true
            viewBinding.errorCodeTipsTv.isFocusableInTouchMode = true
            viewBinding.errorCodeTipsCloseIv.setOnClickListener {
                // Closing only hides the strip in this view; the stored flag was already set
                // above.
                viewBinding.errorCodeTipsLayout.visibility = View.INVISIBLE
            }
        } else {
            viewBinding.errorCodeTipsLayout.visibility = View.INVISIBLE
        }
    }

    /**
     * 车辆列表有对应车型且未关闭过提示时才展示
     */
    private fun isKnowledgeVisible(): Boolean {
        // For example, a matching car with the flag unset gives true; after initViews sets the
        // flag, the same car gives false.
        val hasAllBikes = CarManager.getInstance().hasSkateCar()
        val isClose = ShareSwitchStore.getInstance().isFlagSet(2048)
        return hasAllBikes && !isClose
    }

    //设置图标
    private fun setLayoutIcon(layout:LinearLayout, icon:Int){
        // Only direct children are scanned and only the first ImageView is changed; a layout with
        // no ImageView child is left as it is.
        for(i in 0 until layout.childCount){
            if(layout.getChildAt(i) is ImageView){
                (layout.getChildAt(i) as ImageView).setImageResource(icon)
                return
            }
        }
    }

    override fun initData() {
        super.initData()
        ServiceApiManager.getKnowledgeList(object : RequestCallback<List<KnowledgeCommonProblemBean>>() {
            override fun onFailure(message: String, code: Int) {
                // The request can finish after the fragment is detached; returning early skips
                // dismissLoading, the toast and adapter updates for a page no longer attached.
                if (!isAdded) {
                    return
                }
                dismissLoading()
                ToastUtils.show(message)
            }

            override fun onResult(result: ResultSupport<List<KnowledgeCommonProblemBean>>) {
                if (!isAdded) {
                    return
                }
                dismissLoading()
                // A null payload leaves the list untouched, so the page shows only its header.
                if (result.getData() != null) {
                    // Results are appended to beanList, never replacing it; if initData runs
                    // again for the same fragment the items appear twice.
                    beanList.addAll(result.getData()!!)
                    mProblemAdapter.setItems(beanList)
                }
            }
        })
    }

    override fun initListeners() {
        super.initListeners()
        // Listeners are attached here and removed in clearListeners, so the header and list only react between
        // these two calls.
        viewBinding.commonProblemList.onItemClickListener = this
        headerBinding.outPartsLl.setOnClickListener(this)
        headerBinding.brakingSystemLl.setOnClickListener(this)
        headerBinding.bodyworkLl.setOnClickListener(this)
        headerBinding.soundLl.setOnClickListener(this)
        headerBinding.batteryAndChargerSoundLl.setOnClickListener(this)
        headerBinding.electricalSystemLl.setOnClickListener(this)
        headerBinding.keyLockLl.setOnClickListener(this)
        headerBinding.faultCodeLl.setOnClickListener(this)
        headerBinding.appProblemLl.setOnClickListener(this)
    }

    /**
     * Detaches exactly what initListeners installed, the list item handler and the nine header
     * layouts; a layout added to one method needs the matching line in the other.
     */
    override fun onClearViews() {
        super.onClearViews()
        viewBinding.commonProblemList.onItemClickListener = null
        headerBinding.outPartsLl.setOnClickListener(null)
        headerBinding.brakingSystemLl.setOnClickListener(null)
        headerBinding.bodyworkLl.setOnClickListener(null)
        headerBinding.soundLl.setOnClickListener(null)
        headerBinding.batteryAndChargerSoundLl.setOnClickListener(null)
        headerBinding.electricalSystemLl.setOnClickListener(null)
        headerBinding.keyLockLl.setOnClickListener(null)
        headerBinding.faultCodeLl.setOnClickListener(null)
        headerBinding.appProblemLl.setOnClickListener(null)
    }

    override fun onVisible(isFirst: Boolean, isViewDestroyed: Boolean) {
        super.onVisible(isFirst, isViewDestroyed)
        // The self-check statistic is sent only the first time the page becomes visible; later
        // visits return here.
        if (!isFirst){
            return
        }
        //统计自检
        StatisticReporter.reportSwitchToSelfCheck()
    }

    /**
     * 自定义问题列表适配器
     */
    inner class ProblemAdapter(val isDark : Boolean) : ListDataAdapter<KnowledgeCommonProblemBean>() {
        /**
         * A convertView is treated as reusable only when it is a FrameLayout; any other value,
         * null included, causes a fresh inflate, and only then are dark colors applied, since a
         * reused row already carries them.
         */
        public override fun createView(position: Int, convertView: View?, parent: ViewGroup): View {
            var contentView = convertView
            var listTitle : TextView//作为adapter时显示标题的
            //没有可复用的视图
            if (contentView !is FrameLayout) {
                contentView = LayoutInflater.from(parent.context).inflate(
                    R.layout.tutorial_self_inspect_problem_adapter, null)
                listTitle = contentView!!.findViewById(R.id.oneself_overhaul_text)
                //设置字体颜色
                if(isDark){//夜间模式
                    listTitle.setTextColor(DisplayViewUtils.getColorCompat(parent.context, R.color.dark_text_color))
                    //设置线的颜色
                    val line = contentView.findViewById<View>(R.id.oneself_overhaul_line)
                    line.setBackgroundColor(DisplayViewUtils.getColorCompat(requireContext(), R.color.color_212121))
                }
            }else{//复用视图
                listTitle = contentView!!.findViewById(R.id.oneself_overhaul_text)
            }
            // A null item sets a null title, which a TextView shows as empty text.
            val bean = getItem(position)
            listTitle.text = bean?.title
            return contentView
        }

    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        // This check runs before the id switch, so when checkNetworkState returns true none of the
        // nine header entries starts an activity.
        if (DisplayViewUtils.checkNetworkState()){
            return
        }
        var intent : Intent?
        when(v.id){
            R.id.out_parts_ll->{//外部件
                intent = Intent(requireContext(), ProblemDirectoryActivity::class.java)
                intent.putExtra("SOURCE_DIRECTORY_ID", 1)
                startActivity(intent)
            }
            R.id.braking_system_ll->{//制动系统
                intent = Intent(requireContext(), ProblemDirectoryActivity::class.java)
                intent.putExtra("SOURCE_DIRECTORY_ID", 2)
                startActivity(intent)
            }
            R.id.bodywork_ll->{//车身
                intent = Intent(requireContext(), ProblemDirectoryActivity::class.java)
                intent.putExtra("SOURCE_DIRECTORY_ID", 3)
                startActivity(intent)
            }
            R.id.sound_ll->{//异常声音
                intent = Intent(requireContext(), ProblemDirectoryActivity::class.java)
                intent.putExtra("SOURCE_DIRECTORY_ID", 5)
                startActivity(intent)
            }
            R.id.battery_and_charger_sound_ll->{//电池和充电器异常
                intent = Intent(requireContext(), ProblemDirectoryActivity::class.java)
                intent.putExtra("SOURCE_DIRECTORY_ID", 6)
                startActivity(intent)
            }
            R.id.electrical_system_ll->{//电气系统
                intent = Intent(requireContext(), ProblemDirectoryActivity::class.java)
                intent.putExtra("SOURCE_DIRECTORY_ID", 7)
                startActivity(intent)
            }
            R.id.key_lock_ll->{//钥匙与锁
                intent = Intent(requireContext(), ProblemDirectoryActivity::class.java)
                intent.putExtra("SOURCE_DIRECTORY_ID", 4)
                startActivity(intent)
            }
            R.id.fault_code_ll->{//故障码
                intent = Intent(requireContext(), ProblemDirectoryActivity::class.java)
                intent.putExtra("SOURCE_DIRECTORY_ID", 9)
                startActivity(intent)
            }
            R.id.app_problem_ll->{//App相关问题
                intent = Intent(requireContext(), ProblemDirectoryActivity::class.java)
                intent.putExtra("SOURCE_DIRECTORY_ID", 8)
                startActivity(intent)
            }
            else->{}
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Position counts the header row, so the first problem row arrives as position 1 and maps
        // to index 0; a header tap gives -1 and is dropped, as is any position past the end of
        // beanList, such as any row tap before data has loaded.
        val index = position - 1
        if (index < 0 || index > beanList.size - 1) {
            return
        }
        val intent = Intent(requireContext(), KnowledgeDetailsActivity::class.java)
        val data = beanList[index]
        intent.putExtra("id", data.id)
        intent.putExtra("name", data.title)
        // The activity is started from the context returned by requireContext() rather than from the fragment,
        // and NEW_TASK is added with it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        requireContext().startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here keeps findCachedView from returning views of the destroyed hierarchy when
        // the fragment later gets a new view.
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(viewId: Int): View? {
        // On a cache miss the root view is searched; if getView() is null or the id is absent,
        // null is returned and nothing is stored, so the lookup is tried again on the next call.
        var view = viewCache[Integer.valueOf(viewId)]
        if (view == null) {
            val rootView = getView()
            rootView?.findViewById<View>(viewId)?.also { view = it; viewCache[Integer.valueOf(viewId)] = it }
        }
        return view
    }
}
