/*
 * Extends RecogResult with an integer status plus start and end times, each starting at 0; no
 * setter here consults the companion redirect.
 */
package com.meituan.ai.speech.base.net.data

import androidx.annotation.Keep
import com.meituan.android.paladin.PaladinResources
import com.meituan.robust.ChangeQuickRedirect

@Keep
class WebSocketRecogResult : RecogResult() {

    @Keep
    var status: Int = 0

    @Keep
    var start_time: Int = 0

    @Keep
    var end_time: Int = 0

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            PaladinResources.register(-6056177130821734679L)
        }
    }
}
