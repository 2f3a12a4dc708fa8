package com.vallaren.cloud.modules.cycling.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.databinding.RideblogChoseTrackStep1ItemBinding

/**
 * First step of picking a ride track: the vehicles whose tracks can be picked, by name, model and
 * serial number; a tap hands the vehicle to the CarSelectListener.
 */
class CyclingChoseTrackStep1Adapter : RecyclerView.Adapter<CyclingChoseTrackStep1Adapter.CarViewHolder>() {

    interface CarSelectListener {
        fun onCarSelected(carManageBean: CarManageBean)
    }

    private val cars = mutableListOf<CarManageBean>()
    private var darkMode = false
    private var listener: CarSelectListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setCars(list: List<CarManageBean>) {
        cars.clear()
        cars.addAll(list)
        notifyDataSetChanged()
    }

    fun getCars(): List<CarManageBean> = cars

    @SuppressLint("NotifyDataSetChanged")
    fun setDarkMode(dark: Boolean) {
        darkMode = dark
        notifyDataSetChanged()
    }

    fun setOnCarSelectListener(listener: CarSelectListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int = cars.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarViewHolder {
        return CarViewHolder(RideblogChoseTrackStep1ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: CarViewHolder, position: Int) {
        val car = cars[position]
        val binding = holder.binding
        binding.carNameTv.text = car.deviceVisibleName
        binding.carTypeTv.text = car.skuName ?: ""
        binding.descTv.text = car.sn ?: ""
        val textColor = if (darkMode) Color.WHITE else Color.BLACK
        binding.carNameTv.setTextColor(textColor)
        binding.carTypeTv.setTextColor(textColor)
        binding.root.setOnClickListener { listener?.onCarSelected(car) }
    }

    class CarViewHolder(val binding: RideblogChoseTrackStep1ItemBinding) : RecyclerView.ViewHolder(binding.root)
}
