package com.vallaren.cloud.event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\n\u0002\b\u000b\u0018\0 \r2\u00020\u0001:\u0001\rB\u000f\b\u0016\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004B\u001b\b\u0016\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0005\u001a\u0004\u0018\u00010\u0001\u00a2\u0006\u0002\u0010\u0006R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u001c\u0010\u0005\u001a\u0004\u0018\u00010\u0001X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\t\u0010\n\"\u0004\b\u000b\u0010\f\u00a8\u0006\u000e", d2 = {"Lcom/vallaren/cloud/event/MainActivityActionEvent;", "", "action", "", "(Ljava/lang/String;)V", "extraData", "(Ljava/lang/String;Ljava/lang/Object;)V", "getAction", "()Ljava/lang/String;", "getExtraData", "()Ljava/lang/Object;", "setExtraData", "(Ljava/lang/Object;)V", "Companion", "app_domesticRelease"}, k = 1, mv = {1, 1, 16})
public final class MainActivityActionEvent {
    @NotNull
    public static final String actionBackPressed = "onBackPressed";
    @NotNull
    public static final String actionEnableBluetooth = "enableBluetooth";
    @NotNull
    public static final String actionEnableGps = "enableGps";
    @NotNull
    public static final String actionGetCallPhonePermission = "actionGetCallPhonePermission";
    @NotNull
    public static final String actionGetCameraAndStoragePermission = "getCameraAndStoragePermission";
    @NotNull
    public static final String actionGetCameraPermission = "getCameraPermission";
    @NotNull
    public static final String actionGetLocationPermission = "getLocationPermission";
    @NotNull
    public static final String actionGetStoragePermission = "getStoragePermission";
    @NotNull
    public static final String actionHideNavigationBar = "navigationBarHide";
    @NotNull
    public static final String actionOpenUrl = "openUrl";
    @NotNull
    public static final String actionScanQrCode = "scanQrCode";
    @NotNull
    public static final String actionShare = "share";
    @NotNull
    public static final String actionShowNavigationBar = "navigationBarShow";
    @NotNull
    public static final String actionSwitchTargetDevice = "switchTargetDevice";
    @NotNull
    public static final String actionToLogin = "login";
    @NotNull
    public static final String actionUserSetting = "usersetting";
    public static final Companion Companion = new Companion(null);
    @NotNull
    public static final String eventDeviceSwitched = "eventDeviceSwitched";
    @NotNull
    public static final String eventToNY = "eventToNY";
    @NotNull
    public static final String flutterSafeAreaTopPadding = "flutterSafeAreaTopPadding";
    @NotNull
    private final String action;
    @Nullable
    private Object extraData;

    public MainActivityActionEvent(@NotNull String action) {
        this(action, null);
    }

    @NotNull
    public final String getAction() {
        return this.action;
    }

    @Nullable
    public final Object getExtraData() {
        return this.extraData;
    }

    public final void setExtraData(@Nullable Object extraData) {
        this.extraData = extraData;
    }

    // Default-argument constructor: bit 2 of the mask means extraData was omitted.
    public MainActivityActionEvent(String action, Object extraData, int mask, DefaultConstructorMarker marker) {
        this(action, (mask & 2) != 0 ? null : extraData);
    }

    public MainActivityActionEvent(@NotNull String action, @Nullable Object extraData) {
        this.action = action;
        this.extraData = extraData;
    }

    @Metadata(bv = {1, 0, 3}, d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0013\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000e\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0010\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0011\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0012\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0013\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0014\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0015\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0016\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0017", d2 = {"Lcom/vallaren/cloud/event/MainActivityActionEvent$Companion;", "", "()V", "actionBackPressed", "", "actionEnableBluetooth", "actionEnableGps", "actionGetCallPhonePermission", "actionGetCameraAndStoragePermission", "actionGetCameraPermission", "actionGetLocationPermission", "actionGetStoragePermission", "actionHideNavigationBar", "actionOpenUrl", "actionScanQrCode", "actionShare", "actionShowNavigationBar", "actionSwitchTargetDevice", "actionToLogin", "actionUserSetting", "eventDeviceSwitched", "eventToNY", "flutterSafeAreaTopPadding", "app_domesticRelease"}, k = 1, mv = {1, 1, 16})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
