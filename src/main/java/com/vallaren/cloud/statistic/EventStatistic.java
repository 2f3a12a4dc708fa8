/*
 * Reports user actions and vehicle facts as named custom events to the Crashlytics Answers
 * analytics service, one method per action, each building a fresh CustomEvent with usually one
 * attribute and handing it to Answers. Most methods are fire-and-forget and need no setup or call
 * order. A few take a CarManageBean and label the event with a vehicle category: when isTY accepts
 * the bean its product type or type string is sent as is, otherwise getCarType derives a short
 * label from the type text or the serial number. The two timeout counters also keep a per-vehicle
 * timestamp in PreferenceHelper so each vehicle is counted at most once per calendar day. Screen
 * methods that lead to a page with several entrances log a second event that records which screen
 * was the entry point.
 */
package com.vallaren.cloud.statistic;

import android.text.TextUtils;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.constant.LanguageConfig;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.PreferenceHelper;

/**
 * All members are static; the private constructor and the single INSTANCE let callers also reach
 * them through getInstance, although the object itself holds no state.
 */
public class EventStatistic {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking and returns the same
     * object every time.
     */
    private static final EventStatistic INSTANCE = new EventStatistic();

    /** The screens reach these events through one shared instance as well as statically. */
    public static EventStatistic getInstance() {
        // The object has no fields, so calling methods through this instance or statically on the
        // class gives the same result.
        return INSTANCE;
    }

    /**
     * 每日车辆数
     */
    public static void carStatistics(CarManageBean bean) {
        // A null bean logs nothing rather than sending an event with an empty category.
        if (bean != null) {
            // Beans accepted by isTY are reported by their product type; all others go through
            // getCarType, so the same event name can carry labels from two different sources.
            if (isTY(bean)) {
                Answers.getInstance().logCustom(new CustomEvent("每日车辆数").putCustomAttribute("车类别", bean.getProductType()));
            } else {
                // getCarType may return an empty string when both the type text and the serial
                // number are unusable, and that empty label is still sent.
                String type = getCarType(bean.getType(), bean.getSn());
                Answers.getInstance().logCustom(new CustomEvent("每日车辆数").putCustomAttribute("车类别", type));
            }
        }
    }

    /**
     * 每日车辆离线数量
     */
    public static void carOffline(CarManageBean bean) {
        // Same branching as carStatistics, but counted under the offline event name so the two
        // totals can be compared per category.
        if (bean != null) {
            if (isTY(bean)) {
                Answers.getInstance().logCustom(new CustomEvent("每日车辆离线数量").putCustomAttribute("车类别", bean.getProductType()));
            } else {
                String type = getCarType(bean.getType(), bean.getSn());
                Answers.getInstance().logCustom(new CustomEvent("每日车辆离线数量").putCustomAttribute("车类别", type));
            }
        }
    }

    /**
     * 启动广告-展示成功
     */
    public static void adsShowSuccess() {
        // The launch-ad methods share one event name and differ only in the value of the 行为
        // attribute, so the dashboard shows them as one event split by action.
        Answers.getInstance().logCustom(new CustomEvent("启动广告").putCustomAttribute("行为", "展示成功"));
    }

    /**
     * 启动广告-展示失败
     */
    public static void adsShowFail() {
        Answers.getInstance().logCustom(new CustomEvent("启动广告").putCustomAttribute("行为", "展示失败"));
    }

    /**
     * 启动广告-跳过
     */
    public static void adsSkip() {
        Answers.getInstance().logCustom(new CustomEvent("启动广告").putCustomAttribute("行为", "跳过"));
    }

    /**
     * 启动广告-点击
     */
    public static void adsClick() {
        Answers.getInstance().logCustom(new CustomEvent("启动广告").putCustomAttribute("行为", "点击事件"));
    }

    /**
     * 主页面-车况
     */
    public static void vehicleCondition() {
        // The main-page methods follow the same pattern: one event name for the page and the
        // tapped tab as the attribute value; each call builds a new CustomEvent, so nothing is
        // shared between calls.
        Answers.getInstance().logCustom(new CustomEvent("主页面").putCustomAttribute("行为", "车况"));
    }

    /**
     * 主页面-服务
     */
    public static void service() {
        Answers.getInstance().logCustom(new CustomEvent("主页面").putCustomAttribute("行为", "服务"));
    }

    /**
     * 主页面-牛油
     */
    public static void friends() {
        Answers.getInstance().logCustom(new CustomEvent("主页面").putCustomAttribute("行为", "牛油"));
    }

    /**
     * 主页面-我的
     */
    public static void myData() {
        Answers.getInstance().logCustom(new CustomEvent("主页面").putCustomAttribute("行为", "我的"));
    }

    /**
     * 主页面-商城
     */
    public static void mall() {
        Answers.getInstance().logCustom(new CustomEvent("主页面").putCustomAttribute("行为", "商城"));
    }

    /**
     * 车况页面-行车统计
     */
    public static void vehicleConditionToDriveStatistics() {
        // Each vehicle-condition page method logs the destination the user tapped; the attribute
        // value text can differ from the method name, as with the positioning entry below, so
        // dashboards must be matched against the strings, not the method names.
        Answers.getInstance().logCustom(new CustomEvent("车况页面").putCustomAttribute("行为", "行车统计"));
    }

    /**
     * 车况页面-电池信息
     */
    public static void vehicleConditionToBatteryMessage() {
        Answers.getInstance().logCustom(new CustomEvent("车况页面").putCustomAttribute("行为", "电池信息"));
    }

    /**
     * 车况页面-消息中心
     */
    public static void vehicleConditionToMessage() {
        Answers.getInstance().logCustom(new CustomEvent("车况页面").putCustomAttribute("行为", "消息中心"));
    }

    /**
     * 车况页面-车辆定位
     */
    public static void vehicleConditionToCarPositioning() {
        Answers.getInstance().logCustom(new CustomEvent("车况页面").putCustomAttribute("行为", "车辆定位页面"));
    }

    /**
     * 车况页面-历史轨迹
     */
    public static void vehicleHistoryTrack() {
        Answers.getInstance().logCustom(new CustomEvent("车况页面").putCustomAttribute("行为", "历史轨迹"));
    }

    /**
     * 车况页面-荣誉榜
     */
    public static void vehicleRankingList() {
        Answers.getInstance().logCustom(new CustomEvent("车况页面").putCustomAttribute("行为", "荣誉榜"));
    }

    /**
     * 车况页面-附近授权店
     */
    public static void vehicleNearbyShop() {
        Answers.getInstance().logCustom(new CustomEvent("车况页面").putCustomAttribute("行为", "你附近飞鹿授权店"));
    }

    /**
     * 车况页面-授权店详情页
     */
    public static void vehicleShopDes() {
        Answers.getInstance().logCustom(new CustomEvent("车况页面").putCustomAttribute("行为", "飞鹿店详情页"));
    }

    /**
     * 车况页面-广告
     */
    public static void vehicleAds() {
        Answers.getInstance().logCustom(new CustomEvent("车况页面").putCustomAttribute("行为", "广告"));
    }

