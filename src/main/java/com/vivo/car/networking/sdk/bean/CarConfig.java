/*
 * Describes a car head unit: display size and density, an optional rendering Surface, audio and
 * microphone support, a transport choice, identity strings, and the play and record AudioConfig
 * lists it accepts. It is sent between processes as a Parcelable, with writeToParcel and the
 * Parcel constructor walking the fields in one fixed sequence. The public constructors set only
 * display values, the Surface and a few flags. Everything else starts at false, 0, null or an
 * empty list and is filled in through setters, some of which return this for chaining while others
 * return nothing.
 */
package com.vivo.car.networking.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.Surface;

import java.util.ArrayList;

public class CarConfig implements Parcelable {
    public final static int SCREEN_LANDSCAPE = 1;
    public final static int SCREEN_PORTRAIT = 2;
    /**
     * These transport codes run from 1 to 4; supportTransportType and transportType are plain ints
     * with no check against them.
     */
    public final static int TRANSPORT_BY_USB = 1;
    public final static int TRANSPORT_BY_CAR_HOTPORT = 2;
    public final static int TRANSPORT_BY_PHONE_HORTPORT = 3;
    public final static int TRANSPORT_BY_WLAN_DIRECT = 4;

    int width;
    int height;
    int density;
    /**
     * May stay null; writeParcelable and readParcelable carry a null Surface through the Parcel as
     * null.
     */
    Surface surface = null;
    boolean supportMic;
    boolean supportHorn;
    boolean supportFocuseState = false;

    /**
     * Starts at 0, which equals neither SCREEN_LANDSCAPE nor SCREEN_PORTRAIT.
     */
    int screenType;
    int supportTransportType;
    /**
     * Starts at 0, which matches none of the TRANSPORT_BY_* values.
     */
    int transportType;
    String carUUID;
    String screenName;
    /**
     * Both lists start empty rather than null. A null passed to a setter is kept, though, and
     * comes back from the Parcel as null, since writeTypedList marks a null list and
     * createTypedArrayList returns null for it.
     */
    ArrayList<AudioConfig> supportPlayConfigs = new ArrayList<>();
    ArrayList<AudioConfig> supportRecordConfigs = new ArrayList<>();
    boolean afterInstallCar;

    boolean supportUsbPhoneCall;
    /**
     * Starts at 0, the value of VOICE_USE_PHONE_MIC.
     */
    int voiceMode;
    public static int VOICE_USE_PHONE_MIC = 0;
    public static int VOICE_USE_CAR_MIC_STREAM = 1;
    public static int VOICE_USE_CAR_ASR = 2;
    boolean isLordaZoHeadsetFirst;
    int launcherMode;

    boolean supportBackToCar;

    /**
     * Leaves supportFocuseState and afterInstallCar false, and all audio, transport and identity
     * fields at their defaults.
     */
    public CarConfig(int width, int height, int density, Surface surface) {
        this.width = width;
        this.height = height;
        this.density = density;
        this.surface = surface;
    }

    public CarConfig(int width, int height, int density, boolean supportFocuseState, Surface surface) {
        this.width = width;
        this.height = height;
        this.density = density;
        this.supportFocuseState = supportFocuseState;
        this.surface = surface;
    }

    public CarConfig(int width, int height, int density, boolean supportFocuseState, boolean afterInstallCar,  Surface surface) {
        this.width = width;
        this.height = height;
        this.density = density;
        this.supportFocuseState = supportFocuseState;
        this.afterInstallCar = afterInstallCar;
        this.surface = surface;
    }

    /**
     * Reads in the exact order writeToParcel writes, which differs from the field declaration
     * order. Adding a field means appending it to both methods at the same position; otherwise
     * every later read picks up the wrong bytes.
     */
    protected CarConfig(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        density = in.readInt();
        surface = in.readParcelable(Surface.class.getClassLoader());
        // Booleans travel as single bytes, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        supportMic = in.readByte() != 0;
        supportHorn = in.readByte() != 0;
        screenType = in.readInt();
        supportTransportType = in.readInt();
        transportType = in.readInt();
        carUUID = in.readString();
        screenName = in.readString();
        // Each entry is rebuilt through AudioConfig.CREATOR, so both lists rely on AudioConfig's
        // own Parcel layout.
        supportPlayConfigs = in.createTypedArrayList(AudioConfig.CREATOR);
        supportRecordConfigs = in.createTypedArrayList(AudioConfig.CREATOR);
        supportFocuseState = in.readByte() != 0;
        supportUsbPhoneCall = in.readByte() != 0;
        voiceMode = in.readInt();
        isLordaZoHeadsetFirst = in.readByte() != 0;
        launcherMode = in.readInt();
        supportBackToCar = in.readByte() != 0;
        afterInstallCar = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(density);
        dest.writeParcelable(surface, flags);
        dest.writeByte((byte) (supportMic ? 1 : 0));
        dest.writeByte((byte) (supportHorn ? 1 : 0));
        dest.writeInt(screenType);
        dest.writeInt(supportTransportType);
        dest.writeInt(transportType);
        dest.writeString(carUUID);
        dest.writeString(screenName);
        dest.writeTypedList(supportPlayConfigs);
        dest.writeTypedList(supportRecordConfigs);
        // supportFocuseState is written after both lists even though it is declared earlier, and
        // the Parcel constructor mirrors this.
        dest.writeByte((byte) (supportFocuseState ? 1 : 0));
        dest.writeByte((byte) (supportUsbPhoneCall ? 1 : 0));
        dest.writeInt(voiceMode);
        dest.writeByte((byte) (isLordaZoHeadsetFirst ? 1 : 0));
        dest.writeInt(launcherMode);
        dest.writeByte((byte) (supportBackToCar ? 1 : 0));
        // afterInstallCar is written last, so the constructor's final read must stay this field.
        dest.writeByte((byte) (afterInstallCar ? 1 : 0));
    }

