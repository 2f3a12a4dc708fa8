/*
 * Waits for an NFC card to be enrolled into slot cardId of device sn, either by reading the card
 * UID through the phone's NFC radio (byPhone) or by polling the vehicle side. The vehicle is
 * polled over BLE when LordaZoManager reports a connection and over HTTP through the view model
 * otherwise. Results arrive as LiveData events handled in observeViewModel; a card value leads to
 * readCardInfo, which rejects codes already in the old-code list and otherwise opens the key
 * naming screen. A CountDownUtils timer and the exiting flag bound the wait, and showResultAndExit
 * ends every failure or repeat path.
 */
package com.vallaren.cloud.modules.family.nfc

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.tech.MifareClassic
import android.nfc.tech.NfcA
import android.os.Build
import android.text.TextUtils
import android.view.View
import app.car.security.CarSecurityHelper
import app.config.ThemeManager
import com.vallaren.blesdk.util.HexUtil
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.FamilyNfcAddScanActivityBinding
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.family.FamilyCommonResultActivity
import com.vallaren.cloud.modules.family.FamilyUpdateKeyNameActivity
import com.vallaren.cloud.modules.family.model.FamilyNfcViewModel
import com.vallaren.cloud.utils.CountDownUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.utils.ActivityStack
import com.vallaren.utils.MathUtil
import log.Logger2

class FamilyNfcAddScanActivity : BaseMVVMActivity<FamilyNfcAddScanActivityBinding, FamilyNfcViewModel>() {
    companion object Launcher{
        const val TAG = "FamilyNfcAddScanActivity"
        private const val KEY_CODE_OLD = "key_code_old"
        private const val KEY_IS_BY_PHONE = "key_is_by_phone" //是否手机添加 false 代表车端

        /**
         * Blank sn, cardId or oldCods are left out of the intent, and initData finishes at once
         * when sn or cardId is missing; isByPhone is always written.
         */
        fun start(context: Context, sn: String? = null, cardId: String? = null, oldCods: String? = null, isByPhone: Boolean = true) {
            val starter = Intent(context, FamilyNfcAddScanActivity::class.java)
            if (!TextUtils.isEmpty(sn)) {
                starter.putExtra("sn", sn)
            }
            if (!TextUtils.isEmpty(cardId)) {
                starter.putExtra("id", cardId)
            }
            if (!TextUtils.isEmpty(oldCods)) {
                starter.putExtra(KEY_CODE_OLD, oldCods)
            }
            starter.putExtra(KEY_IS_BY_PHONE, isByPhone)
            context.startActivity(starter)
        }
    }

    /**
     * Foreground-dispatch settings filled by setupNfcDispatch; pendingIntent stays null when the
     * phone has no NFC or it is switched off.
     */
    private var nfcAdapter: NfcAdapter? = null
    private var pendingIntent: PendingIntent? = null
    private var intentFilters: Array<IntentFilter>? = null
    private var techLists: Array<Array<String>>? = null
    /**
     * Comma-separated list of codes already enrolled, as passed to start.
     */
    private var oldCode: String? = null
    private var nfcCode: String? = null
    private var sn = ""
    private var cardId = ""
    private var byPhone = true

    /**
     * Exact string match against each comma-separated entry: with "123,456", "456" matches but
     * "45" does not, and " 456" after a space in the list would not match "456". A null list never
     * matches.
     */
    private fun isOldCode(code: String): Boolean {
        if (oldCode != null) {
            for (item in oldCode!!.split(",")) {
                if (code == item) return true
            }
        }
        return false
    }

    /**
     * 设置未录入主动上报
     */
    private fun setUnReadyIfNeed(){
        // Same channel choice as requestNfcInfo and checkCardState, but reports card type "2"
        // where checkCardState reports "1".
        if (!LordaZoManager.getInstance().isConnected) {
            viewModel.setCardType(sn, cardId, "2")
        } else {
            viewModel.setNfcCmdByBle(20)
        }
    }

