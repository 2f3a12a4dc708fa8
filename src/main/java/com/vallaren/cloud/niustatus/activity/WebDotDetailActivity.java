/*
 * Shows the details of one store, fetched by the numeric id passed in the intent. refresh calls
 * loadData only when an id is present. loadData requests the detail through
 * SpecificServiceManager, and on success stores the result in branchBean and lets fillViews
 * populate every view. onViewClicked sends taps to favoriting, navigation, correction, image
 * gallery and repair actions, most of which need branchBean to be loaded first. A favorite toggle
 * or a site choice sets favoriteChanged, and onDestroy then posts the bean on the default
 * EventBus. The `from` extra picks the repair button's label and whether it opens a site-selection
 * dialog or the repair screen directly.
 */
package com.vallaren.cloud.niustatus.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.vallaren.image.ImageLoader;
import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.bean.PlaceRepairBean;
import com.vallaren.cloud.dialog.PhoneDialog;
import com.vallaren.cloud.dialog.ServiceWindowUtils;
import com.vallaren.cloud.dialog.SiteSelectionClickDialog;
import com.vallaren.cloud.manager.ServiceManager;
import com.vallaren.cloud.manager.SpecificServiceManager;
import com.vallaren.cloud.service.activity.LineReportMaintain;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.utils.DensityUtil;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.NetUtil;
import com.vallaren.cloud.utils.RatingBarCalculateScoreUtils;
import com.vallaren.cloud.utils.UIUtils;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.exception.NiuException;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;
import com.vallaren.cloud.view.SimpleMarqueeTextView;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 门店的详情
 */
public class WebDotDetailActivity extends BaseActivityNew implements SiteSelectionClickDialog.PriorSiteSelectionInterface<BranchesListBean> {

    /**
     * 跳转时，需要使用
     */
    public static final String WEBDOT_DETAIL_POSITION = "webdot_detail_POSITION";
    /**
     * 哪里来
     */
    public static final String WEBDOT_FROM = "WEBDOT_FROM";
    /**
     * When `from` equals this value, the repair button shows its own label and opens a
     * SiteSelectionClickDialog instead of going straight to the repair screen.
     */
    public final static String FROM_PRIOR_SITE = "from_prior_site";

    /**
     * 打印log用的，讲类的名字打印出来
     */
    private final String logTag = WebDotDetailActivity.class.getSimpleName();
    /**
     * Assigned in initViews and used later by the favorite callbacks as the toast context.
     */
    protected Context context;
    /**
     * 数据
     */
    protected BranchesListBean branchBean;
    /**
     * 从那里跳转的
     */
    protected String from;
    /**
     * 门店的id，用于请求详情
     */
    protected int position;

    /**
     * Returned by getStateViewRoot, so the base class receives this view as the root for its state
     * views.
     */
    @BindView(R.id.rootContentView)
    View rootContentView;
    /**
     * 退出时是否需要通知数据变化
     */
    private boolean favoriteChanged = false;

    @Override
    protected int getContentView() {
        // The base class inflates this layout, and the @BindView fields below must match ids in
        // it.
        return R.layout.activity_service_web_dot_detail;
    }

    @Override
    protected void initViews() {
        // Keeps a reference to the activity for toasts shown from asynchronous callbacks.
        context = this;
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        from = getIntent().getStringExtra(WEBDOT_FROM);
        // Defaults to -1 when the extra is missing, and refresh treats -1 as having no store to
        // show.
        position = getIntent().getIntExtra(WEBDOT_DETAIL_POSITION, -1);
    }

    @Override
    protected View getStateViewRoot() {
        return rootContentView;
    }

    @Override
    protected void refresh() {
        // With a valid id the detail is requested; without one the screen closes at once, so no
        // empty detail page is shown.
        if (position != -1) {
            loadData();
        } else {
            finish();
        }
    }