    /**
     * 车况页面-自定义设置
     */
    public static void vehicleCustomSetup() {
        Answers.getInstance().logCustom(new CustomEvent("车况页面").putCustomAttribute("行为", "自定义设置"));
    }

    /**
     * 车况页面-车辆列表(切换车辆)
     */
    public static void vehicleList() {
        Answers.getInstance().logCustom(new CustomEvent("车况页面").putCustomAttribute("行为", "车辆列表"));
    }

    /**
     * 车况页面-电池健康
     */
    public static void batteryHealthCardClick() {
        Answers.getInstance().logCustom(new CustomEvent("车况页面").putCustomAttribute("行为", "电池健康"));
    }

    /**
     * 车况页面-车辆消息
     */
    public static void carMessageClick() {
        Answers.getInstance().logCustom(new CustomEvent("车况页面").putCustomAttribute("行为", "车辆消息"));
    }

    /**
     * 车辆消息-报错
     */
    public static void carMessageToReportError() {
        // Events for the vehicle-message screen; reporting an error is split into opening the
        // report and actually submitting it, so the two counts can be compared.
        Answers.getInstance().logCustom(new CustomEvent("车辆消息").putCustomAttribute("行为", "报错"));
    }

    /**
     * 车辆消息-上报错误消息
     */
    public static void carMessageDoReportError() {
        Answers.getInstance().logCustom(new CustomEvent("车辆消息").putCustomAttribute("行为", "上报错误消息"));
    }

    /**
     * 车辆消息-车辆选择
     */
    public static void carMessageChooseCar() {
        Answers.getInstance().logCustom(new CustomEvent("车辆消息").putCustomAttribute("行为", "车辆选择"));
    }

    /**
     * 下拉菜单-扫码
     */
    public static void carPopupScanCode() {
        // Scanning is logged twice: once as a drop-down menu action and once under the shared scan
        // event with the calling screen, which myMianScanCode also feeds with a different call
        // site.
        Answers.getInstance().logCustom(new CustomEvent("功能").putCustomAttribute("行为", "扫码"));
        // The 调用位置 value is what distinguishes scans started here from those started on the
        // personal page.
        Answers.getInstance().logCustom(new CustomEvent("sn扫描").putCustomAttribute("调用位置", "车况页面"));
    }

    /**
     * 下拉菜单-切换车辆
     */
    public static void carPopupChange() {
        Answers.getInstance().logCustom(new CustomEvent("功能").putCustomAttribute("行为", "切换车辆"));
    }

    /**
     * 自定义卡片设置-安防提醒
     */
    public static void customSecurity(boolean isOpen) {
        // For the custom-card settings the switch state becomes the attribute name and the card
        // becomes the value, so for example turning this card off sends the key 关 with the value
        // 安防提醒.
        Answers.getInstance().logCustom(new CustomEvent("自定义卡片设置").putCustomAttribute(isOpen ? "开" : "关", "安防提醒"));
    }


    /**
     * 自定义卡片设置-气象信息
     */
    public static void customWeather(boolean isOpen) {
        Answers.getInstance().logCustom(new CustomEvent("自定义卡片设置").putCustomAttribute(isOpen ? "开" : "关", "气象信息"));
    }

    /**
     * 自定义卡片设置-行车历史
     */
    public static void customHistory(boolean isOpen) {
        Answers.getInstance().logCustom(new CustomEvent("自定义卡片设置").putCustomAttribute(isOpen ? "开" : "关", "行车历史"));
    }

    /**
     * 自定义卡片设置-骑行统计
     */
    public static void customCyclingStatistics(boolean isOpen) {
        Answers.getInstance().logCustom(new CustomEvent("自定义卡片设置").putCustomAttribute(isOpen ? "开" : "关", "骑行统计"));
    }

    /**
     * 自定义卡片设置-使用指南
     */
    public static void customTutorial(boolean isOpen) {
        Answers.getInstance().logCustom(new CustomEvent("自定义卡片设置").putCustomAttribute(isOpen ? "开" : "关", "使用指南"));
    }

    /**
     * 自定义卡片设置-牛油荣誉榜
     */
    public static void customRankingList(boolean isOpen) {
        Answers.getInstance().logCustom(new CustomEvent("自定义卡片设置").putCustomAttribute(isOpen ? "开" : "关", "牛油荣誉榜"));
    }

    /**
     * 自定义卡片设置-牛油宝到期提醒
     */
    public static void customNiuYouBaoDue(boolean isOpen) {
        Answers.getInstance().logCustom(new CustomEvent("自定义卡片设置").putCustomAttribute(isOpen ? "开" : "关", "牛油宝到期提醒"));
    }


    /**
     * 自定义卡片设置-智能服务到期提醒
     */
    public static void customServiceDue(boolean isOpen) {
        Answers.getInstance().logCustom(new CustomEvent("自定义卡片设置").putCustomAttribute(isOpen ? "开" : "关", "智能服务到期提醒"));
    }

    /**
     * 自定义卡片设置-电池健康
     */
    public static void customBatteryHealth(boolean isOpen) {
        Answers.getInstance().logCustom(new CustomEvent("自定义卡片设置").putCustomAttribute(isOpen ? "开" : "关", "电池健康"));
    }

    /**
     * 车辆定位页面-导航
     */
    public static void carLocationNavigation() {
        // Vehicle-location page actions share one event name; the overload of carLocationFloatPage
        // below logs under a different event name.
        Answers.getInstance().logCustom(new CustomEvent("车辆定位页面").putCustomAttribute("行为", "导航"));
    }

    /**
     * 车辆定位页面-地点
     */
    public static void carLocationAddress() {
        Answers.getInstance().logCustom(new CustomEvent("车辆定位页面").putCustomAttribute("行为", "地点"));
    }

    /**
     * 车辆定位页面-浮层管理
     */
    public static void carLocationFloatPage() {
        Answers.getInstance().logCustom(new CustomEvent("车辆定位页面").putCustomAttribute("行为", "浮层管理"));
    }

    /**
     * 浮层管理-体验及售后网点
     */
    public static void carLocationFloatPage(boolean isOpen) {
        // Unlike the no-argument overload, this one records the toggle state of the outlets layer
        // as the attribute value, 开启 for true and 关闭 for false.
        Answers.getInstance().logCustom(new CustomEvent("浮层管理").putCustomAttribute("体验及售后网点", isOpen ? "开启" : "关闭"));
    }

    /**
     * 服务页面-服务网点
     */
    public static void serviceMainToServiceOutlets() {
        // Service-page methods log the tapped destination; the theft-report and transfer entries
        // further down also log an entry-point event for the page they open.
        Answers.getInstance().logCustom(new CustomEvent("服务页面").putCustomAttribute("行为", "服务网点"));
    }

    /**
     * 服务页面-服务记录页面
     */
    public static void serviceMainToServiceRecord() {
        Answers.getInstance().logCustom(new CustomEvent("服务页面").putCustomAttribute("行为", "服务记录页面"));
    }

    /**
     * 服务页面-在线报修页面
     */
    public static void serviceMainToLineReport() {
        Answers.getInstance().logCustom(new CustomEvent("服务页面").putCustomAttribute("行为", "在线报修页面"));
    }