    public static final Creator<CarConfig> CREATOR = new Creator<CarConfig>() {
        @Override
        public CarConfig createFromParcel(Parcel in) {
            return new CarConfig(in);
        }

        @Override
        public CarConfig[] newArray(int size) {
            return new CarConfig[size];
        }
    };

    public CarConfig setSurface(Surface surface) {
        this.surface = surface;
        return this;
    }

    public Surface getSurface() {
        return surface;
    }

    public int getWidth() {
        return width;
    }

    public CarConfig setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public CarConfig setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getDensity() {
        return density;
    }

    public CarConfig setDensity(int density) {
        this.density = density;
        return this;
    }

    public CarConfig setSupportMic(boolean supportMic) {
        this.supportMic = supportMic;
        return this;
    }

    public boolean isSupportMic() {
        return supportMic;
    }

    public CarConfig setSupportHorn(boolean supportHorn) {
        this.supportHorn = supportHorn;
        return this;
    }

    public boolean isSupportHorn() {
        return supportHorn;
    }

    public int getScreenType() {
        return screenType;
    }

    public CarConfig setScreenType(int screenType) {
        this.screenType = screenType;
        return this;
    }

    public int getSupportTransportType() {
        return supportTransportType;
    }

    public CarConfig setSupportTransportType(int supportTransportType) {
        this.supportTransportType = supportTransportType;
        return this;
    }

    public int getTransportType() {
        return transportType;
    }

    public CarConfig setTransportType(int transportType) {
        this.transportType = transportType;
        return this;
    }

    public String getCarUUID() {
        return carUUID;
    }

    public CarConfig setCarUUID(String carUUID) {
        this.carUUID = carUUID;
        return this;
    }

    public String getScreenName() {
        return screenName;
    }

    public CarConfig setScreenName(String screenName) {
        this.screenName = screenName;
        return this;
    }

    public ArrayList<AudioConfig> getSupportPlayConfigs() {
        // Returns the stored list itself, so adding to it changes this config.
        return supportPlayConfigs;
    }

    public CarConfig setSupportPlayConfigs(ArrayList<AudioConfig> supportPlayConfigs) {
        // Stores the caller's list without copying, so later changes by the caller show up here
        // and in the next writeToParcel.
        this.supportPlayConfigs = supportPlayConfigs;
        return this;
    }

    public ArrayList<AudioConfig> getSupportRecordConfigs() {
        return supportRecordConfigs;
    }

    public CarConfig setSupportRecordConfigs(ArrayList<AudioConfig> supportRecordConfigs) {
        this.supportRecordConfigs = supportRecordConfigs;
        return this;
    }

    /**
     * Returns void, as do the setters for supportUsbPhoneCall, voiceMode, isLordaZoHeadsetFirst,
     * launcherMode and supportBackToCar, so a chain of setters cannot continue through them.
     */
    public void setAfterInstallCar(boolean afterInstallCar) {
        this.afterInstallCar = afterInstallCar;
    }

    public boolean isAfterInstallCar() {
        return afterInstallCar;
    }

    public CarConfig setSupportFocuseState(boolean supportFocuseState) {
        this.supportFocuseState = supportFocuseState;
        return this;
    }

    /**
     * Uses a get prefix, unlike the is-prefixed boolean getters.
     */
    public boolean getSupportFocuseState() {
        return this.supportFocuseState;
    }

    public void setSupportUsbPhoneCall(boolean supportUsbPhoneCall) {
        this.supportUsbPhoneCall = supportUsbPhoneCall;
    }

    public boolean isSupportUsbPhoneCall() {
        return supportUsbPhoneCall;
    }

    /**
     * No check is made against the VOICE_USE_* values; any int is stored.
     */
    public void setVoiceMode(int mode) {
        this.voiceMode = mode;
    }

    public int getVoiceMode() {
        return voiceMode;
    }

    public void setLordaZoHeadsetFirst(boolean lordaZoHeadsetFirst) {
        this.isLordaZoHeadsetFirst = lordaZoHeadsetFirst;
    }

    public boolean isLordaZoHeadsetFirst() {
        return isLordaZoHeadsetFirst;
    }

    public void setLauncherMode(int launcherMode) {
        this.launcherMode = launcherMode;
    }

    public int getLauncherMode() {
        return launcherMode;
    }

    public void setSupportBackToCar(boolean backToCar) {
        this.supportBackToCar = backToCar;
    }
    public boolean isSupportBackToCar() {
        return supportBackToCar;
    }


    @Override
    public String toString() {
        // Prints each audio list entry through AudioConfig.toString.
        return "CarConfig{" +
                "width=" + width +
                ", height=" + height +
                ", density=" + density +
                ", surface=" + surface +
                ", supportFocusState=" + supportFocuseState +
                ", supportMic=" + supportMic +
                ", supportHorn=" + supportHorn +
                ", screenType=" + screenType +
                ", supportTransportType=" + supportTransportType +
                ", transportType=" + transportType +
                ", carUUID='" + carUUID + '\'' +
                ", screenName='" + screenName + '\'' +
                ", supportPlayConfigs=" + supportPlayConfigs +
                ", supportRecordConfigs=" + supportRecordConfigs +
                ", supportUsbPhoneCall=" + supportUsbPhoneCall +
                ", voiceMode=" + voiceMode +
                ", isLordaZoHeadsetFirst=" + isLordaZoHeadsetFirst +
                ", launcherMode=" + launcherMode +
                ", supportBackToCar=" + supportBackToCar +
                ", afterInstallCar=" + afterInstallCar +
                '}';
    }
}
