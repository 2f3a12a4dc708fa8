package permission;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.SwitchCompat;

import com.vallaren.cloud.R;

/**
 * Asked when the owner accepts a bind request: which permissions the new user gets. Confirm hands the three
 * switch states to the listener.
 */
public class BindPermissionDialog {

    public interface PermissionConfirmListener {
        void onUsePermissionConfirm(boolean hasHistoryTrack, boolean hasRidingStats, boolean hasRemoteStart);
    }

    private final Dialog dialog;
    private final SwitchCompat trackSwitch;
    private final SwitchCompat statsSwitch;
    private final SwitchCompat remoteSwitch;

    public BindPermissionDialog(Activity activity, final PermissionConfirmListener listener) {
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
        dialog.findViewById(R.id.perm_remarks_btn).setVisibility(View.GONE);
        dialog.findViewById(R.id.perm_transfer_btn).setVisibility(View.GONE);
        dialog.findViewById(R.id.perm_remove_btn).setVisibility(View.GONE);
        dialog.findViewById(R.id.perm_confirm_btn).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onUsePermissionConfirm(trackSwitch.isChecked(), statsSwitch.isChecked(), remoteSwitch.isChecked());
        });
    }

    /**
     * Which switches can be used; a Korea scooter has no track or statistics rows.
     */
    public void init(boolean koreaScooter, boolean trackEnabled, boolean statsEnabled, boolean remoteEnabled) {
        trackSwitch.setVisibility(koreaScooter ? View.GONE : View.VISIBLE);
        statsSwitch.setVisibility(koreaScooter ? View.GONE : View.VISIBLE);
        trackSwitch.setEnabled(trackEnabled);
        statsSwitch.setEnabled(statsEnabled);
        remoteSwitch.setEnabled(remoteEnabled);
    }

    public void setSwitchStates(boolean track, boolean dailyStats, boolean remoteStart) {
        trackSwitch.setChecked(track);
        statsSwitch.setChecked(dailyStats);
        remoteSwitch.setChecked(remoteStart);
    }

    public void show() {
        dialog.show();
    }
}
