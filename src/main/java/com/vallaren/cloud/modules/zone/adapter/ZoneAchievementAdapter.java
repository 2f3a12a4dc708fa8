/*
 * Displays a user's medals as grid cells, optionally preceded by one full-width header row of
 * saved-data totals (mileage, emission, time, money). refreshAchievement and refreshBadgeList only
 * store references and never notify the RecyclerView, so new data shows only after a later notify
 * or rebind. showSaveLayout decides whether the header exists, and getItemCount, getItemViewType,
 * getBadgeData and the span lookup all consult it, so medal positions shift by one when it is
 * true. setLight rebinds every row, and each bound view keeps the theme it last received in its
 * tag so colors are reapplied only on change. Clicks on medal cells are mapped back to a MedalBean
 * and passed to the registered listener.
 */
package com.vallaren.cloud.modules.zone.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.achievement.bean.MedalBean;
import com.vallaren.cloud.modules.achievement.bean.UserAchievement;
import com.vallaren.cloud.store.AppSettingsStore;
import com.vallaren.cloud.utils.CoordinateValidator;
import com.vallaren.cloud.utils.ClickUtils;
import com.vallaren.cloud.view.SubTextView;
import com.vallaren.cloud.main.myinfo.view.RoundedBackgroundDrawable;
import font.FontUtils;
import com.vallaren.utils.StringUtils;
import com.vallaren.image.ImageLoader;

import java.util.List;