    /**
     * 服务页面-联系客服
     */
    public static void serviceMainToCS() {
        Answers.getInstance().logCustom(new CustomEvent("服务页面").putCustomAttribute("行为", "联系客服"));
    }

    /**
     * 服务页面-智能服务
     */
    public static void serviceMainToServices() {
        Answers.getInstance().logCustom(new CustomEvent("服务页面").putCustomAttribute("行为", "智能服务"));
    }

    /**
     * 服务页面-牛油宝
     */
    public static void serviceMainToNiuYouBao() {
        Answers.getInstance().logCustom(new CustomEvent("服务页面").putCustomAttribute("行为", "牛油宝"));
    }

    /**
     * 服务页面-自检手册页面
     */
    public static void serviceMainToSelfCheckingManual() {
        Answers.getInstance().logCustom(new CustomEvent("服务页面").putCustomAttribute("行为", "自检手册"));
    }

    /**
     * 服务页面-新手教学
     */
    public static void serviceMainToNewTeaching() {
        Answers.getInstance().logCustom(new CustomEvent("服务页面").putCustomAttribute("行为", "新手教学"));
    }


    /**
     * 服务页面-搜索
     */
    public static void serviceMainToSearch() {
        Answers.getInstance().logCustom(new CustomEvent("服务页面").putCustomAttribute("行为", "搜索"));
    }

    /**
     * 服务页面-诊断区域
     */
    public static void serviceMainToDiagnosticArea() {
        Answers.getInstance().logCustom(new CustomEvent("服务页面").putCustomAttribute("行为", "诊断区域"));
    }

    /**
     * 服务页面-失窃上报
     */
    public static void serviceMainToReportLose() {
        // First records the tap on the service page, then records on the theft-report page event
        // that it was entered from the service page.
        Answers.getInstance().logCustom(new CustomEvent("服务页面").putCustomAttribute("行为", "失窃上报"));
        // carManagerToReportLose logs the same page event with a different 入口 value, so the page's
        // entrances can be compared.
        Answers.getInstance().logCustom(new CustomEvent("失窃上报页面").putCustomAttribute("入口", "服务页面"));
    }

    /**
     * 服务页面-车辆过户
     */
    public static void serviceMainToTransfer() {
        Answers.getInstance().logCustom(new CustomEvent("服务页面").putCustomAttribute("行为", "车辆过户"));
        Answers.getInstance().logCustom(new CustomEvent("车辆过户页面").putCustomAttribute("入口", "服务页面"));
    }


    /**
     * 我的页面-我的服务
     */
    public static void myMianPageToMyService() {
        // Personal-page actions; the scan action here also feeds the shared scan event, just as
        // carPopupScanCode does.
        Answers.getInstance().logCustom(new CustomEvent("我的页面").putCustomAttribute("行为", "我的服务"));
    }


    /**
     * 我的页面-意见反馈
     */
    public static void myMianPageToCR() {
        Answers.getInstance().logCustom(new CustomEvent("我的页面").putCustomAttribute("行为", "意见反馈"));
    }

    /**
     * 我的页面-设置
     */
    public static void myMianPageToSettings() {
        Answers.getInstance().logCustom(new CustomEvent("我的页面").putCustomAttribute("行为", "设置"));
    }

    /**
     * 我的页面-关于
     */
    public static void myMianPageToAbout() {
        Answers.getInstance().logCustom(new CustomEvent("我的页面").putCustomAttribute("行为", "关于"));
    }


    /**
     * 我的页面-个人信息
     */
    public static void myMianPageToUpdateUser() {
        Answers.getInstance().logCustom(new CustomEvent("我的页面").putCustomAttribute("行为", "个人信息"));
    }

    /**
     * 我的页面-扫码
     */
    public static void myMianScanCode() {
        // Logged under the personal page's own event first, then under the shared scan event with
        // this page as the call site.
        Answers.getInstance().logCustom(new CustomEvent("我的页面").putCustomAttribute("行为", "扫码"));
        Answers.getInstance().logCustom(new CustomEvent("sn扫描").putCustomAttribute("调用位置", "我的页面"));
    }

    /**
     * 我的页面-车辆管理
     */
    public static void myMianToCarManager() {
        Answers.getInstance().logCustom(new CustomEvent("我的页面").putCustomAttribute("行为", "进入车辆管理"));
    }

    /**
     * 关于-检查版本
     */
    public static void aboutCheckVersion() {
        // About-screen actions share one event name and differ only in the attribute value.
        Answers.getInstance().logCustom(new CustomEvent("关于").putCustomAttribute("行为", "检查新版本"));
    }

    /**
     * 关于-好评
     */
    public static void aboutCommentGood() {
        Answers.getInstance().logCustom(new CustomEvent("关于").putCustomAttribute("行为", "给飞鹿好评"));
    }

    /**
     * 关于-软件许可及服务协议
     */
    public static void aboutLisence() {
        Answers.getInstance().logCustom(new CustomEvent("关于").putCustomAttribute("行为", "软件许可及服务协议"));
    }


    /**
     * 车辆管理-修改车名
     */
    public static void carManagerRename() {
        // Vehicle-management actions share one event name; the unbind flow has separate values for
        // opening unbind and for the dialog option that clears bindings.
        Answers.getInstance().logCustom(new CustomEvent("车辆管理").putCustomAttribute("行为", "修改车名"));
    }

    /**
     * 车辆管理-弹框-清空绑定
     */
    public static void carManagerToDialog_Unbind() {
        Answers.getInstance().logCustom(new CustomEvent("车辆管理").putCustomAttribute("行为", "解除绑定->清空绑定"));
    }


    /**
     * 车辆管理-解除绑定
     */
    public static void carManagerUnbind() {
        Answers.getInstance().logCustom(new CustomEvent("车辆管理").putCustomAttribute("行为", "解除绑定"));
    }

    /**
     * 车辆管理-进入绑定管理
     */
    public static void carManagerToBindManager() {
        Answers.getInstance().logCustom(new CustomEvent("车辆管理").putCustomAttribute("行为", "绑定管理"));
    }

    /**
     * 车辆管理-进入OTA
     */
    public static void carManagerToOTA() {
        Answers.getInstance().logCustom(new CustomEvent("车辆管理").putCustomAttribute("行为", "OTA升级"));
    }

    /**
     * 车辆管理-车辆GPS定位
     */
    public static void carManagerSwitchGPS(boolean isOn) {
        Answers.getInstance().logCustom(new CustomEvent("车辆管理").putCustomAttribute("行为", isOn ? "车辆GPS定位-关" : "车辆GPS定位-开"));
    }

    /**
     * 车辆管理-车辆过户
     */
    public static void carManagerToTransfer() {
        // Transfer from vehicle management also marks the transfer page event with this screen as
        // its entrance, matching serviceMainToTransfer and bindingManagerToDialog_Transfer.
        Answers.getInstance().logCustom(new CustomEvent("车辆管理").putCustomAttribute("行为", "车辆过户"));
        Answers.getInstance().logCustom(new CustomEvent("车辆过户页面").putCustomAttribute("入口", "车辆管理"));
    }


