/*
 * Lets the user pick a city from a server-loaded list with a hot-city section and a side letter
 * index, or from server search results while the search box has focus. initData builds both lists,
 * resolves the current city from cached coordinates, the last known location or a permission
 * prompt, then requests the city list. Picking a city goes through dismiss: a first pick saves it
 * to UserSessionStore and posts a CityCodeEventBean, and a change of an existing city needs
 * confirmation in a dialog. While UserSessionStore's cityCode is 0, back is blocked, so a city
 * must be chosen.
 */
package com.vallaren.cloud.modules.community.cityselect

import android.content.Context
import android.location.Location
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.LiveData
import app.community.ActivityApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.ActivitySelectCityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.map.BaseLocationService
import com.vallaren.cloud.map.LocationService
import app.map.listener.LocationChangeListener
import com.vallaren.cloud.modules.community.bbs.circle.bean.CityInfoBean
import com.vallaren.cloud.modules.community.cityselect.adapter.CityListAdapter
import com.vallaren.cloud.modules.community.cityselect.adapter.SearchAdapter
import com.vallaren.cloud.modules.community.cityselect.bean.CityCodeEventBean
import com.vallaren.cloud.modules.community.cityselect.bean.CityList
import com.vallaren.cloud.modules.community.cityselect.bean.Hot_List
import com.vallaren.cloud.modules.community.cityselect.bean.SearchCityBean
import com.vallaren.cloud.modules.community.cityselect.decoration.SectionItemDecoration
import com.vallaren.cloud.modules.community.cityselect.view.SideIndexBa
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.store.LocationStore
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.GeoUtil
import com.vallaren.utils.PermissionUtils
import log.Logger2
import org.greenrobot.eventbus.EventBus
import app.toast2.ToastUtils

