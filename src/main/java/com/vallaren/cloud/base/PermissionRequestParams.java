package com.vallaren.cloud.base;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
        bv = {1, 0, 3},
        k = 1,
        d1 = {"\u0000*\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u000e\n\u0002\u0018\u0002\n\u0002\u0010\u0011\n\u0002\u0018\u0002\n\u0002\b\n\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003¢\u0006\u0002\u0010\u0004R\u001a\u0010\u0005\u001a\u00020\u0006X\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\nR\u001a\u0010\u000b\u001a\u00020\u0006X\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\f\u0010\b\"\u0004\b\r\u0010\nR\u001a\u0010\u000e\u001a\u00020\u0006X\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\u000f\u0010\b\"\u0004\b\u0010\u0010\nR\u001a\u0010\u0011\u001a\u00020\u0006X\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\u0012\u0010\b\"\u0004\b\u0013\u0010\nR:\u0010\u0014\u001a\"\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00060\u0016\u0018\u00010\u0015j\u0010\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00060\u0016\u0018\u0001`\u0017X\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\u0018\u0010\u0019\"\u0004\b\u001a\u0010\u001bR\u001a\u0010\u001c\u001a\u00020\u0006X\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\u001d\u0010\b\"\u0004\b\u001e\u0010\nR\u0011\u0010\u0002\u001a\u00020\u0003¢\u0006\b\n\u0000\u001a\u0004\b\u001f\u0010 ¨\u0006!"},
        d2 = {"Lcom/vallaren/cloud/base/PermissionRequestParams;", "", "reqCode", "", "(I)V", "deniedDialogConfirm", "", "getDeniedDialogConfirm", "()Ljava/lang/String;", "setDeniedDialogConfirm", "(Ljava/lang/String;)V", "deniedDialogTips", "getDeniedDialogTips", "setDeniedDialogTips", "deniedDialogTipsDesc", "getDeniedDialogTipsDesc", "setDeniedDialogTipsDesc", "deniedDialogTitle", "getDeniedDialogTitle", "setDeniedDialogTitle", "permissionArray", "Ljava/util/ArrayList;", "", "Lkotlin/collections/ArrayList;", "getPermissionArray", "()Ljava/util/ArrayList;", "setPermissionArray", "(Ljava/util/ArrayList;)V", "rationaleDialogConfirm", "getRationaleDialogConfirm", "setRationaleDialogConfirm", "getReqCode", "()I", "app_domesticRelease"},
        mv = {1, 1, 16}
)
public final class PermissionRequestParams {
    @Nullable
    private ArrayList<String[]> permissionArray;
    @NotNull
    private String deniedDialogTitle;
    @NotNull
    private String deniedDialogTips;
    @NotNull
    private String deniedDialogTipsDesc;
    @NotNull
    private String deniedDialogConfirm;
    @NotNull
    private String rationaleDialogConfirm;
    private final int reqCode;

    @NotNull
    public final String getDeniedDialogTitle() {
        return this.deniedDialogTitle;
    }

    public final void setDeniedDialogTitle(@NotNull String deniedDialogTitle) {
        Intrinsics.checkParameterIsNotNull(deniedDialogTitle, "<set-?>");
        this.deniedDialogTitle = deniedDialogTitle;
    }

    @NotNull
    public final String getDeniedDialogTips() {
        return this.deniedDialogTips;
    }

    public final void setDeniedDialogTips(@NotNull String deniedDialogTips) {
        Intrinsics.checkParameterIsNotNull(deniedDialogTips, "<set-?>");
        this.deniedDialogTips = deniedDialogTips;
    }

    @NotNull
    public final String getDeniedDialogTipsDesc() {
        return this.deniedDialogTipsDesc;
    }

    public final void setDeniedDialogTipsDesc(@NotNull String deniedDialogTipsDesc) {
        Intrinsics.checkParameterIsNotNull(deniedDialogTipsDesc, "<set-?>");
        this.deniedDialogTipsDesc = deniedDialogTipsDesc;
    }

    @NotNull
    public final String getDeniedDialogConfirm() {
        return this.deniedDialogConfirm;
    }

    public final void setDeniedDialogConfirm(@NotNull String deniedDialogConfirm) {
        Intrinsics.checkParameterIsNotNull(deniedDialogConfirm, "<set-?>");
        this.deniedDialogConfirm = deniedDialogConfirm;
    }

    @NotNull
    public final String getRationaleDialogConfirm() {
        return this.rationaleDialogConfirm;
    }

    public final void setRationaleDialogConfirm(@NotNull String rationaleDialogConfirm) {
        Intrinsics.checkParameterIsNotNull(rationaleDialogConfirm, "<set-?>");
        this.rationaleDialogConfirm = rationaleDialogConfirm;
    }

    @Nullable
    public final ArrayList<String[]> getPermissionArray() {
        return this.permissionArray;
    }

    public final void setPermissionArray(@Nullable ArrayList<String[]> permissionArray) {
        this.permissionArray = permissionArray;
    }

    public final int getReqCode() {
        return this.reqCode;
    }

    public PermissionRequestParams(int reqCode) {
        this.reqCode = reqCode;
        this.deniedDialogTitle = "";
        this.deniedDialogTips = "";
        this.deniedDialogTipsDesc = "";
        this.deniedDialogConfirm = "";
        this.rationaleDialogConfirm = "";
    }
}