    /**
     * 车辆管理-失窃上报
     */
    public static void carManagerToReportLose() {
        Answers.getInstance().logCustom(new CustomEvent("车辆管理").putCustomAttribute("行为", "失窃上报"));
        Answers.getInstance().logCustom(new CustomEvent("失窃上报页面").putCustomAttribute("入口", "车辆管理"));
    }


    /**
     * 车辆管理-生成二维码
     */
    public static void crateQRCode() {
        // Logs only the tap that generates the QR code, under the vehicle-management event.
        Answers.getInstance().logCustom(new CustomEvent("车辆管理").putCustomAttribute("行为", "生成二维码"));
    }


    /**
     * 绑定管理-绑定规则
     */
    public static void bindingManagerToBindRule() {
        // Binding-management actions share one event name; dialog options are written as
        // 弹窗选项->option so they sort together.
        Answers.getInstance().logCustom(new CustomEvent("绑定管理").putCustomAttribute("行为", "绑定规则"));
    }

    /**
     * 绑定管理-弹窗选项
     */
    public static void bindingManagerToDialog() {
        Answers.getInstance().logCustom(new CustomEvent("绑定管理").putCustomAttribute("行为", "弹窗选项"));
    }

    /**
     * 绑定管理-弹窗选项-移除绑定
     */
    public static void bindingManagerToDialog_RemoveBind() {
        Answers.getInstance().logCustom(new CustomEvent("绑定管理").putCustomAttribute("行为", "弹窗选项->移除绑定"));
    }

    /**
     * 绑定管理-弹窗选项-向其过户
     */
    public static void bindingManagerToDialog_Transfer() {
        // The transfer option also records the binding-management screen as the entry point on the
        // transfer page event.
        Answers.getInstance().logCustom(new CustomEvent("绑定管理").putCustomAttribute("行为", "弹窗选项->向其过户"));
        Answers.getInstance().logCustom(new CustomEvent("车辆过户页面").putCustomAttribute("入口", "绑定管理"));
    }

    /**
     * 绑定管理-绑定设置
     */
    public static void bindingManagerToBindSetting() {
        // Also logs a page event for the binding settings page, whose 入口 value here is 绑定设置.
        Answers.getInstance().logCustom(new CustomEvent("绑定管理").putCustomAttribute("行为", "绑定设置"));
        Answers.getInstance().logCustom(new CustomEvent("绑定设置页面").putCustomAttribute("入口", "绑定设置"));
    }

    /**
     * 绑定管理-绑定记录
     */
    public static void bindingManagerToBindRequestList() {
        // Also logs a page event for the binding record list, whose 入口 value here is 绑定记录.
        Answers.getInstance().logCustom(new CustomEvent("绑定管理").putCustomAttribute("行为", "绑定记录"));
        Answers.getInstance().logCustom(new CustomEvent("绑定记录页面").putCustomAttribute("入口", "绑定记录"));
    }

    /**
     * 绑定管理-修改备注
     */
    public static void bindingManagerToModifyRemark() {
        Answers.getInstance().logCustom(new CustomEvent("绑定管理").putCustomAttribute("行为", "弹窗选项->修改备注"));
    }

    /**
     * Maps the binding setting code to a label before logging, so the event carries readable text
     * instead of the raw code.
     */
    public static void bindSettingApply(String operateType) {
        String applyString = "";
        // Comparing with the literal on the left keeps a null operateType from throwing; null
        // simply falls through to the final branch.
        if ("1".equals(operateType)) {
            applyString = "允许";
        } else if ("2".equals(operateType)) {
            applyString = "验证";
        } else if ("3".equals(operateType)) {
            applyString = "禁止";
        } else {
            // Any code other than 1, 2 or 3, including null and empty, logs nothing at all.
            return;
        }

        Answers.getInstance().logCustom(new CustomEvent("绑定设置").putCustomAttribute("行为", applyString));
    }

    /**
     * Records opening an item in the binding record list.
     */
    public static void bindRequestListHandle() {
        Answers.getInstance().logCustom(new CustomEvent("绑定记录").putCustomAttribute("行为", "查看"));
    }

    public static void bindRequestListBlackList() {
        Answers.getInstance().logCustom(new CustomEvent("绑定记录").putCustomAttribute("行为", "禁止名单"));
    }

    /**
     * Same pattern as bindSettingApply but for the answer to a single binding request: 1 pass, 2
     * reject, 3 add to the block list.
     */
    public static void handleBindRequest(String operateType) {
        String applyString = "";
        if ("1".equals(operateType)) {
            applyString = "通过";
        } else if ("2".equals(operateType)) {
            applyString = "拒绝";
        } else if ("3".equals(operateType)) {
            applyString = "加入黑名单";
        } else {
            // Unknown codes are dropped without an event, so new codes need a branch here before
            // they show up.
            return;
        }

        Answers.getInstance().logCustom(new CustomEvent("绑定申请").putCustomAttribute("行为", applyString));
    }

    /**
     * 语言设置
     */
    public static void LanguageSettings(String content) {
        // The caller's text is sent unchanged as the attribute value; there is no mapping or null
        // check here.
        Answers.getInstance().logCustom(new CustomEvent("语言设置").putCustomAttribute("行为", content));
    }


    /**
     * 设置页面-推送设置
     */
    public static void settingToPushSettings() {
        // Settings-page methods log which entry was tapped, one event name for the whole page.
        Answers.getInstance().logCustom(new CustomEvent("设置").putCustomAttribute("行为", "推送设置"));
    }

    /**
     * 设置页面-语言设置
     */
    public static void settingToLanguageSettings() {
        Answers.getInstance().logCustom(new CustomEvent("设置").putCustomAttribute("行为", "语言设置"));
    }

    /**
     * 设置页面-修改密码
     */
    public static void settingToResetPwd() {
        Answers.getInstance().logCustom(new CustomEvent("设置").putCustomAttribute("行为", "修改密码"));
    }

    /**
     * 设置页面-清空缓存
     */
    public static void settingToClearCache() {
        Answers.getInstance().logCustom(new CustomEvent("设置").putCustomAttribute("行为", "清空缓存"));
    }

    /**
     * 设置页面-退出登录
     */
    public static void settingToOutLogin() {
        Answers.getInstance().logCustom(new CustomEvent("设置").putCustomAttribute("行为", "退出登录"));
    }

    /**
     * 推送设置-切换推送状态
     */
    public static void PushSettingsToSwitchPushStatus(boolean isOn) {
        // The state chooses the attribute name, 开启状态 or 关闭状态, and the push category is the value,
        // so each category is counted separately for on and off.
        if (isOn) {
            // Every push toggle below follows this exact shape; only the category text changes.
            Answers.getInstance().logCustom(new CustomEvent("推送设置").putCustomAttribute("开启状态", "接收推送"));
        } else {
            Answers.getInstance().logCustom(new CustomEvent("推送设置").putCustomAttribute("关闭状态", "接收推送"));
        }
    }

    /**
     * 推送设置-切换故障类
     */
    public static void PushSettingsToSwitchFault(boolean isOn) {
        if (isOn) {
            Answers.getInstance().logCustom(new CustomEvent("推送设置").putCustomAttribute("开启状态", "故障类"));
        } else {
            Answers.getInstance().logCustom(new CustomEvent("推送设置").putCustomAttribute("关闭状态", "故障类"));
        }
    }