    private fun requestNfcInfo() {
        if (LordaZoManager.getInstance().isConnected) {
            viewModel.getNfcInfoByBle()
        } else {
            viewModel.fetchCardId(sn, cardId)
        }
    }

    /**
     * Called on every resume in vehicle mode. Over BLE the cardId is mapped to a command code; -1
     * means no mapping, so nothing is sent.
     */
    private fun checkCardState(){
        if (LordaZoManager.getInstance().isConnected) {
            val code = CarSecurityHelper.nfcCardIdToCode(cardId)
            if (code == -1) {
                Logger2.d(TAG, "nfcCardId 有误")
                return
            }
            viewModel.setNfcCmdByBle(code)
        } else {
            viewModel.setCardType(sn, cardId, "1")
        }
    }

    /**
     * Phone mode shows the scan label, vehicle mode shows the hint text instead.
     */
    private fun initScanHint() {
        if(byPhone){
            binding.tvNfcScanLabel.visibility = View.VISIBLE
            binding.tvNfcScanHint.visibility = View.GONE
        }else{
            binding.tvNfcScanLabel.visibility = View.GONE
            binding.tvNfcScanHint.visibility = View.VISIBLE
        }
    }

    /**
     * Only dark mode recolours the title text; light mode keeps the layout's colour.
     */
    private fun trans() {
        val darkMode = ThemeManager.getInstance().isDarkMode()
        setDarkMode(darkMode)
        if (darkMode) {
            val bgColor = DisplayViewUtils.getColor(this, R.color.app_bg_dark)
            val textColor = DisplayViewUtils.getColor(this, R.color.i_white)
            binding.rootView.setBackgroundColor(bgColor)
            binding.titleLayout.titleBarLayout.setBackgroundColor(bgColor)
            binding.titleLayout.backIcon.setImageResource(R.mipmap.icon_back_white)
            binding.tvTitle.setTextColor(textColor)
        } else {
            val bgColor = DisplayViewUtils.getColor(this, R.color.app_bg_light)
            binding.rootView.setBackgroundColor(bgColor)
            binding.titleLayout.titleBarLayout.setBackgroundColor(bgColor)
            binding.titleLayout.backIcon.setImageResource(R.mipmap.icon_back_gray)
        }
    }

    override fun getViewModelClass(): Class<FamilyNfcViewModel> {
        return FamilyNfcViewModel::class.java
    }

    override fun initData() {
        setFullScreen(true)
        applyStatusBarStyle()
        super.initData()
        setTitleBarTransparent(true)
        trans()
        // The extras are read here, after base setup, and the checks below stop before observers
        // or NFC dispatch are registered when sn or cardId is empty.
        sn = intent.getStringExtra("sn") ?: ""
        cardId = intent.getStringExtra("id") ?: ""
        oldCode = intent.getStringExtra(KEY_CODE_OLD)
        byPhone = intent.getBooleanExtra(KEY_IS_BY_PHONE, true)
        if (TextUtils.isEmpty(sn) || TextUtils.isEmpty(cardId)) {
            finish()
            return
        }
        initScanHint()
        observeViewModel()
        if(byPhone){
            setupNfcDispatch()
        }
    }

    /**
     * In vehicle mode the not-entered state is reported before leaving, and the timer is cancelled
     * so its end callback cannot open the result screen afterwards.
     */
    override fun onBackPressed() {
        if(!byPhone){
            setUnReadyIfNeed()
        }
        CountDownUtils.cancel()
        super.onBackPressed()
    }

