/*
 * Shows a name-card chat message. The constructor caches four child views once, and each bind
 * copies the card's user name, head image and optional identity label pair into them. The default
 * head drawable is set before the image load starts, and the two labels are always shown or hidden
 * together.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.NameCardMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.imageEngine.impl.ImImageLoader;

public class NameCardMessageHolder extends MessageContentHolder {
    private TextView userName;
    private ImageFilterView userHeader;
    private TextView ivLabel;
    private TextView tvLabel;

    public NameCardMessageHolder(View itemView) {
        super(itemView);
        userName = itemView.findViewById(R.id.tvImMessageUserName);
        userHeader = itemView.findViewById(R.id.ivImMessageUserHeader);
        ivLabel = itemView.findViewById(R.id.ivLabel);
        tvLabel = itemView.findViewById(R.id.tvLabel);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // Any other message type leaves the views with whatever an earlier bind put there.
        if(msg instanceof NameCardMessageBean){
           NameCardMessageBean nameCardMessageBean = (NameCardMessageBean)msg;
            userName.setText(nameCardMessageBean.getUserName());
            // This is set on every bind, so the default head sits behind the image while it loads.
            // The Uri overload used below sets no error drawable, so the default head also stays
            // if the load fails.
            userHeader.setBackgroundResource(R.drawable.default_head);
            ImImageLoader.loadImage(userHeader, Uri.parse(nameCardMessageBean.getHeadImg()));

            // Holders are reused, so both branches set visibility explicitly. For example, type
            // "A" with an empty name hides both labels rather than showing one label left over
            // from an earlier bind.
            if(TextUtils.isEmpty(nameCardMessageBean.getIdentityType())||TextUtils.isEmpty(nameCardMessageBean.getIdentityName())){
                ivLabel.setVisibility(View.GONE);
                tvLabel.setVisibility(View.GONE);
            }else {
                ivLabel.setVisibility(View.VISIBLE);
                tvLabel.setVisibility(View.VISIBLE);
                ivLabel.setText(nameCardMessageBean.getIdentityType());
                tvLabel.setText(nameCardMessageBean.getIdentityName());

            }
        }


    }

    @Override
    public int getVariableLayout() {
        return R.layout.im_message_item_card;
    }


}