    /**
     * 推送设置-切换防盗类
     */
    public static void PushSettingsToSwitchAntiTheft(boolean isOn) {
        if (isOn) {
            Answers.getInstance().logCustom(new CustomEvent("推送设置").putCustomAttribute("开启状态", "防盗类"));
        } else {
            Answers.getInstance().logCustom(new CustomEvent("推送设置").putCustomAttribute("关闭状态", "防盗类"));
        }
    }

    /**
     * 推送设置-震动提醒
     */
    public static void PushSettingsToSwitchShock(boolean isOn) {
        if (isOn) {
            Answers.getInstance().logCustom(new CustomEvent("推送设置").putCustomAttribute("开启状态", "震动提醒"));
        } else {
            Answers.getInstance().logCustom(new CustomEvent("推送设置").putCustomAttribute("关闭状态", "震动提醒"));
        }
    }

    /**
     * 推送设置-车辆倾倒提醒
     */
    public static void PushSettingsToSwitchTipper(boolean isOn) {
        if (isOn) {
            Answers.getInstance().logCustom(new CustomEvent("推送设置").putCustomAttribute("开启状态", "车辆倾倒提醒"));
        } else {
            Answers.getInstance().logCustom(new CustomEvent("推送设置").putCustomAttribute("关闭状态", "车辆倾倒提醒"));
        }
    }

    /**
     * 推送设置-陀螺仪异动提醒
     */
    public static void PushSettingsToSwitchGyro(boolean isOn) {
        if (isOn) {
            Answers.getInstance().logCustom(new CustomEvent("推送设置").putCustomAttribute("开启状态", "陀螺仪异动提醒"));
        } else {
            Answers.getInstance().logCustom(new CustomEvent("推送设置").putCustomAttribute("关闭状态", "陀螺仪异动提醒"));
        }
    }

    /**
     * 推送设置-卫星定位异动提醒
     */
    public static void PushSettingsToSwitchUmd(boolean isOn) {
        if (isOn) {
            Answers.getInstance().logCustom(new CustomEvent("推送设置").putCustomAttribute("开启状态", "卫星定位异动提醒"));
        } else {
            Answers.getInstance().logCustom(new CustomEvent("推送设置").putCustomAttribute("关闭状态", "卫星定位异动提醒"));
        }
    }

    /**
     * 推送设置-服务类
     */
    public static void PushSettingsToSwitchConcern(boolean isOn) {
        if (isOn) {
            Answers.getInstance().logCustom(new CustomEvent("推送设置").putCustomAttribute("开启状态", "服务类"));
        } else {
            Answers.getInstance().logCustom(new CustomEvent("推送设置").putCustomAttribute("关闭状态", "服务类"));
        }
    }

    /**
     * 推送设置-通用通知
     */
    public static void PushSettingsToSwitchGenericNotification(boolean isOn) {
        if (isOn) {
            Answers.getInstance().logCustom(new CustomEvent("推送设置").putCustomAttribute("开启状态", "通用通知"));
        } else {
            Answers.getInstance().logCustom(new CustomEvent("推送设置").putCustomAttribute("关闭状态", "通用通知"));
        }
    }


    /**
     * 推送设置-服务进度
     */
    public static void PushSettingsToSwitchServiceProgress(boolean isOn) {
        if (isOn) {
            Answers.getInstance().logCustom(new CustomEvent("推送设置").putCustomAttribute("开启状态", "服务进度"));
        } else {
            Answers.getInstance().logCustom(new CustomEvent("推送设置").putCustomAttribute("关闭状态", "服务进度"));
        }
    }


    /**
     * 推送设置-信息反馈
     */
    public static void PushSettingsToSwitchFeedback(boolean isOn) {
        if (isOn) {
            Answers.getInstance().logCustom(new CustomEvent("推送设置").putCustomAttribute("开启状态", "信息反馈"));
        } else {
            Answers.getInstance().logCustom(new CustomEvent("推送设置").putCustomAttribute("关闭状态", "信息反馈"));
        }
    }


    /**
     * 推送设置-活动信息
     */
    public static void PushSettingsToSwitchActivity(boolean isOn) {
        if (isOn) {
            Answers.getInstance().logCustom(new CustomEvent("推送设置").putCustomAttribute("开启状态", "活动信息"));
        } else {
            Answers.getInstance().logCustom(new CustomEvent("推送设置").putCustomAttribute("关闭状态", "活动信息"));
        }
    }


    /**
     * 车辆绑定
     */
    public static void vehicleBound(CarManageBean carManageBean) {
        // A null bean logs nothing.
        if (carManageBean != null) {
            // The derived type is computed even when isTY is true, where it goes unused;
            // getCarType only reads strings, so this has no side effect.
            String carType = getCarType(carManageBean.getType(), carManageBean.getSn());
            boolean isTY = isTY(carManageBean);
            // For beans accepted by isTY this sends the bean's type string, while carStatistics
            // sends the product type for the same case.
            Answers.getInstance().logCustom(new CustomEvent("车辆绑定").putCustomAttribute("绑定车辆统计", isTY ? carManageBean.getType() : carType));
        }
    }

    /**
     * 车辆绑定
     */
    public static void vehicleBoundFist() {
        // Logs only the kind of first binding, without any vehicle category; vehicleBoundToFist
        // carries the category under a separate attribute.
        Answers.getInstance().logCustom(new CustomEvent("车辆绑定").putCustomAttribute("行为", "车主第一次绑定"));
    }

    /**
     * 车辆绑定(首次)
     */
    public static void vehicleBoundToFist(CarManageBean carManageBean) {
        // Same category choice as vehicleBound, but the attribute name marks it as a first binding
        // by the owner.
        if (carManageBean != null) {
            String carType = getCarType(carManageBean.getType(), carManageBean.getSn());
            boolean isTY = isTY(carManageBean);
            Answers.getInstance().logCustom(new CustomEvent("车辆绑定").putCustomAttribute("车主第一次绑定", isTY ? carManageBean.getType() : carType));
        }
    }

    /**
     * 车辆绑定
     */
    public static void vehicleBoundMore() {
        Answers.getInstance().logCustom(new CustomEvent("车辆绑定").putCustomAttribute("行为", "车主多次绑定"));
    }

    /**
     * 车辆绑定
     */
    public static void vehicleBoundNoMaster() {
        Answers.getInstance().logCustom(new CustomEvent("车辆绑定").putCustomAttribute("行为", "非车主绑定"));
    }

    /**
     * 车辆绑定
     */
    public static void vehicleBoundFail() {
        Answers.getInstance().logCustom(new CustomEvent("车辆绑定").putCustomAttribute("行为", "绑定失败"));
    }

