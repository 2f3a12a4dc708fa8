/*
 * Lists devices in a single-choice list; each row shows a name, falling back to snId when the name
 * is empty, the SKU name and a smart-service end date. A row whose bean has no deadline, or holds
 * the "empty" marker, fires a status request whose DeadlineCallback fills in the bean and the row.
 * Later binds then read the deadline cached on the bean. Clicking a row moves the highlight,
 * stores the index in selectIndex and reports the index and bean to the optional listener, and
 * getSelectedCar reads the same index back.
 */
package com.vallaren.cloud.modules.smartservice.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.k.IntegralApi;
import com.vallaren.cloud.main.myinfo.mydevice.MyDeviceBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SmartServiceChoseDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter keeps its own list; freshData copies the caller's items into it.
     */
    private final ArrayList<MyDeviceBean> data = new ArrayList<>();
    private ItemSelectedListener itemSelectedListener;
    /**
     * -1 means nothing is selected; freshData does not reset this index.
     */
    private int selectIndex = -1;
    private boolean isDestroy;

    public final void freshData(@NotNull List<? extends MyDeviceBean> data) {
        this.data.clear();
        this.data.addAll(data);
        // A full refresh, since the new list can differ in every position.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof MyViewHolder)) {
            return;
        }
        MyDeviceBean bean = data.get(position);
        // Only the row at selectIndex shows the selected background; every other row hides it,
        // which matters because holders are reused.
        if (position == selectIndex) {
            ((MyViewHolder) holder).getSelectedBg().setVisibility(View.VISIBLE);
        } else {
            ((MyViewHolder) holder).getSelectedBg().setVisibility(View.INVISIBLE);
        }
        ((MyViewHolder) holder).getCarNameTv().setText(TextUtils.isEmpty(bean.getName()) ? bean.getSnId() : bean.getName());
        ((MyViewHolder) holder).getCarSkuTv().setText(bean.getSkuName());
        final String dateStr = bean.getSmartServiceDeadline();
        ((MyViewHolder) holder).getEndDateTv().setTag(bean.getSnId());
        // A null, empty or "empty" deadline triggers a request; each bind of such a row sends
        // another one until a response with data stores a real deadline.
        if (TextUtils.isEmpty(dateStr) || Intrinsics.areEqual(dateStr, "empty")) {
            getSmartServiceDeadline(((MyViewHolder) holder).getEndDateTv(), ((MyViewHolder) holder).getEndDateTitleTv(), bean);
        } else {
            ((MyViewHolder) holder).getEndDateTv().setVisibility(View.VISIBLE);
            ((MyViewHolder) holder).getEndDateTitleTv().setVisibility(View.VISIBLE);
            ((MyViewHolder) holder).getEndDateTv().setText(dateStr);
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.smart_service_chose_device_item, parent, false);
        final MyViewHolder viewHolder = new MyViewHolder(view);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position can be NO_POSITION while the item is being removed or the data is
                // being reset.
                final int adapterPosition = viewHolder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // Both the old and the new row are rebound, and the rebind happens on the next
                // layout pass after selectIndex is updated; going from row 2 to row 5, row 2 hides
                // its background because 2 no longer equals 5.
                notifyItemChanged(selectIndex);
                notifyItemChanged(adapterPosition);
                selectIndex = adapterPosition;
                if (itemSelectedListener != null) {
                    // The position is valid here; clicks with NO_POSITION returned above.
                    itemSelectedListener.onItemSelected(adapterPosition, data.get(adapterPosition));
                }
            }
        });
        return viewHolder;
    }

    public final void setItemSelectedListener(@Nullable ItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    @Nullable
    public final MyDeviceBean getSelectedCar() {
        int size = data.size();
        // Covers both -1 and a list that shrank; selectIndex 4 after freshData with 3 items
        // returns null.
        if (selectIndex < 0 || size <= selectIndex) {
            return null;
        } else {
            return data.get(selectIndex);
        }
    }

    public final void onDestroy() {
        isDestroy = true;
    }

    private void getSmartServiceDeadline(final TextView endDateTv, final TextView endDateTitleTv, final MyDeviceBean bean) {
        if (endDateTv == null || bean == null || endDateTitleTv == null) {
            return;
        }
        // The callback holds the bean and the views, so the result is stored on the bean even if
        // the row has since been rebound to another device.
        IntegralApi.getSmartServiceStatus(bean.getSnId(), bean.getProductType(), new DeadlineCallback(bean, endDateTv, endDateTitleTv));
    }

    /**
     * Called on a row click with the clicked position and the bean at that position.
     */
    public interface ItemSelectedListener {
        void onItemSelected(int index, @NotNull MyDeviceBean bean);
    }

    /**
     * Looks up the row's five views once per inflated row, so binds reuse them without searching
     * again.
     */
    private static final class MyViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final TextView carNameTv;
        @NotNull
        private final TextView carSkuTv;
        @NotNull
        private final TextView endDateTitleTv;
        @NotNull
        private final TextView endDateTv;
        @NotNull
        private final View selectedBg;

        public MyViewHolder(@NotNull View itemView) {
            super(itemView);
            carNameTv = itemView.findViewById(R.id.carNameTv);
            carSkuTv = itemView.findViewById(R.id.carSkuTv);
            endDateTitleTv = itemView.findViewById(R.id.endDateTitleTv);
            endDateTv = itemView.findViewById(R.id.endDateTv);
            selectedBg = itemView.findViewById(R.id.selectedBg);
        }

        @NotNull
        public final TextView getCarNameTv() {
            return carNameTv;
        }

        @NotNull
        public final TextView getCarSkuTv() {
            return carSkuTv;
        }

        @NotNull
        public final TextView getEndDateTitleTv() {
            return endDateTitleTv;
        }

        @NotNull
        public final TextView getEndDateTv() {
            return endDateTv;
        }

        @NotNull
        public final View getSelectedBg() {
            return selectedBg;
        }
    }
}