class SelectCityActivity : BaseMVVMActivity<ActivitySelectCityBinding, SelectCityModel>(), View.OnClickListener,
    TextWatcher, CitySelectCallback, SideIndexBa.IndexChangeListener, PageStatistic, View.OnFocusChangeListener {
    /**
     * Created on the first onPermissionGranted and reused after that; onDestroy stops it, clears
     * its listener and nulls it.
     */
    private var locationService: LocationService? = null
    /**
     * Set once in initCityList and passed to the CityListAdapter constructor; 321 is set when no
     * city name is stored or permission is missing, and 132 when a name exists and permission is
     * held.
     */
    private var locationState = 0  //定位请求
    private lateinit var searchAdapter: SearchAdapter
    private lateinit var cityListAdapter: CityListAdapter

    /**
     * The order matters: initSearchList and initCityList create both adapters before
     * loadHotCities, whose callback calls cityListAdapter.updateData.
     */
    override fun initData() {
        super.initData()
        initSearchList()
        initCityList()
        // 从服务器加载城市列表
        loadHotCities()
        // The back icon is hidden until a city code is stored, the same condition that
        // onBackPressed checks.
        binding.searchBackIcon.visibility =
            if (UserSessionStore.getInstance().cityCode != 0) View.VISIBLE else View.GONE
        setTitleBarVisible(false)
        DisplayViewUtils.hideKeyboardForActivity(this)
    }

    override fun setEventListener() {
        binding.searchBackIcon.setOnClickListener(this)
        binding.searchBar.cancleTv.setOnClickListener(this)
        binding.searchBar.clearSearchContent.setOnClickListener(this)
        binding.searchBar.searchContentEt.onFocusChangeListener = this
        binding.searchBar.searchContentEt.addTextChangedListener(this)

        // 索引监听
        binding.sideIndexBar.setOnIndexChangedListener(this)
    }

    /**
     * Undoes every registration made in setEventListener, including the TextWatcher, which has to
     * be removed explicitly.
     */
    override fun clearEventListener() {
        binding.searchBackIcon.setOnClickListener(null)
        binding.searchBar.cancleTv.setOnClickListener(null)
        binding.searchBar.clearSearchContent.setOnClickListener(null)
        binding.searchBar.searchContentEt.onFocusChangeListener = null
        binding.searchBar.searchContentEt.removeTextChangedListener(this)
        binding.sideIndexBar.setOnIndexChangedListener(null)
    }

    override fun createViewBinding(): ActivitySelectCityBinding {
        return ActivitySelectCityBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<SelectCityModel> {
        return SelectCityModel::class.java
    }

    /**
     * 定位事件
     * 有缓存坐标则直接用其获取城市，否则有定位权限时取最近一次位置，无权限时弹出定位权限框
     */
    override fun locate() {
        // latLng is read as [latitude, longitude]; the cached pair wins over any device location.
        val latlng = LocationStore.getInstance().latLng
        if (!GeoUtil.isValidCoordinate(latlng[0], latlng[1])) {
            if (PermissionUtils.hasAnyLocationPermission(applicationContext)) {
                // If there is no last location, nothing is requested here. After permission is
                // granted, onPermissionGranted starts live updates that call back into locate.
                val tempLocation: Location? = BaseLocationService.getLastLocation(applicationContext)
                if (tempLocation != null) {
                    requestCityByLocation(tempLocation.latitude, tempLocation.longitude)
                }
            } else {
                initPermissionHelper()
                showPermissionDialog(createLocationParams())
            }
        } else {
            requestCityByLocation(latlng[0], latlng[1])
        }
    }

    /**
     * 根据定位坐标获取地址
     */
    private fun requestCityByLocation(latitude: Double, longitude: Double) {
        // Each call adds another observer to the LiveData returned by getCityInfo. The observer
        // stores the result as currentCityName/currentCityCode, not as the selected
        // cityName/cityCode, and sets the adapter state to 132.
        val liveData: LiveData<CityInfoBean> = viewModel.getCityInfo()
        liveData.observe(this) {
            val code = it.getCode()
            val name = it.getName()
            Logger2.info(TAG, "city=${name} cityCode=${code}")
            UserSessionStore.getInstance().currentCityName = name
            UserSessionStore.getInstance().currentCityCode = code
            cityListAdapter.setState(132)
        }
        viewModel.requestCityInfo(latitude, longitude)
    }

    /**
     * 获得定位权限后开始定位，定位成功后保存坐标并重新获取城市
     */
    override fun onPermissionGranted(reqCode: Int) {
        super.onPermissionGranted(reqCode)
        // The option is built on every grant, but it is only used when the service is created for
        // the first time.
        val option = BaseLocationService.LocationOption()
        if (locationService == null) {
            locationService = LocationService(this, option)
        }
        locationService?.apply {
            //设置定位的监听器
            setLocationListener(LocationChangeListener { success: Boolean, location: Location ->
                LocationStore.getInstance().saveLocation(location.latitude, location.longitude)
                locate()
            })
        }
        locationService?.startLocation()
    }

    /**
     * With cityCode 0 the press is consumed and the activity stays open.
     */
    override fun onBackPressed() {
        // 如果当前城市为空，不能直接返回，只能选择某个城市
        if (UserSessionStore.getInstance().cityCode != 0) {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.clear_search_content -> {
                // Setting empty text fires onTextChanged, which hides this clear button and sends
                // a search that will be dropped.
                binding.searchBar.searchContentEt.setText("")
            }

            R.id.cancle_tv -> {
                setSearchMode(false)
            }

            R.id.search_back -> {
                // Closes without the cityCode check in onBackPressed; the icon is only visible
                // when a code exists.
                finish()
            }
        }
    }


    private fun initCityList() {
        // An empty stored name triggers an immediate locate; otherwise only the permission state
        // is checked and no location request is made.
        var currentCity = UserSessionStore.getInstance().currentCityName
        if (currentCity.isEmpty()) {
            // 首次自动定位
            locationState = 321
            locate()
        } else {
            if (PermissionUtils.hasAnyLocationPermission(this)) {
                locationState = 132
            } else {
                locationState = 321
                initPermissionHelper()
                showPermissionDialog(createLocationParams())
            }
        }
        // Two header entries take positions 0 and 1 ahead of the cities that loadHotCities
        // appends. Example: 40 cities from the server give 42 entries in total.
        allDate.add(0, Hot_List.locationCity)
        allDate.add(1, Hot_List.hotCity)
        cityListAdapter =
            CityListAdapter(this, allDate, hotData, locationState)
        binding.cityList.setHasFixedSize(true)
        // The decoration and the adapter get the same allDate instance, so later appends are
        // visible to both.
        binding.cityList.addItemDecoration(SectionItemDecoration(this, allDate))
        binding.cityList.adapter = cityListAdapter
        cityListAdapter.setListener(this)
        val sideIndexBar: SideIndexBa = binding.sideIndexBar
        val indexText = binding.indexLabel
        sideIndexBar.setOverlayTextView(indexText)
    }

    private fun initSearchList() {
        searchAdapter = SearchAdapter()
        binding.citySearchList.adapter = searchAdapter
        // The cast assumes every item in the search adapter is a Hot_List; the position is passed
        // on but dismiss only uses the item.
        searchAdapter.setOnItemClickListener { adapater: BaseQuickAdapter<*, *>, view: View, position: Int ->
            dismiss(
                position,
                searchAdapter.data.get(position) as Hot_List
            )
        }
    }

    //从服务器获取城市列表
    val allDate: MutableList<Hot_List> = ArrayList()
    val hotData: MutableList<Hot_List> = ArrayList()

    //从服务器加载城市列表
    private fun loadHotCities() {
        val map: HashMap<String, Any> = HashMap()
        ActivityApi.getCityList(map, object : RequestCallback<CityList?>() {
            override fun onResult(result: ResultSupport<CityList?>) {
                dismissLoading()
                val data: CityList? = result.getData()
                if (data == null) return
                // The hot entries are added to hotData, which is passed to the adapter next to
                // allDate.
                for (bean in data.getHot_list()) {
                    hotData.add(bean)
                }
                // The server list is grouped; each group's cities are flattened one by one onto
                // the end of allDate, after the two headers.
                for (contact in data.getList()) {
                    for (bean in contact.getList()) {
                        allDate.addAll(listOf(bean))
                    }
                }
                cityListAdapter.updateData(allDate, hotData)
            }

            override fun onFailure(msg: String, status: Int) {
                dismissLoading()
                ToastUtils.showToast(msg)
            }
        })
        // The dialog is shown after the call is queued. dismissLoading runs in both onResult and
        // onFailure, so a failure shows a toast and dismisses the loading dialog.
        showLoadingDialog()
    }

    //在服务器搜索城市
    private fun searchCity(search: String) {
        // The search text is captured in the callback so a late reply can be compared with what
        // the box holds now.
        val callback: RequestCallback<SearchCityBean?> =
            object : RequestCallback<SearchCityBean?>() {
                override fun onResult(result: ResultSupport<SearchCityBean?>) {
                    val searchEt = binding.searchBar.searchContentEt
                    // A reply is dropped once the box has lost focus or its text has changed.
                    // Example: a reply for "be" that arrives after the user typed "ber" is
                    // ignored.
                    if (!searchEt.hasFocus() || search != searchEt.text.toString()) return
                    val data: SearchCityBean? = result.getData()
                    // A null body, null items and an empty list all show the empty-result view
                    // instead of the list.
                    if (data != null && data.getItems() != null && !data.getItems()
                            .isEmpty()
                    ) {
                        binding.emptySearchResult.searchEmpty.visibility = View.GONE
                        binding.citySearchList.visibility = View.VISIBLE
                        searchAdapter.setList(data.getItems())
                    } else {
                        binding.emptySearchResult.searchEmpty.visibility = View.VISIBLE
                        binding.citySearchList.visibility = View.GONE
                    }
                }

                override fun onFailure(msg: String, status: Int) {
                    ToastUtils.showToast(msg)
                }
            }

        val params: HashMap<String, Any> = HashMap()
        params["key"] = search
        ActivityApi.searchCity(params, callback)
    }

    /**
     * Called both from the cancel button and from focus changes, so it has to work when called
     * twice with the same value.
     */
    private fun setSearchMode(isSearchMode: Boolean) {
        // 如果是退出搜索模式，则恢复原来状态
        if (!isSearchMode) {
            DisplayViewUtils.hideKeyboardForActivity(this@SelectCityActivity)
            // Clearing focus fires onFocusChange(false), which calls this method again with false.
            // The setText that follows therefore runs with no focus, and searchCity discards its
            // reply.
            binding.searchBar.searchContentEt.clearFocus()
            binding.searchBar.searchContentEt.setText("")
        }

        binding.cityList.visibility = if (isSearchMode) View.GONE else View.VISIBLE
        binding.citySearchList.visibility = if (isSearchMode) View.VISIBLE else View.GONE
        // Entering search mode shows the clear button even for empty text; onTextChanged corrects
        // it on the next edit.
        binding.searchBar.clearSearchContent.visibility = if (isSearchMode) View.VISIBLE else View.GONE
        binding.searchBar.cancleTv.visibility = if (isSearchMode) View.VISIBLE else View.GONE
        binding.sideIndexBar.visibility = if (isSearchMode) View.GONE else View.VISIBLE
    }


    /**
     * There are three outcomes. With no stored code, the pick is saved, the event is posted and
     * the screen closes. With a different stored code, the confirm dialog is shown and the screen
     * stays open. With the same code, it just closes with no write and no event.
     */
    override fun dismiss(position: Int, item: Hot_List?) {
        if (item != null) {
            Logger2.info(TAG, "${item.getName()} ${item.getCode()}")
            val originCode = UserSessionStore.getInstance().cityCode
            if (originCode != 0 && originCode != item.getCode()) {
                showSwitchCityDialog(item)
            } else {
                if (originCode == 0) {
                    // 初始化定位城市
                    UserSessionStore.getInstance().setCityName(item.getName() ?: "")
                    UserSessionStore.getInstance().setCityCode(item.getCode())
                    val event: CityCodeEventBean = CityCodeEventBean(item.getName(), item.getCode())
                    EventBus.getDefault().post(event)
                }
                finish()
            }
        }
    }

    /**
     * These two empty overrides complete the TextWatcher interface; only onTextChanged does
     * anything.
     */
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // One search request is sent per text change, including when the box is cleared to empty.
        // Replies whose query no longer matches the box, or that arrive outside search mode, are dropped.
        searchCity(s.toString())
        binding.searchBar.clearSearchContent.visibility = if (TextUtils.isEmpty(s.toString())) View.GONE else View.VISIBLE
    }

    override fun onIndexChanged(index: String?, position: Int) {
        // -1 means the adapter has no section for this letter, and the list is not scrolled.
        val indexIndex = cityListAdapter.getPositionForSection(index)
        Logger2.info(TAG, "index=${index} position=${position} scrollToPosition=${indexIndex}")
        if (indexIndex != -1) {
            binding.cityList.smoothScrollToPosition(indexIndex)
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Focus alone decides search mode: gaining focus opens it, and losing focus restores the
        // city list and clears the text.
        setSearchMode(hasFocus)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is detached after destroy so it no longer refers to this activity.
        locationService?.let {
            it.disableBackgroundLocation(this)
            it.stopLocation()
            it.destroy()
            it.setLocationListener(null)
            locationService = null
        }
    }

    /**
     * 切换城市提示弹框
     */
    private fun showSwitchCityDialog(item: Hot_List) {
        val dialog = TwoButtonMsgDialog(this)
        // The title format takes the city name as its only argument.
        dialog.setTitle(String.format(getString(R.string.Text_2227_L), item.getName()))
        dialog.setMessage(R.string.Text_2228_L)
        dialog.setLeftButtonText(R.string.BT_02)
        dialog.setRightButtonText(R.string.BT_01)
        dialog.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        dialog.getMessageView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        dialog.getTitleView().setTextColor(DisplayViewUtils.getColorCompat(this@SelectCityActivity, R.color.l_black))
        dialog.getMessageView().setTextColor(DisplayViewUtils.getColorCompat(this@SelectCityActivity, R.color.l_gray))
        // Only the right button commits the change; the left-button callback is left empty.
        dialog.setButtonClickListener(ConfirmCityListener(item, this@SelectCityActivity))
        dialog.show()
    }

    /**
     * Does the same writes as the first-pick branch of dismiss (name, code, event), then closes
     * the activity it holds.
     */
    class ConfirmCityListener(private val item: Hot_List, private val activity: SelectCityActivity) :
        TwoButtonDialog.ButtonClickListener {
        override fun onRightBtnClick(rightBtn: View) {
            UserSessionStore.getInstance().setCityName(item.getName() ?: "")
            UserSessionStore.getInstance().setCityCode(item.getCode())
            val event: CityCodeEventBean = CityCodeEventBean(item.getName(), item.getCode())
            EventBus.getDefault().post(event)
            activity.finish()
        }

        override fun onLeftBtnClick(leftBtn: View) {
        }
    }


    companion object {
        /**
         * Used as the log tag for the city, index and selection messages above.
         */
        val TAG: String = SelectCityActivity::class.java.simpleName

        /**
         * Opens the screen from any Context using an intent built by the navigation utility.
         */
        fun launch(context: Context) {
            context.startActivity(ActivityNavigator.createIntentForClass(context, SelectCityActivity::class.java))
        }
    }
}
