/*
 * Lets the user type a place name, shows AMap Inputtips suggestions for it, and returns the chosen
 * place to the caller as an activity result. Each text change in the SearchView replaces the
 * current Inputtips request. Its asynchronous answer arrives in onGetInputtips, which fills
 * TipAdapter and toggles the goChooseLocationLayout entry. Picking a suggestion returns
 * extra_latitude and extra_longitude; tapping goChooseLocationLayout returns a "from" extra
 * instead. Both paths finish with RESULT_OK.
 */
package com.vallaren.aero.ride

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import app.toast2.ToastUtils
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.vallaren.aero.AeroBaseActivity
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.AeroRidingBikeQueryTargetLocationActivityBinding
import com.vallaren.cloud.store.LocationStore
import com.vallaren.cloud.utils.DisplayViewUtils
import log.Logger2

/**
 * 自行车查询目标地点
 *
 */
class AeroRidingBikeQueryLocationActivity : AeroBaseActivity(),
                                            View.OnClickListener,
                                            SearchView.OnQueryTextListener,
                                            Inputtips.InputtipsListener, AdapterView.OnItemClickListener {

    private val tag = "AeroRidingBikeQueryLocationActivityTag"
    private val binding by lazy { AeroRidingBikeQueryTargetLocationActivityBinding.inflate(layoutInflater) }
    /**
     * Read once when the activity object is created, so later changes in LocationStore do not
     * affect queries made here.
     */
    private var city = LocationStore.getInstance().locationCity

    /**
     * Keeps the most recent request so the next text change can detach it from this activity.
     */
    var mInputTips: Inputtips? = null
    /**
     * Created in adjustContentLayout. It must exist before onGetInputtips, onItemClick or
     * onQueryTextChange run, since all three use it.
     */
    private lateinit var mTipAdapter: TipAdapter

    override fun createContentView(): View? {
        return binding.root
    }

    override fun clearEventListener() {
        super.clearEventListener()
        binding.closeBtn.setOnClickListener(null)
        binding.goChooseLocationLayout.setOnClickListener(null)
        binding.inputtipList.onItemClickListener = null
    }

    override fun adjustContentLayout() {
        super.adjustContentLayout()

        //调整标题栏上边距
        val lp = binding.queryLocationTitleBarLayout.layoutParams as ViewGroup.MarginLayoutParams
        // The title bar gets a top margin equal to the status bar height only when the layout is
        // immersive.
        if (shouldAdjustTopMargin()) {
            //以沉浸式的方式显示时
            lp.topMargin = getStatusBarHeight()
        }

        mTipAdapter = TipAdapter()
        binding.inputtipList.run {
            adapter = mTipAdapter
        }

        // Expands the search field at once and hides its submit button, so typing alone drives the
        // search.
        binding.searchView.run {
            isIconified = false
            onActionViewExpanded()
            isSubmitButtonEnabled = false
        }

    }

    override fun setEventListener() {
        super.setEventListener()
        binding.closeBtn.setOnClickListener(this)
        binding.goChooseLocationLayout.setOnClickListener(this)
        binding.searchView.setOnQueryTextListener(this)
        binding.inputtipList.onItemClickListener = this
    }

    override fun onClick(v: View?) {
        // When the check returns true, both the close button and the map entry are ignored.
        if (DisplayViewUtils.checkNetworkState()) return

        val viewId = v?.id
        when {
            viewId == R.id.closeBtn -> {
                onBackPressed()
            }
            viewId == R.id.goChooseLocationLayout -> {
                val intent = Intent()
                // The caller tells this result apart from a picked suggestion by the "from" extra;
                // no coordinates are sent.
                intent.putExtra("from", "chooseLocationFromMap")
                setResult(RESULT_OK, intent)
                finish()
            }
        }

    }

    override fun onGetInputtips(tipList: List<Tip>?, rCode: Int) {
        Logger2.debug(tag, "onGetInputtips, rCode = $rCode")
        // A late answer arriving after the box was cleared would otherwise refill the list that
        // onQueryTextChange just emptied.
        if (binding.searchView.getQuery().isEmpty()) {
            //请求结果回来时,搜索框已被清空,没必要处理结果
            Logger2.debug(tag, "onGetInputtips, searchView is clear")
            return
        }

        // Only a response code of 1000 replaces the list. Any other code keeps the previous tips,
        // and the visibility check below then follows that old count.
        if (rCode == 1000) {

            mTipAdapter.updateTips(tipList)
        }

        // The map entry is hidden while suggestions exist and shown when the list is empty.
        // INVISIBLE keeps its layout space.
        if (mTipAdapter.count > 0) {
            DisplayViewUtils.setVisibilityIfChanged(binding.goChooseLocationLayout, View.INVISIBLE)
        }else{
            DisplayViewUtils.setVisibilityIfChanged(binding.goChooseLocationLayout, View.VISIBLE)
        }

    }


    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // getItem returns null for an out-of-range position, in which case the click is ignored.
        val tip = mTipAdapter.getItem(position) ?: return

        // A tip without a point cannot supply coordinates, so a toast is shown and the activity
        // stays open.
        if (tip.point == null) {
            ToastUtils.showToast(R.string.B33_Title_02_44)
            return
        }

        val intent = Intent()
        intent.putExtra("extra_latitude", tip.point.latitude)
        intent.putExtra("extra_longitude", tip.point.longitude)

        setResult(RESULT_OK, intent)
        finish()

    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // Returning false leaves submit handling to the SearchView's default behaviour.
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Detaches the previous request's listener before starting a new one, so at most one
        // Inputtips object holds this activity as its listener.
        mInputTips?.setInputtipsListener(null)
        // For example, typing "ab" after "a" sends a new query for "ab" restricted to city.
        // Deleting all the text sends no request; it clears the list and shows the map entry.
        if (!TextUtils.isEmpty(newText)) {
            val inputtipsQuery = InputtipsQuery(newText, city)
            val newInputTips = Inputtips(applicationContext, inputtipsQuery)
            newInputTips.setInputtipsListener(this)
            newInputTips.requestInputtipsAsyn()
            mInputTips = newInputTips
        }else{
            mTipAdapter.updateTips(null)
            DisplayViewUtils.setVisibilityIfChanged(binding.goChooseLocationLayout, View.VISIBLE)
        }

        return true
    }

    /**
     * Keeps its own copy of the tips. updateTips always clears first, so null or empty input
     * leaves an empty list.
     */
    private class TipAdapter : BaseAdapter(){
        private val tips = mutableListOf<Tip>()
        override fun getCount(): Int = tips.size

        override fun getItem(position: Int): Tip? {
            // Bounds check: position -1 or tips.size yields null instead of an exception.
            return if(position > -1 && position < tips.size){
                tips.get(position)
            }else null
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        fun updateTips(newTips: List<Tip>?) {
            tips.clear()
            if (!newTips.isNullOrEmpty()) {
                tips.addAll(newTips)
            }

            notifyDataSetChanged()
        }

        /**
         * Reuses convertView when one is passed in and inflates the item layout only otherwise;
         * both text views are looked up again on every call.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var viewHolder = convertView
            if (null == viewHolder) {
                val res = R.layout.aero_riding_bike_query_target_location_adapter_item
                viewHolder = LayoutInflater.from(parent.context)
                        .inflate(res, null)
            }

            val title = viewHolder.findViewById<TextView>(R.id.locationNameTv)
            val content = viewHolder.findViewById<TextView>(R.id.locationAddressTv)

            title.setText(tips[position].name)
            content.setText(tips[position].address)

            return viewHolder
        }

    }
}
