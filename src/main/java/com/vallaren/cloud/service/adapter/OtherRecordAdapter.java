/*
 * Builds list rows for two kinds of records and picks a layout per row from the item's type: type
 * 4 gets the transfer layout and every other type gets the lose layout. Each branch inflates its
 * layout once, caches the found views in a holder stored as the view's tag, and rebinds that
 * holder when Android hands back a recycled view of the same type. Lose rows with status 1 pass
 * button taps to the listener set through setListener. Transfer rows with status 1 open the
 * transfer confirmation screen directly with the record number. Both layouts show model and serial
 * number on two lines, with the second part smaller and grey.
 */
package com.vallaren.cloud.service.adapter;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.bean.OtherItemBean;
import com.vallaren.cloud.modules.transfer.TransferConfirmActivity;
import com.vallaren.cloud.utils.DateUtils;

public class OtherRecordAdapter extends BaseNiuAdapter<OtherItemBean> {

    /**
     * Receives button taps from lose rows and may stay null, in which case taps are ignored; it is
     * read at click time, so setting it after rows are bound still takes effect.
     */
    OnClickServiceOperationListener listener;

    /**
     * View type values returned by getItemViewType; ListView only recycles a convertView into rows
     * of the same value, which is what lets holderView cast the tag to the matching branch's
     * holder.
     */
    private static final int TYPE_LOSE = 0x00;
    private static final int TYPE_TRANSFER = 0x01;

