package com.vallaren.cloud.dialog

import android.content.Context
import android.view.LayoutInflater
import com.vallaren.cloud.databinding.LayoutSelectPhotoTypeDialogBinding

/**
 * Bottom sheet asking where a picture comes from: take a photo (1) or pick from the album (2).
 * The listener runs before the sheet closes; cancel just closes it.
 */
class SelectPhotoTypeDialog(context: Context) : BaseBottomDialog(context) {
    private val binding = LayoutSelectPhotoTypeDialogBinding.inflate(LayoutInflater.from(context))
    private var listener: PhotoTypeListener? = null

    init {
        setContent(binding.root)
        binding.tvTakePhoto.setOnClickListener { select(TYPE_CAMERA) }
        binding.tvToAlbum.setOnClickListener { select(TYPE_ALBUM) }
        binding.tvCancel.setOnClickListener { dismiss() }
    }

    fun setOnSelectPhotoItemClickListener(listener: PhotoTypeListener?) {
        this.listener = listener
    }

    private fun select(type: Int) {
        listener?.onTypeSelected(type)
        dismiss()
    }

    companion object {
        const val TYPE_CAMERA = 1
        const val TYPE_ALBUM = 2
    }
}
