/*
 * Holds the token fields of an auth result as mutable properties, all null until set except
 * expires_in, which starts at -1. Only the expires_in setter consults the shared companion
 * redirect before storing.
 */
package com.meituan.ai.speech.base.net.data

import androidx.annotation.Keep
import com.meituan.android.paladin.PaladinResources
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@Keep
class AuthResult {

    @Keep
    var access_token: String? = null

    @Keep
    var refresh_token: String? = null

    @Keep
    var scope: String? = null

    @Keep
    var expires_in: Long = -1L
        set(value) {
            // Hot-patch hook: a loaded patch may take over this setter
            val args = arrayOf<Any>(value)
            val redirect = changeQuickRedirect
            // When the proxy reports support for this setter's id, the call is dispatched there
            // and the field keeps its previous value.
            if (PatchProxy.isSupport(args, this, redirect, -5161937799826019369L)) {
                PatchProxy.accessDispatch(args, this, redirect, -5161937799826019369L)
                return
            }
            field = value
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            PaladinResources.register(-8945468238286232047L)
        }
    }
}