    @Override
    public int getItemViewType(int position) {
        // Only type 4 maps to the transfer layout; types 2, 3 and any other value fall to the lose
        // layout.
        switch (getItem(position).getType()) {
            case 4:
                return TYPE_TRANSFER;
            default:
                return TYPE_LOSE;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Android requires every value from getItemViewType to be below this count, and both
        // values used here, 0 and 1, are.
        return 3;
    }

    @Override
    public View holderView(int position, View convertView, ViewGroup parent) {
        // The branch chosen here must match the one that built convertView, because the tag is
        // cast to that branch's holder class.
        final int type = getItemViewType(position);
        if (type == TYPE_LOSE) {
            LoseViewHolder viewHolder;
            // A null convertView means no recycled row is available, so the layout is inflated and
            // its child views are looked up once; later binds only read the tag.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.report_lose_history_item, null);
                viewHolder = new LoseViewHolder();
                viewHolder.typeImg = convertView.findViewById(R.id.type_img);
                viewHolder.recordType = convertView.findViewById(R.id.recordType);
                viewHolder.recordTime = convertView.findViewById(R.id.recordTime);
                viewHolder.recordInfo = convertView.findViewById(R.id.recordInfo);
                viewHolder.operationBtn = convertView.findViewById(R.id.operationBtn);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (LoseViewHolder) convertView.getTag();
            }
            final OtherItemBean item = getItem(position);
            final int recordType = item.getType();
            final String sn = item.getSn();

            // Type 2 picks its image from the serial number: a serial that is null, empty or not
            // starting with "n1" in any letter case gets pic_stolen_m1, and the rest get n1_big.
            if (recordType == 2) {
                viewHolder.recordType.setText(R.string.C8_1_Title_01_20);
                if (TextUtils.isEmpty(sn) || !sn.toLowerCase().startsWith("n1")) {
                    viewHolder.typeImg.setImageResource(R.mipmap.pic_stolen_m1);
                } else {
                    viewHolder.typeImg.setImageResource(R.mipmap.n1_big);
                }
            } else if (recordType == 3) {
                viewHolder.recordType.setText(R.string.C8_1_Title_02_20);
                viewHolder.typeImg.setImageResource(R.mipmap.battery_big);
            }
            viewHolder.recordTime.setText(DateUtils.formatTime(item.getTime(), "yyyy-MM-dd, HH:mm"));

            // A null model becomes an empty string, so the span offsets below start at 0 and the
            // text does not begin with "null".
            String model = item.getModel() != null ? item.getModel() : "";
            String content = model + "\n" + sn;
            SpannableString spannableString = new SpannableString(content);
            // Both spans run from the end of the model to the end of the text, covering the line
            // break and the serial; for model "ABC" and serial "123" the content "ABC\n123" has
            // length 7, so characters 3 to 7 are drawn at 90 percent size in grey.
            spannableString.setSpan(new RelativeSizeSpan(0.9f), model.length(), content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(viewHolder.recordInfo.getContext().getResources().getColor(R.color.color_929292)), model.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.recordInfo.setText(spannableString);

            // Only status 1 gets an enabled button wired to the listener; other statuses show a
            // disabled button and drop the old click listener, so a recycled row cannot fire for a
            // previous item.
            if (item.getStatus() == 1) {
                viewHolder.operationBtn.setText(R.string.C8_8_Title_03_12);
                viewHolder.operationBtn.setEnabled(true);
                // The anonymous listener captures this row's item, which is why it is replaced on
                // every bind rather than set once when the view is inflated.
                viewHolder.operationBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onOperate(item);
                        }
                    }
                });
            } else {
                viewHolder.operationBtn.setText(R.string.C8_8_Title_04_20);
                viewHolder.operationBtn.setEnabled(false);
                viewHolder.operationBtn.setOnClickListener(null);
            }
        } else if (type == TYPE_TRANSFER) {
            TransferViewHolder viewHolder;
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.transfer_history_item, null);
                viewHolder = new TransferViewHolder();
                viewHolder.recordType = convertView.findViewById(R.id.recordType);
                viewHolder.recordStatus = convertView.findViewById(R.id.recordStatus);
                viewHolder.recordInfo = convertView.findViewById(R.id.recordInfo);
                viewHolder.bottomLine = convertView.findViewById(R.id.bottomLine);
                viewHolder.operationBtn = convertView.findViewById(R.id.operationBtn);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (TransferViewHolder) convertView.getTag();
            }
            final OtherItemBean item = getItem(position);
            viewHolder.recordType.setText(R.string.PN_76);

            // Statuses other than 1 to 3 clear the status text left from the recycled row.
            switch (item.getStatus()) {
                case 1:
                    viewHolder.recordStatus.setText(R.string.C3_16_Title_13_10);
                    break;
                case 2:
                    if (item.isReceiver()) {
                        viewHolder.recordStatus.setText(R.string.C9_9_Title_01_10);
                    } else {
                        viewHolder.recordStatus.setText(R.string.C9_7_Title_01_10);
                    }
                    break;
                case 3:
                    viewHolder.recordStatus.setText(R.string.C9_9_Title_02_10);
                    break;
                default:
                    viewHolder.recordStatus.setText("");
                    break;
            }
            // Status 1 shows both the divider and the button; otherwise both are GONE and the
            // listener is cleared, so the recycled view keeps no reference to an earlier item.
            if (item.getStatus() == 1) {
                viewHolder.bottomLine.setVisibility(View.VISIBLE);
                viewHolder.operationBtn.setVisibility(View.VISIBLE);
                viewHolder.operationBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirmation screen receives the record number under the extra key
                        // "number", and the intent is started from the tapped view's context.
                        Intent intent = new Intent(v.getContext(), TransferConfirmActivity.class);
                        intent.putExtra("number", item.getNo());
                        v.getContext().startActivity(intent);
                    }
                });
            } else {
                viewHolder.bottomLine.setVisibility(View.GONE);
                viewHolder.operationBtn.setVisibility(View.GONE);
                viewHolder.operationBtn.setOnClickListener(null);
            }

            // Same two-line model and serial formatting as the lose branch, with the smaller grey
            // span starting at the end of the model.
            String model = item.getModel() != null ? item.getModel() : "";
            String content = model + "\n" + item.getSn();
            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(new RelativeSizeSpan(0.9f), model.length(), content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(viewHolder.recordInfo.getContext().getResources().getColor(R.color.color_929292)), model.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.recordInfo.setText(spannableString);
        }
        return convertView;
    }

    /**
     * Child views of the lose layout, looked up once per inflated row and reused on every rebind.
     */
    static class LoseViewHolder {
        ImageView typeImg;
        TextView recordType;
        TextView recordTime;
        TextView recordInfo;
        TextView operationBtn;
    }

    /**
     * Child views of the transfer layout; bottomLine and operationBtn are always shown or hidden
     * together, depending on the status.
     */
    static class TransferViewHolder {
        TextView recordType;
        TextView recordStatus;
        TextView recordInfo;
        View bottomLine;
        TextView operationBtn;
    }

    public void setListener(OnClickServiceOperationListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the lose row button; the adapter only calls it for items whose status is 1.
     */
    public interface OnClickServiceOperationListener{
        void onOperate(OtherItemBean item);
    }

}
