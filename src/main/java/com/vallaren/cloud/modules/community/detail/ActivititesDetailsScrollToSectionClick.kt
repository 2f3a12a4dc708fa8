package com.vallaren.cloud.modules.community.detail

import android.view.View
import com.vallaren.cloud.modules.community.detail.adapter.ActivitiesDetailAdapter

internal class ActivititesDetailsScrollToSectionClick(private val activity: ActivititesDetailsActivity) :
    (View) -> Unit {

    override fun invoke(view: View) {
        // Assumes the list adapter is an ActivitiesDetailAdapter; any other adapter throws
        // ClassCastException.
        val adapter = activity.binding.rvArticleComments.adapter as ActivitiesDetailAdapter
        activity.scrollToSection(adapter.data)
    }

}
