/*
 * Describes a dialog as a parcelable value (texts, gravity, size, an optional RemoteViews body,
 * and PendingIntents for three buttons and dismissal) and builds it through a nested Builder. The
 * Builder fills a private DialogInfo. Its build() turns each click or dismiss listener into a
 * broadcast PendingIntent tagged with a per-builder random token, then registers one receiver that
 * routes matching broadcasts back to the listeners on the main thread. Whoever shows the dialog
 * fires those intents. writeToParcel and the Parcel constructor must keep the same field order for
 * the object to survive a trip between processes.
 */
package com.vivo.car.networking.sdk.bean;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.RemoteViews;

import java.util.UUID;

/**
 * 弹窗消息
 */
public class DialogInfo implements Parcelable {
    /**
     * GRAVITY_DEFAULT and GRAVITY_CENTER share the value 0, so a dialog built without setGravity
     * reports the same gravity as one set to GRAVITY_CENTER.
     */
    public static final int GRAVITY_DEFAULT = 0;
    public static final int GRAVITY_CENTER = 0;
    public static final int GRAVITY_LEFT = 1;
    public static final int GRAVITY_RIGHT = 2;
    public static final int GRAVITY_TOP = 3;
    public static final int GRAVITY_BOTTOM = 4;
    public static final int GRAVITY_FULL_SCREEN = 5;

    /**
     * Passed as the which argument of OnClickListener.onClick to tell the three buttons apart.
     */
    public static final int BUTTON_POS = 1;
    public static final int BUTTON_MID = 2;
    public static final int BUTTON_NEG = 3;

    /**
     * Assigned from the static serial counter in the private constructor and not written to the
     * parcel.
     */
    private long id;
    private String title;
    private String msg;
    private String posBtnText;
    private String midBtnText;
    private String negBtnText;
    private int gravity;
    private int width;
    private int height;
    /**
     * Starts true in the private constructor; only setCanceledOnTouchOutside turns it off.
     */
    private boolean canceledOnTouchOutside;

    private RemoteViews contentView;

    private PendingIntent posBtnIntent;
    private PendingIntent midBtnIntent;
    private PendingIntent negBtnIntent;

    private PendingIntent dismissIntent;

    /**
     * Created empty by the private constructor; the builder has no setter for it, so only the
     * parcel path puts content here.
     */
    private Bundle extras;

    public RemoteViews getContentView() {
        return contentView;
    }

    /**
     * Receives the same DialogInfo that build returned plus one of the BUTTON_* values; the
     * builder's receiver calls it on the main thread.
     */
    public interface OnClickListener {
        void onClick(DialogInfo dialog, int which);
    }

    /**
     * Called when the dismiss broadcast arrives, just before the builder's receiver unregisters
     * itself.
     */
    public interface OnDismissListener {
        void onDismiss(DialogInfo dialog);
    }

