package com.vallaren.cloud.main.niustatus.cardview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.vallaren.cloud.R

/**
 * A home card with no view of its own: its title, icon and message, and a tap opens its link.
 */
class NiuStateCardSimpleCardChildView(context: Context, cardId: String) :
    NiuStateCardChildCardView(context, cardId) {

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.niu_state_card_child_simple_layout, this)
        bindViews(contentView)
        applyBoldTypeface()
    }

    override fun onCardClick(v: View) {
        isCardUrlValid()
    }
}
