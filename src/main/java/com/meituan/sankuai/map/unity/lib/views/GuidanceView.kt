/*
 * Inflates a tip layout into this LinearLayout, lets callers set its text, and sends click
 * listeners to the close icon instead of the whole view.
 */
package com.meituan.sankuai.map.unity.lib.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sankuai.youxuan.R

class GuidanceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,defStyleAttr: Int = 0) : LinearLayout(context,attrs,defStyleAttr){
    var type:Int=1

    init {
        inflate(context, R.layout.layout_tips_title, this)
    }

    fun setTip(tip:String?){
        // The !! throws NullPointerException if the inflated layout has no tip_txt view.
        val tipTextView: TextView =findViewById<TextView>(R.id.tip_txt)!!
        tipTextView.text=tip
    }

    /**
     * Setting a listener on this view attaches it only to the close icon, so taps elsewhere in the
     * view do not fire it.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        findViewById<ImageView>(R.id.close_icon)!!.setOnClickListener(l)
    }
}