    /**
     * 车辆绑定失败分析
     */
    public static void vehicleBoundFailType(String errorCode, String errorMsg) {
//     1303 已绑定该SN
//    1301 参数错误
//    1302 SN不正确
//    1319 已超出今日绑定数量
//    1314 最大绑定数达到上限
//    1321 该设备尚未完成初始校准
//    1309 未知错误
        if (TextUtils.isEmpty(errorCode)) {
            // A null code is replaced because switching on a null String throws a
            // NullPointerException; the empty string falls to the default branch instead.
            errorCode = "";
        }

        // Known codes replace the caller's message with fixed text, so the dashboard groups
        // failures by code rather than by whatever message the server sent.
        switch (errorCode) {
            case "1301":
                errorMsg = "参数错误";
                break;
            case "1302":
                errorMsg = "SN不正确";
                break;
            case "1303":
                errorMsg = "已绑定该SN";
                break;
            case "1309":
                errorMsg = "未知错误 ";
                break;
            case "1311":
                errorMsg = "数据写入失败";
                break;
            case "1319":
                errorMsg = "已超出今日绑定数量，请明日重试";
                break;
            case "1314":
                errorMsg = "最大绑定数达到上限，请联系车主解决";
                break;
            case "1321":
                errorMsg = "该设备尚未完成初始校准，请联系主用户完成校准后再绑定";
                break;
            // Unknown codes keep the caller's message, which may itself be null and then appears
            // as the text null.
            default:
                break;
        }

        // The value combines code and message, for example code 1302 gives 1302->SN不正确, and a
        // missing code with message timeout gives ->timeout.
        Answers.getInstance().logCustom(new CustomEvent("车辆绑定").putCustomAttribute("绑定失败分类", errorCode + "->" + errorMsg));

    }

    /**
     * 启动页面->登录
     */
    public static void login() {
        // Launch-screen choices share the event name launch and differ only in the action value.
        Answers.getInstance().logCustom(new CustomEvent("launch").putCustomAttribute("行为", "登录"));
    }

    /**
     * 启动页面->注册
     */
    public static void register() {
        Answers.getInstance().logCustom(new CustomEvent("launch").putCustomAttribute("行为", "注册"));
    }

    /**
     * 启动页面->体验模式
     */
    public static void experienceMode() {
        Answers.getInstance().logCustom(new CustomEvent("launch").putCustomAttribute("行为", "体验模式"));
    }

    /**
     * 注册
     *
     * @param isPhoneRegister true：手机号注册
     *                        false：邮箱注册
     */
    public static void registersuccess(boolean isPhoneRegister) {
        // One attribute name counts both outcomes: true gives the phone value, false the email
        // value, and registerFail adds a third value to the same attribute.
        Answers.getInstance().logCustom(new CustomEvent("注册").putCustomAttribute("注册统计", isPhoneRegister ? "手机号注册成功" : "邮箱注册成功"));
    }

    /**
     * 注册
     */
    public static void registerFail() {
        Answers.getInstance().logCustom(new CustomEvent("注册").putCustomAttribute("注册统计", "注册失败"));
    }


    /**
     * 行车历史-行车统计
     */
    public static void DriveHistoryInFromDriveStatistics() {
        // Records that the driving history was opened from the driving statistics entry.
        Answers.getInstance().logCustom(new CustomEvent("行车历史").putCustomAttribute("入口", "行车统计"));
    }

    /**
     * 个人信息页面-进入头像预览
     */
    public static void userToHeadPreview() {
        // Personal-info page actions; the phone and email entries further down are split into
        // changing an existing value and filling in a missing one.
        Answers.getInstance().logCustom(new CustomEvent("个人信息页面").putCustomAttribute("行为", "头像修改"));
    }

    /**
     * 个人信息页面-进入昵称修改
     */
    public static void userToUpdateNickname() {
        Answers.getInstance().logCustom(new CustomEvent("个人信息页面").putCustomAttribute("行为", "昵称修改"));
    }

    /**
     * 个人信息页面-真实名字修改
     */
    public static void userToUpdateRealName() {
        Answers.getInstance().logCustom(new CustomEvent("个人信息页面").putCustomAttribute("行为", "真实名字修改"));
    }

    /**
     * 个人信息页面-手机号修改
     */
    public static void personInfoToPhoneChange() {
        Answers.getInstance().logCustom(new CustomEvent("个人信息页面").putCustomAttribute("行为", "进入手机号修改"));
    }

    /**
     * 个人信息页面-手机号添加
     */
    public static void personInfoToPhoneAdd() {
        Answers.getInstance().logCustom(new CustomEvent("个人信息页面").putCustomAttribute("行为", "进入手机号补全"));
    }

    /**
     * 个人信息页面-邮箱修改
     */
    public static void personInfoToEmailChange() {
        Answers.getInstance().logCustom(new CustomEvent("个人信息页面").putCustomAttribute("行为", "进入邮箱修改"));
    }


    /**
     * 个人信息页面-邮箱添加
     */
    public static void personInfoToEmailAdd() {
        Answers.getInstance().logCustom(new CustomEvent("个人信息页面").putCustomAttribute("行为", "进入邮箱补全"));
    }

    /**
     * 手机号修改成功
     */
    public static void phoneChangeSuccess() {
        // Account success events use one event name and differ from the entry events above, so
        // entering the screen and completing the change can be compared.
        Answers.getInstance().logCustom(new CustomEvent("账号").putCustomAttribute("行为", "手机号修改成功"));
    }

    /**
     * 手机号添加成功
     */
    public static void phoneAddSuccess() {
        Answers.getInstance().logCustom(new CustomEvent("账号").putCustomAttribute("行为", "手机号补全成功"));
    }

    /**
     * 邮箱修改成功
     */
    public static void emailChangeSuccess() {
        Answers.getInstance().logCustom(new CustomEvent("账号").putCustomAttribute("行为", "邮箱修改成功"));
    }

    /**
     * 邮箱添加成功
     */
    public static void emailAddSuccess() {
        Answers.getInstance().logCustom(new CustomEvent("账号").putCustomAttribute("行为", "邮箱补全成功"));
    }

    /**
     * 电池信息-预估里程
     */
    public static void predictMile() {
        // Battery-info page actions, logged under one event name.
        Answers.getInstance().logCustom(new CustomEvent("电池信息").putCustomAttribute("行为", "预估里程"));
    }

    /**
     * 电池信息-电池曲线说明
     */
    public static void batteryLine() {
        Answers.getInstance().logCustom(new CustomEvent("电池信息").putCustomAttribute("行为", "电池曲线说明"));
    }


    /**
     * app更新-同意更新
     */
    public static void updateApp() {
        // Records the user's answer to the update prompt, one value for accepting and one for
        // declining.
        Answers.getInstance().logCustom(new CustomEvent("app更新").putCustomAttribute("行为", "同意更新"));
    }

    /**
     * app更新-取消更新
     */
    public static void noUpdateApp() {
        Answers.getInstance().logCustom(new CustomEvent("app更新").putCustomAttribute("行为", "取消更新"));
    }

    /**
     * 语言使用
     */
    public static void appUseLanguage() {
        // The language comes from LanguageConfig; it is written to the debug log before the check,
        // so an empty value is still visible there.
        String language = LanguageConfig.getLangStr();
        Log.d("appUseLanguage", "appUseLanguage=" + language);
        // An empty or null language sends no event rather than an empty attribute value.
        if (!TextUtils.isEmpty(language)) {
            Answers.getInstance().logCustom(new CustomEvent("语言使用").putCustomAttribute("app使用语言", language));
        }

    }


