/*
 * Runs the home screen logic for the user's vehicles. It keeps the vehicle list and a sorted list
 * of message cards, and pushes both to a NiuStatusContract.View. Cards come from several places:
 * stored card messages merged with server messages in refreshCardMessages, single pushed messages
 * in updateCardMessage, and service-deadline and insurance-deadline checks. Every card sits in
 * both cardList and cardCache, which is keyed by msgNo + sn, and addCard keeps the two in step.
 * EventBus handlers react to car-list loads, unbinding, property and status updates; the
 * constructor registers and unregisterEventBus must undo it. Vehicle commands run through
 * startPollingTask, which creates the command on the server and polls its status while a countdown
 * ticks.
 */
package com.vallaren.cloud.niustatus.fragment;

import android.os.Handler;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.crashlytics.android.Crashlytics;
import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.bean.CarCardADBean;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.CarStatusDataBean;
import com.vallaren.cloud.bean.Cardc1Bean;
import com.vallaren.cloud.bean.DataServiceBean;
import com.vallaren.cloud.bean.MessageBean;
import com.vallaren.cloud.bean.MsgReadStatus;
import com.vallaren.cloud.bean.NiuyouDataBean;
import com.vallaren.cloud.bean.StatusUpdatedBean;
import com.vallaren.cloud.bean.UserRank;
import com.vallaren.cloud.constant.Constants;
import com.vallaren.cloud.constant.NiuRuntime;
import com.vallaren.cloud.event.CarListEvent;
import com.vallaren.cloud.event.CarSwitchEvent;
import com.vallaren.cloud.event.NiuStatusUpdateEvent;
import com.vallaren.cloud.event.TyCarDataEvent;
import com.vallaren.cloud.event.UnBindEvent;
import com.vallaren.cloud.event.UpdateCarPropEvent;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.MessageManager;
import com.vallaren.cloud.manager.ServiceManager;
import com.vallaren.cloud.modules.ads.AdsManager;
import com.vallaren.cloud.niustatus.dao.CardMessageDao;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.store.CardSettingShare;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.store.NiuSmartServiceShare;
import com.vallaren.cloud.store.ServiceShare;
import com.vallaren.cloud.store.SocketShare;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.PollingTask;
import com.vallaren.cloud.utils.PreferenceHelper;
import com.vallaren.cloud.utils.SortedArrayList;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.exception.NiuException;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;
import com.vallaren.cloud.webapi.ApiClient;
import com.vallaren.greendao.bean.CardMessageBean;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 公用主页逻辑
 */
public class CommonNiuStatusPresenter implements NiuStatusContract.Presenter {

    protected static final String TAG = "CommonNiuStatusPresenter";

    public static final String SECURITY_OFF_PREFIX = "securityOff:";
    public static final String SECURITY_ON_PREFIX = "securityON:";
    public static final String LOCK_CAR_PREFIX = "lockCar:";
    public static final String UNLOCK_CAR_PREFIX = "unlockCar:";

    /**
     * Cards shown on the home screen, kept ordered by SortedArrayList.insertSorted. getCardList
     * returns this same instance, so the view reads the live list and sees every change after
     * refreshCardList.
     */
    protected final SortedArrayList<Cardc1Bean> cardList = new SortedArrayList<>();
    /**
     * Vehicles of the account, refilled from CarManager on each car-list, property or data event.
     * currentPosition indexes into it.
     */
    protected final List<CarManageBean> cars = new Vector<>();
    /**
     * Lookup of cards by msgNo + sn, for example "NC023" + "S1" gives "NC023S1". The refresh,
     * service and insurance paths check it so that a message or deadline already on screen is not
     * added twice. Removing a key lets that card be built again later.
     */
    protected final ConcurrentHashMap<String, Cardc1Bean> cardCache = new ConcurrentHashMap<>();
    /**
     * Index in cars of the vehicle being shown. It is reset to 0 whenever it falls outside a
     * shrunken list.
     */
    protected int currentPosition = 0;
    protected NiuStatusContract.View view;   // 视图
    /**
     * Uid read at EventBus registration. It is appended to every CardSettingShare key, so the
     * reminder switches are looked up per account.
     */
    protected String loginAccount = "";

    /**
     * Set to true the first time onNiuStatusUpdate finishes and never reset in this file, so card
     * ads are requested at most once per presenter.
     */
    protected boolean isLoadCardAds = false;//是否加载卡片广告, true代表已加载, false代表未加载

    /**
     * Commands in flight, keyed by command prefix + sn. While a key is present the command counts
     * as pending, and each result path removes it before or after reporting.
     */
    protected final ConcurrentHashMap<String, PollingTask> pollingTasks = new ConcurrentHashMap<>();

    /**
     * Records the view, registers for bus events (which also captures loginAccount), then hands
     * this presenter to the view.
     */
    public CommonNiuStatusPresenter(@NonNull NiuStatusContract.View view) {
        this.view = view;
        registerEventBus();
        this.view.setPresenter(this);
    }

    /**
     * Same as the other constructor, but setPresenter is called only when the flag is true;
     * otherwise attaching the presenter to the view is left to the caller.
     */
    public CommonNiuStatusPresenter(@NonNull NiuStatusContract.View view, boolean isViewHasAttachedCallback) {
        this.view = view;
        registerEventBus();
        if (isViewHasAttachedCallback) {
            this.view.setPresenter(this);
        }
    }

    /**
     * Calling this a second time without unregisterEventBus makes EventBus throw, since the
     * subscriber is already registered.
     */
    void registerEventBus() {
        loginAccount = LoginShare.getInstance().getUid();
        EventBus.getDefault().register(this);
    }

