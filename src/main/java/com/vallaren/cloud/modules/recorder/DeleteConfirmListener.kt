/*
 * Handles the two buttons of the delete confirmation dialog on the album detail screen. The left
 * button only dismisses the dialog. The right button asks the view model to delete the adapter's
 * selected files, removes them from the activity's file list and refreshes the adapter. It then
 * reports the deleted files back through the activity result. The listener reads and writes the
 * activity's delDialog, albumAdapter, viewModel and recorderFiles directly, so those must exist
 * before the dialog is shown.
 */
package com.vallaren.cloud.modules.recorder

import android.app.Activity
import android.content.Intent
import android.view.View
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.modules.recorder.util.bean.DrivingRecorderCommandResultBean
import log.Logger2

class DeleteConfirmListener internal constructor(private val activity: DrivingRecorderAlbumDetailActivity) :
    TwoButtonDialog.ButtonClickListener {
    override fun onLeftBtnClick(leftBtn: View?) {
        activity.delDialog.dismiss()
    }

    override fun onRightBtnClick(rightBtn: View?) {
        activity.delDialog.dismiss()
        // If there is no adapter or it returns no selection, the click only dismisses the dialog.
        activity.albumAdapter?.getSelectedFiles()?.let {
            for (file in it) {
                Logger2.info(
                    "DrivingRecorderAlbumDet",
                    file.toString()
                )
            }
            activity.viewModel.deleteFiles(it)
            // Read before removeAll, so with files [A, B] both selected this still holds A.
            val lastDate = activity.recorderFiles[0]
            // Removal matches entries by RecorderFile equality.
            activity.recorderFiles.removeAll(it)
            activity.albumAdapter?.let { adapter ->
                adapter.setList(activity.recorderFiles)
                val intent = Intent()
                adapter.notifyDataSetChanged()
                // The selection is copied into an ArrayList, the list type putExtra accepts.
                val viewExtra = ArrayList<DrivingRecorderCommandResultBean.RecorderFile>()
                for (file in it) {
                    viewExtra.add(file)
                }
                intent.putExtra("extra_list", viewExtra)
                activity.setResult(Activity.RESULT_OK, intent)
                // close the page once every file has been deleted
                if (adapter.data.isEmpty()) {
                    // The date extra is added only when the list was emptied, just before the page
                    // closes.
                    intent.putExtra("date", lastDate)
                    activity.finish()
                }
            }

        }
    }
}