    /**
     * 行车历史列表点击行程进历史行程页面
     */
    public static void driveHistoryListToVehicleTrajectory() {
        // Logged under the same driving history event as DriveHistoryInFromDriveStatistics, but
        // with the 行为 attribute instead of 入口.
        Answers.getInstance().logCustom(new CustomEvent("行车历史").putCustomAttribute("行为", "点击进入历史行程页面"));
    }


    /**
     * 失窃上报页进入车辆失窃
     */
    public static void reportLoseToCar() {
        // Theft-report page choices; the response events for an actual report are vehicleTheft and
        // batteryStolen below.
        Answers.getInstance().logCustom(new CustomEvent("失窃上报").putCustomAttribute("行为", "车辆失窃"));
    }


    /**
     * 失窃上报页进入电池失窃
     */
    public static void reportLoseToBattery() {
        Answers.getInstance().logCustom(new CustomEvent("失窃上报").putCustomAttribute("行为", "电池失窃"));
    }

    /**
     * 失窃上报页进入上报历史
     */
    public static void reportLoseToTheftReportHistory() {
        Answers.getInstance().logCustom(new CustomEvent("失窃上报").putCustomAttribute("行为", "上报历史"));
    }

    /**
     * 用户上报车辆失窃响应
     */
    public static void vehicleTheft(String type, String sn) {
        // Uses getCarType directly from raw strings, with no isTY check, so the label always comes
        // from the type text or the serial number.
        String carType = getCarType(type, sn);
        Answers.getInstance().logCustom(new CustomEvent("车辆失窃").putCustomAttribute("车辆", carType));
    }

    /**
     * 用户上报电池失窃响应
     */
    public static void batteryStolen(String type, String sn) {
        String carType = getCarType(type, sn);
        Answers.getInstance().logCustom(new CustomEvent("电池失窃").putCustomAttribute("车辆", carType));
    }


    /**
     * 手机系统版本统计
     */
    public static void sdkIntStatistics(int sdkInt) {
        // The number is prefixed with 版本号:, so an SDK level of 29 is sent as 版本号:29.
        Answers.getInstance().logCustom(new CustomEvent("手机系统版本").putCustomAttribute("版本", "版本号:" + sdkInt));
    }

    /**
     * 手机系统分辩率统计
     */
    public static void recordSizeStatistics(String wxH) {
        // The resolution string is sent exactly as the caller formats it; nothing here checks it.
        Answers.getInstance().logCustom(new CustomEvent("手机系统分辨率").putCustomAttribute("分辨率", wxH));
    }


    /**
     * 超过24H未上报数据统计（每辆车一天统计一次）
     */
    public static void noDataTimeOut24H(String key, CarManageBean carManageBean) {
        if (carManageBean != null) {
            // The last time this vehicle was counted is stored under a key made from a prefix and
            // the serial; the default of 1 ms after the epoch is never on today's date, so a
            // vehicle never seen before is counted.
            long lastTime = PreferenceHelper.getInstance().getLong("noDataTimeOut" + carManageBean.getSn(), 1L);
            // Counts only when the stored time is on an earlier day; a stored time later than now,
            // for example after the clock is set back, blocks counting until the clock passes it.
            if (!DateUtils.isSameDay(System.currentTimeMillis(), lastTime) && lastTime < System.currentTimeMillis()) {
                // The timestamp is stored and committed before the event is sent, so a second call
                // on the same day finds today's date and returns without logging.
                PreferenceHelper.getInstance().putLong("noDataTimeOut" + carManageBean.getSn(), System.currentTimeMillis());
                PreferenceHelper.getInstance().commit();
                boolean isTY = isTY(carManageBean);
                // The caller's key becomes the attribute name, and the value is the same category
                // choice used by vehicleBound.
                Answers.getInstance().logCustom(new CustomEvent("未上报数据统计").putCustomAttribute(key, isTY ? carManageBean.getType() : getCarType(carManageBean.getType(), carManageBean.getSn())));
            }
        }
    }

    /**
     * 超过1小时失联统计（每辆车一天统计一次）
     */
    public static void noDataTimeOut1H(String key, CarManageBean carManageBean) {
        if (carManageBean != null) {
            // Uses its own key prefix, so the one-hour and 24-hour limits are tracked
            // independently and the same vehicle can be counted once a day by each.
            long lastTime = PreferenceHelper.getInstance().getLong("noOneDataTimeOut" + carManageBean.getSn(), 1L);
            if (!DateUtils.isSameDay(System.currentTimeMillis(), lastTime) && lastTime < System.currentTimeMillis()) {
                // A null serial turns into the text null in the key, so all vehicles without a
                // serial share one daily limit.
                PreferenceHelper.getInstance().putLong("noOneDataTimeOut" + carManageBean.getSn(), System.currentTimeMillis());
                PreferenceHelper.getInstance().commit();
                boolean isTY = isTY(carManageBean);
                Answers.getInstance().logCustom(new CustomEvent("1小时失联").putCustomAttribute(key, isTY ? carManageBean.getType() : getCarType(carManageBean.getType(), carManageBean.getSn())));
            }
        }
    }

    /**
     * 车辆解绑统计
     */
    public static void statisticsCarType(CarManageBean carManageBean) {
        // Sends the vehicle's category on unbinding, chosen the same way as in vehicleBound; a
        // null bean logs nothing.
        if (carManageBean != null) {
            boolean isTY = isTY(carManageBean);
            Answers.getInstance().logCustom(new CustomEvent("车辆解绑统计").putCustomAttribute("车类别", isTY ? carManageBean.getType() : getCarType(carManageBean.getType(), carManageBean.getSn())));
        }
    }


    /**
     * 自检手册外观部件
     */
    public static void statisticsExteriorComponents() {
        // Self-check manual sections share one event name and use the 功能 attribute for the section
        // opened.
        Answers.getInstance().logCustom(new CustomEvent("自检手册").putCustomAttribute("功能", "外观部件"));
    }

    /**
     * 自检手册刹车系统
     */
    public static void statisticsBrakeSystem() {
        Answers.getInstance().logCustom(new CustomEvent("自检手册").putCustomAttribute("功能", "刹车系统"));
    }

    /**
     * 自检手册车体部件
     */
    public static void statisticsBodywork() {
        Answers.getInstance().logCustom(new CustomEvent("自检手册").putCustomAttribute("功能", "车体部件"));
    }

    /**
     * 自检手册异响
     */
    public static void statisticsSound() {
        Answers.getInstance().logCustom(new CustomEvent("自检手册").putCustomAttribute("功能", "异响"));
    }

    /**
     * 自检手册电池和充电器
     */
    public static void statisticsBatteryAndCharger() {
        Answers.getInstance().logCustom(new CustomEvent("自检手册").putCustomAttribute("功能", "电池和充电器"));
    }

    /**
     * 自检手册电气系统
     */
    public static void statisticsElectricalSystem() {
        Answers.getInstance().logCustom(new CustomEvent("自检手册").putCustomAttribute("功能", "电气系统"));
    }

