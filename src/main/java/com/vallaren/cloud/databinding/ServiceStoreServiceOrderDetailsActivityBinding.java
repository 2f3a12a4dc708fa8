/*
 * Holds typed references to the views of the layout resource
 * service_store_service_order_details_activity, so callers reach each view through a field instead
 * of searching by id. Control runs one way: inflate builds the view tree from that layout and
 * hands its root to bind. bind looks up every required child by id in a fixed order, wraps the
 * title bar subtree in its own binding, and passes the results to the private constructor, which
 * stores them in final fields. If any lookup returns null, bind throws a NullPointerException
 * naming that id, so an instance exists only when every view was found. Apart from those fields
 * nothing is shared, and getRoot returns the root for the caller to place on screen.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.niucare.view.ServiceOrderCommentPictureLayout;
import com.vallaren.cloud.modules.servicestore.view.ServiceStoreInfoWidget;
import com.vallaren.view.IgnoreFirstChildNestedScrollView;
import com.view.BGAFlowLayout;

/**
 * A binding is a set of final references fixed at construction; it never looks views up again, so
 * views added or replaced in the tree after bind are not seen through these fields.
 */
public final class ServiceStoreServiceOrderDetailsActivityBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to ConstraintLayout; it is kept private and exposed only
     * through getRoot, and the same object is also published as rootLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared with the exact class of the view in the layout, so callers can use its own methods
     * without a cast; bind fails with a ClassCastException if the layout puts a different class
     * under this id.
     */
    @NonNull
    public final BGAFlowLayout addCommentTagLayout;

    @NonNull
    public final LinearLayout appointmentTimeLayout;

    @NonNull
    public final TextView appointmentTimeTv;

    @NonNull
    public final TextView blackBtn;

    @NonNull
    public final LinearLayout bottomBtnLayout;

    @NonNull
    public final LinearLayout cancelTimeLayout;

    @NonNull
    public final TextView cancelTimeTv;

    /**
     * Typed only as View, so callers get just the View methods (visibility, layout params,
     * listeners) unless they cast it themselves.
     */
    @NonNull
    public final View carInfoLine;

    @NonNull
    public final TextView carQualityCommentDescTv;

    @NonNull
    public final RatingBar carQualityRatingBar;

    @NonNull
    public final LinearLayout carTypeLayout;

    @NonNull
    public final TextView carTypeTv;

    @NonNull
    public final TextView commentAddDescTv;

    @NonNull
    public final TextView commentContentTv;

    @NonNull
    public final TextView commentDescTv;

    @NonNull
    public final ConstraintLayout commentLayout;

    @NonNull
    public final View commentLine;

    /**
     * Shares its class with commentPicLayoutAdd and orderExtraPictureLayout; they are separate
     * instances under separate ids, so content set on one does not appear in the others.
     */
    @NonNull
    public final ServiceOrderCommentPictureLayout commentPicLayout;

    @NonNull
    public final ServiceOrderCommentPictureLayout commentPicLayoutAdd;

    @NonNull
    public final BGAFlowLayout commentTagLayout;

    @NonNull
    public final LinearLayout commitTimeLayout;

    @NonNull
    public final TextView commitTimeTv;

    @NonNull
    public final LinearLayout deviceNameLayout;

    @NonNull
    public final TextView deviceNameTv;

    @NonNull
    public final LinearLayout finishTimeLayout;

    @NonNull
    public final TextView finishTimeTv;

    /**
     * A ConstraintLayout Group holds no children of its own; setting its visibility or elevation
     * applies to every view it references, so toggling it changes those views together. Its id in
     * the layout is group_comment_add, and the field name is the camel-case form of that id.
     */
    @NonNull
    public final Group groupCommentAdd;

    @NonNull
    public final LinearLayout mileLayout;

    @NonNull
    public final TextView mileTv;

    /**
     * Like maintainItemLayout and maintainRemarkLayout, this is typed only as View, so bind checks
     * only that a view with this id exists, not its class or contents.
     */
    @NonNull
    public final View maintainFeeLayout;

    @NonNull
    public final View maintainItemLayout;

    @NonNull
    public final View maintainRemarkLayout;

    @NonNull
    public final TextView modifyCommentTv;

    /**
     * Another ConstraintLayout Group, bound from the id official_reply_group; its visibility
     * drives the views it references, as with groupCommentAdd.
     */
    @NonNull
    public final Group officialReplyGroup;

    @NonNull
    public final LinearLayout orderExtraLayout;

    @NonNull
    public final View orderExtraLine;

    @NonNull
    public final ServiceOrderCommentPictureLayout orderExtraPictureLayout;

    @NonNull
    public final TextView orderExtraTv;

    @NonNull
    public final LinearLayout orderInfoLayout;

    @NonNull
    public final TextView orderStateDescTv;

    @NonNull
    public final ImageView orderStateIv;

    /**
     * Typed as RelativeLayout, so the layout must declare this id with that class or a subclass
     * for the cast in bind to succeed.
     */
    @NonNull
    public final RelativeLayout orderStateLayout;

    @NonNull
    public final TextView orderStateTv;

    @NonNull
    public final LinearLayout payTypeLayout;

    @NonNull
    public final TextView payTypeTv;

    /**
     * ratingBar, ratingBarAdd and carQualityRatingBar are three distinct RatingBar instances; each
     * keeps its own rating value and listener.
     */
    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final RatingBar ratingBarAdd;

    @NonNull
    public final LinearLayout repairTypeLayout;

    @NonNull
    public final TextView repairTypeTv;

    @NonNull
    public final LinearLayout revokeTimeLayout;

    @NonNull
    public final TextView revokeTimeTv;

    /**
     * Not a separate child: bind fills it by casting the root itself, so it is the same object
     * that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View scrollTopView;

    @NonNull
    public final IgnoreFirstChildNestedScrollView scrollView;

    @NonNull
    public final LinearLayout serviceOrderNumberLayout;

    @NonNull
    public final TextView serviceOrderNumberTv;

    @NonNull
    public final ServiceStoreInfoWidget serviceStoreInfoWidget;

    @NonNull
    public final LinearLayout serviceStoreNameLayout;

    @NonNull
    public final TextView serviceStoreNameTv;

    @NonNull
    public final LinearLayout serviceTypeLayout;

    @NonNull
    public final TextView serviceTypeTv;

    @NonNull
    public final LinearLayout snLayout;

    @NonNull
    public final TextView snTv;

    @NonNull
    public final LinearLayout submitPersonLayout;

    @NonNull
    public final TextView submitPersonTv;

    /**
     * A nested binding rather than a view: the title bar subtree is found as a plain View and
     * wrapped with BaseTitlebarV2Binding.bind, so its inner views are reached through this
     * object's own fields.
     */
    @NonNull
    public final BaseTitlebarV2Binding titleLayout;

    /**
     * This field and the other tv-prefixed fields come from snake-case ids such as tv_add_comment;
     * renaming the id in the layout changes the R.id constant bind reads.
     */
    @NonNull
    public final TextView tvAddComment;

    @NonNull
    public final TextView tvMyAddComment;

    @NonNull
    public final TextView tvMyComment;

    @NonNull
    public final TextView tvOfficialReply;

    @NonNull
    public final TextView tvOfficialSubtitle;

    @NonNull
    public final TextView tvServiceCarQuality;

    @NonNull
    public final TextView tvServiceShop;

    @NonNull
    public final TextView tvServiceShopAdd;

    @NonNull
    public final LinearLayout updateTimeLayout;

    @NonNull
    public final TextView updateTimeTv;

    /**
     * blackBtn and whiteBtn are typed as TextView, so click handling and text are set through
     * TextView and View methods.
     */
    @NonNull
    public final TextView whiteBtn;

    /**
     * Private, and in the shown code called only from bind, so every view field it receives other
     * than the root comes from a lookup that bind checked for null. Many parameters share a type
     * such as TextView, so the compiler cannot catch two swapped arguments; the argument list in
     * bind must keep exactly this order.
     */
    private ServiceStoreServiceOrderDetailsActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull BGAFlowLayout addCommentTagLayout,
            @NonNull LinearLayout appointmentTimeLayout, @NonNull TextView appointmentTimeTv,
            @NonNull TextView blackBtn, @NonNull LinearLayout bottomBtnLayout,
            @NonNull LinearLayout cancelTimeLayout, @NonNull TextView cancelTimeTv,
            @NonNull View carInfoLine, @NonNull TextView carQualityCommentDescTv,
            @NonNull RatingBar carQualityRatingBar, @NonNull LinearLayout carTypeLayout,
            @NonNull TextView carTypeTv, @NonNull TextView commentAddDescTv,
            @NonNull TextView commentContentTv, @NonNull TextView commentDescTv,
            @NonNull ConstraintLayout commentLayout, @NonNull View commentLine,
            @NonNull ServiceOrderCommentPictureLayout commentPicLayout,
            @NonNull ServiceOrderCommentPictureLayout commentPicLayoutAdd,
            @NonNull BGAFlowLayout commentTagLayout, @NonNull LinearLayout commitTimeLayout,
            @NonNull TextView commitTimeTv, @NonNull LinearLayout deviceNameLayout,
            @NonNull TextView deviceNameTv, @NonNull LinearLayout finishTimeLayout,
            @NonNull TextView finishTimeTv, @NonNull Group groupCommentAdd,
            @NonNull LinearLayout mileLayout, @NonNull TextView mileTv,
            @NonNull View maintainFeeLayout, @NonNull View maintainItemLayout, @NonNull View maintainRemarkLayout,
            @NonNull TextView modifyCommentTv, @NonNull Group officialReplyGroup,
            @NonNull LinearLayout orderExtraLayout, @NonNull View orderExtraLine,
            @NonNull ServiceOrderCommentPictureLayout orderExtraPictureLayout,
            @NonNull TextView orderExtraTv, @NonNull LinearLayout orderInfoLayout,
            @NonNull TextView orderStateDescTv, @NonNull ImageView orderStateIv,
            @NonNull RelativeLayout orderStateLayout, @NonNull TextView orderStateTv,
            @NonNull LinearLayout payTypeLayout, @NonNull TextView payTypeTv,
            @NonNull RatingBar ratingBar, @NonNull RatingBar ratingBarAdd,
            @NonNull LinearLayout repairTypeLayout, @NonNull TextView repairTypeTv,
            @NonNull LinearLayout revokeTimeLayout, @NonNull TextView revokeTimeTv,
            @NonNull ConstraintLayout rootLayout, @NonNull View scrollTopView,
            @NonNull IgnoreFirstChildNestedScrollView scrollView,
            @NonNull LinearLayout serviceOrderNumberLayout,
            @NonNull TextView serviceOrderNumberTv,
            @NonNull ServiceStoreInfoWidget serviceStoreInfoWidget,
            @NonNull LinearLayout serviceStoreNameLayout, @NonNull TextView serviceStoreNameTv,
            @NonNull LinearLayout serviceTypeLayout, @NonNull TextView serviceTypeTv,
            @NonNull LinearLayout snLayout, @NonNull TextView snTv,
            @NonNull LinearLayout submitPersonLayout, @NonNull TextView submitPersonTv,
            @NonNull BaseTitlebarV2Binding titleLayout, @NonNull TextView tvAddComment,
            @NonNull TextView tvMyAddComment, @NonNull TextView tvMyComment,
            @NonNull TextView tvOfficialReply, @NonNull TextView tvOfficialSubtitle,
            @NonNull TextView tvServiceCarQuality, @NonNull TextView tvServiceShop,
            @NonNull TextView tvServiceShopAdd, @NonNull LinearLayout updateTimeLayout,
            @NonNull TextView updateTimeTv, @NonNull TextView whiteBtn) {
        // Each parameter is stored in the field of the same name, and none is checked again here;
        // the non-null guarantee rests on the checks in bind.
        this.rootView = rootView;
        this.addCommentTagLayout = addCommentTagLayout;
        this.appointmentTimeLayout = appointmentTimeLayout;
        this.appointmentTimeTv = appointmentTimeTv;
        this.blackBtn = blackBtn;
        this.bottomBtnLayout = bottomBtnLayout;
        this.cancelTimeLayout = cancelTimeLayout;
        this.cancelTimeTv = cancelTimeTv;
        this.carInfoLine = carInfoLine;
        this.carQualityCommentDescTv = carQualityCommentDescTv;
        this.carQualityRatingBar = carQualityRatingBar;
        this.carTypeLayout = carTypeLayout;
        this.carTypeTv = carTypeTv;
        this.commentAddDescTv = commentAddDescTv;
        this.commentContentTv = commentContentTv;
        this.commentDescTv = commentDescTv;
        this.commentLayout = commentLayout;
        this.commentLine = commentLine;
        this.commentPicLayout = commentPicLayout;
        this.commentPicLayoutAdd = commentPicLayoutAdd;
        this.commentTagLayout = commentTagLayout;
        this.commitTimeLayout = commitTimeLayout;
        this.commitTimeTv = commitTimeTv;
        this.deviceNameLayout = deviceNameLayout;
        this.deviceNameTv = deviceNameTv;
        this.finishTimeLayout = finishTimeLayout;
        this.finishTimeTv = finishTimeTv;
        this.groupCommentAdd = groupCommentAdd;
        this.mileLayout = mileLayout;
        this.mileTv = mileTv;
        this.maintainFeeLayout = maintainFeeLayout;
        this.maintainItemLayout = maintainItemLayout;
        this.maintainRemarkLayout = maintainRemarkLayout;
        this.modifyCommentTv = modifyCommentTv;
        this.officialReplyGroup = officialReplyGroup;
        this.orderExtraLayout = orderExtraLayout;
        this.orderExtraLine = orderExtraLine;
        this.orderExtraPictureLayout = orderExtraPictureLayout;
        this.orderExtraTv = orderExtraTv;
        this.orderInfoLayout = orderInfoLayout;
        this.orderStateDescTv = orderStateDescTv;
        this.orderStateIv = orderStateIv;
        this.orderStateLayout = orderStateLayout;
        this.orderStateTv = orderStateTv;
        this.payTypeLayout = payTypeLayout;
        this.payTypeTv = payTypeTv;
        this.ratingBar = ratingBar;
        this.ratingBarAdd = ratingBarAdd;
        this.repairTypeLayout = repairTypeLayout;
        this.repairTypeTv = repairTypeTv;
        this.revokeTimeLayout = revokeTimeLayout;
        this.revokeTimeTv = revokeTimeTv;
        this.rootLayout = rootLayout;
        this.scrollTopView = scrollTopView;
        this.scrollView = scrollView;
        this.serviceOrderNumberLayout = serviceOrderNumberLayout;
        this.serviceOrderNumberTv = serviceOrderNumberTv;
        this.serviceStoreInfoWidget = serviceStoreInfoWidget;
        this.serviceStoreNameLayout = serviceStoreNameLayout;
        this.serviceStoreNameTv = serviceStoreNameTv;
        this.serviceTypeLayout = serviceTypeLayout;
        this.serviceTypeTv = serviceTypeTv;
        this.snLayout = snLayout;
        this.snTv = snTv;
        this.submitPersonLayout = submitPersonLayout;
        this.submitPersonTv = submitPersonTv;
        this.titleLayout = titleLayout;
        this.tvAddComment = tvAddComment;
        this.tvMyAddComment = tvMyAddComment;
        this.tvMyComment = tvMyComment;
        this.tvOfficialReply = tvOfficialReply;
        this.tvOfficialSubtitle = tvOfficialSubtitle;
        this.tvServiceCarQuality = tvServiceCarQuality;
        this.tvServiceShop = tvServiceShop;
        this.tvServiceShopAdd = tvServiceShopAdd;
        this.updateTimeLayout = updateTimeLayout;
        this.updateTimeTv = updateTimeTv;
        this.whiteBtn = whiteBtn;
    }

    /**
     * Satisfies ViewBinding by returning the root of the bound tree; this is what a caller adds to
     * a parent or sets as a screen's content.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the stored root, the same object as rootLayout; the binding keeps no separate
        // copy of the tree.
        return rootView;
    }

    /**
     * Convenience form for when the caller will attach the root itself, for example as a screen's
     * content.
     */
    @NonNull
    public static ServiceStoreServiceOrderDetailsActivityBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false, so the root is created with no parent
        // and no layout params taken from a container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it in one step. When attachToParent is true, parent must be
     * non-null, because the root is added to it with addView.
     */
    @NonNull
    public static ServiceStoreServiceOrderDetailsActivityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attaching even when a parent is given: the parent is
        // still used to create the root's layout params, and attaching is done separately below,
        // so the root returned here is the layout's root and not the parent.
        View root = inflater.inflate(R.layout.service_store_service_order_details_activity, parent, false);
        // Attaching only when asked lets a list adapter or fragment build the view with correct
        // layout params while letting its container add the view later.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach; bind only walks the subtree under root, so whether root
        // has a parent does not change what it finds.
        return bind(root);
    }

    /**
     * Builds a binding over an existing view tree, for example one inflated elsewhere. It looks up
     * each required id beneath rootView in a fixed order and returns a fully populated instance,
     * or throws as soon as one id is absent; it never returns null and never returns a partly
     * filled binding.
     */
    @NonNull
    public static ServiceStoreServiceOrderDetailsActivityBinding bind(@NonNull View rootView) {
        // Holds the id being looked up at each step; after a failed lookup it still holds that id,
        // which the error message after the labeled block needs.
        int id;
        // The labeled block acts as a single exit for failures: any break leaves the block and
        // falls through to the throw after it, while the success path returns from inside the
        // block and never reaches the throw.
        missingId: {
            // The id is assigned before each lookup, never after, so if findChildViewById returns
            // null the error names the view that failed and not the one before it. Example: if
            // whiteBtn were absent, id would hold R.id.whiteBtn when the break runs, and the
            // message would carry that resource's name.
            id = R.id.addCommentTagLayout;
            // findChildViewById searches the children of rootView and their subtrees, not the root
            // itself, and returns null when nothing matches. The result type is taken from the
            // variable, so a view of a different class under this id causes a ClassCastException
            // here rather than a null.
            BGAFlowLayout addCommentTagLayout = ViewBindings.findChildViewById(rootView, id);
            // A null here means the layout has no view with this id below the root; breaking stops
            // all later lookups, so only the first absent id in this order is ever reported.
            if (addCommentTagLayout == null) {
                break missingId;
            }

            // The lookups follow the same order as the constructor parameters. That order decides
            // which id is reported when several are absent, and it must match the constructor call
            // at the end.
            id = R.id.appointmentTimeLayout;
            LinearLayout appointmentTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (appointmentTimeLayout == null) {
                break missingId;
            }

            id = R.id.appointmentTimeTv;
            TextView appointmentTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (appointmentTimeTv == null) {
                break missingId;
            }

            id = R.id.blackBtn;
            TextView blackBtn = ViewBindings.findChildViewById(rootView, id);
            if (blackBtn == null) {
                break missingId;
            }

            id = R.id.bottomBtnLayout;
            LinearLayout bottomBtnLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomBtnLayout == null) {
                break missingId;
            }

            id = R.id.cancelTimeLayout;
            LinearLayout cancelTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (cancelTimeLayout == null) {
                break missingId;
            }

            id = R.id.cancelTimeTv;
            TextView cancelTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (cancelTimeTv == null) {
                break missingId;
            }

            // Requested as View, so any view class under this id is accepted and only its presence
            // is checked.
            id = R.id.carInfoLine;
            View carInfoLine = ViewBindings.findChildViewById(rootView, id);
            if (carInfoLine == null) {
                break missingId;
            }

            id = R.id.carQualityCommentDescTv;
            TextView carQualityCommentDescTv = ViewBindings.findChildViewById(rootView, id);
            if (carQualityCommentDescTv == null) {
                break missingId;
            }

            id = R.id.carQualityRatingBar;
            RatingBar carQualityRatingBar = ViewBindings.findChildViewById(rootView, id);
            if (carQualityRatingBar == null) {
                break missingId;
            }

            id = R.id.carTypeLayout;
            LinearLayout carTypeLayout = ViewBindings.findChildViewById(rootView, id);
            if (carTypeLayout == null) {
                break missingId;
            }

            id = R.id.carTypeTv;
            TextView carTypeTv = ViewBindings.findChildViewById(rootView, id);
            if (carTypeTv == null) {
                break missingId;
            }

            id = R.id.commentAddDescTv;
            TextView commentAddDescTv = ViewBindings.findChildViewById(rootView, id);
            if (commentAddDescTv == null) {
                break missingId;
            }

            id = R.id.commentContentTv;
            TextView commentContentTv = ViewBindings.findChildViewById(rootView, id);
            if (commentContentTv == null) {
                break missingId;
            }

            id = R.id.commentDescTv;
            TextView commentDescTv = ViewBindings.findChildViewById(rootView, id);
            if (commentDescTv == null) {
                break missingId;
            }

            id = R.id.commentLayout;
            ConstraintLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentLayout == null) {
                break missingId;
            }

            id = R.id.commentLine;
            View commentLine = ViewBindings.findChildViewById(rootView, id);
            if (commentLine == null) {
                break missingId;
            }

            id = R.id.commentPicLayout;
            ServiceOrderCommentPictureLayout commentPicLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentPicLayout == null) {
                break missingId;
            }

            id = R.id.commentPicLayoutAdd;
            ServiceOrderCommentPictureLayout commentPicLayoutAdd = ViewBindings.findChildViewById(rootView, id);
            if (commentPicLayoutAdd == null) {
                break missingId;
            }

            id = R.id.commentTagLayout;
            BGAFlowLayout commentTagLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentTagLayout == null) {
                break missingId;
            }

            id = R.id.commitTimeLayout;
            LinearLayout commitTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (commitTimeLayout == null) {
                break missingId;
            }

            id = R.id.commitTimeTv;
            TextView commitTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (commitTimeTv == null) {
                break missingId;
            }

            id = R.id.deviceNameLayout;
            LinearLayout deviceNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (deviceNameLayout == null) {
                break missingId;
            }

            id = R.id.deviceNameTv;
            TextView deviceNameTv = ViewBindings.findChildViewById(rootView, id);
            if (deviceNameTv == null) {
                break missingId;
            }

            id = R.id.finishTimeLayout;
            LinearLayout finishTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (finishTimeLayout == null) {
                break missingId;
            }

            id = R.id.finishTimeTv;
            TextView finishTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (finishTimeTv == null) {
                break missingId;
            }

            // The layout id uses snake case while the field uses camel case; a Group is found like
            // any other view because it is a View in the tree, even though it draws nothing.
            id = R.id.group_comment_add;
            Group groupCommentAdd = ViewBindings.findChildViewById(rootView, id);
            if (groupCommentAdd == null) {
                break missingId;
            }

            id = R.id.mileLayout;
            LinearLayout mileLayout = ViewBindings.findChildViewById(rootView, id);
            if (mileLayout == null) {
                break missingId;
            }

            id = R.id.mileTv;
            TextView mileTv = ViewBindings.findChildViewById(rootView, id);
            if (mileTv == null) {
                break missingId;
            }

            // This and the next two lookups request only View, so these ids may belong to any view
            // class without making the assignment fail.
            id = R.id.maintainFeeLayout;
            View maintainFeeLayout = ViewBindings.findChildViewById(rootView, id);
            if (maintainFeeLayout == null) {
                break missingId;
            }

            id = R.id.maintainItemLayout;
            View maintainItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (maintainItemLayout == null) {
                break missingId;
            }

            id = R.id.maintainRemarkLayout;
            View maintainRemarkLayout = ViewBindings.findChildViewById(rootView, id);
            if (maintainRemarkLayout == null) {
                break missingId;
            }

            id = R.id.modifyCommentTv;
            TextView modifyCommentTv = ViewBindings.findChildViewById(rootView, id);
            if (modifyCommentTv == null) {
                break missingId;
            }

            id = R.id.official_reply_group;
            Group officialReplyGroup = ViewBindings.findChildViewById(rootView, id);
            if (officialReplyGroup == null) {
                break missingId;
            }

            id = R.id.orderExtraLayout;
            LinearLayout orderExtraLayout = ViewBindings.findChildViewById(rootView, id);
            if (orderExtraLayout == null) {
                break missingId;
            }

            id = R.id.orderExtraLine;
            View orderExtraLine = ViewBindings.findChildViewById(rootView, id);
            if (orderExtraLine == null) {
                break missingId;
            }

            id = R.id.orderExtraPictureLayout;
            ServiceOrderCommentPictureLayout orderExtraPictureLayout = ViewBindings.findChildViewById(rootView, id);
            if (orderExtraPictureLayout == null) {
                break missingId;
            }

            id = R.id.orderExtraTv;
            TextView orderExtraTv = ViewBindings.findChildViewById(rootView, id);
            if (orderExtraTv == null) {
                break missingId;
            }

            id = R.id.orderInfoLayout;
            LinearLayout orderInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (orderInfoLayout == null) {
                break missingId;
            }

            id = R.id.orderStateDescTv;
            TextView orderStateDescTv = ViewBindings.findChildViewById(rootView, id);
            if (orderStateDescTv == null) {
                break missingId;
            }

            id = R.id.orderStateIv;
            ImageView orderStateIv = ViewBindings.findChildViewById(rootView, id);
            if (orderStateIv == null) {
                break missingId;
            }

            id = R.id.orderStateLayout;
            RelativeLayout orderStateLayout = ViewBindings.findChildViewById(rootView, id);
            if (orderStateLayout == null) {
                break missingId;
            }

            id = R.id.orderStateTv;
            TextView orderStateTv = ViewBindings.findChildViewById(rootView, id);
            if (orderStateTv == null) {
                break missingId;
            }

            id = R.id.payTypeLayout;
            LinearLayout payTypeLayout = ViewBindings.findChildViewById(rootView, id);
            if (payTypeLayout == null) {
                break missingId;
            }

            id = R.id.payTypeTv;
            TextView payTypeTv = ViewBindings.findChildViewById(rootView, id);
            if (payTypeTv == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.ratingBarAdd;
            RatingBar ratingBarAdd = ViewBindings.findChildViewById(rootView, id);
            if (ratingBarAdd == null) {
                break missingId;
            }

            id = R.id.repairTypeLayout;
            LinearLayout repairTypeLayout = ViewBindings.findChildViewById(rootView, id);
            if (repairTypeLayout == null) {
                break missingId;
            }

            id = R.id.repairTypeTv;
            TextView repairTypeTv = ViewBindings.findChildViewById(rootView, id);
            if (repairTypeTv == null) {
                break missingId;
            }

            id = R.id.revokeTimeLayout;
            LinearLayout revokeTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (revokeTimeLayout == null) {
                break missingId;
            }

            id = R.id.revokeTimeTv;
            TextView revokeTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (revokeTimeTv == null) {
                break missingId;
            }

            // The root is cast rather than searched for, because findChildViewById does not match
            // the root view itself. This cast does not touch id, and if the root is not a
            // ConstraintLayout it throws ClassCastException, not the missing-view error below.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.scrollTopView;
            View scrollTopView = ViewBindings.findChildViewById(rootView, id);
            if (scrollTopView == null) {
                break missingId;
            }

            id = R.id.scrollView;
            IgnoreFirstChildNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.serviceOrderNumberLayout;
            LinearLayout serviceOrderNumberLayout = ViewBindings.findChildViewById(rootView, id);
            if (serviceOrderNumberLayout == null) {
                break missingId;
            }

            id = R.id.serviceOrderNumberTv;
            TextView serviceOrderNumberTv = ViewBindings.findChildViewById(rootView, id);
            if (serviceOrderNumberTv == null) {
                break missingId;
            }

            id = R.id.serviceStoreInfoWidget;
            ServiceStoreInfoWidget serviceStoreInfoWidget = ViewBindings.findChildViewById(rootView, id);
            if (serviceStoreInfoWidget == null) {
                break missingId;
            }

            id = R.id.serviceStoreNameLayout;
            LinearLayout serviceStoreNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (serviceStoreNameLayout == null) {
                break missingId;
            }

            id = R.id.serviceStoreNameTv;
            TextView serviceStoreNameTv = ViewBindings.findChildViewById(rootView, id);
            if (serviceStoreNameTv == null) {
                break missingId;
            }

            id = R.id.serviceTypeLayout;
            LinearLayout serviceTypeLayout = ViewBindings.findChildViewById(rootView, id);
            if (serviceTypeLayout == null) {
                break missingId;
            }

            id = R.id.serviceTypeTv;
            TextView serviceTypeTv = ViewBindings.findChildViewById(rootView, id);
            if (serviceTypeTv == null) {
                break missingId;
            }

            id = R.id.snLayout;
            LinearLayout snLayout = ViewBindings.findChildViewById(rootView, id);
            if (snLayout == null) {
                break missingId;
            }

            id = R.id.snTv;
            TextView snTv = ViewBindings.findChildViewById(rootView, id);
            if (snTv == null) {
                break missingId;
            }

            id = R.id.submitPersonLayout;
            LinearLayout submitPersonLayout = ViewBindings.findChildViewById(rootView, id);
            if (submitPersonLayout == null) {
                break missingId;
            }

            id = R.id.submitPersonTv;
            TextView submitPersonTv = ViewBindings.findChildViewById(rootView, id);
            if (submitPersonTv == null) {
                break missingId;
            }

            // The title bar root is first found as a plain View so its presence can be checked
            // like any other id before it is wrapped.
            id = R.id.titleLayout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // Wrapping happens only after the null check, so BaseTitlebarV2Binding.bind always
            // receives an existing view; what it does with that subtree is decided by that class.
            BaseTitlebarV2Binding binding_titleLayout = BaseTitlebarV2Binding.bind(titleLayout);

            // From here the ids switch to snake case, such as tv_add_comment, while the variables
            // stay camel case; the R.id constant, not the variable name, decides what is found.
            id = R.id.tv_add_comment;
            TextView tvAddComment = ViewBindings.findChildViewById(rootView, id);
            if (tvAddComment == null) {
                break missingId;
            }

            id = R.id.tv_my_add_comment;
            TextView tvMyAddComment = ViewBindings.findChildViewById(rootView, id);
            if (tvMyAddComment == null) {
                break missingId;
            }

            id = R.id.tv_my_comment;
            TextView tvMyComment = ViewBindings.findChildViewById(rootView, id);
            if (tvMyComment == null) {
                break missingId;
            }

            id = R.id.tv_official_reply;
            TextView tvOfficialReply = ViewBindings.findChildViewById(rootView, id);
            if (tvOfficialReply == null) {
                break missingId;
            }

            id = R.id.tv_official_subtitle;
            TextView tvOfficialSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOfficialSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_service_car_quality;
            TextView tvServiceCarQuality = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceCarQuality == null) {
                break missingId;
            }

            id = R.id.tv_service_shop;
            TextView tvServiceShop = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceShop == null) {
                break missingId;
            }

            id = R.id.tv_service_shop_add;
            TextView tvServiceShopAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceShopAdd == null) {
                break missingId;
            }

            id = R.id.updateTimeLayout;
            LinearLayout updateTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (updateTimeLayout == null) {
                break missingId;
            }

            id = R.id.updateTimeTv;
            TextView updateTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (updateTimeTv == null) {
                break missingId;
            }

            // The last required lookup; reaching the return below means every id in this method
            // was found with a compatible class.
            id = R.id.whiteBtn;
            TextView whiteBtn = ViewBindings.findChildViewById(rootView, id);
            if (whiteBtn == null) {
                break missingId;
            }

            // The root is cast again for the rootView parameter and also passed as rootLayout, so
            // both fields end up holding the same object. The nested title bar binding is passed
            // in place of the raw title view, which is why the titleLayout field has the binding
            // type.
            return new ServiceStoreServiceOrderDetailsActivityBinding((ConstraintLayout) rootView,
                    addCommentTagLayout, appointmentTimeLayout, appointmentTimeTv, blackBtn,
                    bottomBtnLayout, cancelTimeLayout, cancelTimeTv, carInfoLine,
                    carQualityCommentDescTv, carQualityRatingBar, carTypeLayout, carTypeTv,
                    commentAddDescTv, commentContentTv, commentDescTv, commentLayout, commentLine,
                    commentPicLayout, commentPicLayoutAdd, commentTagLayout, commitTimeLayout,
                    commitTimeTv, deviceNameLayout, deviceNameTv, finishTimeLayout, finishTimeTv,
                    groupCommentAdd, mileLayout, mileTv, maintainFeeLayout, maintainItemLayout, maintainRemarkLayout, modifyCommentTv, officialReplyGroup,
                    orderExtraLayout, orderExtraLine, orderExtraPictureLayout, orderExtraTv,
                    orderInfoLayout, orderStateDescTv, orderStateIv, orderStateLayout,
                    orderStateTv, payTypeLayout, payTypeTv, ratingBar, ratingBarAdd,
                    repairTypeLayout, repairTypeTv, revokeTimeLayout, revokeTimeTv, rootLayout,
                    scrollTopView, scrollView, serviceOrderNumberLayout, serviceOrderNumberTv,
                    serviceStoreInfoWidget, serviceStoreNameLayout, serviceStoreNameTv,
                    serviceTypeLayout, serviceTypeTv, snLayout, snTv, submitPersonLayout,
                    submitPersonTv, binding_titleLayout, tvAddComment, tvMyAddComment, tvMyComment,
                    tvOfficialReply, tvOfficialSubtitle, tvServiceCarQuality, tvServiceShop,
                    tvServiceShopAdd, updateTimeLayout, updateTimeTv, whiteBtn);
        }
        // Reached only through a break, so id holds the first absent id in lookup order.
        // getResourceName turns that int into the full resource name (package, type and entry),
        // which is easier to read than the raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as a NullPointerException whose message starts with "Missing
        // required view with ID: " and ends with that resource name; no binding object is created
        // in this case.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
