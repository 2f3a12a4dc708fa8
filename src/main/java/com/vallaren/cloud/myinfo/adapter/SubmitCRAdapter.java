/*
 * Shows a grid of picked photo paths, where the special entry "add_picture_constans" is drawn as
 * an add-picture button with no delete icon. Tapping a photo's delete icon builds a new list from
 * the adapter's current data without that entry, makes sure the add entry is last, and hands the
 * list and the removed path to the DeleteRefresh listener. The adapter does not change its own
 * data on delete; the listener is expected to apply the new list.
 */
package com.vallaren.cloud.myinfo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallaren.image.ImageLoader;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;

import java.util.ArrayList;
import java.util.List;

public class SubmitCRAdapter extends BaseNiuAdapter<String> {

	public static final String TAG = "SubmitCRAdapter";
	public void setDeleteRefreshListener(
			DeleteRefresh deleteRefreshListener) {
		this.deleteRefreshListener = deleteRefreshListener;
	}
	
	DeleteRefresh deleteRefreshListener;
	
	public interface  DeleteRefresh{
		void deleteRefresh(List<String> list, String photopath);
	}
	
	@Override
	public View holderView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_info_submit_cr_adapter2, null);
            holder = new ViewHolder();
            holder.picture = (ImageView) convertView.findViewById(R.id.submit_cr_adapter_picture);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.submit_cr_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
		String item = getItem(position);
		// This marker string stands for the add-picture slot rather than a photo path, so it gets
		// the add button and never a delete icon.
		if("add_picture_constans".equals(item)) {
			holder.picture.setImageResource(R.drawable.selector_add_pic_btn);
			holder.deleteButton.setVisibility(View.GONE);
		} else {
			holder.picture.setTag(R.id.img_url_tag, "");
			// Loads the photo from its path at 150 by 150, showing the placeholder image until it
			// is ready.
			ImageLoader.getInstance().loadImage(holder.picture, item, R.mipmap.friends_photo3_picture_placehoder, 150, 150);
			// The row position is stored on the button and read back when it is clicked, so a
			// recycled button reports the row it currently shows.
			holder.deleteButton.setTag(position);
			holder.deleteButton.setVisibility(View.VISIBLE);
			bindDeleteListener(holder.deleteButton);
		}
		return convertView;
	}
	
	void bindDeleteListener(final ImageView button){
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Worked example: data [a, b, c] tapped at 1 gives [a, c]. Because the last entry
				// is not the marker, it becomes [a, c, marker]. Data [a, b, marker] tapped at 0
				// gives [b, marker] and is left as it is.
				int mPosition = (Integer) button.getTag();
				String photopath = getItem(mPosition);
				List<String> list = new ArrayList<>();
				list.addAll(mCommonList);
				list.remove(mPosition);
				boolean flag = "add_picture_constans".equals(list.get(list.size() -1));
				if(!flag) {
					list.add("add_picture_constans");
				}

				// There is no null check here, so the delete listener must be set before any
				// delete icon can be tapped.
				deleteRefreshListener.deleteRefresh(list, photopath);
			}

		});
	}

	private static class ViewHolder {
		ImageView picture;
		ImageView deleteButton;
	}
}
