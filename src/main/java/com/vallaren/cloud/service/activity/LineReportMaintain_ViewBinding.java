/*
 * Connects the views of the LineReportMaintain online repair screen to that activity's fields, and
 * later clears them. The two-argument constructor looks up thirteen views by id in a root view and
 * stores each one in a target field. It fails at once if any id is missing or has the wrong type.
 * unbind nulls those same thirteen fields and the target. Construct it only after the content view
 * is set, and call unbind at most once.
 */
package com.vallaren.cloud.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.GridViewForScrollView;

/**
 * Description: 线上维修
 */
public class LineReportMaintain_ViewBinding implements Unbinder {
    /**
     * The screen whose fields are filled. unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private LineReportMaintain target;

    @UiThread
    public LineReportMaintain_ViewBinding(LineReportMaintain target) {
        // Searches the whole window's decor view, so the layout must already be set on the
        // activity, or every lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LineReportMaintain_ViewBinding(LineReportMaintain target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field when the id is not in
        // source or the view is not of the given class. A layout change therefore shows up here
        // rather than later as a null field.
        target.typeRela = Utils.findRequiredViewAsType(source, R.id.line_report_maintain_type_rela, "field 'typeRela'", RelativeLayout.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.line_report_maintain_type, "field 'type'", TextView.class);
        target.typeValue = Utils.findRequiredViewAsType(source, R.id.line_report_maintain_type_value, "field 'typeValue'", TextView.class);
        target.maintainPriority = Utils.findRequiredViewAsType(source, R.id.line_report_maintain_priority, "field 'maintainPriority'", RelativeLayout.class);
        target.priorityValue = Utils.findRequiredViewAsType(source, R.id.line_report_maintain_priority_skip_value, "field 'priorityValue'", TextView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.line_report_maintain_edit_text, "field 'editText'", EditText.class);
        target.reportPerson = Utils.findRequiredViewAsType(source, R.id.line_report_person_name, "field 'reportPerson'", EditText.class);
        target.editTextCount = Utils.findRequiredViewAsType(source, R.id.line_report_maintain_edit_text_count, "field 'editTextCount'", TextView.class);
        target.countPicture = Utils.findRequiredViewAsType(source, R.id.line_report_maintain_count_picture, "field 'countPicture'", TextView.class);
        target.mGridViewForScrollView = Utils.findRequiredViewAsType(source, R.id.line_report_maintain_picture_list, "field 'mGridViewForScrollView'", GridViewForScrollView.class);
        target.uploading = Utils.findRequiredViewAsType(source, R.id.line_service_report_maintain_uploading, "field 'uploading'", Button.class);
        target.mBtnNormalLl = Utils.findRequiredViewAsType(source, R.id.line_service_report_maintain_normal_ll, "field 'mBtnNormalLl'", LinearLayout.class);
        target.mBtnNormal = Utils.findRequiredViewAsType(source, R.id.line_service_report_maintain_normal, "field 'mBtnNormal'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LineReportMaintain target = this.target;
        // A second call throws rather than silently doing nothing, because the first call already
        // cleared this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views. Any code that reads
        // them after unbind sees null.
        target.typeRela = null;
        target.type = null;
        target.typeValue = null;
        target.maintainPriority = null;
        target.priorityValue = null;
        target.editText = null;
        target.reportPerson = null;
        target.editTextCount = null;
        target.countPicture = null;
        target.mGridViewForScrollView = null;
        target.uploading = null;
        target.mBtnNormalLl = null;
        target.mBtnNormal = null;
    }
}
