package com.vallaren.cloud.modules.community.myself.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.ZoneAchievementItemBinding
import com.vallaren.cloud.databinding.ZoneAchievementSaveLayoutBinding
import com.vallaren.cloud.modules.achievement.bean.MedalBean
import com.vallaren.cloud.modules.achievement.bean.UserAchievement
import com.vallaren.widget.util.loadImage

/**
 * A user's achievements page: a full-width row with the riding totals (mileage, emission, time and
 * money saved) when there is any mileage, then the earned medals three to a row; a tapped medal
 * goes to the item click listener.
 */
class ZoneAchievementAdapter(private val isSelf: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun interface OnItemClickListener {
        fun onItemClick(badge: MedalBean)
    }

    private class SaveDataHolder(val binding: ZoneAchievementSaveLayoutBinding) : RecyclerView.ViewHolder(binding.root)
    private class BadgeHolder(val binding: ZoneAchievementItemBinding) : RecyclerView.ViewHolder(binding.root)

    private var achievement: UserAchievement.Achievement? = null
    private var badges: List<MedalBean> = emptyList()
    private var light = true
    private var listener: OnItemClickListener? = null

    fun setAchievement(achievement: UserAchievement.Achievement) {
        this.achievement = achievement
    }

    fun setBadgeList(list: List<MedalBean>) {
        badges = list
    }

    /** Whether the totals row is shown: only with some mileage. */
    fun hasMileage(): Boolean = (achievement?.mileage ?: 0f) > 0f

    fun setLightMode(light: Boolean) {
        if (this.light != light) {
            this.light = light
            notifyDataSetChanged()
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int = badges.size + if (hasMileage()) 1 else 0

    override fun getItemViewType(position: Int): Int = if (hasMileage() && position == 0) TYPE_SAVE else TYPE_BADGE

    private fun badgeAt(position: Int): MedalBean? = badges.getOrNull(if (hasMileage()) position - 1 else position)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager as? GridLayoutManager ?: return
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (getItemViewType(position) == TYPE_SAVE) manager.spanCount else 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == TYPE_SAVE) {
            return SaveDataHolder(ZoneAchievementSaveLayoutBinding.inflate(inflater, parent, false))
        }
        val holder = BadgeHolder(ZoneAchievementItemBinding.inflate(inflater, parent, false))
        holder.itemView.setOnClickListener {
            badgeAt(holder.bindingAdapterPosition)?.let { badge -> listener?.onItemClick(badge) }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        val textColor = ContextCompat.getColor(context, if (light) R.color.d_gray_100 else R.color.i_white)
        when (holder) {
            is BadgeHolder -> {
                val badge = badgeAt(position) ?: return
                holder.binding.achievementIv.loadImage(badge.middlesize)
                holder.binding.achievementTv.text = badge.name
                holder.binding.achievementTv.setTextColor(textColor)
            }
            is SaveDataHolder -> {
                val current = achievement ?: return
                with(holder.binding) {
                    ridingMileageTv.setText(current.mileage.toString())
                    emissionTv.setText(current.saveEmission.toString())
                    saveTimeTv.setText(current.saveTime.toString())
                    saveMoneyTv.setText(current.saveMoney.toString())
                    listOf(ridingMileageTv, emissionTv, saveTimeTv, saveMoneyTv).forEach { it.setAllTextColor(textColor) }
                    listOf(ridingMileageLabelTv, emissionLabelTv, saveTimeLabelTv, saveMoneyLabelTv).forEach { it.setTextColor(textColor) }
                }
            }
        }
    }

    private companion object {
        const val TYPE_SAVE = 1
        const val TYPE_BADGE = 2
    }
}
