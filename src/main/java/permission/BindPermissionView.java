package permission;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.vallaren.cloud.R;

/**
 * The owner's panel for one bound user (car bind manager): the three permission switches, and edit remarks,
 * transfer and remove binding. A switch the user flips is handed to the listener; switches set from code are not.
 */
public class BindPermissionView implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    public interface PermissionListener {
        void editRemarks();

        void switchHistoryTrack(boolean on);

        void switchRemoteStart(boolean on);

        void switchRidingStatistics(boolean on);

        void removeBind();

        void transfer();
    }

    private final Dialog dialog;
    private final PermissionListener listener;
    private final SwitchCompat trackSwitch;
    private final SwitchCompat statsSwitch;
    private final SwitchCompat remoteSwitch;
    /** True while the switches are set from code. */
    private boolean muted;

    public BindPermissionView(Activity activity, PermissionListener listener) {
        this.listener = listener;
        dialog = new Dialog(activity, R.style.my_dialog);
        dialog.setContentView(R.layout.bind_permission_layout);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        trackSwitch = dialog.findViewById(R.id.perm_track_switch);
        statsSwitch = dialog.findViewById(R.id.perm_stats_switch);
        remoteSwitch = dialog.findViewById(R.id.perm_remote_switch);
        trackSwitch.setOnCheckedChangeListener(this);
        statsSwitch.setOnCheckedChangeListener(this);
        remoteSwitch.setOnCheckedChangeListener(this);
        dialog.findViewById(R.id.perm_remarks_btn).setOnClickListener(this);
        dialog.findViewById(R.id.perm_transfer_btn).setOnClickListener(this);
        dialog.findViewById(R.id.perm_remove_btn).setOnClickListener(this);
        dialog.findViewById(R.id.perm_confirm_btn).setVisibility(View.GONE);
    }

    /** All switches off, without telling the listener. */
    public void reset() {
        setSwitchStates(false, false, false);
    }

    public void setSwitchStates(boolean track, boolean dailyStats, boolean remoteStart) {
        muted = true;
        trackSwitch.setChecked(track);
        statsSwitch.setChecked(dailyStats);
        remoteSwitch.setChecked(remoteStart);
        muted = false;
    }

    public void setSwitchesEnabled(boolean track, boolean dailyStats, boolean remoteStart) {
        trackSwitch.setEnabled(track);
        statsSwitch.setEnabled(dailyStats);
        remoteSwitch.setEnabled(remoteStart);
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (muted) {
            return;
        }
        if (buttonView == trackSwitch) {
            listener.switchHistoryTrack(isChecked);
        } else if (buttonView == statsSwitch) {
            listener.switchRidingStatistics(isChecked);
        } else {
            listener.switchRemoteStart(isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        int id = v.getId();
        if (id == R.id.perm_remarks_btn) {
            listener.editRemarks();
        } else if (id == R.id.perm_transfer_btn) {
            listener.transfer();
        } else if (id == R.id.perm_remove_btn) {
            listener.removeBind();
        }
    }
}