    /**
     * Enables the runtime flag and asks CarManager for the vehicle list. The outcome comes back
     * later as a CarListEvent handled in onCarListEvent. onUnBindEvent also calls this to reload
     * after a vehicle is removed.
     */
    @Override
    public void start() {
        Log.i(TAG, "CommonNiuStatusPresenter-start");
        NiuRuntime.getInstance().setEnabled(true);
        CarManager.getInstance().loadCarList(false);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Stops every polling task so no more ticks reach the view, then drops all tasks and cache
     * keys. cardList itself is left as it is.
     */
    @Override
    public void onDestroy() {
        cardCache.clear();
        if (pollingTasks.size() > 0) {
            for (PollingTask item : pollingTasks.values()) {
                if (null != item) {
                    item.stop();
                }
            }
            pollingTasks.clear();
        }
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public List getCardListForView() {
        return getCardList();
    }

    @Override
    public void stopSocket() {
        // Closes the socket through ApiClient. onNiuStatusUpdate also disconnects by itself when
        // the day changes.
        ApiClient.getInstance().disconnect();
    }

    @Override
    public void startSocket() {
        ApiClient.getInstance().connect();
    }

    /**
     * Counterpart of the registration done in the constructors; without it the bus keeps
     * delivering events to this presenter.
     */
    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Makes the given vehicle the current one. The stored sn is read before applyCarInfo runs, so
     * the check compares against the car chosen so far. Switching from S1 to S2 records a login
     * for S2, while selecting S2 again does not. Experience mode never records.
     */
    @Override
    public void selectCar(CarManageBean carManageBean) {
        //记录登录次数
        if (!LoginShare.getInstance().isExperienceMode()) {
            String sn = CarShare.getInstance().getSn();
            if (TextUtils.isEmpty(sn) || !sn.equals(carManageBean.getSn())) {
                recordCarLogin(carManageBean);
            }
        }
        CarShare.getInstance().applyCarInfo(carManageBean, "CommonNiuStatusPresenter");
    }

    /**
     * 记录登录次数
     */
    private void recordCarLogin(final CarManageBean carManageBean) {
        CarManager.setDefaultCar(new RequestDataCallback() {
            @Override
            public void onSuccess(ResultSupport result) {
                String sn = CarShare.getInstance().getSn();
                String token = LoginShare.getInstance().getToken();
                if (token != null && token.length() > 0 && sn != null && sn.length() > 0) {
                    long carLoginTime = PreferenceHelper.getInstance().getLong("login_sn" + sn, 1L);
                    // 每天最多统计一次
                    if (!DateUtils.isSameDay(System.currentTimeMillis(), carLoginTime) && (carLoginTime < System.currentTimeMillis())) {
                        PreferenceHelper.getInstance().putLong("login_sn" + sn, System.currentTimeMillis());
                        PreferenceHelper.getInstance().apply();
                        EventStatistic.carStatistics(carManageBean);
                    }
                }
            }

            @Override
            public void onError(String msg, int status) {
                // ignore
            }
        }, carManageBean.getSn());
    }

    /**
     * The car is selected and shown only when a view exists, but the position is stored and
     * CarSwitchEvent is posted in every case.
     */
    @Override
    public void switchCar(CarManageBean carManageBean, int position) {
        if (view != null) {
            selectCar(carManageBean);
            view.showCar(carManageBean);
        }
        currentPosition = position;
        EventBus.getDefault().post(new CarSwitchEvent());
    }

    @Override
    public synchronized void updateCardMessage(CardMessageBean bean) {
        Cardc1Bean cardc1Bean = cardCache.get(bean.getMsgNo() + bean.getSn());
        if (cardc1Bean == null) {
            CardMessageDao.saveCardMessage(bean);
            cardc1Bean = new Cardc1Bean();
            cardc1Bean.setTime(bean.getTime());
            cardc1Bean.setLevel(bean.getLevel());
            cardc1Bean.setMsgNo(bean.getMsgNo());
            cardc1Bean.setSn(bean.getSn());
            cardc1Bean.setObject(bean);
            addCard(cardc1Bean);
        } else {
            Log.i(TAG, "updateCardMessage \u5305\u542b" + JSON.toJSONString(cardc1Bean));
            if (bean.getTime() - cardc1Bean.getTime() >= 1000) {
                cardc1Bean.setTime(bean.getTime());
                CardMessageBean updateBean = (CardMessageBean) cardc1Bean.getObject();
                updateBean.setTime(bean.getTime());
                updateBean.setShow("show");
                CardMessageDao.saveCardMessage(updateBean);
                addCard(cardc1Bean);
            } else {
                return;
            }
        }
        if (view != null) {
            view.refreshCardList();
        }
    }

    @Override
    public synchronized void deleteCardMessage(String sn, String msgNo) {
        Cardc1Bean cardc1Bean = null;
        for (Cardc1Bean item : cardList) {
            if (sn.equals(item.getSn()) && msgNo.equals(item.getMsgNo())) {
                cardc1Bean = item;
                break;
            }
        }
        if (cardc1Bean != null) {
            cardList.remove(cardc1Bean);
            cardCache.remove(cardc1Bean.getMsgNo() + cardc1Bean.getSn());
            if (cardc1Bean.getObject() instanceof CardMessageBean) {
                CardMessageBean cardMessageBean = (CardMessageBean) cardc1Bean.getObject();
                cardMessageBean.setShow("no");
                Log.i(TAG, "delete" + cardMessageBean.toString());
                CardMessageDao.deleteCardMessage(cardMessageBean);
            }
        }
    }

    @Override
    public void loadUserRank(final String sn) {
        CarManager.getUserRank(new RequestDataCallback<UserRank>() {
            @Override
            public void onSuccess(ResultSupport<UserRank> result) {
                Log.i(TAG, "getUserRank=onSuccess");
                UserRank userRank = result.getData();
                if (userRank != null) {
                    userRank.sn = sn;
                }
                if (view != null) {
                    view.showUserRank(userRank);
                }
            }

            @Override
            public void onError(String msg, int status) {
                Log.i(TAG, "getUserRank=onFailure=" + msg);
                if (view != null) {
                    view.showUserRank(new UserRank(sn));
                }
            }
        }, sn);
    }

    @Override
    public void loadCarStatus(final String sn, final int type) {
        CarManager.getCarStatus(sn, new RequestDataCallback<CarStatusDataBean>() {
            @Override
            public void onSuccess(ResultSupport<CarStatusDataBean> result) {
                if (view != null && view.isActive()) {
                    Log.i(TAG, "getCarStatusData success");
                    CarStatusDataBean carStatusDataBean = result.getData();
                    if (carStatusDataBean == null) {
                        Log.i(TAG, "getCarStatusData success, carStatusDataBean is null");
                        onError("carStatusDataBean is null", 100);
                    } else {
                        StatusUpdatedBean statusUpdatedBean = StatusUpdatedBean.copy(carStatusDataBean);
                        // The status is first fed through onNiuStatusUpdate as a login-success
                        // event, so status, runtime flags and car timestamps are updated before
                        // showCarStatus is called.
                        onNiuStatusUpdate(NiuStatusUpdateEvent.loginSuccessEvent(statusUpdatedBean));
                        view.showCarStatus(sn, carStatusDataBean, type);
                    }
                }
            }

            @Override
            public void onError(String msg, int status) {
                Log.i(TAG, "getCarStatusData, fail, msg=" + msg);
                if (view != null && view.isActive()) {
                    view.showCarStatus(sn, null, type);
                }
            }
        });
    }


    @Override
    public void hideMessageCard(@IntRange(from = 1, to = 4) int msgCardType) {
        Log.i("hideMessageCard", "to hide msgCardType=" + msgCardType);
        if (cardList == null || cardList.isEmpty()) {
            return;
        }
        // 列表类型的卡片
        if (msgCardType == 1) {
            Cardc1Bean alarmCard = null;
            for (Cardc1Bean cardc1Bean : cardList) {
                if (cardc1Bean.getObject() instanceof ArrayList<?>) {
                    alarmCard = cardc1Bean;
                    break;
                }
            }
            if (alarmCard != null) {
                cardList.remove(alarmCard);
                view.refreshCardList();
            }
            return;
        }

        //所有事件消息, 只屏蔽部分
        //CardMessageBean
        if (msgCardType == 2) {
            // Matches are collected first and removed with removeAll after the loop, because
            // removing from cardList while iterating it with for-each would throw
            // ConcurrentModificationException.
            ArrayList<Cardc1Bean> hideMessage = new ArrayList<>();
            for (Cardc1Bean cardc1Bean : cardList) {
                if (cardc1Bean.getObject() instanceof CardMessageBean) {
                    // Maintenance messages stay on screen even when event cards are hidden.
                    if (MessageManager.isMaintenanceCode(cardc1Bean.getMsgNo())) {
                        continue;
                    }
                    hideMessage.add(cardc1Bean);
                }
            }
            Log.i("hideMessageCard", "hideMessage=" + hideMessage);
            if (hideMessage.size() > 0) {
                cardList.removeAll(hideMessage);
                for (Cardc1Bean cardc1Bean : hideMessage) {
                    cardCache.remove(cardc1Bean.getMsgNo() + cardc1Bean.getSn());
                }
                if (view != null) {
                    view.refreshCardList();
                }
                hideMessage.clear();
            }
        }

        //牛友消息
        if (msgCardType == 3) {
            ArrayList<Cardc1Bean> hideMessage = new ArrayList<>();
            for (Cardc1Bean cardc1Bean : cardList) {
                if (cardc1Bean.getObject() instanceof NiuyouDataBean) {
                    hideMessage.add(cardc1Bean);
                }
            }
            Log.i("hideMessageCard", "hideMessage=" + hideMessage);
            if (hideMessage.size() > 0) {
                cardList.removeAll(hideMessage);
                for (Cardc1Bean cardc1Bean : hideMessage) {
                    cardCache.remove(cardc1Bean.getMsgNo() + cardc1Bean.getSn());
                }
                if (view != null) {
                    view.refreshCardList();
                }
                hideMessage.clear();
            }
        }

        //牛智服务
        if (msgCardType == 4) {
            ArrayList<Cardc1Bean> hideMessage = new ArrayList<>();
            for (Cardc1Bean cardc1Bean : cardList) {
                if (cardc1Bean.getObject() instanceof DataServiceBean) {
                    hideMessage.add(cardc1Bean);
                }
            }
            Log.i("hideMessageCard", "hideMessage=" + hideMessage);
            if (hideMessage.size() > 0) {
                cardList.removeAll(hideMessage);
                for (Cardc1Bean cardc1Bean : hideMessage) {
                    cardCache.remove(cardc1Bean.getMsgNo() + cardc1Bean.getSn());
                }
                if (view != null) {
                    view.refreshCardList();
                }
                hideMessage.clear();
            }
        }

    }

    @Override
    public void loadCardMessages() {
        MessageManager.getCardMessages(new RequestDataCallback<List<MessageBean>>() {
            @Override
            public void onSuccess(ResultSupport<List<MessageBean>> result) {
                if (view != null && view.isActive()) {
                    List<MessageBean> body = result.getData();
                    Log.i(TAG, "getCardMessageList===onSuccess=");
                    if (body == null) {
                        body = new ArrayList<>();
                    }
                    refreshCardMessages(body);
                    if (view != null) {
                        view.refreshCardList();
                    }
                }
            }

            @Override
            public void onError(String msg, int status) {
                Log.e(TAG, "getCardMessageList===" + msg);
                refreshCardMessages(new ArrayList<MessageBean>());
                if (view != null) {
                    view.refreshCardList();
                }
            }
        });
    }

    /**
     * Builds cards in two passes. First come rows from the local database that are not cached yet,
     * then server messages, which either update a cached card or create a new one. The database
     * pass must come first: it fills cardCache, so a server copy of a stored message finds its
     * card and updates it rather than adding a second one.
     */
    void refreshCardMessages(List<MessageBean> response) {
        List<CardMessageBean> DbList = CardMessageDao.loadAll2();
        Log.v(TAG, "refreshView=cardMessageBeanList.size=" + DbList.size());
        for (CardMessageBean c : DbList) {
            // 跳过 NC024、NC025
            if ("NC024".equals(c.getMsgNo()) || "NC025".equals(c.getMsgNo())) {
                continue;
            }
            //根据是否开启安全提醒，判断这些事件是否显示到home页
            if (!CardSettingShare.getInstance().isEnabled("SECURITY_REMINDER" + loginAccount)
                    && ("NC020".equals(c.getMsgNo())
                    || "NC051".equals(c.getMsgNo())
                    || "NC052".equals(c.getMsgNo())
                    || "NC053".equals(c.getMsgNo())
                    || "NC055".equals(c.getMsgNo()))) {
                Log.v(TAG, "CARD_SECURITY_REMINDER=" + c.getMsgNo());
                continue;
            }
            Log.i(TAG, "c.getMsgNo() + c.getSn()=" + (c.getMsgNo() + c.getSn()) + "=" + cardCache.containsKey(c.getMsgNo() + c.getSn()));
            // Rows already cached are left alone, so repeated refreshes don't duplicate cards.
            if (!cardCache.containsKey(c.getMsgNo() + c.getSn())) {
                switch (c.getMsgNo()) {
                    case "NC020":
                    case "NC052":
                    case "NC053":
                    case "NC051":
                    case "NC055":
                        // Security messages count only within two hours of the message time. A row
                        // from 10:00 read at 12:30 is not within that window, so its show flag is
                        // set to "no" and it is deleted below.
                        if (!DateUtils.isWithinHours(c.getTime(), System.currentTimeMillis(), 2)) {
                            c.setShow("no");
                        }
                        break;
                }
                Log.i(TAG, "show=show=" + c.getShow());
                if ("show".equals(c.getShow())) {
                    Log.i(TAG, "show=show=" + c.toString());
                    Cardc1Bean cardc1Bean = new Cardc1Bean();
                    cardc1Bean.setTime(c.getTime());
                    cardc1Bean.setLevel(c.getLevel());
                    cardc1Bean.setMsgNo(c.getMsgNo());
                    cardc1Bean.setSn(c.getSn());
                    cardc1Bean.setObject(c);
                    cardList.insertSorted(cardc1Bean);
                    cardCache.put(c.getMsgNo() + c.getSn(), cardc1Bean);
                } else {
                    // Rows not marked "show", whether hidden before or just expired, are removed
                    // from the database, so they are not read again.
                    CardMessageDao.deleteCardMessage(c);
                }
            }
        }
        for (MessageBean item : response) {
            Log.i(TAG, "getCardMessageList=" + item.toString());
            // 跳过 NC024、NC025
            if ("NC024".equals(item.msgNo) || "NC025".equals(item.msgNo)) {
                continue;
            }
            //根据是否开启安全提醒，判断这些事件是否显示到home页
            if (!(CardSettingShare.getInstance().isEnabled("SECURITY_REMINDER" + loginAccount)) &&
                    ("NC020".equals(item.msgNo)
                            || "NC051".equals(item.msgNo)
                            || "NC052".equals(item.msgNo)
                            || "NC053".equals(item.msgNo)
                            || "NC055".equals(item.msgNo))) {
                Log.v(TAG, "CARD_SECURITY_REMINDER=" + "msgNo" + item.msgNo);
                continue;
            }
            // Server messages are matched to cards by msgNo + sn, the same key the database pass
            // used.
            Cardc1Bean cardc1Bean = cardCache.get(item.msgNo + item.sn);
            if (cardc1Bean != null) {
                CardMessageBean dbMsgBean = (CardMessageBean) cardc1Bean.getObject();
                // 支持语言切换: 如果服务端标题有变化, 保存到数据库
                if (!TextUtils.isEmpty(item.title) && !item.title.equals(dbMsgBean.getTitle())) {
                    Log.i(TAG, "\u8bed\u8a00\u5207\u6362\u540e\u66f4\u65b0db" + dbMsgBean.toString());
                    dbMsgBean.setMotorName(item.motorName);
                    dbMsgBean.setMotorType(item.motorType);
                    dbMsgBean.setTitle(item.title);
                    dbMsgBean.setUrl(item.url);
                    dbMsgBean.setTime(item.time);
                    cardc1Bean.setObject(dbMsgBean);
                    CardMessageDao.saveCardMessage(dbMsgBean);
                }

                Log.v(TAG, "" + item.time + "=" + (cardc1Bean.getTime()) + "=" + (item.time - cardc1Bean.getTime()));
                // Same 1000 ms rule as updateCardMessage. A server copy only a few hundred ms
                // newer than the card changes nothing here. When the gap is large enough, the url
                // and time are refreshed and show is set back to "show".
                if (item.time - cardc1Bean.getTime() >= 1000) {
                    cardc1Bean.setTime(item.time);
                    dbMsgBean.setTime(item.time);
                    dbMsgBean.setUrl(item.url);
                    dbMsgBean.setShow("show");
                    Log.v(TAG, "insertOrReplace=update=" + dbMsgBean.toString());
                    CardMessageDao.saveCardMessage(dbMsgBean);
                    // The card may still be cached after hideMessageCard removed it from the list,
                    // so a newer message brings it back; addCard also moves a listed card to its
                    // new sorted place.
                    addCard(cardc1Bean);
                }
            } else {
                // A server message with no card yet becomes a card only for the codes listed
                // below. Any other msgNo falls to default and is neither saved nor shown.
                CardMessageBean messageBean = new CardMessageBean();
                messageBean.setMotorName(item.motorName);
                messageBean.setMotorType(item.motorType);
                messageBean.setTitle(item.title);
                messageBean.setSn(item.sn);
                messageBean.setShow("show");
                messageBean.setMsgNo(item.msgNo);
                messageBean.setTime(item.time);
                messageBean.setUrl(item.url);
                switch (item.msgNo) {
                    case "NC023":
                    case "NC048":
                        // Level C1-0 is given here. The security codes get C1-1 and the service
                        // and insurance cards C1-2. The level is copied into the Cardc1Bean along
                        // with the time.
                        messageBean.setLevel("C1-0");
                        messageBean.setTitle(item.title);
                        Log.i(TAG, "insertOrReplace=insert=" + messageBean.toString());
                        CardMessageDao.saveCardMessage(messageBean);
                        Cardc1Bean cardSC023 = new Cardc1Bean();
                        cardSC023.setTime(messageBean.getTime());
                        cardSC023.setLevel(messageBean.getLevel());
                        cardSC023.setMsgNo(messageBean.getMsgNo());
                        cardSC023.setSn(messageBean.getSn());
                        cardSC023.setObject(messageBean);
                        addCard(cardSC023);
                        break;
                    case "NC081":
                    case "NC069":
                        // 以消息编号作为 sn
                        messageBean.setLevel("C1-0");
                        messageBean.setTitle(item.title);
                        // The sn is replaced by the msgNo, so the card's key is the code twice,
                        // for example "NC081NC081". There is one such card however many vehicles
                        // report it.
                        messageBean.setSn(messageBean.getMsgNo());
                        Log.v(TAG, "insertOrReplace=insert=" + messageBean.toString());

                        CardMessageDao.saveCardMessage(messageBean);
                        Cardc1Bean cardScooterVersion = new Cardc1Bean();
                        cardScooterVersion.setTime(messageBean.getTime());
                        cardScooterVersion.setLevel(messageBean.getLevel());
                        cardScooterVersion.setMsgNo(messageBean.getMsgNo());
                        cardScooterVersion.setSn(messageBean.getSn());
                        cardScooterVersion.setObject(messageBean);
                        addCard(cardScooterVersion);
                        break;
                    case "NC020":
                    case "NC052":
                    case "NC053":
                    case "NC051":
                    case "NC055":
                        //只有两个小时内有效
                        if (DateUtils.isWithinHours(messageBean.getTime(), System.currentTimeMillis(), 2)) {
                            messageBean.setLevel("C1-1");
                            messageBean.setTitle(item.title);
                            Log.i(TAG, "insertOrReplace=insert=" + messageBean.toString());

                            CardMessageDao.saveCardMessage(messageBean);
                            Cardc1Bean cardc1BeanResult = new Cardc1Bean();
                            cardc1BeanResult.setTime(messageBean.getTime());
                            cardc1BeanResult.setLevel(messageBean.getLevel());
                            cardc1BeanResult.setMsgNo(messageBean.getMsgNo());
                            cardc1BeanResult.setSn(messageBean.getSn());
                            cardc1BeanResult.setObject(messageBean);
                            addCard(cardc1BeanResult);
                        }
                        break;
                    default:
                        break;
                }

            }
        }

    }


    /**
     * Same live list as getCardListForView, typed as SortedArrayList.
     */
    public SortedArrayList<Cardc1Bean> getCardList() {
        return cardList;
    }

    @Override
    public void checkSmartService() {
        if (cars != null && !cars.isEmpty() && !LoginShare.getInstance().isExperienceMode()
                && CardSettingShare.getInstance().isEnabled("INTELLIGENT_SERVICE_DUE_TO_REMIND" + loginAccount)) {
            int size = cars.size();
            for (int i = 0; i < size; i++) {
                CarManageBean carManageBean = cars.get(i);
                Log.i(TAG, carManageBean.toString());
                if (!cardCache.containsKey("NC0999" + carManageBean.getSn())) {
                    requestSmartServiceDate(carManageBean);
                }
            }
        }

    }

    @Override
    public void checkInsurance() {
        if (!Constants.IS_OVERSEAS && cars != null && !LoginShare.getInstance().isExperienceMode() &&
                CardSettingShare.getInstance().isEnabled("BUTTER_DUE_TO_REMIND" + loginAccount)) {
            int size = cars.size();
            StringBuilder frameNo = new StringBuilder(size * 17);
            for (int i = 0; i < size; i++) {
                CarManageBean carManageBean = cars.get(i);
                if (!cardCache.containsKey("NC0998" + carManageBean.getSn()) && carManageBean.isMaster() && !TextUtils.isEmpty(carManageBean.getFrameNo())) {
                    frameNo.append(carManageBean.getFrameNo());
                    frameNo.append(",");
                }
            }
            // A length of at least 2 means at least one frame number plus its comma. With no
            // qualifying vehicle the builder stays empty and no request is made.
            if (frameNo.length() >= 2) {
                requestInsuranceDate(frameNo.substring(0, frameNo.length() - 1));
            }
        }
    }

    @Override
    public boolean hasMultipleCars() {
        // Two or more vehicles in cars; an empty list gives false.
        return cars != null && cars.size() >= 2;
    }

    /**
     * Removes an equal card before inserting, so a card whose time changed moves to its new sorted
     * place instead of appearing twice. It then stores it under msgNo + sn. Synchronized on the
     * presenter, so it does not interleave with updateCardMessage or deleteCardMessage.
     */
    synchronized void addCard(Cardc1Bean cardc1Bean) {
        if (cardList.contains(cardc1Bean)) {
            cardList.remove(cardc1Bean);
        }
        cardList.insertSorted(cardc1Bean);
        cardCache.put(cardc1Bean.getMsgNo() + cardc1Bean.getSn(), cardc1Bean);
    }


    @Override
    public void startPolling(CarManageBean carManageBean, String command) {
        // The command string is also the prefix that, with the vehicle's sn, keys the pending
        // task.
        startPollingTask(command, carManageBean.getSn());
    }

    /**
     * Starts one command per prefix + sn; a second call while that key is pending does nothing.
     * The task is stored and started before createCmd is sent, so its taskId arrives later through
     * setTaskId. Until then the status query below is skipped because taskId is empty. The
     * arguments given to start are passed through as they stand.
     */
    private synchronized void startPollingTask(final String prefix, final String sn) {
        if (!pollingTasks.containsKey(prefix + sn)) {
            PollingTask pollingTask = new PollingTask(sn) {
                @Override
                public void onTick(final String taskId, final String msg, final long time) {
                    if (null == view || !view.isActive()) {
                        return;
                    }
                    Log.v("PollingTask", "tastId=" + taskId + "==time=" + time + "==" + (time % 3) + "===" + (!TextUtils.isEmpty(taskId) && time < 10 && time % 3 == 0));
                    // 每 3 秒查询一次指令执行状态
                    if (!TextUtils.isEmpty(taskId) && time > 0 && time < 10 && time % 3 == 0) {
                        CarManager.getCmdDetailStatus(taskId, new RequestDataCallback<String>() {
                            @Override
                            public void onSuccess(ResultSupport<String> result) {
                                if (view == null || !view.isActive()) {
                                    return;
                                }
                                // Every result path reports only if the key is still present and
                                // then removes it. A complete or timeout answer that arrives after
                                // another path has ended the command is therefore dropped without
                                // a second onCommandResult.
                                synchronized (CommonNiuStatusPresenter.class) {
                                    String data = result.getData();
                                    Log.v("PollingTask", "result=" + data + "=" + pollingTasks.containsKey(prefix + sn));
                                    if ("complete".equals(data)) {
                                        // Ends further ticks of this task before the result is
                                        // reported.
                                        stop();
                                        if (pollingTasks.containsKey(prefix + sn)) {
                                            if (view != null && time < 11) {
                                                view.onCommandResult(sn, prefix, true);
                                            }
                                            pollingTasks.remove(prefix + sn);
                                        }
                                    } else if ("timeout".equals(data)) {
                                        stop();
                                        if (pollingTasks.containsKey(prefix + sn)) {
                                            if (view != null && time < 11) {
                                                view.onCommandResult(sn, prefix, false);
                                            }
                                            pollingTasks.remove(prefix + sn);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(String msg, int status) {
                                Log.e(TAG, "PollingTask, securityPollingTask=" + msg);
                            }

                        });
                    } else if (time == 0) {
                        // Reaching 0 while still pending counts as a failed command.
                        if (pollingTasks.containsKey(prefix + sn)) {
                            pollingTasks.remove(prefix + sn);
                            if (view != null) {
                                view.onCommandResult(sn, prefix, false);
                            }
                        }
                    }
                    // The countdown goes to the view as a string, only while the command is
                    // pending and the tick is below 11.
                    if (pollingTasks.containsKey(prefix + sn) && view != null && time < 11) {
                        view.onCommandCountdown(sn, time + "");
                    }
                }
            };
            pollingTasks.put(prefix + sn, pollingTask);
            pollingTask.start(11, 1);
            // On success the returned data becomes the taskId that the tick handler polls with. On
            // failure the pending key is removed and failure is reported at once; later ticks then
            // find no key, so no countdown or second result follows.
            CarManager.createCmd(prefix, new RequestDataCallback<String>() {
                @Override
                public void onSuccess(ResultSupport<String> resultSupport) {
                    if (view == null || !view.isActive()) {
                        return;
                    }
                    if (pollingTasks.containsKey(prefix + sn)) {
                        pollingTasks.get(prefix + sn).setTaskId(resultSupport.getData());
                    }
                }

                @Override
                public void onError(String msg, int status) {
                    if (view == null || !view.isActive()) {
                        return;
                    }
                    if (pollingTasks.containsKey(prefix + sn)) {
                        pollingTasks.remove(prefix + sn);
                        if (view != null) {
                            view.onCommandResult(sn, prefix, false);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onCarChanged(String scr) {

    }

    /**
     * 请求智能服务数据
     */
    private void requestSmartServiceDate(final CarManageBean carManageBean) {
        ServiceManager.loadServiceDeadline(carManageBean.getSn(), carManageBean.getFrameNo(), new RequestDataCallback<DataServiceBean>() {
            @Override
            public void onSuccess(ResultSupport<DataServiceBean> resultSupport) {
                if (view == null || !view.isActive()) {
                    return;
                }
                DataServiceBean dataServiceBean = resultSupport.getData();
                Log.i(TAG, "doRequestSmartServiceDate success");
                if (null != dataServiceBean && dataServiceBean.isShow() && !TextUtils.isEmpty(dataServiceBean.getDeadline())) {
                    dataServiceBean.setSn(carManageBean.getSn());
                    if (!cardCache.containsKey("NC0999" + carManageBean.getSn())) {
                        if (dataServiceBean.getSimStatus() == 2) {
                            boolean hadOverdue = NiuSmartServiceShare.getInstance().hasShownServiceOverdue(dataServiceBean.getSn());
                            Log.v(TAG, "NiuSmartserviceSharOverdue=" + hadOverdue + dataServiceBean.getSn());
                            if (!hadOverdue) {
                                dataServiceBean.setDay(-1);
                                dataServiceBean.setTitle(MyApplication.mContext.getString(R.string.B8_Text_02_40));
                            }
                        } else {
                            // A deadline 20 days away gives "20", which is 30 or less and above 7.
                            // The bean gets day 30 and the B8_Text_01_40 text formatted with 20.
                            // At 40 days nothing is set, and at 5 days the 7-day case applies.
                            String diffDay = DateUtils.getDaysBetween(dataServiceBean.getDeadline(), DateUtils.getCurrentDate());
                            if (!TextUtils.isEmpty(diffDay) && 30 >= Integer.valueOf(diffDay)) {
                                //(1)已过期
                                if (Integer.valueOf(diffDay) < 0) {
                                    boolean hadOverdue = NiuSmartServiceShare.getInstance().hasShownServiceOverdue(dataServiceBean.getSn());
                                    Log.v(TAG, "NiuSmartserviceSharOverdue=" + hadOverdue + dataServiceBean.getSn());
                                    if (!hadOverdue) {
                                        dataServiceBean.setDay(-1);
                                        dataServiceBean.setTitle(MyApplication.mContext.getString(R.string.B8_Text_02_40));
                                    }
                                } else if (Integer.valueOf(diffDay) > 7) {
                                    //(2)30天内
                                    boolean hadShow30 = NiuSmartServiceShare.getInstance().hasShownService30Days(dataServiceBean.getSn());
                                    Log.v(TAG, "NiuSmartserviceShar30=" + hadShow30 + dataServiceBean.getSn());
                                    if (!hadShow30) {
                                        dataServiceBean.setDay(30);
                                        dataServiceBean.setTitle(MessageFormat.format(MyApplication.mContext.getString(R.string.B8_Text_01_40), diffDay));
                                    }
                                } else {
                                    //(3)7天内
                                    boolean hadShow7 = NiuSmartServiceShare.getInstance().hasShownService7Days(dataServiceBean.getSn());
                                    Log.v(TAG, "NiuSmartserviceShar7=" + hadShow7 + dataServiceBean.getSn());
                                    if (!hadShow7) {
                                        dataServiceBean.setDay(7);
                                        dataServiceBean.setTitle(MessageFormat.format(MyApplication.mContext.getString(R.string.B8_Text_01_40), diffDay));
                                    }
                                }
                            }
                        }

                        // A card is added only when the bean ends with a non-empty title. Its time
                        // is now, so it sorts as a fresh card with level C1-2.
                        if (!TextUtils.isEmpty(dataServiceBean.getTitle())) {
                            dataServiceBean.setTime(System.currentTimeMillis());
                            dataServiceBean.setMsgNo("NC0999");
                            dataServiceBean.setMotorType(carManageBean.getType());
                            dataServiceBean.setSn(carManageBean.getSn());
                            dataServiceBean.setMotorName(carManageBean.getName());
                            dataServiceBean.setLevel("C1-2");
                            Cardc1Bean cardc1Bean = new Cardc1Bean();
                            cardc1Bean.setTime(dataServiceBean.getTime());
                            cardc1Bean.setLevel(dataServiceBean.getLevel());
                            cardc1Bean.setMsgNo(dataServiceBean.getMsgNo());
                            cardc1Bean.setSn(dataServiceBean.getSn());
                            cardc1Bean.setObject(dataServiceBean);
                            addCard(cardc1Bean);
                            if (view != null) {
                                view.refreshCardList();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String msg, int status) {
                Log.e(TAG, "doRequestSmartServiceDate onError=" + msg + "=status=" + status);
            }
        });
    }

    /**
     * 请求保险有效截止日期
     */
    private void requestInsuranceDate(final String frameNums) {
        Log.d(TAG, "doRequestNiuYouInsuranceDate");
        ServiceManager.loadInsuranceValidity(frameNums, new RequestDataCallback<List<NiuyouDataBean>>() {
            @Override
            public void onSuccess(ResultSupport<List<NiuyouDataBean>> result) {
                if (view == null || !view.isActive()) {
                    return;
                }
                List<NiuyouDataBean> niuyouDataList = result.getData();
                Log.i(TAG, "doRequestNiuYouInsuranceDate, success");
                if (niuyouDataList != null && !niuyouDataList.isEmpty()) {
                    //对保险日期做一下过滤, 如果为空, 就直接去掉, 不要该数据
                    List<NiuyouDataBean> deleteBean = new ArrayList<>();
                    for (NiuyouDataBean niuyouData : niuyouDataList) {
                        if (TextUtils.isEmpty(niuyouData.getInsu_end())) {
                            deleteBean.add(niuyouData);
                        }
                    }
                    // The empty entries are removed after the scan, not during it, so the list is
                    // not changed while being iterated.
                    niuyouDataList.removeAll(deleteBean);
                    deleteBean.clear();
                    for (NiuyouDataBean niuyouData : niuyouDataList) {
                        for (CarManageBean car : cars) {
                            if (niuyouData.getFrame_num().equals(car.getFrameNo())) {
                                niuyouData.setSn(car.getSn());
                                if (!cardCache.containsKey("NC0998" + car.getSn())) {
                                    String diffDay = DateUtils.getDaysBetween(niuyouData.getInsu_end(), DateUtils.getCurrentDate());
                                    if (!TextUtils.isEmpty(diffDay) && 30 >= Integer.valueOf(diffDay)) {
                                        //过期
                                        if (Integer.valueOf(diffDay) < 0) {
                                            boolean hadOverdue = NiuSmartServiceShare.getInstance().hasShownInsuranceOverdue(niuyouData.getSn());
                                            Log.v(TAG, "NiuNiuvaliditydateSharOverdue=" + hadOverdue + niuyouData.getSn());
                                            if (!hadOverdue) {
                                                niuyouData.setDay(-1);
                                                niuyouData.setTitle(MyApplication.mContext.getString(R.string.B8_Text_04_40));
                                            }
                                        } else if (Integer.valueOf(diffDay) > 7) {
                                            //(2)30天内
                                            boolean hadShow30 = NiuSmartServiceShare.getInstance().hasShownInsurance30Days(niuyouData.getSn());
                                            Log.v(TAG, "NiuNiuvaliditydateShar30=" + hadShow30 + niuyouData.getSn());
                                            if (!hadShow30) {
                                                niuyouData.setDay(30);
                                                niuyouData.setTitle(MessageFormat.format(MyApplication.mContext.getString(R.string.B8_Text_03_40), diffDay));
                                            }
                                        } else {
                                            //(3)7天内
                                            boolean hadShow7 = NiuSmartServiceShare.getInstance().hasShownInsurance7Days(niuyouData.getSn());
                                            Log.v(TAG, "NiuNiuvaliditydateShar7=" + hadShow7 + niuyouData.getSn());
                                            if (!hadShow7) {
                                                niuyouData.setDay(7);
                                                niuyouData.setTitle(MessageFormat.format(MyApplication.mContext.getString(R.string.B8_Text_03_40), diffDay));
                                            }
                                        }
                                    }
                                    if (!TextUtils.isEmpty(niuyouData.getTitle())) {
                                        niuyouData.setTime(System.currentTimeMillis());
                                        niuyouData.setMsgNo("NC0998");
                                        niuyouData.setMotorType(car.getType());
                                        niuyouData.setMotorName(car.getName());
                                        niuyouData.setLevel("C1-2");
                                        Cardc1Bean cardc1Bean = new Cardc1Bean();
                                        cardc1Bean.setTime(niuyouData.getTime());
                                        cardc1Bean.setLevel(niuyouData.getLevel());
                                        cardc1Bean.setMsgNo(niuyouData.getMsgNo());
                                        cardc1Bean.setSn(niuyouData.getSn());
                                        cardc1Bean.setObject(niuyouData);
                                        addCard(cardc1Bean);
                                    }
                                }
                                // Matching stops at the first vehicle with that frame number, so a
                                // frame shared by two entries in cars only ever links to the
                                // earlier one.
                                break;
                            }
                        }
                    }
                    if (view != null) {
                        view.refreshCardList();
                    }
                } else {
                    if (view != null) {
                        view.refreshCardList();
                    }
                }
            }

            @Override
            public void onError(String msg, int status) {
                Log.e(TAG, "doRequestNiuYouInsuranceDate, onError=" + msg);
            }

        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnBindEvent(UnBindEvent event) {
        if (view == null || !view.isActive()) {
            return;
        }
        CarManageBean carManageBean = event.getMsg();
        Log.i(TAG, "onCarUnBindEvent =" + carManageBean.getName() + " " + carManageBean.getType());
        if (cardList != null) {
            List<Cardc1Bean> deleteCardList = new ArrayList<>();
            //同一个sn 移除本地缓存
            for (Cardc1Bean cardc1Bean : cardList) {
                if (cardc1Bean.getSn().equals(carManageBean.getSn())) {
                    if (cardc1Bean.getObject() instanceof CardMessageBean) {
                        CardMessageDao.deleteCardMessage((CardMessageBean) cardc1Bean.getObject());
                        deleteCardList.add(cardc1Bean);
                    }
                }
            }
            for (Cardc1Bean cardc1Bean : deleteCardList) {
                cardCache.remove(cardc1Bean.getMsgNo() + cardc1Bean.getSn());
                cardList.remove(cardc1Bean);
            }
            if (deleteCardList.size() > 0 && view != null) {
                view.refreshCardList();
            }
            start();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarListEvent(CarListEvent carListEvent) {
        if (view == null || !view.isActive()) {
            return;
        }
        Log.d(TAG, "onCarListEvent, status=" + carListEvent.status);
        if (carListEvent.status == 0) {
            cars.clear();
            cars.addAll(CarManager.getInstance().getCarList());
            // In experience mode the selected flags are rebuilt from the stored sn, so exactly the
            // vehicle matching it is marked selected.
            if (LoginShare.getInstance().isExperienceMode()) {
                String defaultSn = CarShare.getInstance().getSn();
                for (CarManageBean carManageBean : cars) {
                    carManageBean.setSelected(defaultSn.equals(carManageBean.getSn()));
                }
            }
            int size = cars.size();
            // Read before selectCar may store a new car, so comparing it afterwards tells whether
            // the default vehicle changed during this load.
            String selectedSn = CarShare.getInstance().getSn();
            int i = 0;
            for (; i < size; i++) {
                if (cars.get(i).isSelected()) {
                    currentPosition = i;
                    selectCar(cars.get(currentPosition));
                    break;
                }
            }
            Log.i(TAG, "onCarListEvent currentPosition=" + currentPosition);
            // socket 已连接且默认车辆未变化
            if (ApiClient.getInstance().isConnected() && selectedSn.equals(CarShare.getInstance().getSn())) {
                Log.i(TAG, "onCarListEvent \u5f53\u524d\u9ed8\u8ba4\u8f66\u8f86\u672a\u53d8\u5316");
                if (size > 0) {
                    // If the list shrank, for example from 3 vehicles to 2 with position 2, the
                    // position falls back to 0 before indexing.
                    if (currentPosition >= cars.size()) {
                        currentPosition = 0;
                    }
                    view.showCar(cars.get(currentPosition));
                }
                view.onCarListLoaded(true, carListEvent.byRefresh);
                loadMessageReadStatus();
                return;
            } else if (cardList.size() > 0) {
                // Iterates over a copy, so cards can be removed from cardList inside the loop.
                List<Cardc1Bean> withoutMaintenanceMessage = new ArrayList(cardList);
                for (Cardc1Bean cardc1Bean : withoutMaintenanceMessage) {
                    // 不属于当前车辆列表的卡片移除
                    boolean isRemove = true;
                    // Codes that MessageManager reports as removable are dropped every time. Other
                    // cards are kept only while some listed vehicle has the same sn.
                    if (!MessageManager.isRemovableCode(cardc1Bean.getMsgNo())) {
                        for (CarManageBean carsItem : cars) {
                            if (!carsItem.getSn().equals(cardc1Bean.getSn())) {
                                continue;
                            }
                            isRemove = false;
                            break;
                        }
                    }
                    if (isRemove) {
                        cardList.remove(cardc1Bean);
                        cardCache.remove(cardc1Bean.getMsgNo() + cardc1Bean.getSn());
                        if (cardc1Bean.getObject() instanceof CardMessageBean) {
                            CardMessageBean cardMessageBean = (CardMessageBean) cardc1Bean.getObject();
                            CardMessageDao.deleteCardMessage(cardMessageBean);
                        }
                    }
                }
                withoutMaintenanceMessage.clear();
            }
            if (size > 0) {
                if (currentPosition >= cars.size()) {
                    currentPosition = 0;
                }
                view.showCar(cars.get(currentPosition));
            }
            loadMessageReadStatus();
            view.onCarListLoaded(true, carListEvent.byRefresh);
        } else {
            if (!carListEvent.byRefresh) {
                ToastView.showToast(MyApplication.mContext, carListEvent.msg);
            }
            view.onCarListLoaded(false, carListEvent.byRefresh);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCarPropEvent(UpdateCarPropEvent updateCarPropEvent) {
        if (view == null || !view.isActive()) {
            return;
        }
        Log.i(TAG, "onUpdateCarPropEvent, updateType = " + updateCarPropEvent.updateType);
        if (cars != null) {
            cars.clear();
            cars.addAll(CarManager.getInstance().getCarList());
            view.onCarPropUpdated(updateCarPropEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTyCarDataEvent(TyCarDataEvent event) {
        if (view == null || !view.isActive()) {
            return;
        }
        Log.i(TAG, "onTyCarDataEvent =" + JSON.toJSONString(event));
        if (event.getStatus() == 1) {
            if (cars != null) {
                cars.clear();
                cars.addAll(CarManager.getInstance().getCarList());
            }
        }
    }

    /**
     * Copies the GPS and info timestamps to the shown vehicle. It also updates whatever CarManager
     * returns for that sn, so its entry matches even if it is a different instance. Nothing
     * happens when currentPosition is outside cars.
     */
    private void updateCarTimestamp(StatusUpdatedBean statusUpdatedBean) {
        if (cars == null || cars.size() <= currentPosition) {
            return;
        }
        CarManageBean carManageBean = cars.get(currentPosition);
        carManageBean.setGpsTimestamp(statusUpdatedBean.getGpsTimestamp());
        carManageBean.setInfoTimestamp(statusUpdatedBean.getInfoTimestamp());
        CarManageBean carManageBean0 = CarManager.getInstance().findCarBySn(carManageBean.getSn());
        if (carManageBean0 != null) {
            carManageBean0.setGpsTimestamp(statusUpdatedBean.getGpsTimestamp());
            carManageBean0.setInfoTimestamp(statusUpdatedBean.getInfoTimestamp());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNiuStatusUpdate(NiuStatusUpdateEvent statusUpdateEvent) {
        if (view == null || !view.isActive()) {
            return;
        }
        int eventId = statusUpdateEvent.getCurrentEvent();
        Log.v(TAG, "onNiuStateEvent, eventId=" + eventId);
        try {
            StatusUpdatedBean statusUpdatedBean;
            switch (eventId) {
                case 4:
                    Log.i(TAG, "\u8fde\u63a5\u6210\u529f");
                    statusUpdatedBean = statusUpdateEvent.getStatusUpdatedBean();
                    if (statusUpdatedBean != null) {
                        NiuRuntime.getInstance().setLastTime(statusUpdatedBean.getInfoTimestamp());
                        NiuRuntime.getInstance().setEnabled(statusUpdatedBean.isBatteryConnect());
                        Log.i(TAG, "\u8fde\u63a5\u6210\u529f111");
                        if (view != null) {
                            Log.i(TAG, "\u8fde\u63a5\u6210\u529f222");
                            view.updateStatus(statusUpdatedBean);
                            updateCarTimestamp(statusUpdatedBean);
                        }
                        double lat = statusUpdatedBean.getPostion().getLat();
                        double lng = statusUpdatedBean.getPostion().getLng();
                        // A zero coordinate counts as having no fix. Each non-zero axis is saved
                        // on its own, but the view's location is moved only when both are
                        // non-zero.
                        if (Math.abs(lat) > 0) {
                            SocketShare.getInstance().saveLat((float) lat);
                        }
                        if (Math.abs(lng) > 0) {
                            SocketShare.getInstance().saveLng((float) lng);
                        }
                        if (Math.abs(lat) > 0 && Math.abs(lng) > 0) {
                            if (view != null) {
                                view.updateLocation(lat, lng);
                            }
                        }
                    }
                    break;
                case 6:
                    Log.i(TAG, "\u66f4\u65b0");
                    statusUpdatedBean = statusUpdateEvent.getStatusUpdatedBean();
                    if (statusUpdatedBean != null) {
                        if (view != null) {
                            view.updateStatus(statusUpdatedBean);
                            updateCarTimestamp(statusUpdatedBean);
                        }
                        NiuRuntime.getInstance().setLastTime(statusUpdatedBean.getInfoTimestamp());
                        NiuRuntime.getInstance().setEnabled(statusUpdatedBean.isBatteryConnect());
                    }
                    if (!NiuRuntime.getInstance().isToday()) { //跨天断开socket
                        ApiClient.getInstance().disconnect();
                    }
                    break;
                default:
                    Log.v(TAG, "unrecognized event");
                    break;
            }
        } catch (Exception e) {
            Crashlytics.logException(new NiuException("" + JSON.toJSONString(statusUpdateEvent), e));
        } finally {
            //卡片广告填充
            Log.i(TAG, "isLoadCardAds=" + isLoadCardAds + "=weather_address=2131232403");
            // The flag is set before loading, so a failed ad load is not retried. When the view is
            // not showing, loading waits 5000 ms on a Handler bound to the calling thread's
            // looper.
            if (!isLoadCardAds) {
                isLoadCardAds = true;
                if (view.isShowing()) {
                    loadCardAds();
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.i(TAG, "isLoadCardAdspostDelayed=" + isLoadCardAds + "=weather_address=2131232403");
                            loadCardAds();
                        }
                    }, 5000);
                }
            }
        }
    }

    /**
     * Prefers the coordinates in ServiceShare. If either is 0 it falls back to the socket
     * coordinates saved by onNiuStatusUpdate. When no ads are available the view receives null.
     */
    private void loadCardAds() {
        double lat = ServiceShare.getInstance().getLat();
        double lng = ServiceShare.getInstance().getLng();
        if (lat == 0 || lng == 0) {
            lat = SocketShare.getInstance().getLat();
            lng = SocketShare.getInstance().getLng();
        }
        AdsManager.loadCardAds(lat, lng, new AdsManager.AdsCardManagerCallback() {
            @Override
            public void onAdsLoaded(@NonNull SortedArrayList<CarCardADBean> carCardADBeans) {
                if (view != null) {
                    view.showCardAds(carCardADBeans);
                }
            }

            @Override
            public void onAdsUnavailable() {
                if (view != null) {
                    view.showCardAds(null);
                }
            }
        });
    }

    /**
     * Skipped in experience mode. On success the read status is posted on EventBus for any
     * subscriber, and errors are ignored.
     */
    private void loadMessageReadStatus() {
        if (!LoginShare.getInstance().isExperienceMode()) {
            MessageManager.getReadStatus(new RequestDataCallback<MsgReadStatus>() {
                @Override
                public void onSuccess(ResultSupport<MsgReadStatus> resultSupport) {
                    if (view == null || !view.isActive()) {
                        return;
                    }
                    MsgReadStatus statusBean = resultSupport.getData();
                    if (null != statusBean) {
                        EventBus.getDefault().post(statusBean);
                    }
                }

                @Override
                public void onError(String msg, int status) {

                }
            });
        }
    }

}
