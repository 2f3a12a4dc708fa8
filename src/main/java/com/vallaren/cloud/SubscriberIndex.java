/*
 * Builds a fixed table that maps each subscriber class to its event handlers, so EventBus can find
 * those handlers without scanning the class by reflection. A static initializer fills one shared
 * HashMap through putIndex, with one entry per subscriber class. Each entry lists handler method
 * names, the event type each one takes and the thread it runs on. EventBus later calls
 * getSubscriberInfo with the class of an object being registered and binds the methods named in
 * the returned entry. The map is written only while the class initializes and is only read after
 * that.
 */
package com.vallaren.cloud;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Index of EventBus subscriber methods, keyed by subscriber class.
 */
public class SubscriberIndex implements SubscriberInfoIndex {
    /**
     * Shared table keyed by subscriber class, where each value describes every indexed handler of
     * that class. Because it is static, it is built once per class loader and shared by all
     * SubscriberIndex instances, so creating several index objects adds no extra work.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // The map is assigned here rather than at the field declaration, so every putIndex call
        // below must stay after this line. Otherwise putIndex would write into a null map while
        // the class is still initializing.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Each entry passes the subscriber class, true for the library's shouldCheckSuperclass
        // flag, and the handler list. A name string must match a method declared on that class
        // whose only parameter is exactly the listed event type, because EventBus looks the method
        // up by name and parameter type when the class registers. Renaming the method or changing
        // its parameter makes registration fail. ThreadMode.MAIN makes EventBus run the handler on
        // the Android main thread, whichever thread posts the event.
        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.servicestore.fragment.MyCollectionSiteSortModeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCollectionChanged", com.vallaren.cloud.modules.servicestore.StoreTypeHolder.class, ThreadMode.MAIN),
        }));

        // app.event.DeviceUpdateEvent is handled by several classes under different names:
        // onPwdChangedEvent here, and onPwdNameChangedEvent, onNfcChangedEvent,
        // onNfcNameChangedEvent and onDevicePropChangedEvent elsewhere. EventBus matches on the
        // event type, not the method name. So one posted DeviceUpdateEvent reaches every
        // registered instance of all these classes, and each handler must decide for itself
        // whether the event concerns it.
        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.family.pwd.FamilyPwdListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPwdChangedEvent", app.event.DeviceUpdateEvent.class, ThreadMode.MAIN),
        }));

        // A single-handler entry. The only subscriber for AeroCarInfoChangedEvent listed in this
        // table is this activity, so a post of that event affects only this screen, and only while
        // it is registered.
        putIndex(new SimpleSubscriberInfo(com.vallaren.aero.AeroSwCarStoreActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAeroCarInfoChangedEvent", events.AeroCarInfoChangedEvent.class, ThreadMode.MAIN),
        }));

        // Three handlers in one entry, so registering this activity subscribes it to all three
        // event types at once, and unregistering drops all three. Each of these types also feeds
        // other screens in the table, such as NiuCareMaintainListActivity, OtherServiceFragment
        // and PocketMainActivity. One order-status or coupon post therefore refreshes every one of
        // them that is registered at the time.
        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.niucare.NiuCareMainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNiuCareServiceOrderStatusUpdateEvent", app.event.NiuCareOrderStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onNiuCouponUpdatedEvent", app.event.CouponUpdate.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onServiceOrderChangedEvent", app.event.ServiceOrderChangedEvent.class, ThreadMode.MAIN),
        }));

        // AvailabilityFlag, handled as onNetworkConnectStateEvent, is the event type listed for
        // the most classes in this table. The driving recorder screens, the article editor, the
        // riding screen, NiuStateFragment and two status card views all take it. One post of it
        // runs a handler in each of those that is registered at that moment.
        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.recorder.DrivingRecorderSettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNetworkConnectStateEvent", app.event.AvailabilityFlag.class, ThreadMode.MAIN),
        }));

        // Four handlers, each for its own event type, so registering the view subscribes all four
        // together. LocalRideStateChangedEvent is also handled by BaseMainActivityNew, and
        // DeviceUpdateEvent by many screens. This view's handlers therefore run alongside theirs
        // for the same post, not instead of them.
        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.main.niustatus.cardview.NiuStateCardLocationView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLocalRideStateChangedEvent", app.event.LocalRideStateChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLordaZoOperateEvent", lordazo.DeviceKey.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onStatusUpdatedBean", com.vallaren.cloud.bean.StatusUpdatedBean.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDevicePropChangedEvent", app.event.DeviceUpdateEvent.class, ThreadMode.MAIN),
        }));

        // This presenter and NiuStateCardLocationView both handle lordazo.DeviceKey and
        // StatusUpdatedBean. They are registered separately, so each receives its own delivery of
        // the same event.

        putIndex(new SimpleSubscriberInfo(com.vallaren.aero.setting.AeroSwSettingsMainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAeroUpgradeFinishEvent", events.AeroUpgradeFinishEvent.class, ThreadMode.MAIN),
        }));

        // BranchesHolder, handled as onPickedServiceStoreEvent, is shared by this screen,
        // NiuCareReservationActivity and LineReportMaintain. If more than one of them is
        // registered when a store is picked, every one of them receives the same pick.
        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.washcar.WashCarBookingServiceActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPickedServiceStoreEvent", app.event.BranchesHolder.class, ThreadMode.MAIN),
        }));

        // WelcomeActivity appears twice in this table with identical content. Because putIndex
        // keys by class, the later call replaces this entry in the map, and getSubscriberInfo
        // returns that later object.
        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.launch.WelcomeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAgreePrivacy", app.event.AgreePrivacyEvent.class, ThreadMode.MAIN),
        }));

        // EventBus dispatches on any object type, so a plain data bean such as MainDialogItemBean
        // serves as an event. Posting one from anywhere reaches this layout while it is
        // registered.
        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.main.niustatus.view.NiuStateCardContainerLayout.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onStoryDialogEvent", com.vallaren.cloud.bean.MainDialogItemBean.class, ThreadMode.MAIN),
        }));

        // IdIndexPair, handled as onRefreshLoseReportEvent, is shared with StolenReportActivity
        // and LoseReportHistoryActivity. onRefreshWashCarOrderStatus takes the same
        // NiuCareOrderStatusEvent type that other screens handle as
        // onNiuCareServiceOrderStatusUpdateEvent, because only the type decides delivery.
        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.maintenance.OtherServiceFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshLoseReportEvent", app.util.pair.IdIndexPair.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onRefreshWashCarOrderStatus", app.event.NiuCareOrderStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onServiceOrderChangedEvent", app.event.ServiceOrderChangedEvent.class, ThreadMode.MAIN),
        }));

        // ExtraEvent, handled as onFavoriteLocationStateChangedEvent, is also listed for
        // RidingActivity, RidingFavoritesActivity and RidingMapSearchActivity. A change of
        // favorite location posted from one riding screen therefore reaches each of the others
        // that is registered.
        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.riding.LinkRidingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFavoriteLocationStateChangedEvent", app.event.extra.ExtraEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onTrackHistoryEvent", track.operation.TrackEvent.class, ThreadMode.MAIN),
        }));

        // SoundPersonalizedEvent is also listed for SoundPersonalizedAddOrEditActivity, under
        // onOptionChangedEvent. With both registered, one post reaches both screens, and each
        // handler receives the same event object.
        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.carmanager.sound.SoundPersonalizedActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onListChangedEvent", app.event.SoundPersonalizedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.community.article.ArticleEditActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNetworkConnectStateEvent", app.event.AvailabilityFlag.class, ThreadMode.MAIN),
        }));

        // CarSettingEvent has only this handler in the table, so the card group is the only listed
        // receiver of a car setting change.
        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.main.niustatus.cardview.NiuStateCardCarLinkCardGroup.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCarSettingsOptionStatus", com.vallaren.cloud.modules.carmanager.util.CarSettingEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.losereport.StolenReportActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshLoseReportEvent", app.util.pair.IdIndexPair.class, ThreadMode.MAIN),
        }));

        // onEventMainThread here is an ordinary handler name. The thread comes from
        // ThreadMode.MAIN in the entry, not from the name. MainThreadEvent is shared by the device
        // manager screens and OTAUpdateAvailableActivity. CarManageHolder is shared by the device
        // managers, MyInfoFragmentV4 and NiuStateFragment.
        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.carmanager.TyAccessoryDeviceManagerMainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", app.event.MainThreadEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onSmartServiceStatusRefreshEvent", app.event.CarManageHolder.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.washcar.WashCarOrderDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshWashCarOrderStatus", app.event.NiuCareOrderStatusEvent.class, ThreadMode.MAIN),
        }));

        // UserActionEvent, handled as onUserLoginEvent, is also taken by NiuStateGarageActivity,
        // BaseMainActivityNew and CarMessageActivity. A login or logout post therefore runs each
        // of those handlers that is registered. The Envelope type comes from app.event2, not
        // app.event.
        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.system.SettingsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserLoginEvent", app.event.UserActionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserRelationshipEvent", app.event2.Envelope.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.user.ManagerThirdAccountActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onWxCodeEventEvent", com.vallaren.cloud.modules.user.bean.WxCodeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.carmanager.sound.SoundPersonalizedAddOrEditActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onOptionChangedEvent", app.event.SoundPersonalizedEvent.class, ThreadMode.MAIN),
        }));

        // Two handlers with different event types. This view reacts both to AvailabilityFlag, like
        // the recorder screens, and to MessageEvent, which no other class in this table lists.
        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.main.niustatus.cardview.NiuStateCardDvrView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNetworkConnectStateEvent", app.event.AvailabilityFlag.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDvrStatusChangedEvent", app.event.type.MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.family.pwd.FamilyPwdDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPwdNameChangedEvent", app.event.DeviceUpdateEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.recorder.DrivingRecorderAlbumActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNetworkConnectStateEvent", app.event.AvailabilityFlag.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.main.dialog.StoryDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMainActionResultCallbackEvent", app.event.ActionResultEvent.class, ThreadMode.MAIN),
        }));

        // Two distinct coupon types are used here. CouponUpdate also reaches NiuCareMainActivity,
        // PickNiuCouponActivity and NiuCouponListActivity, while CouponChange also reaches
        // PartnerCouponListActivity. Posting one type never triggers the handler written for the
        // other.
        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.pocket.PocketMainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNiuCouponUpdatedEvent", app.event.CouponUpdate.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onPartnerCouponUpdatedEvent", app.event.CouponChange.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.family.FamilyMainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDevicePropChangedEvent", app.event.DeviceUpdateEvent.class, ThreadMode.MAIN),
        }));

        // AccountUpdateEvent, handled as onAccountUpdateSuccess, is shared with MyInfoFragmentV4,
        // NiutronZoneMainActivity, UserInfoActivity and UpdateUserNameDialog. A single account
        // update posted from this screen reaches all of them that are registered.
        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.user.UpdatePwdActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAccountUpdateSuccess", app.event.AccountUpdateEvent.class, ThreadMode.MAIN),
        }));

        // SmartExamineCompleteEvent is listed both for this child view and for
        // NiuStateCardSmartExamineView. If both are registered, one completion post runs both
        // handlers, in the order the two objects were registered.
        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.main.niustatus.cardview.NiuStateCardSmartExamineChildView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSmartExamineCompleteEvent", examination.SmartExamineCompleteEvent.class, ThreadMode.MAIN),
        }));

        // CityCodeEventBean is shared with BbsGroupHomeFragment, CityHotFragment and
        // CircleFragment, so one city choice updates every registered fragment.
        // CallbackResultEvent is also handled by NiuStateFragment.
        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.community.bbs.BbsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMainActionPermissionResultEvent", app.event.CallbackResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCityCodeEvent", com.vallaren.cloud.modules.community.cityselect.bean.CityCodeEventBean.class, ThreadMode.MAIN),
        }));

        // autoOpenNewAchievement uses the five-argument form: priority 0 and sticky true. As a
        // sticky handler, it also receives, at registration, the most recent MedalBean posted with
        // postSticky, even if that post came before this fragment registered. The cached event
        // stays until it is removed, so it can be delivered again each time a new instance
        // registers. Every other handler in the table uses the three-argument form, which means
        // priority 0 and not sticky.
        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.main.myinfo.MyInfoFragmentV4.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onClearCacheEvent", com.vallaren.cloud.event.ClearCacheEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAccountUpdateSuccess", app.event.AccountUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDevicePropChangedEvent", app.event.DeviceUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDeviceOwnerChangedEvent", app.event.CarManageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleDataUnitChangedEvent", app.event.TypedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("autoOpenNewAchievement", com.vallaren.cloud.modules.achievement.bean.MedalBean.class, ThreadMode.MAIN,0,true),  //sticky
            new SubscriberMethodInfo("onSmartServiceStatusRefreshEvent", app.event.CarManageHolder.class, ThreadMode.MAIN),
        }));

        // AeroUpgradeFinishEvent is shared by the Sw and Bike settings screens,
        // AeroNordicUpgradeActivity and two Aero status layouts. One upgrade-finished post runs
        // the handler in each of them that is registered.
        putIndex(new SimpleSubscriberInfo(com.vallaren.aero.setting.AeroBikeSettingsMainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAeroUpgradeFinishEvent", events.AeroUpgradeFinishEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.pocket.PartnerCouponListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPartnerCouponUpdatedEvent", app.event.CouponChange.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.niucare.NiuCareReservationActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPickedServiceStoreEvent", app.event.BranchesHolder.class, ThreadMode.MAIN),
        }));

        // Same handler pair as the other device manager entries. Each class needs its own entry,
        // because lookups go by the exact class, not by shared behavior.
        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.carmanager.TyDeviceManagerMainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", app.event.MainThreadEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onSmartServiceStatusRefreshEvent", app.event.CarManageHolder.class, ThreadMode.MAIN),
        }));

        // CarManageEvent, handled as onDeviceOwnerChangedEvent, is shared with MyInfoFragmentV4
        // and BatteryNotBindDialog. An owner change therefore also reaches the open dialog.
        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.main.niustatus.garage.NiuStateGarageActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDeviceOwnerChangedEvent", app.event.CarManageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserLoginEvent", app.event.UserActionEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.carmanager.CarManagerMainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", app.event.MainThreadEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onSmartServiceStatusRefreshEvent", app.event.CarManageHolder.class, ThreadMode.MAIN),
        }));

        // onNfcChangedEvent takes DeviceUpdateEvent, so it also fires for device updates that
        // concern other features. The handler has to check the event content itself.
        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.family.nfc.FamilyNfcListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNfcChangedEvent", app.event.DeviceUpdateEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.community.bbs.BbsGroupHomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCityCodeEvent", com.vallaren.cloud.modules.community.cityselect.bean.CityCodeEventBean.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.community.bbs.circle.ui.CityHotFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCityCodeEvent", com.vallaren.cloud.modules.community.cityselect.bean.CityCodeEventBean.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.recorder.DrivingRecorderMainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNetworkConnectStateEvent", app.event.AvailabilityFlag.class, ThreadMode.MAIN),
        }));

        // RidingActivity shares lordazo.DeviceKey and StatusUpdatedBean with
        // NiuStateCardLocationView under the same method names. DeviceKey is also listed for
        // CarLinkConnectActivity and CarLinkSettingLockActivity. With several of these registered,
        // each post of those types is delivered once to each object, in separate calls.
        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.ride.RidingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFavoriteLocationStateChangedEvent", app.event.extra.ExtraEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onNetworkConnectStateEvent", app.event.AvailabilityFlag.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLordaZoOperateEvent", lordazo.DeviceKey.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onStatusUpdatedBean", com.vallaren.cloud.bean.StatusUpdatedBean.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.riding.RidingFavoritesActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFavoriteLocationStateChangedEvent", app.event.extra.ExtraEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.maintenance.BackChangeRepairedServiceFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onServiceOrderChangedEvent", app.event.ServiceOrderChangedEvent.class, ThreadMode.MAIN),
        }));

        // Third subscriber for IdIndexPair after OtherServiceFragment and StolenReportActivity. A
        // refresh posted from the stolen report flow also reaches this history screen.
        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.losereport.LoseReportHistoryActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshLoseReportEvent", app.util.pair.IdIndexPair.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.family.nfc.FamilyNfcDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNfcNameChangedEvent", app.event.DeviceUpdateEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.maintenance.LineReportMaintain.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPickedServiceStoreEvent", app.event.BranchesHolder.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.family.FamilyMemberMainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFamilyMemberChangedEvent", app.events.FamilyEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.recorder.DrivingRecorderDescActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNetworkConnectStateEvent", app.event.AvailabilityFlag.class, ThreadMode.MAIN),
        }));


        // Seven handlers in one entry. WidgetEvent is also handled by NiuStateFragment, and
        // TypedEvent there under handleDataUnitChangedEvent. When this activity and that fragment
        // are both registered, one post runs both handlers. Because every priority is 0, EventBus
        // delivers to them in the order they registered.
        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.main.BaseMainActivityNew.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserLoginEvent", app.event.UserActionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMainActivityActionEvent", app.event.ActionMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDeviceListEvent", app.event.CarListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAppMessageEvent", com.vallaren.cloud.modules.message.AppMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onWidgetOpt", app.event.WidgetEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDataUnitChangedEvent", app.event.TypedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLocalRideStateChangedEvent", app.event.LocalRideStateChangedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.aero.setting.AeroNordicUpgradeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAeroUpgradeFinishEvent", events.AeroUpgradeFinishEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.recorder.DrivingRecorderPlayActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNetworkConnectStateEvent", app.event.AvailabilityFlag.class, ThreadMode.MAIN),
        }));

        // At nine handlers, this is the largest entry in the table. Registering the fragment
        // subscribes it to every listed type at once. Any handler that is renamed, or whose
        // parameter changes, must be updated here to match.
        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.main.niustatus.NiuStateFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCarControlResultEvent", app.event.CarControlResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDevicePropChangedEvent", app.event.DeviceUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onSmartServiceStatusRefreshEvent", app.event.CarManageHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onNetworkConnectStateEvent", app.event.AvailabilityFlag.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onClearCacheEvent", com.vallaren.cloud.event.ClearCacheEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onPushCardMessageEvent", com.vallaren.cloud.push.PushCardMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onWidgetOpt", app.event.WidgetEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMainActionPermissionResultEvent", app.event.CallbackResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handleDataUnitChangedEvent", app.event.TypedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.recorder.DrivingRecorderConnectionActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNetworkConnectStateEvent", app.event.AvailabilityFlag.class, ThreadMode.MAIN),
        }));

        // AeroRidingDisplayModeChangedEvent has only this handler in the table, so the activity
        // must be registered when the event is posted or the change goes unseen here.
        putIndex(new SimpleSubscriberInfo(com.vallaren.aero.AeroRidingDisplayModeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAeroRidingModeDisplayChangedEvent", events.AeroRidingDisplayModeChangedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.rideblog.RideBlogBrowseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onArticlePropUpdateEvent", app.event2.ArticleStatus.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.lordazo.CarLinkConnectActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLordaZoOperateEvent", lordazo.DeviceKey.class, ThreadMode.MAIN),
        }));


        // Unlike the device manager entries, this one lists only MainThreadEvent. A
        // CarManageHolder post therefore does not reach this activity.
        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.carmanager.OTAUpdateAvailableActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", app.event.MainThreadEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.community.myself.NiutronZoneMainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAccountUpdateSuccess", app.event.AccountUpdateEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.carmanager.GovaDeviceManagerMainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", app.event.MainThreadEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onSmartServiceStatusRefreshEvent", app.event.CarManageHolder.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.main.niustatus.cardview.NiuStateCardDrivingRecorderStatusView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNetworkConnectStateEvent", app.event.AvailabilityFlag.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.user.UserInfoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAccountUpdateSuccess", app.event.AccountUpdateEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.recorder.DrivingRecorderAlbumDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNetworkConnectStateEvent", app.event.AvailabilityFlag.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.message.CarMessageActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserLoginEvent", app.event.UserActionEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.riding.RidingMapSearchActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFavoriteLocationStateChangedEvent", app.event.extra.ExtraEvent.class, ThreadMode.MAIN),
        }));

        // AeroDeviceFirstSetupEvent is shared with AeroBikeInfoAndStatusLayoutNew. Both layouts
        // also take AeroUpgradeFinishEvent, so both react to the same two posts.
        putIndex(new SimpleSubscriberInfo(com.vallaren.aero.view.AeroSwStatusLayoutNew.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAeroUpgradeFinishEvent", events.AeroUpgradeFinishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAeroDeviceFirstSetupEvent", com.vallaren.aero.event.AeroDeviceFirstSetupEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.niucare.NiuCareServiceOrderDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNiuCareServiceOrderStatusUpdateEvent", app.event.NiuCareOrderStatusEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.aero.AeroRidingModeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRidingModeChangeEvent", events.RidingModeChangeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.pocket.PickNiuCouponActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNiuCouponUpdatedEvent", app.event.CouponUpdate.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.aero.AeroBikeSensorActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAeroBikeSensorUpdateEvent", events.AeroBikeSensorUpdateEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.community.dialog.UpdateUserNameDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAccountUpdateSuccess", app.event.AccountUpdateEvent.class, ThreadMode.MAIN),
        }));

        // The application object subscribes to AgreePrivacyEvent, just as WelcomeActivity does.
        // When both are registered, one agreement post runs both handlers on the main thread.
        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.application.MyApplication.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAgreePrivacy", app.event.AgreePrivacyEvent.class, ThreadMode.MAIN),
        }));

        // This is the entry kept for WelcomeActivity, because it is put after the earlier,
        // identical one.
        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.launch.WelcomeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAgreePrivacy", app.event.AgreePrivacyEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.aero.view.AeroBikeInfoAndStatusLayoutNew.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAeroUpgradeFinishEvent", events.AeroUpgradeFinishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAeroDeviceFirstSetupEvent", com.vallaren.aero.event.AeroDeviceFirstSetupEvent.class, ThreadMode.MAIN),
        }));

        // NiuStatusUpdateEvent is shared with TirePressure2DataManager, so a status update
        // refreshes this screen and that manager in the same dispatch.
        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.main.carlocation.CarLocationActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNiuStatusUpdateEvent", com.vallaren.cloud.event.NiuStatusUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onDevicePropChangedEvent", app.event.DeviceUpdateEvent.class, ThreadMode.MAIN),
        }));

        // The subscriber is not a screen, but its handler still uses ThreadMode.MAIN. Its work
        // therefore runs on the main thread, not on the posting thread.
        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.tirepressure.data.TirePressure2DataManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNiuStatusUpdateEvent", com.vallaren.cloud.event.NiuStatusUpdateEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.pocket.NiuCouponListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNiuCouponUpdatedEvent", app.event.CouponUpdate.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.main.niustatus.cardview.NiuStateCardSmartExamineView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSmartExamineCompleteEvent", examination.SmartExamineCompleteEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.battery.BatteryNotBindDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDeviceOwnerChangedEvent", app.event.CarManageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.main.niustatus.cardview.NiuStateCardFamilyCardGroup.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDevicePropChangedEvent", app.event.DeviceUpdateEvent.class, ThreadMode.MAIN),
        }));

        // UpdateEvent has only this handler in the table. A contact change reaches only this
        // activity, and only while it is registered.
        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.carmanager.sos.SosContactsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onContactChangedEvent", app.event.UpdateEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.carmanager.setting.CarLinkSettingLockActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLordaZoOperateEvent", lordazo.DeviceKey.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.niucare.NiuCareMaintainListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNiuCareServiceOrderStatusUpdateEvent", app.event.NiuCareOrderStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onServiceOrderChangedEvent", app.event.ServiceOrderChangedEvent.class, ThreadMode.MAIN),
        }));

        // Fourth subscriber for CityCodeEventBean, alongside BbsFragment, BbsGroupHomeFragment and
        // CityHotFragment.
        putIndex(new SimpleSubscriberInfo(com.vallaren.cloud.modules.community.bbs.circle.ui.CircleFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCityCodeEvent", com.vallaren.cloud.modules.community.cityselect.bean.CityCodeEventBean.class, ThreadMode.MAIN),
        }));


    }

    /**
     * Keys the entry by the class it describes. HashMap.put replaces any earlier value for that
     * class, so only the last entry per class is kept and handler lists are never merged. It is
     * called only from the static initializer, which the JVM runs once before any lookup.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * EventBus consults this method only after the index has been added through its builder's
     * addIndex, passing the class being registered. Lookup goes by exact class. A subclass of a
     * listed class gets null here, so EventBus reads that subclass by reflection and then asks
     * again for its superclass.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Returns null for any class never passed to putIndex, including a null key, since no null
        // key is ever stored.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // Both branches hand back the map result unchanged. A null result tells EventBus to find
        // this class's handlers by reflection instead.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
