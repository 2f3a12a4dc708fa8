package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

/**
 * View binding for lose_report_lose_battery_detail_activity, the loss report detail screens' layout.
 */
public final class LoseReportLoseBatteryDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionView;

  @NonNull
  public final TextView batteryLabel;

  @NonNull
  public final LinearLayout batteryLayout;

  @NonNull
  public final TextView batterySkuText;

  @NonNull
  public final TextView batteryText;

  @NonNull
  public final TextView bmsIdText;

  @NonNull
  public final TextView c817Title02Text;

  @NonNull
  public final TextView c83Title05Text;

  @NonNull
  public final TextView c83Title06Text;

  @NonNull
  public final LinearLayout cancelLayout;

  @NonNull
  public final LinearLayout cancelReasonLayout;

  @NonNull
  public final TextView cancelReasonText;

  @NonNull
  public final TextView cancelTimeLabel;

  @NonNull
  public final LinearLayout cancelTimeLayout;

  @NonNull
  public final TextView cancelTimeText;

  @NonNull
  public final LinearLayout finishedLayout;

  @NonNull
  public final LinearLayout firstUseDateRow;

  @NonNull
  public final TextView firstUseDateText;

  @NonNull
  public final TextView frameLabel;

  @NonNull
  public final TextView frameText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView infoTitleText;

  @NonNull
  public final LinearLayout lastUseDateRow;

  @NonNull
  public final TextView lastUseDateText;

  @NonNull
  public final LinearLayout layoutBindFrom;

  @NonNull
  public final LinearLayout layoutBindTime;

  @NonNull
  public final LinearLayout layoutLoseDate;

  @NonNull
  public final LinearLayout layoutLoseInformation;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final LinearLayout layoutPurchasingDate;

  @NonNull
  public final LinearLayout layoutPurchasingFrom;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final LinearLayout locationRow;

  @NonNull
  public final TextView motorLabel;

  @NonNull
  public final TextView motorText;

  @NonNull
  public final LinearLayout operationLayout;

  @NonNull
  public final TextView pn129Text;

  @NonNull
  public final TextView pn135Text;

  @NonNull
  public final TextView processDateText;

  @NonNull
  public final LinearLayout processingLayout;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView reportDateText;

  @NonNull
  public final TextView reportInfoText;

  @NonNull
  public final TextView reportTitleText;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final LinearLayout scooterRow;

  @NonNull
  public final TextView scooterSkuText;

  @NonNull
  public final TextView skuLabel;

  @NonNull
  public final TextView skuText;

  @NonNull
  public final TextView snLabel;

  @NonNull
  public final TextView snText;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final LinearLayout tipsLayout;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView txtBindFrom;

  @NonNull
  public final TextView txtBindTime;

  @NonNull
  public final TextView txtLoseBtydetailLoseaddress;

  @NonNull
  public final TextView txtLoseDate;

  @NonNull
  public final TextView txtMail;

  @NonNull
  public final TextView txtMasterName;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final TextView txtPurchasingDate;

  @NonNull
  public final TextView txtPurchasingFrom;

  @NonNull
  public final LinearLayout txtPurchasingTitle;

  @NonNull
  public final TextView txtReportTime;

  @NonNull
  public final TextView txtServiceNo;

  @NonNull
  public final LinearLayout viewMailEmpty;

  @NonNull
  public final ViewStub viewsubAnswer;

  @NonNull
  public final ViewStub viewsubTracking;

  private LoseReportLoseBatteryDetailActivityBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.actionView = (TextView) views[0];
    this.batteryLabel = (TextView) views[1];
    this.batteryLayout = (LinearLayout) views[2];
    this.batterySkuText = (TextView) views[3];
    this.batteryText = (TextView) views[4];
    this.bmsIdText = (TextView) views[5];
    this.c817Title02Text = (TextView) views[6];
    this.c83Title05Text = (TextView) views[7];
    this.c83Title06Text = (TextView) views[8];
    this.cancelLayout = (LinearLayout) views[9];
    this.cancelReasonLayout = (LinearLayout) views[10];
    this.cancelReasonText = (TextView) views[11];
    this.cancelTimeLabel = (TextView) views[12];
    this.cancelTimeLayout = (LinearLayout) views[13];
    this.cancelTimeText = (TextView) views[14];
    this.finishedLayout = (LinearLayout) views[15];
    this.firstUseDateRow = (LinearLayout) views[16];
    this.firstUseDateText = (TextView) views[17];
    this.frameLabel = (TextView) views[18];
    this.frameText = (TextView) views[19];
    this.headerText = (TextView) views[20];
    this.infoTitleText = (TextView) views[21];
    this.lastUseDateRow = (LinearLayout) views[22];
    this.lastUseDateText = (TextView) views[23];
    this.layoutBindFrom = (LinearLayout) views[24];
    this.layoutBindTime = (LinearLayout) views[25];
    this.layoutLoseDate = (LinearLayout) views[26];
    this.layoutLoseInformation = (LinearLayout) views[27];
    this.layoutProgress = (LinearLayout) views[28];
    this.layoutPurchasingDate = (LinearLayout) views[29];
    this.layoutPurchasingFrom = (LinearLayout) views[30];
    this.layoutTitle = (LinearLayout) views[31];
    this.locationRow = (LinearLayout) views[32];
    this.motorLabel = (TextView) views[33];
    this.motorText = (TextView) views[34];
    this.operationLayout = (LinearLayout) views[35];
    this.pn129Text = (TextView) views[36];
    this.pn135Text = (TextView) views[37];
    this.processDateText = (TextView) views[38];
    this.processingLayout = (LinearLayout) views[39];
    this.progressLayout = (LinearLayout) views[40];
    this.reportDateText = (TextView) views[41];
    this.reportInfoText = (TextView) views[42];
    this.reportTitleText = (TextView) views[43];
    this.resultImage = (ImageView) views[44];
    this.scooterRow = (LinearLayout) views[45];
    this.scooterSkuText = (TextView) views[46];
    this.skuLabel = (TextView) views[47];
    this.skuText = (TextView) views[48];
    this.snLabel = (TextView) views[49];
    this.snText = (TextView) views[50];
    this.statusImage = (ImageView) views[51];
    this.tipsLayout = (LinearLayout) views[52];
    this.tipsText = (TextView) views[53];
    this.txtBindFrom = (TextView) views[54];
    this.txtBindTime = (TextView) views[55];
    this.txtLoseBtydetailLoseaddress = (TextView) views[56];
    this.txtLoseDate = (TextView) views[57];
    this.txtMail = (TextView) views[58];
    this.txtMasterName = (TextView) views[59];
    this.txtPhone = (TextView) views[60];
    this.txtPurchasingDate = (TextView) views[61];
    this.txtPurchasingFrom = (TextView) views[62];
    this.txtPurchasingTitle = (LinearLayout) views[63];
    this.txtReportTime = (TextView) views[64];
    this.txtServiceNo = (TextView) views[65];
    this.viewMailEmpty = (LinearLayout) views[66];
    this.viewsubAnswer = (ViewStub) views[67];
    this.viewsubTracking = (ViewStub) views[68];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoseReportLoseBatteryDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoseReportLoseBatteryDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lose_report_lose_battery_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoseReportLoseBatteryDetailActivityBinding bind(@NonNull View rootView) {
    int[] ids = {
        R.id.action_view,
        R.id.battery_label,
        R.id.battery_layout,
        R.id.battery_sku_text,
        R.id.battery_text,
        R.id.bms_id_text,
        R.id.c817_title02_text,
        R.id.c83_title05_text,
        R.id.c83_title06_text,
        R.id.cancel_layout,
        R.id.cancel_reason_layout,
        R.id.cancel_reason_text,
        R.id.cancel_time_label,
        R.id.cancel_time_layout,
        R.id.cancel_time_text,
        R.id.finished_layout,
        R.id.first_use_date_row,
        R.id.first_use_date_text,
        R.id.frame_label,
        R.id.frame_text,
        R.id.header_text,
        R.id.info_title_text,
        R.id.last_use_date_row,
        R.id.last_use_date_text,
        R.id.layout_bind_from,
        R.id.layout_bind_time,
        R.id.layout_lose_date,
        R.id.layout_lose_information,
        R.id.layout_progress,
        R.id.layout_purchasing_date,
        R.id.layout_purchasing_from,
        R.id.layout_title,
        R.id.location_row,
        R.id.motor_label,
        R.id.motor_text,
        R.id.operation_layout,
        R.id.pn129_text,
        R.id.pn135_text,
        R.id.process_date_text,
        R.id.processing_layout,
        R.id.progress_layout,
        R.id.report_date_text,
        R.id.report_info_text,
        R.id.report_title_text,
        R.id.result_image,
        R.id.scooter_row,
        R.id.scooter_sku_text,
        R.id.sku_label,
        R.id.sku_text,
        R.id.sn_label,
        R.id.sn_text,
        R.id.status_image,
        R.id.tips_layout,
        R.id.tips_text,
        R.id.txt_bind_from,
        R.id.txt_bind_time,
        R.id.txt_lose_btydetail_loseaddress,
        R.id.txt_lose_date,
        R.id.txt_mail,
        R.id.txt_master_name,
        R.id.txt_phone,
        R.id.txt_purchasing_date,
        R.id.txt_purchasing_from,
        R.id.txt_purchasing_title,
        R.id.txt_report_time,
        R.id.txt_service_no,
        R.id.view_mail_empty,
        R.id.viewsub_answer,
        R.id.viewsub_tracking,
    };
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new LoseReportLoseBatteryDetailActivityBinding((LinearLayout) rootView, views);
  }
}