    @BindView(R.id.img_webdot_detail_back)
    ImageButton imgWebdotDetailBack;//返回
    @BindView(R.id.img_webdot_detail_collection)
    ImageView imgWebdotDetailCollection;//收藏按钮
    @BindView(R.id.img_webdot_detail_reporterror)
    ImageView imgWebdotDetailReportError;//纠错
    @BindView(R.id.img_webdot_detail_big_pic)
    ImageView imgWebdotDetailBigPic;//大图
    @BindView(R.id.rl_webdot_detail_small_pic)
    LinearLayout rlWebdotDetailSmallPic;//装小图片的容器
    @BindView(R.id.btn_webdot_detail_repair)
    Button btnWebdotDetailRepair;//在线维修
    @BindView(R.id.img_placeadapter_icon)
    ImageView imgPlaceadapterIcon;//门店的icon
    @BindView(R.id.text_placeadapter_title)
    SimpleMarqueeTextView textPlaceadapterTitle;//门店名字
    @BindView(R.id.ratingbar_placeadapter_score)
    RatingBar ratingbarPlaceadapterScore;//星星
    @BindView(R.id.text_placeadapter_score)
    TextView textPlaceadapterScore;//数字类型的评分
    @BindView(R.id.text_placeadapter_nums)
    TextView textPlaceadapterNums;//共多少次维修
    @BindView(R.id.text_placeadapter_position)
    TextView textPlaceadapterPosition;//地址
    @BindView(R.id.text_placeadapter_distance)
    TextView textPlaceadapterDistance;//距离
    @BindView(R.id.text_placeadapter_vertify_1)
    TextView textPlaceadapterVertify1;//门店的标签
    @BindView(R.id.text_placeadapter_vertify_2)
    TextView textPlaceadapterVertify2;
    @BindView(R.id.text_placeadapter_vertify_3)
    TextView textPlaceadapterVertify3;
    @BindView(R.id.text_webdot_detail_businesstime_time)
    TextView textWebdotDetailBusinesstimeTime;//营业时间
    @BindView(R.id.text_webdot_detail_businesstime)
    TextView textWebdotDetailBusinesstime;
    @BindView(R.id.text_webdot_detail_phone_num)
    TextView textWebdotDetailPhoneNum;//客服电话
    @BindView(R.id.text_webdot_detail_phone)
    TextView textWebdotDetailPhone;
    @BindView(R.id.text_webdot_detail_shopowner_name)
    TextView textWebdotDetailShopownerName;//店长名字
    @BindView(R.id.text_webdot_detail_shopowner)
    TextView textWebdotDetailShopowner;
    @BindView(R.id.text_webdot_detail_rescue_phone_num)
    TextView textWebdotDetailRescuePhoneNum;//救援电话
    @BindView(R.id.text_webdot_detail_rescue_phone)
    TextView textWebdotDetailRescuePhone;
    @BindView(R.id.text_webdot_detail_email_address)
    TextView textWebdotDetailEmailAddress;//邮件地址
    @BindView(R.id.text_webdot_detail_email)
    TextView textWebdotDetailEmail;

    /**
     * 加载界面所需要的req数据
     */
    private void loadData() {
        // Offline path: the repair button is hidden because there is no branch to act on, and
        // branchBean stays null, so the click handlers that check it do nothing.
        if (!NetUtil.isNetworkConnected(MyApplication.mContext)) {//无网络
            btnWebdotDetailRepair.setVisibility(View.GONE);//把底部的按钮隐藏掉
            showNetWorkError();
            ToastView.showToast(this.getApplicationContext(), R.string.E1_2_Text_03);
        } else {//有网络，去网络请求详情界面的数据
            showLoadingDialog();
            // The request body sends the store id as "id", the logged-in user id, and a fixed
            // "APP" source marker.
            Map<String, Object> req = new HashMap<>();
            req.put("id", position);
            req.put("userid", LoginShare.getInstance().getUid());
            req.put("from", "APP");
            SpecificServiceManager.getInstance().getBranchDetail(req, new RequestDataCallback<BranchesListBean>() {
                @Override
                public void onSuccess(ResultSupport<BranchesListBean> resultSupport) {
                    // Skips all view work once the activity is finishing, because the response can
                    // arrive after the user has left.
                    if (!isFinishing()) {
                        branchBean = resultSupport.getData();
                        // getData() may return null; concatenation logs it as "null", and fillViews
                        // then shows its null message.
                        Log.d(logTag, "branchBean: " + branchBean);

                        try {
                            // Any exception thrown while filling views is reported to Crashlytics
                            // and does not crash the app, and the finally block still dismisses
                            // the loading dialog.
                            fillViews();
                        } catch (Exception e) {
                            Crashlytics.logException(new NiuException(WebDotDetailActivity.class.toString(), e));
                        } finally {
                            dismissLoading();
                        }
                    }
                }

                @Override
                public void onError(String message, int errCode) {
                    // On failure the server message is toasted and loading is dismissed, but no
                    // error state view is shown here, unlike the offline path.
                    if (!isFinishing()) {
                        ToastView.showToast(WebDotDetailActivity.this.getApplicationContext(), message);
                        dismissLoading();
                    }
                }
            });
        }
    }