    /**
     * 自检手册钥匙锁具
     */
    public static void statisticsKeyLock() {
        Answers.getInstance().logCustom(new CustomEvent("自检手册").putCustomAttribute("功能", "钥匙锁具"));
    }

    /**
     * 自检手册故障代码
     */
    public static void statisticsFaultCode() {
        Answers.getInstance().logCustom(new CustomEvent("自检手册").putCustomAttribute("功能", "故障代码"));
    }

    /**
     * 自检手册app问题
     */
    public static void statisticsAppProblem() {
        Answers.getInstance().logCustom(new CustomEvent("自检手册").putCustomAttribute("功能", "app问题"));
    }

    /**
     * 诊断区域后上
     */
    public static void statisticsAfterUp() {
        // Diagnostic-area regions share one event name; the search and view-all entries below use
        // the same attribute.
        Answers.getInstance().logCustom(new CustomEvent("诊断区域").putCustomAttribute("功能", "后上"));
    }

    /**
     * 诊断区域后下
     */
    public static void statisticsAfterDown() {
        Answers.getInstance().logCustom(new CustomEvent("诊断区域").putCustomAttribute("功能", "后下"));
    }

    /**
     * 诊断区域中上
     */
    public static void statisticsCentreUp() {
        Answers.getInstance().logCustom(new CustomEvent("诊断区域").putCustomAttribute("功能", "中上"));
    }

    /**
     * 诊断区域中下
     */
    public static void statisticsCentreDown() {
        Answers.getInstance().logCustom(new CustomEvent("诊断区域").putCustomAttribute("功能", "中下"));
    }

    /**
     * 诊断区域前上
     */
    public static void statisticsBeforeUp() {
        Answers.getInstance().logCustom(new CustomEvent("诊断区域").putCustomAttribute("功能", "前上"));
    }

    /**
     * 诊断区域前下
     */
    public static void statisticsBeforeDown() {
        Answers.getInstance().logCustom(new CustomEvent("诊断区域").putCustomAttribute("功能", "前下"));
    }

    /**
     * 诊断区域查阅全部
     */
    public static void statisticsRefer() {
        Answers.getInstance().logCustom(new CustomEvent("诊断区域").putCustomAttribute("功能", "查阅全部"));
    }

    /**
     * 诊断区域搜索
     */
    public static void statisticsSearch() {
        Answers.getInstance().logCustom(new CustomEvent("诊断区域").putCustomAttribute("功能", "搜索"));
    }

    /**
     * Private so the only instance is INSTANCE; static methods never need it.
     */
    private EventStatistic() {

    }

    /**
     * Derives a short vehicle label, preferring the first word of the type text and falling back
     * to the serial number when that word is empty or longer than three characters.
     */
    private static String getCarType(String type, String sn) {
        String carType = "";
        if (type != null) {
            // Takes the text before the first whitespace run; a type of N1 Pro gives N1, while
            // leading whitespace makes the first element empty and forces the serial fallback.
            carType = type.split("\\s+")[0].trim();
        }

        // A first word of up to three characters is accepted as the label; anything empty or
        // longer goes to the serial.
        if (TextUtils.isEmpty(carType) || carType.length() > 3) {
            // The serial needs at least three characters because the third one is read below;
            // shorter or null serials leave carType unchanged, which may be empty or the long
            // first word.
            if (!TextUtils.isEmpty(sn) && sn.length() > 2) {
                // The label is the first two characters of the serial, so a serial starting AB7
                // gives AB.
                carType = sn.substring(0, 2);
                String str = sn.substring(2, 3);
                // A third character of 6 or 7 adds an S, so AB7 gives ABS, while AB5 stays AB.
                if (str.equals("6") || str.equals("7")) {
                    carType = carType + "S";
                }
            }
        }
        // Never null: a null type and an unusable serial give an empty string.
        return carType;
    }

    /**
     * 预估里程-点击确定
     */
    public static void confirmToPredictMile () {
        // Estimated-range prompt answers; accepting and skipping share the 行为 attribute.
        Answers.getInstance().logCustom(new CustomEvent("预估里程").putCustomAttribute("行为", "进入"));
    }


    /**
     * 预估里程-点击跳过
     */
    public static void skipToPredictMile () {
        Answers.getInstance().logCustom(new CustomEvent("预估里程").putCustomAttribute("行为", "跳过"));
    }

    /**
     * 点击预估里程-电池容量
     * 点击车辆绑定页面电 池容量设置
     */
    public static void bindToPredictMileBattery () {
        // The binding-page entries use the attribute 绑定入口 and the battery-info entries below use
        // 电池入口, so the same setting can be compared by where it was opened.
        Answers.getInstance().logCustom(new CustomEvent("预估里程").putCustomAttribute("绑定入口", "电池容量"));
    }


    /**
     * 点击预估里程-载重
     * 点击车辆绑定页面载重设置
     */
    public static void bindToPredictMileWeight () {
        Answers.getInstance().logCustom(new CustomEvent("预估里程").putCustomAttribute("绑定入口", "载重"));
    }

    /**
     * 点击预估里程-骑行模式
     * 点击车辆绑定页面骑行模式设置
     */
    public static void bindToPredictMileMode () {
        Answers.getInstance().logCustom(new CustomEvent("预估里程").putCustomAttribute("绑定入口", "骑行模式"));
    }

    /**
     * 预估里程-温度
     * 点击车辆绑定页面温度设置
     */
    public static void bindToPredictMileTemperature () {
        Answers.getInstance().logCustom(new CustomEvent("预估里程").putCustomAttribute("绑定入口", "温度"));
    }



    /**
     * 点击预估里程-电池容量
     * 电池信息页面进入电池容量设置
     */
    public static void batteryToPredictMileBattery () {
        // Same four settings as the binding-page methods above, counted under the battery-info
        // entrance attribute.
        Answers.getInstance().logCustom(new CustomEvent("预估里程").putCustomAttribute("电池入口", "电池容量"));
    }


    /**
     * 点击预估里程-载重
     * 电池信息页面进入载重设置
     */
    public static void batteryToPredictMileWeight () {
        Answers.getInstance().logCustom(new CustomEvent("预估里程").putCustomAttribute("电池入口", "载重"));
    }

    /**
     * 点击预估里程-骑行模式
     * 电池信息页面进入骑行模式设置
     */
    public static void batteryToPredictMileMode () {
        Answers.getInstance().logCustom(new CustomEvent("预估里程").putCustomAttribute("电池入口", "骑行模式"));
    }

    /**
     * 预估里程-温度
     * 电池信息页面进入温度设置
     */
    public static void batteryToPredictMileTemperature () {
        Answers.getInstance().logCustom(new CustomEvent("预估里程").putCustomAttribute("电池入口", "温度"));
    }


    /**
     * Decides which label the car-category events use; CarType.isNctV1OrV3 on the bean's product
     * type makes the choice.
     */
    public static boolean isTY(CarManageBean carManageBean) {
        if (carManageBean != null) {
            return CarType.isNctV1OrV3(carManageBean.getProductType());
        }
        // A null bean counts as not accepted, so callers that skip the null check fall back to
        // getCarType, which then throws on the null bean when it reads its fields.
        return false;
    }


}