    /**
     * With the single-top pending intent, tags read while this screen is in front arrive here
     * instead of starting a new instance.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if(byPhone){
            handleNfcIntent(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        if(byPhone){
            // Dispatch is enabled only when setupNfcDispatch built a pending intent; the 30 second
            // countdown starts on every resume either way.
            if (pendingIntent != null) nfcAdapter?.enableForegroundDispatch(this, pendingIntent, intentFilters, techLists)
            startScanCountdown(30)
        }else{
            // Each return to the screen in vehicle mode sends the card state again.
            checkCardState()
        }
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.tvNfcScanQ.setOnClickListener {
            FamilyNfcFaqActivity.start(this@FamilyNfcAddScanActivity)
        }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun setupNfcDispatch() {
        val adapter = NfcAdapter.getDefaultAdapter(this)
        nfcAdapter = adapter
        if (adapter == null) {
            Logger2.d(TAG, "不支持NFC")
            return
        }
        // A device that has NFC switched off gets no pending intent or filters, so the later
        // enableForegroundDispatch call in onResume is skipped.
        if (nfcAdapter != null && !adapter.isEnabled) {
            Logger2.d(TAG, "NFC未开启")
            return
        }
        // FLAG_ACTIVITY_SINGLE_TOP routes the tag intent to this running instance through
        // onNewIntent.
        val intent = Intent(this, FamilyNfcAddScanActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // On Android 12 and later the pending intent must be mutable so the system can add the tag
        // extras to it.
        pendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
        )
        val ndef = IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)
        ndef.addCategory("*/*")
        intentFilters = arrayOf(ndef)
        // Each inner array holds one technology, so a tag offering either MifareClassic or NfcA is
        // dispatched.
        techLists = arrayOf(
            arrayOf(MifareClassic::class.java.name),
            arrayOf(NfcA::class.java.name),
        )
    }

    private fun observeViewModel() {
        viewModel.firstToggleEvent.observe(this) {
            if (it == true) {
                requestNfcInfo()
                startScanCountdown(60)
            }
        }

        //蓝牙刷卡after
        viewModel.bondAckEvent.observe(this) {
            // After the vehicle acknowledges over BLE, the card slot is read back over BLE.
            viewModel.getNfcInfoByBle()
        }

        //http模式
        viewModel.cardIdEvent.observe(this) { nfcInfo ->
            Logger2.d(TAG, "nfcInfoForCarByHttp $nfcInfo")
            if (nfcInfo == null) return@observe
            if (nfcInfo.success) {
                val value = nfcInfo.value
                // An empty or "0" value means no card is recorded yet, so the HTTP query repeats
                // after one second until exiting is set or the timer ends.
                if (value == null || value == "" || value == "0") {
                    if (invalidAndFinish()) return@observe
                    //这个不需要管倒计时，倒计时结束的时候，直接finish了
                    binding.ivNfcScan.postDelayed({ requestNfcInfo() }, 1000)
                    return@observe
                }
                readCardInfo(value as String,false)
            } else {
                // A failure whose value is 1808 takes the same path as the BLE nfc_state flag
                // case: report not-entered and show the result screen with hasExit true.
                if (nfcInfo.value == 1808) {
                    setUnReadyIfNeed()
                    showResultAndExit(true)
                } else {
                    if (invalidAndFinish()) return@observe
                    //这个不需要管倒计时，倒计时结束的时候，直接finish了
                    binding.ivNfcScan.postDelayed({ requestNfcInfo() }, 1000)
                }
            }
        }

        //蓝牙模式
        viewModel.nfcInfoEvent.observe(this) { response ->
            if (response == null) {
                if (invalidAndFinish()) return@observe
                //这个不需要管倒计时，倒计时结束的时候，直接finish了
                binding.ivNfcScan.postDelayed({ viewModel.getNfcInfoByBle() }, 1000)
                return@observe
            }
            // The response is a JSON object keyed by cardId whose value is a hex string, turned
            // into a number before use; a response that does not parse is dropped and no further
            // poll is queued.
            val jsonObject = JsonUtils2.parseJsonObject(response)
            if (jsonObject != null) {
                val cardStr = jsonObject.getString(cardId)
                val value = HexUtil.formatHexStrToLong(cardStr)
                val addBySn = MathUtil.hasLongFlag(jsonObject.getLongValue("nfc_state"), 4)
                Logger2.d(TAG, "-----cardId=$cardId cardInfo${value} nfcRepeat=${addBySn}")
                // A non-zero value is passed on as its decimal string, the same form the phone
                // path produces.
                if (value != 0L) {
                    readCardInfo(value.toString(),false)
                } else {
                    if (addBySn) {
                        //上报
                        setUnReadyIfNeed()
                        showResultAndExit(true)
                    } else {
                        if (invalidAndFinish()) return@observe
                        //这个不需要管倒计时，倒计时结束的时候，直接finish了
                        binding.ivNfcScan.postDelayed({ viewModel.getNfcInfoByBle() }, 1000)
                    }
                }
            }
        }
    }

    /**
     * Checked before each one-second retry so no new poll is queued once the result screen has
     * been opened.
     */
    private fun invalidAndFinish(): Boolean {
        return exiting
    }

    private var exiting = false
    /**
     * hasExit selects the message: Text_2497_L when true, Text_2345_L when false.
     * FamilyNfcAddActivity is finished as well, so returning from the result screen skips it.
     */
    private fun showResultAndExit(hasExit: Boolean) {
        exiting = true
        CountDownUtils.cancel()
        var desc = getString(R.string.Text_2345_L)
        if (hasExit) {
            desc = getString(R.string.Text_2497_L)
        }
        FamilyCommonResultActivity.start(
            this, getString(R.string.Text_2344_L), desc,
            0, getString(R.string.BT_17), 1
        )
        ActivityStack.finishActivity(FamilyNfcAddActivity::class.java)
        finish()
    }


    /**
     * The UID bytes become a hex string and are flipped in byte order, e.g. 04 A1 B2 C3 gives
     * "C3B2A104", then read as a decimal number. Only 4-byte UIDs (8 hex characters) are accepted;
     * any other length, such as a 7-byte UID, ends with the failure screen.
     */
    private fun handleNfcIntent(intent: Intent?) {
        //先判断是否是nfc
        val tag = intent?.getByteArrayExtra(NfcAdapter.EXTRA_ID)
        if (tag != null) {
            //字节序翻转
            val extraId = HexUtil.reverseData(HexUtil.formatHexString(tag))
            Logger2.d(TAG, "extraId=$extraId")
            if (extraId.length != 8) {
                showResultAndExit(false)
                return
            }
            //转换为10进制
            readCardInfo(HexUtil.formatHexStrToLong(extraId).toString(),true)
        }
    }

    private fun readCardInfo(code:String,byPhone:Boolean) {
        // The timer is stopped first so its end callback cannot show a failure while this screen
        // navigates away.
        CountDownUtils.cancel()
        this.nfcCode = code
        Logger2.d(TAG, "readCardInfo----code=$code nfcCode=$nfcCode")
        //老的code检测
        if (isOldCode(code)) {
            showResultAndExit(true)
            return
        }
        // The source argument comes from the activity's byPhone field: "1" for phone scans, "2"
        // for vehicle reads.
        FamilyUpdateKeyNameActivity.start(
            this, 1, true, sn, cardId,
            nfcCode, 0, if(this.byPhone) "1" else "2", null, null
        )
        finish()
    }


    private fun startScanCountdown(time: Int) {
        // The listener fires on each tick; only the final tick ends the scan with the failure
        // screen.
        CountDownUtils.start(time, object : CountDownUtils.CountDownListener {
            override fun onCountDown(timer: Long, isEnd: Boolean) {
                if (Logger2.isDebug()) {
                    Logger2.d(TAG, "-----NFC 识别中，剩余时间${timer} s isEnd=${isEnd}")
                }
                if (isEnd) {
                    showResultAndExit(false)
                }
            }
        })
    }


    override fun createViewBinding(): FamilyNfcAddScanActivityBinding {
        return FamilyNfcAddScanActivityBinding.inflate(
            layoutInflater
        )
    }

    override fun getTitleBarText(): String {
        return ""
    }

    /**
     * The back icon goes through onBackPressed so vehicle mode still reports not-entered and the
     * timer is cancelled.
     */
    override fun onTitleBarBackIconClick(v: View?) {
        onBackPressed()
    }
}