    /**
     * 填充界面，在获取到数据后
     */
    private void fillViews() {
        // Returns early if view binding has not produced this button, so fillViews never touches
        // unbound views.
        if (btnWebdotDetailRepair == null) {
            return;
        }
        if (branchBean == null) {
            ToastView.showToast(getApplicationContext(), R.string.E1_2_Text_03);
        } else {//数据正常
            Log.d(logTag, "bean: " + branchBean);
            // Shown again here because the offline path may have hidden it earlier.
            btnWebdotDetailRepair.setVisibility(View.VISIBLE);//界面上会有右下角的按钮，比如：预约在线维修
            //处理收藏
            if (branchBean.getIsFavorite() == 1) {//已收藏
                // The heart icon reflects isFavorite, and toggleFavorite later flips both the icon
                // and this flag together.
                imgWebdotDetailCollection.setImageResource(R.mipmap.btn_h5_collection_red);//变成小红心
            } else {
                imgWebdotDetailCollection.setImageResource(R.mipmap.service_webdot_fav);//未收藏
            }

            //处理右下角按钮的文字显示
            if (FROM_PRIOR_SITE.equals(from)) {//从备选网点而来
                // Only the prior-site origin gets a different label, and every other `from` value,
                // including null, gets the same repair label.
                btnWebdotDetailRepair.setText(getString(R.string.PN_78));
            } else if (WEBDOT_FROM.equals(from)) {//从其他界面转发而来
                btnWebdotDetailRepair.setText(getString(R.string.C3_13_Title_01_38));
            } else {
                btnWebdotDetailRepair.setText(getString(R.string.C3_13_Title_01_38));
            }
            //大图
            String[] smallImgs = branchBean.getImgs();//小图数组
            String bigPic = branchBean.getShow_img();//大图

            Log.d(logTag, "bigPic: " + bigPic);

            // The URL is used only when it is longer than five characters, so a null, empty or
            // very short value hides the big picture.
            if (bigPic != null && bigPic.length() > 5) {//说明大图网址是正常用的
                // Clears any earlier drawable so nothing stale shows while the new image loads.
                imgWebdotDetailBigPic.setImageDrawable(null);
                imgWebdotDetailBigPic.setVisibility(View.VISIBLE);
                // Passes 0 for width and height, and the callback changes visibility only after
                // the load finishes.
                ImageLoader.getInstance().loadImageWithCallback(imgWebdotDetailBigPic, bigPic, 0, 0, new ImageLoader.Callback() {//图片加载监听
                    @Override
                    public void onLoadSuccess(int width, int height) {//成功
                        // The callback can run after the user leaves, so the finishing and null
                        // checks protect the view.
                        if (!isFinishing()) {
                            if (imgWebdotDetailBigPic != null) {
                                imgWebdotDetailBigPic.setVisibility(View.VISIBLE);
                            }
                            Log.d(logTag, "load img success!!!!!");
                        }
                    }

                    @Override
                    public void onLoadFailed() {//失败
                        // A failed load hides the view so an empty frame does not take space.
                        Log.e(logTag, "load img error!!!!!");
                        if (!isFinishing()) {
                            if (imgWebdotDetailBigPic != null) {
                                imgWebdotDetailBigPic.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            } else {
                imgWebdotDetailBigPic.setVisibility(View.GONE);//隐藏掉
            }

            //小图们
            if (smallImgs != null && smallImgs.length > 0) {//有小图
                // Adds one ImageView per URL to the container and makes the container visible.
                addSmallImages(smallImgs);
            } else {
                rlWebdotDetailSmallPic.setVisibility(View.GONE);//无小图数组
            }

            //门店的icon
            String storeType = branchBean.getStore_type();
            String[] tagsArr = branchBean.getTags();//门店的标签

            // A null or empty store type leaves the icon as the layout set it. Otherwise the value
            // is lower-cased and trimmed, so " D " becomes "d" and gets the experience icon, and
            // any unknown letter falls back to the same icon as "g".
            if (storeType != null && storeType.length() > 0) {
                storeType = storeType.toLowerCase().trim();
                if (storeType.equals("d")) {//体验店的icon
                    imgPlaceadapterIcon.setBackgroundResource(R.mipmap.place_service_experience);
                } else if (storeType.equals("c") || storeType.equals("b")) {//售前/售后店的icon
                    imgPlaceadapterIcon.setBackgroundResource(R.mipmap.place_sale_repair_service);
                } else if (storeType.equals("f")) {//维修点的icon
                    imgPlaceadapterIcon.setBackgroundResource(R.mipmap.place_service_repair);
                } else if (storeType.equals("g")) {//服务站的icon
                    imgPlaceadapterIcon.setBackgroundResource(R.mipmap.place_normal_repair_service);
                } else {//不认识的
                    imgPlaceadapterIcon.setBackgroundResource(R.mipmap.place_normal_repair_service);
                }
            }

            //标题
            textPlaceadapterTitle.setText(branchBean.getName());
            //评分
            ratingbarPlaceadapterScore.setRating(branchBean.getStar());//星星
            // The float star value is turned into a string by concatenation before it is formatted
            // for the numeric score label.
            textPlaceadapterScore.setText(RatingBarCalculateScoreUtils.formatScore(branchBean.getStar() + "", 1));
            //服务次数
            textPlaceadapterNums.setText(MessageFormat.format(getString(R.string.PN_79),
                    branchBean.getServicequantity()));
            //地址
            textPlaceadapterPosition.setText(branchBean.getAddress());
            //距离
            textPlaceadapterDistance.setText("");//详情中不显示距离
            //标签vertify
            showVertifyTags(tagsArr == null ? 0 : tagsArr.length, tagsArr);

            //营业时间
            String start = branchBean.getOpen_time_start();//获取开始时间
            String end = branchBean.getOpen_time_end();//获取结束时间

            // Both ends must be non-empty. For example, start "09:00" with an empty end hides both
            // the business-time label and its value, rather than showing "09:00 - ".
            if (start != null && end != null && end.length() > 0 && start.length() > 0)
                textWebdotDetailBusinesstimeTime.setText(start + " - " + end);
            else {
                textWebdotDetailBusinesstime.setVisibility(View.GONE);
                textWebdotDetailBusinesstimeTime.setVisibility(View.GONE);
            }
            //联系电话
            String contactNumber = branchBean.getContact_number();//客服电话
            // The same show-or-hide rule applies to each contact field below: a non-empty value
            // fills the value view, and otherwise both the caption and the value are hidden.
            if (contactNumber != null && contactNumber.length() > 0) {
                textWebdotDetailPhoneNum.setText(contactNumber);
            } else {
                textWebdotDetailPhone.setVisibility(View.GONE);
                textWebdotDetailPhoneNum.setVisibility(View.GONE);
            }

            // The rescue phone follows the same rule as the contact number above.
            String rescueNumber = branchBean.getRescue();//救援电话
            if (rescueNumber != null && rescueNumber.length() > 0) {
                textWebdotDetailRescuePhoneNum.setText(rescueNumber);
            } else {
                textWebdotDetailRescuePhone.setVisibility(View.GONE);
                textWebdotDetailRescuePhoneNum.setVisibility(View.GONE);
            }

            // An empty email hides both the address and its caption.
            String email = branchBean.getEmail();
            if (email != null && email.length() > 0) {
                textWebdotDetailEmailAddress.setText(email);
            } else {
                textWebdotDetailEmailAddress.setVisibility(View.GONE);
                textWebdotDetailEmail.setVisibility(View.GONE);
            }

            // The manager name uses the same rule, hiding the shop-owner caption too when it is
            // empty.
            String manager = branchBean.getManager();
            if (manager != null && manager.length() > 0) {
                textWebdotDetailShopownerName.setText(manager);
            } else {
                textWebdotDetailShopowner.setVisibility(View.GONE);
                textWebdotDetailShopownerName.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 添加小图们
     */
    @SuppressLint("ResourceType")
    private void addSmallImages(String[] smallImgs) {
        // Called only with a non-empty array. fillViews hides the container when there are no
        // images.
        rlWebdotDetailSmallPic.setVisibility(View.VISIBLE);//显示

        int length = smallImgs.length;
        Context ctx = getApplicationContext();//按一行6张宽45的小图，把剩余宽度平均分成间距
        // The spacing fits six 45dp images in a row after 40dp of padding, and the leftover width
        // is split into five gaps. For example, on a 1080px-wide screen at density 3, 40dp is
        // 120px and 45dp is 135px, so (1080 - 120 - 810) / 5 = 30px per gap. Integer division
        // drops any remainder.
        int margin = (DensityUtil.getScreenWidth(ctx) - DensityUtil.dip2px(ctx, 40) - (DensityUtil.dip2px(ctx, 45) * 6)) / (6 - 1);
        // The same 45dp value is the width of each item and the target size of each image load.
        int itemWidth = DensityUtil.dip2px(getApplicationContext(), 45);//小图的宽度
        for (int i = 0; i < length; i++) {
            // Inflated with no parent, so the layout params must be set by hand below before the
            // view is added.
            ImageView imageView = (ImageView) LayoutInflater.from(this).inflate(R.layout.webdot_detail_small_imageview, null);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);

            // The first image gets a fixed 10dp left margin, and each later image is set apart by
            // the computed gap.
            if (i > 0)
                lp.leftMargin = margin;
            else
                lp.leftMargin = DensityUtil.dip2px(getApplicationContext(), 10);
            imageView.setLayoutParams(lp);//默认填充
            rlWebdotDetailSmallPic.addView(imageView);
            //加载图片
            ImageLoader.getInstance().loadImage(imageView, smallImgs[i], R.mipmap.friends_photo3_picture_placehoder, itemWidth, itemWidth);
        }
    }

    /**
     * 显示标签
     */
    private void showVertifyTags(int length, String[] arr) {
        // With more than three tags, only the first three are shown. Unused slots are INVISIBLE
        // rather than GONE, so the row keeps its layout.
        if (length >= 3) {
            textPlaceadapterVertify1.setVisibility(View.VISIBLE);
            textPlaceadapterVertify2.setVisibility(View.VISIBLE);
            textPlaceadapterVertify3.setVisibility(View.VISIBLE);

            // Indexes 0 to 2 are safe here because length is at least 3, and any tags past the
            // third are ignored.
            textPlaceadapterVertify1.setText(arr[0]);
            textPlaceadapterVertify2.setText(arr[1]);
            textPlaceadapterVertify3.setText(arr[2]);
        } else if (2 == length) {
            textPlaceadapterVertify1.setVisibility(View.VISIBLE);
            textPlaceadapterVertify2.setVisibility(View.VISIBLE);
            textPlaceadapterVertify3.setVisibility(View.INVISIBLE);

            textPlaceadapterVertify1.setText(arr[0]);
            textPlaceadapterVertify2.setText(arr[1]);
        } else if (1 == length) {
            textPlaceadapterVertify1.setVisibility(View.VISIBLE);
            textPlaceadapterVertify2.setVisibility(View.INVISIBLE);
            textPlaceadapterVertify3.setVisibility(View.INVISIBLE);

            textPlaceadapterVertify1.setText(arr[0]);
        } else if (length <= 0) {//无标签
            // This branch also covers a null tags array, because fillViews passes 0 as the length
            // in that case.
            textPlaceadapterVertify1.setVisibility(View.INVISIBLE);
            textPlaceadapterVertify2.setVisibility(View.INVISIBLE);
            textPlaceadapterVertify3.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 控制收藏
     */
    private void toggleFavorite() {
        // The current isFavorite value decides the direction: 1 calls the delete endpoint and
        // anything else calls the collect endpoint. The local state changes only after the server
        // confirms.
        if (branchBean != null) {
            int favorite = branchBean.getIsFavorite();//是否收藏了
            Map<String, String> params = new HashMap<>();
            params.put("token", LoginShare.getInstance().getToken());//token验证
            // The store id is sent as the string form of position, the same id used to load the
            // detail.
            params.put("nid", position + "");//id
            if (favorite == 1) {//已收藏
                ServiceManager.deleteCollectedBranch(params, new RequestDataCallback() {
                    @Override
                    public void onSuccess(ResultSupport result) {
                        if (!isFinishing()) {
                            imgWebdotDetailCollection.setImageResource(R.mipmap.btn_h5_collection);//图片切换状态
                            // Keeps the bean in step with the icon, so the next tap calls the
                            // opposite endpoint and onDestroy posts the updated value.
                            branchBean.setIsFavorite(0);
                            // Marks that listeners should hear about this bean when the screen
                            // closes.
                            favoriteChanged = true;//设置标志变化
                            //Toast已经删除收藏
                            ToastView.showToast(context, getResources().getString(R.string.C3_9_Text_02));
                        }
                    }

                    @Override
                    public void onError(String msg, int code) {
                        if (!isFinishing()) {
                            ToastView.showToast(context, msg);
                        }
                    }
                });
            } else {//未收藏，点击后变成收藏
                // Uses the same params as the delete call, and only the endpoint and the resulting
                // state differ.
                ServiceManager.collectBranch(params, new RequestDataCallback() {
                    @Override
                    public void onSuccess(ResultSupport result) {
                        if (!isFinishing()) {
                            imgWebdotDetailCollection.setImageResource(R.mipmap.btn_h5_collection_red);//图片切换状态--已收藏状态
                            // Sets the bean to favorited so a second tap will remove it.
                            branchBean.setIsFavorite(1);
                            favoriteChanged = true;//设置标志变化
                            //已收藏
                            ToastView.showToast(context, R.string.C3_9_Text_01);
                        }
                    }

                    @Override
                    public void onError(String msg, int code) {
                        if (!isFinishing()) {
                            ToastView.showToast(context, msg);
                        }
                    }
                });
            }
        }
    }

    @OnClick({R.id.img_webdot_detail_back, R.id.img_webdot_detail_collection, R.id.img_webdot_detail_reporterror,
            R.id.rl_webdot_detail_small_pic, R.id.btn_webdot_detail_repair, R.id.text_placeadapter_position,
            R.id.choose_service, R.id.text_placeadapter_title})
    public void onViewClicked(View view) {
        // Most cases need branchBean and ignore a tap within 500 ms of the last one, so double
        // taps do not fire twice.
        switch (view.getId()) {
            case R.id.img_webdot_detail_back://返回
                finish();
                break;
            case R.id.img_webdot_detail_collection://收藏按钮
                if (branchBean != null && !UIUtils.isFastClickWithin(500))
                    toggleFavorite();//收藏条目
                break;
            case R.id.img_webdot_detail_reporterror://错误上报
                if (branchBean != null && !UIUtils.isFastClickWithin(500)) {
                    // Builds the root view's drawing cache so its bitmap can be passed to the
                    // correction dialog along with the store id.
                    getRootView().buildDrawingCache();
                    ServiceWindowUtils.showServiceCorrectionDialog(this, branchBean.getId() + "", getRootView().getDrawingCache());
                }
                break;
            case R.id.rl_webdot_detail_small_pic://小图数组
                if (branchBean != null && !UIUtils.isFastClickWithin(500)) {
                    // Opens the gallery with the full image URL array under the
                    // "webdot_detail_imgs" key.
                    Intent intent1 = new Intent(this, WebDotDetailImgShow.class);
                    intent1.putExtra("webdot_detail_imgs", branchBean.getImgs());
                    startActivity(intent1);
                }
                break;
            case R.id.text_placeadapter_title://原生的点击跑马灯效果
                // Toggles the title's selected state, which starts or stops its marquee scrolling.
                if (!textPlaceadapterTitle.isSelected()) {
                    textPlaceadapterTitle.setSelectedState(true);
                } else {
                    textPlaceadapterTitle.setSelectedState(false);
                }
                break;
            case R.id.text_placeadapter_position: //位置点击
                if (null != branchBean && !UIUtils.isFastClickWithin(500)) {
                    // Passes the store's coordinates and a bitmap of the current screen to the
                    // navigation dialog.
                    getRootView().buildDrawingCache();//开启缓存
                    ServiceWindowUtils.showNavigationDialog(this, branchBean.getLat(),
                            branchBean.getLng(), this.getRootView().getDrawingCache());//导航控制
                }
                break;
            case R.id.btn_webdot_detail_repair://预约维修
                // The whole if/else chain below is the body of this fast-click check, because
                // there are no braces.
                if (!UIUtils.isFastClickWithin(500))
                    if (FROM_PRIOR_SITE.equals(from)) {//从备选网点而来，点击后进行维修
                        if (branchBean != null) {
                            // This activity is the listener, so choosing a site calls back into
                            // onSiteSelectionClick.
                            new SiteSelectionClickDialog<>(this, branchBean, this).show();//弹出选择网点
                        }
                    } else if (WEBDOT_FROM.equals(from)) {//其他界面点击后，在线维修
                        // The repair screen is started first and this detail screen is closed
                        // after it.
                        openRepairReport();
                        finish();
                    } else {//普通的预约维修
                        openRepairReport();
                        finish();
                    }
                break;
            case R.id.choose_service://联系客服
                if (branchBean != null && !UIUtils.isFastClickWithin(500)) {
                    PhoneDialog phoneDialog = PhoneDialog.getInstance();
                    // The number is read from the displayed text view, not from the bean, so it is
                    // the value fillViews wrote there.
                    phoneDialog.showCallDialog(WebDotDetailActivity.this,
                            textWebdotDetailPhoneNum.getText().toString().trim(),
                            getResources().getString(R.string.PN_94),
                            getResources().getString(R.string.C11_9_Text_01_64));
                }
                break;
        }
    }

    /**
     * 开启线路报修页面
     */
    private void openRepairReport() {
        // Does nothing until the detail has loaded.
        if (branchBean != null) {
            //跳转在线报修
            Intent intent = new Intent(WebDotDetailActivity.this, LineReportMaintain.class);
            intent.putExtra("service_line_report_maintain", "type_line_maintain");
            intent.putExtra("postType", "lineRepair");
            // The repair screen receives the store's id and name wrapped in a PlaceRepairBean
            // under the "website" key.
            intent.putExtra("website", new PlaceRepairBean(branchBean.getId(), branchBean.getName()));
            startActivity(intent);
        }
    }


    /**
     * 从备选网点选择而来，选择了后返回到这里
     */
    @Override
    public void onSiteSelectionClick(BranchesListBean selectId) {
        // Setting the flag makes onDestroy post the current branchBean when this screen closes.
        favoriteChanged = true;
        // The repair screen opens as openRepairReport opens it, with the selected store.
        Intent intent = new Intent(getApplicationContext(), LineReportMaintain.class);
        intent.putExtra("service_line_report_maintain", "type_line_maintain");
        intent.putExtra("postType", "lineRepair");
        // The chosen store comes from the dialog and can differ from the one shown on this screen.
        intent.putExtra("website", new PlaceRepairBean(selectId.getId(), selectId.getName()));
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The base class cleanup runs first, and the event is posted afterwards.
        super.onDestroy();
        // Nothing is posted if the detail never loaded or no favorite or site change happened.
        if (branchBean != null && favoriteChanged) {
            EventBus.getDefault().post(branchBean);
        }
    }
}