public final class ZoneAchievementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Supplies the header values and, through its mileage, decides whether the header row exists
     * at all.
     */
    private UserAchievement.Achievement achievement;
    /**
     * A null list yields no medal rows; the list is held by reference, so outside changes to it
     * affect the rows shown.
     */
    private List<? extends MedalBean> badgeList;
    /**
     * Optional; while null, medal clicks do nothing.
     */
    private AdapterItemClickListener clickListener;
    /**
     * Starts as light; onBindViewHolder compares this with each view's tag to decide whether to
     * recolor it.
     */
    private boolean isLight = true;
    private boolean isMaster;
    /**
     * View type ids: 1 marks the single header row, 2 marks every medal cell.
     */
    private final int typeAchievement = 2;
    private final int typeSaveData = 1;

    /**
     * Looks up the medal image and name views once per inflated cell so binding avoids repeated
     * view searches.
     */
    private static final class AchievementViewHolder extends RecyclerView.ViewHolder {
        private final ImageView achievementImage;
        private final TextView achievementName;

        public AchievementViewHolder(View view) {
            super(view);
            this.achievementImage = (ImageView) view.findViewById(R.id.achievementIv);
            this.achievementName = (TextView) view.findViewById(R.id.achievementTv);
        }

        public final ImageView getAchievementImage() {
            return this.achievementImage;
        }

        public final TextView getAchievementName() {
            return this.achievementName;
        }
    }

    /**
     * Receives the medal of the clicked cell; the click handler never calls it with null.
     */
    public interface AdapterItemClickListener {
        void onItemClick(MedalBean medalBean);
    }

    /**
     * Caches the four label and four value views of the header; the value views get the demi
     * italic typeface once here, since it does not change with the theme.
     */
    private static final class SaveDataViewHolder extends RecyclerView.ViewHolder {
        private final RoundedBackgroundDrawable background;
        private final TextView emissionLabel;
        private final SubTextView emissionValue;
        private final TextView mileageLabel;
        private final SubTextView mileageValue;
        private final TextView saveMoneyLabel;
        private final SubTextView saveMoneyValue;
        private final TextView saveTimeLabel;
        private final SubTextView saveTimeValue;

        public SaveDataViewHolder(View view) {
            super(view);
            this.mileageLabel = (TextView) view.findViewById(R.id.ridingMileageLabelTv);
            this.emissionLabel = (TextView) view.findViewById(R.id.emissionLabelTv);
            this.saveTimeLabel = (TextView) view.findViewById(R.id.saveTimeLabelTv);
            this.saveMoneyLabel = (TextView) view.findViewById(R.id.saveMoneyLabelTv);
            this.mileageValue = (SubTextView) view.findViewById(R.id.ridingMileageTv);
            this.emissionValue = (SubTextView) view.findViewById(R.id.emissionTv);
            this.saveTimeValue = (SubTextView) view.findViewById(R.id.saveTimeTv);
            this.saveMoneyValue = (SubTextView) view.findViewById(R.id.saveMoneyTv);
            Typeface typeface = FontUtils.getFont(view.getContext(), R.font.avenir_next_lt_pro_demi_it);
            this.mileageValue.setTypeface(typeface);
            this.saveTimeValue.setTypeface(typeface);
            this.saveMoneyValue.setTypeface(typeface);
            this.emissionValue.setTypeface(typeface);
            Context context = view.getContext();
            // The drawable is kept so configSaveLayoutTheme can switch its light flag later; the
            // next line requires the root to be a ViewGroup with at least one child, or it throws.
            RoundedBackgroundDrawable roundedBackgroundDrawable = new RoundedBackgroundDrawable(context);
            this.background = roundedBackgroundDrawable;
            ((ViewGroup) view).getChildAt(0).setBackground(roundedBackgroundDrawable);
        }

        public final TextView getEmissionLabel() {
            return this.emissionLabel;
        }

        public final SubTextView getEmissionValue() {
            return this.emissionValue;
        }

        public final RoundedBackgroundDrawable getBackground() {
            return this.background;
        }

        public final TextView getMileageLabel() {
            return this.mileageLabel;
        }

        public final SubTextView getMileageValue() {
            return this.mileageValue;
        }

        public final TextView getSaveMoneyLabel() {
            return this.saveMoneyLabel;
        }

        public final SubTextView getSaveMoneyValue() {
            return this.saveMoneyValue;
        }

        public final TextView getSaveTimeLabel() {
            return this.saveTimeLabel;
        }

        public final SubTextView getSaveTimeValue() {
            return this.saveTimeValue;
        }
    }

    public ZoneAchievementAdapter(boolean isMaster) {
        this.isMaster = isMaster;
    }

    // The save-data header occupies position 0 when shown, so badges are shifted by one.
    private final MedalBean getBadgeData(int position) {
        // Returns null when no list is set. Example: with the header shown, position 3 reads list
        // index 2.
        List list = this.badgeList;
        if (list == null) {
            return null;
        }
        if (showSaveLayout()) {
            // Callers must not pass 0 here, since get(-1) would throw; position 0 is always the
            // header in this case.
            return (MedalBean) list.get(position - 1);
        }
        return (MedalBean) list.get(position);
    }

    /**
     * Only the name text color follows the theme: dark gray when light, white when dark; the image
     * is left as is.
     */
    private final void configAchievementLayoutTheme(boolean light, AchievementViewHolder achievementViewHolder) {
        View view = achievementViewHolder.itemView;
        Context context = view.getContext();
        if (light) {
            achievementViewHolder.getAchievementName().setTextColor(ClickUtils.getColor(context, R.color.d_gray_100));
        } else {
            achievementViewHolder.getAchievementName().setTextColor(ClickUtils.getColor(context, R.color.i_white));
        }
    }

    /**
     * Switches the rounded background and gives each value a main and a sub color pair; the label
     * views are not recolored.
     */
    private final void configSaveLayoutTheme(boolean light, SaveDataViewHolder saveDataViewHolder) {
        Context context = saveDataViewHolder.itemView.getContext();
        saveDataViewHolder.getBackground().setLight(light);
        if (light) {
            int textColor = ClickUtils.getColor(context, R.color.l_black);
            int subTextColor = ClickUtils.getColor(context, R.color.l_black_alpha80);
            saveDataViewHolder.getMileageValue().setColors(textColor, subTextColor);
            saveDataViewHolder.getEmissionValue().setColors(textColor, subTextColor);
            saveDataViewHolder.getSaveTimeValue().setColors(textColor, subTextColor);
            saveDataViewHolder.getSaveMoneyValue().setColors(textColor, subTextColor);
            return;
        }
        int textColor = ClickUtils.getColor(context, R.color.i_white);
        int subTextColor = ClickUtils.getColor(context, R.color.i_white_alpha80);
        saveDataViewHolder.getMileageValue().setColors(textColor, subTextColor);
        saveDataViewHolder.getEmissionValue().setColors(textColor, subTextColor);
        saveDataViewHolder.getSaveTimeValue().setColors(textColor, subTextColor);
        saveDataViewHolder.getSaveMoneyValue().setColors(textColor, subTextColor);
    }

    /**
     * Does nothing if the theme is unchanged; otherwise a full rebind lets onBindViewHolder notice
     * the tag mismatch on every visible view.
     */
    public final void setLight(boolean light) {
        if (this.isLight != light) {
            this.isLight = light;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        List list = this.badgeList;
        int i = 0;
        // Example: 5 medals with nonzero mileage gives 6; a null list with the header gives 1; a
        // null achievement and a null list give 0.
        int size = list == null ? 0 : list.size();
        if (showSaveLayout()) {
            i = 1;
        }
        return size + i;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only while showSaveLayout is true.
        return (showSaveLayout() && position == 0) ? this.typeSaveData : this.typeAchievement;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The lookup is installed only if a GridLayoutManager is already set when the adapter is
        // attached. Example: with span count 4, position 0 takes 4 spans while the header shows,
        // and every medal takes 1.
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // The save-data header spans the full row.
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return ZoneAchievementAdapter.this.getItemViewType(position) == ZoneAchievementAdapter.this.typeSaveData ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == this.typeAchievement) {
            if (viewHolder instanceof AchievementViewHolder) {
                View view = viewHolder.itemView;
                // The tag remembers which theme was last applied to this view.
                if (!(view.getTag() != null && view.getTag().equals(Boolean.valueOf(this.isLight)))) {
                    view.setTag(Boolean.valueOf(this.isLight));
                    configAchievementLayoutTheme(this.isLight, (AchievementViewHolder) viewHolder);
                }
                // When no medal is found, the cell keeps whatever image and text a recycled view
                // already had.
                MedalBean badgeData = getBadgeData(position);
                if (badgeData != null) {
                    AchievementViewHolder achievementViewHolder = (AchievementViewHolder) viewHolder;
                    // The image comes from the medal's middle-size address.
                    ImageLoader.getInstance().displayImage(achievementViewHolder.getAchievementImage(), badgeData.getMiddlesize(), 0, 0, 0);
                    achievementViewHolder.getAchievementName().setText(badgeData.getName());
                }
            }
        } else if (itemViewType != this.typeSaveData) {
        } else {
            if (viewHolder instanceof SaveDataViewHolder) {
                View view = viewHolder.itemView;
                if (!(view.getTag() != null && view.getTag().equals(Boolean.valueOf(this.isLight)))) {
                    view.setTag(Boolean.valueOf(this.isLight));
                    configSaveLayoutTheme(this.isLight, (SaveDataViewHolder) viewHolder);
                }
                UserAchievement.Achievement current = this.achievement;
                if (current != null) {
                    String mileage = String.valueOf(current.getMileage());
                    // When needsMileageConversion is false, the raw mileage string is shown;
                    // otherwise it is parsed back to a float, run through convertDistance and
                    // formatted to one decimal. The same flag picks the unit label.
                    boolean isDebugMileageUnit = !AppSettingsStore.needsMileageConversion();
                    if (!isDebugMileageUnit) {
                        mileage = StringUtils.formatFloatOneDecimal((float) CoordinateValidator.convertDistance(StringUtils.parseFloat(mileage)));
                    }
                    SaveDataViewHolder saveDataViewHolder = (SaveDataViewHolder) viewHolder;
                    saveDataViewHolder.getMileageValue().setTexts(mileage, CoordinateValidator.getUnit("mileage", isDebugMileageUnit));
                    // Emission, time and money are shown as raw values, with no formatting or
                    // conversion.
                    saveDataViewHolder.getEmissionValue().setText(String.valueOf(current.getSaveEmission()));
                    saveDataViewHolder.getSaveTimeValue().setText(String.valueOf(current.getSaveTime()));
                    saveDataViewHolder.getSaveMoneyValue().setText(String.valueOf(current.getSaveMoney()));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any view type other than the header builds a medal cell.
        if (viewType == this.typeSaveData) {
            holder = new SaveDataViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.zone_achievement_save_layout, viewGroup, false));
        } else {
            final RecyclerView.ViewHolder achievementViewHolder = new AchievementViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.zone_achievement_item, viewGroup, false));
            // The listener is attached once per holder and reads the position at click time, so it
            // stays correct after items move; NO_POSITION means the holder is removed or awaiting
            // layout.
            achievementViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    int adapterPosition = achievementViewHolder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    MedalBean badgeData = ZoneAchievementAdapter.this.getBadgeData(adapterPosition);
                    if (badgeData != null) {
                        AdapterItemClickListener listener = ZoneAchievementAdapter.this.clickListener;
                        if (listener != null) {
                            listener.onItemClick(badgeData);
                        }
                    }
                }
            });
            holder = achievementViewHolder;
        }
        return holder;
    }

    /**
     * A new achievement can show or hide the header and so shift every medal position; callers
     * must notify the adapter themselves.
     */
    public final void refreshAchievement(UserAchievement.Achievement achievement) {
        this.achievement = achievement;
    }

    /**
     * Stored as given, with no copy and no notification.
     */
    public final void refreshBadgeList(List<? extends MedalBean> list) {
        this.badgeList = list;
    }

    public final boolean showSaveLayout() {
        // The header shows only for a non-null achievement whose mileage is nonzero.
        UserAchievement.Achievement current = this.achievement;
        if (current == null) {
            return false;
        }
        // A zero mileage hides the header.
        return current.getMileage() != 0;
    }

    /**
     * Can be set after holders exist, since each click reads this field when it happens.
     */
    public final void setAdapterClickListener(AdapterItemClickListener adapterItemClickListener) {
        this.clickListener = adapterItemClickListener;
    }
}
