/*
 * Describes a message with a type code, text, optional delete and read PendingIntents, extra
 * values and a set of action buttons, all sent through a Parcel. Builder fills one instance step
 * by step, then at build time turns its collected Action list into an array and stamps the
 * creation time. writeToParcel and the Parcel constructor share a fixed order in which each
 * nullable field is preceded by an int flag: 1 when present, 0 when null. Action follows the same
 * scheme for its text and intent.
 */
package com.vivo.car.networking.sdk.bean;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MsgInfo implements Parcelable {
    /**
     * Defaults to MSG_TYPE_CAR (1). The value is not checked, so any int passed to
     * Builder.setMsgType is sent as is.
     */
    private int type = DEFAULT_MSG_TYPE;

    public String contentText;

    public Bundle extras = new Bundle();

    public PendingIntent readIntent;

    public PendingIntent deleteIntent;

    /**
     * Stays null unless Builder.build found at least one action. A null array is written and read
     * back as null by the typed-array calls.
     */
    public Action[] actions;

    /**
     * Set in the constructor and reset by Builder.build. It has no getter or setter, so only a
     * Parcel round trip carries it elsewhere.
     */
    private long creationTime;

    public MsgInfo() {
        this.creationTime = System.currentTimeMillis();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.creationTime);
        parcel.writeInt(this.type);

        // A presence flag precedes each optional value so the reader knows whether to consume it.
        // The reader must check the flags in exactly this order: text, delete intent, read intent.
        if(this.contentText != null){
            parcel.writeInt(1);
            parcel.writeString(this.contentText);
        } else {
            parcel.writeInt(0);
        }

        if(this.deleteIntent != null){
            parcel.writeInt(1);
            this.deleteIntent.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        if(this.readIntent != null){
            parcel.writeInt(1);
            this.readIntent.writeToParcel(parcel, 0);
        } else{
            parcel.writeInt(0);
        }
        // writeBundle also accepts a null extras, which setExtras allows; readBundle then returns
        // null.
        parcel.writeBundle(this.extras);
        parcel.writeTypedArray(this.actions, 0);

    }

    protected MsgInfo(Parcel parcel) {
        this.creationTime = parcel.readLong();
        this.type = parcel.readInt();
        if (parcel.readInt() != 0) {
            this.contentText = parcel.readString();
        }
        if (parcel.readInt() != 0) {
            this.deleteIntent = PendingIntent.CREATOR.createFromParcel(parcel);
        }
        if (parcel.readInt() != 0) {
            this.readIntent = PendingIntent.CREATOR.createFromParcel(parcel);
        }
        // MsgInfo's own class loader is used to unmarshal any custom Parcelable values stored in
        // extras.
        this.extras = parcel.readBundle(getClass().getClassLoader());
        this.actions = parcel.createTypedArray(Action.CREATOR);
    }

    public String getContentText() {
        return contentText;
    }

    public PendingIntent getDeleteIntent() {
        return deleteIntent;
    }

    public Bundle getExtras() {
        return extras;
    }

    public PendingIntent getReadIntent() {
        return readIntent;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setDeleteIntent(PendingIntent deleteIntent) {
        this.deleteIntent = deleteIntent;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public void setReadIntent(PendingIntent readIntent) {
        this.readIntent = readIntent;
    }

    public static final Creator<MsgInfo> CREATOR = new Creator<MsgInfo>() {
        @Override
        public MsgInfo createFromParcel(Parcel parcel) {
            return new MsgInfo(parcel);
        }

        @Override
        public MsgInfo[] newArray(int i) {
            return new MsgInfo[i];
        }
    };

    public static final int MSG_TYPE_CAR = 1;

    public static final int MSG_TYPE_SYS = 2;

    public static final int DEFAULT_MSG_TYPE = MSG_TYPE_CAR;

    public static class Action implements Parcelable {
        private String actionText;

        private PendingIntent actionIntent;

        public Action(String actionText, PendingIntent actionIntent){
            this.actionText = actionText;
            this.actionIntent = actionIntent;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            if(this.actionText != null){
                parcel.writeInt(1);
                parcel.writeString(this.actionText);
            } else {
                parcel.writeInt(0);
            }

            if(this.actionIntent != null){
                parcel.writeInt(1);
                this.actionIntent.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }
        }

        private Action(Parcel parcel){
            if (parcel.readInt() != 0) {
                this.actionText = parcel.readString();
            }
            if (parcel.readInt() != 0) {
                this.actionIntent = PendingIntent.CREATOR.createFromParcel(parcel);
            }
        }

        public static final Creator<Action> CREATOR = new Creator<Action>() {
            @Override
            public Action createFromParcel(Parcel parcel) {
                return new Action(parcel);
            }

            @Override
            public Action[] newArray(int i) {
                return new Action[i];
            }
        };
    }

    public static class Builder {

        private Context mContext;

        private MsgInfo mMsg;

        /**
         * Used only as the starting capacity of mActions; more than ten actions can still be
         * added.
         */
        private static final int MAX_ACTION_BUTTONS = 10;

        private List<Action> mActions = new ArrayList<>(MAX_ACTION_BUTTONS);

        public Builder(Context context){
            this.mContext = context;
            this.mMsg = new MsgInfo();
        }

        public Builder setContentText(int resId){
            return setContentText(mContext.getString(resId));
        }

        public  Builder addAction(int actionTextRes, PendingIntent intent){
            return addAction(mContext.getString(actionTextRes), intent);
        }

        /**
         * Returns the same MsgInfo on every call, so setters used after build also change messages
         * already returned. With no actions collected, actions keeps its previous value, which is
         * null on a fresh builder.
         */
        public MsgInfo build(){
            if(mActions.size() > 0){
                this.mMsg.actions = new Action[mActions.size()];
                mActions.toArray(mMsg.actions);
            }
            // Overwrites the time set when the builder created the message, so the stamp reflects
            // build time rather than builder creation.
            mMsg.creationTime = System.currentTimeMillis();
            return this.mMsg;
        }

        /**
         * Replaces, rather than extends, any actions added before. Null entries in the argument
         * are dropped, so setActions(a, null, b) keeps two actions.
         */
        public Builder setActions(Action... actions){
            mActions.clear();
            for(int i = 0; i < actions.length; i++){
                if(actions[i] != null){
                    mActions.add(actions[i]);
                }
            }
            return this;
        }

        public Builder setContentText(String contentText){
            this.mMsg.contentText = contentText;
            return this;
        }

        public Builder addAction(String actionText, PendingIntent intent){
            return addAction(new Action(actionText, intent));
        }

        /**
         * Null actions are ignored, which keeps the array made in build free of null entries.
         */
        public Builder addAction(Action action){
            if(action != null){
                this.mActions.add(action);
            }
            return this;
        }

        public Builder setAsCarMsg(){
            return setMsgType(MSG_TYPE_CAR);
        }

        public Builder setAsSysMsg(){
            return setMsgType(MSG_TYPE_SYS);
        }

        public Builder setDeleteIntent(PendingIntent deleteIntent){
            mMsg.deleteIntent = deleteIntent;
            return this;
        }

        public Builder setMsgType(int msgType){
            this.mMsg.type = msgType;
            return this;
        }
    }

}