    public int getGravity() {
        return gravity;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public PendingIntent getPosBtnIntent() {
        return posBtnIntent;
    }

    public PendingIntent getMidBtnIntent() {
        return midBtnIntent;
    }

    public PendingIntent getNegBtnIntent() {
        return negBtnIntent;
    }

    public PendingIntent getDismissIntent() {
        return dismissIntent;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getPosBtnText() {
        return posBtnText;
    }

    public String getMidBtnText() {
        return midBtnText;
    }

    public String getNegBtnText() {
        return negBtnText;
    }

    public long getId() {
        return id;
    }

    /**
     * Rebuilds a dialog through the Parcel constructor, which reads fields in exactly the order
     * writeToParcel wrote them.
     */
    public static final Creator<DialogInfo> CREATOR = new Creator<DialogInfo>() {
        @Override
        public DialogInfo createFromParcel(Parcel in) {
            return new DialogInfo(in);
        }

        @Override
        public DialogInfo[] newArray(int size) {
            return new DialogInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes gravity, width and height, then for each nullable field a 1 or 0 presence flag
     * followed by the value only after a 1, then the touch-outside flag as an int and the extras
     * Bundle. For example, a dialog with a title but no message writes 1, the title, then 0.
     * Reordering anything here without mirroring it in the Parcel constructor makes every later
     * field read from the wrong position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gravity);
        dest.writeInt(width);
        dest.writeInt(height);
        if (title != null) {
            dest.writeInt(1);
            dest.writeString(title);
        } else {
            dest.writeInt(0);
        }

        if (msg != null) {
            dest.writeInt(1);
            dest.writeString(msg);
        } else {
            dest.writeInt(0);
        }

        if (contentView != null) {
            dest.writeInt(1);
            contentView.writeToParcel(dest, 0);
        } else {
            dest.writeInt(0);
        }


        if (posBtnText != null) {
            dest.writeInt(1);
            dest.writeString(posBtnText);
        } else {
            dest.writeInt(0);
        }

        if (midBtnText != null) {
            dest.writeInt(1);
            dest.writeString(midBtnText);
        } else {
            dest.writeInt(0);
        }

        if (negBtnText != null) {
            dest.writeInt(1);
            dest.writeString(negBtnText);
        } else {
            dest.writeInt(0);
        }

        if (posBtnIntent != null) {
            dest.writeInt(1);
            // Each PendingIntent writes itself and is read back through PendingIntent.CREATOR in
            // the same slot.
            posBtnIntent.writeToParcel(dest, 0);
        } else {
            dest.writeInt(0);
        }

        if (midBtnIntent != null) {
            dest.writeInt(1);
            midBtnIntent.writeToParcel(dest, 0);
        } else {
            dest.writeInt(0);
        }

        if (negBtnIntent != null) {
            dest.writeInt(1);
            negBtnIntent.writeToParcel(dest, 0);
        } else {
            dest.writeInt(0);
        }


        if (dismissIntent != null) {
            dest.writeInt(1);
            dismissIntent.writeToParcel(dest, 0);
        } else {
            dest.writeInt(0);
        }

        // Stored as an int rather than a boolean; the reader treats only 1 as true.
        dest.writeInt(canceledOnTouchOutside ? 1 : 0);

        dest.writeBundle(extras);
    }


    /**
     * Shared by all instances in the process. It is incremented under the class lock, so the first
     * dialog gets id 1, the next id 2, and concurrent builders never receive the same id.
     */
    private static long serial = 0;

    /**
     * Only Builder calls this, so every builder-made dialog starts with gravity 0, touch-outside
     * cancel enabled, an empty extras Bundle and a new id, while width, height and texts stay 0 or
     * null until set.
     */
    private DialogInfo() {
        gravity = GRAVITY_DEFAULT;
        canceledOnTouchOutside = true;
        extras = new Bundle();
        synchronized (DialogInfo.class) {
            this.id = ++serial;
        }
    }

    /**
     * Mirrors writeToParcel field for field. A 0 presence flag leaves the field null and skips its
     * value, and id stays 0 because the parcel does not carry it.
     */
    protected DialogInfo(Parcel in) {
        gravity = in.readInt();
        width = in.readInt();
        height = in.readInt();
        if (in.readInt() != 0) {
            title = in.readString();
        }
        if (in.readInt() != 0) {
            msg = in.readString();
        }
        if (in.readInt() != 0) {
            // written with RemoteViews.writeToParcel, so read back through its creator
            contentView = RemoteViews.CREATOR.createFromParcel(in);
        }
        if (in.readInt() != 0) {
            posBtnText = in.readString();
        }
        if (in.readInt() != 0) {
            midBtnText = in.readString();
        }
        if (in.readInt() != 0) {
            negBtnText = in.readString();
        }
        if (in.readInt() != 0) {
            posBtnIntent = PendingIntent.CREATOR.createFromParcel(in);
        }
        if (in.readInt() != 0) {
            midBtnIntent = PendingIntent.CREATOR.createFromParcel(in);
        }
        if (in.readInt() != 0) {
            negBtnIntent = PendingIntent.CREATOR.createFromParcel(in);
        }
        if (in.readInt() != 0) {
            dismissIntent = PendingIntent.CREATOR.createFromParcel(in);
        }
        canceledOnTouchOutside = in.readInt() == 1;
        // If the writer's extras were null, readBundle returns null, so extras can be null after
        // unparceling, unlike builder-made dialogs.
        extras = in.readBundle();
    }


    /**
     * Collects settings and listeners, and build() then wires the listeners to broadcasts. The
     * builder owns a single DialogInfo, so each build() call returns that same object with its
     * intents recreated.
     */
    public static class Builder {
        private static final String ACTION_POS_CLICK = "action.card.dialog.pos";
        private static final String ACTION_MID_CLICK = "action.card.dialog.mid";
        private static final String ACTION_NEG_CLICK = "action.card.dialog.neg";
        private static final String ACTION_DISMISS = "action.card.dialog.dismiss";
        /**
         * Carries mToken in every intent so the receiver can drop broadcasts that did not come
         * from this builder.
         */
        private static final String EXTRA_TOKEN = "extra.card.dialog.token";
        private static final int REQ_CODE_POS_CLICK = 1;
        private static final int REQ_CODE_MID_CLICK = 2;
        private static final int REQ_CODE_NEG_CLICK = 3;
        private static final int REQ_CODE_DISMISS = 0;

        private DialogInfo mDialog;
        private Context mContext;
        private Handler mHandler;
        /**
         * True while mReceiver is registered. build() uses it to unregister an earlier receiver,
         * and the receiver clears it after unregistering itself on dismiss.
         */
        private boolean mRegistered = false;


        private OnClickListener mPosListener;
        private OnClickListener mMidListener;
        private OnClickListener mNegListener;
        private OnDismissListener mDismissListener;
        private BroadcastReceiver mReceiver;
        /**
         * Random per builder and added as both a category and an extra. Categories take part in
         * PendingIntent identity, so two builders using the same request codes still get separate
         * PendingIntents, and the filter only matches this builder's intents.
         */
        private final String mToken = UUID.randomUUID().toString();

        public Builder(Context context) {
            mContext = context;
            mDialog = new DialogInfo();
            // Passed to registerReceiver, so listeners run on the main thread whichever thread
            // called build().
            mHandler = new Handler(Looper.getMainLooper());
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            mDialog.canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setContentView(RemoteViews remoteViews) {
            mDialog.contentView = remoteViews;
            return this;
        }

        public Builder setGravity(int gravity) {
            mDialog.gravity = gravity;
            return this;
        }

        public Builder setMiddleButton(int resId, OnClickListener listener) {
            return setMiddleButton(mContext.getString(resId), listener);
        }

        /**
         * The listener is stored only for non-empty text. A null or empty text clears the label
         * but leaves any listener from an earlier call, which build() will still wire up; the
         * negative and positive setters follow the same rule.
         */
        public Builder setMiddleButton(String text, OnClickListener listener) {
            mDialog.midBtnText = text;
            if (!TextUtils.isEmpty(text)) {
                mMidListener = listener;
            }
            return this;
        }

        public Builder setMsg(int resId) {
            return setMsg(mContext.getString(resId));
        }

        public Builder setMsg(String msg) {
            mDialog.msg = msg;
            return this;
        }

        public Builder setNegativeButton(int resId, OnClickListener listener) {
            return setNegativeButton(mContext.getString(resId), listener);
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            mDialog.negBtnText = text;
            if (!TextUtils.isEmpty(text)) {
                mNegListener = listener;
            }
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            mDismissListener = listener;
            return this;
        }

        public Builder setPositiveButton(int resId, OnClickListener listener) {
            return setPositiveButton(mContext.getString(resId), listener);
        }

        public Builder setPositiveButton(String text, OnClickListener listener) {
            mDialog.posBtnText = text;
            if (!TextUtils.isEmpty(text)) {
                mPosListener = listener;
            }
            return this;
        }

        /**
         * Stored as given, with no range or unit checks.
         */
        public Builder setSize(int width, int height) {
            mDialog.width = width;
            mDialog.height = height;
            return this;
        }

        public Builder setTitle(int resId) {
            return setTitle(mContext.getString(resId));
        }

        public Builder setTitle(String title) {
            mDialog.title = title;
            return this;
        }

        /**
         * For each button with a listener, creates an immutable broadcast PendingIntent and adds
         * its action to one filter that also requires mToken as a category. For example, setting
         * only a positive listener yields posBtnIntent and dismissIntent, a filter with the pos
         * and dismiss actions, and null mid and neg intents.
         */
        public DialogInfo build() {
            IntentFilter filter = new IntentFilter();
            filter.addCategory(mToken);
            boolean needDismissCallback = false;
            if (mPosListener != null) {
                Intent intent = createIntent(ACTION_POS_CLICK);
                mDialog.posBtnIntent = PendingIntent.getBroadcast(mContext,
                        REQ_CODE_POS_CLICK, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                filter.addAction(ACTION_POS_CLICK);
                // Any button listener also forces a dismiss intent, because the receiver
                // unregisters itself only on the dismiss action.
                needDismissCallback = true;
            }
            if (mMidListener != null) {
                Intent intent = createIntent(ACTION_MID_CLICK);
                mDialog.midBtnIntent = PendingIntent.getBroadcast(mContext,
                        REQ_CODE_MID_CLICK, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                filter.addAction(ACTION_MID_CLICK);
                needDismissCallback = true;
            }
            if (mNegListener != null) {
                Intent intent = createIntent(ACTION_NEG_CLICK);
                mDialog.negBtnIntent = PendingIntent.getBroadcast(mContext,
                        REQ_CODE_NEG_CLICK, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                filter.addAction(ACTION_NEG_CLICK);
                needDismissCallback = true;
            }
            if (mDismissListener != null) {
                needDismissCallback = true;
            }

            if (needDismissCallback) {
                Intent intent = createIntent(ACTION_DISMISS);
                // FLAG_UPDATE_CURRENT lets a repeated build() reuse the same PendingIntent
                // identity, and FLAG_IMMUTABLE stops the sender from altering the intent, so the
                // token extra arrives as written.
                mDialog.dismissIntent = PendingIntent.getBroadcast(mContext,
                        REQ_CODE_DISMISS, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                filter.addAction(ACTION_DISMISS);

                // Without this, a second build() would leave the earlier receiver registered next
                // to the new one, and both would handle every broadcast.
                if (mRegistered && mReceiver != null) {
                    mContext.unregisterReceiver(mReceiver);
                    mRegistered = false;
                }

                mReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent receivedIntent) {
                        if (receivedIntent == null) {
                            return;
                        }
                        // Repeats the filter's category match using the extra, so only intents
                        // made by this builder's createIntent reach the listeners.
                        if (!mToken.equals(receivedIntent.getStringExtra(EXTRA_TOKEN))) {
                            return;
                        }
                        String action = receivedIntent.getAction();
                        if (ACTION_POS_CLICK.equals(action)) {
                            if (mPosListener != null) {
                                mPosListener.onClick(mDialog, BUTTON_POS);
                            }
                        } else if (ACTION_MID_CLICK.equals(action)) {
                            if (mMidListener != null) {
                                mMidListener.onClick(mDialog, BUTTON_MID);
                            }
                        } else if (ACTION_NEG_CLICK.equals(action)) {
                            if (mNegListener != null) {
                                mNegListener.onClick(mDialog, BUTTON_NEG);
                            }
                        } else if (ACTION_DISMISS.equals(action)) {
                            if (mDismissListener != null) {
                                mDismissListener.onDismiss(mDialog);
                            }
                            // The receiver unregisters itself only after a dismiss; if the dismiss
                            // intent is never fired, it stays registered. mRegistered is cleared,
                            // so a later build does not unregister it again.
                            mContext.unregisterReceiver(this);
                            mRegistered = false;
                        }
                    }
                };
                // No sender permission is required; the token category and extra do the filtering.
                mContext.registerReceiver(mReceiver, filter, null, mHandler);
                mRegistered = true;
            }
            return mDialog;
        }

        /**
         * setPackage keeps delivery inside this app's package. The token is added as both an extra
         * and a category so the intent matches the filter and passes the receiver's check.
         */
        private Intent createIntent(String action) {
            Intent intent = new Intent(action);
            intent.setPackage(mContext.getPackageName());
            intent.putExtra(EXTRA_TOKEN, mToken);
            intent.addCategory(mToken);
            return intent;
        }
    }
}
