/*
 * Holds a flat set of device and environment attributes, each kept as a String, which Gson maps to
 * and from a JSON object using the keys in the SerializedName annotations rather than the Kotlin
 * property names.
 */
package com.meituan.android.common.dfingerprint.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property starts as the empty string, so a key missing from parsed JSON keeps "" after Gson
 * builds the object through this no-argument constructor, and an unset property is written out as
 * "".
 */
class DFPData {
    @SerializedName("account")
    var account: String = ""
    @SerializedName("amname")
    var amname: String = ""
    @SerializedName("amvendor")
    var amvendor: String = ""
    @SerializedName("appCache")
    var appCache: String = ""
    @SerializedName("availableMemory")
    var availableMemory: String = ""
    @SerializedName("availableSystem")
    var availableSystem: String = ""
    @SerializedName("bluetooth")
    var bluetooth: String = ""
    @SerializedName("board")
    var board: String = ""
    @SerializedName("bootloader")
    var bootloader: String = ""
    @SerializedName("device")
    var device: String = ""
    @SerializedName("graname")
    var graname: String = ""
    @SerializedName("gravendor")
    var gravendor: String = ""
    /**
     * These two keys use snake_case while most keys here do not, so the annotation value, not the
     * property name, fixes the wire format.
     */
    @SerializedName("acc_info")
    var accInfo: String = ""
    @SerializedName("acc_status")
    var accStatus: String = ""
    /**
     * The JSON key is the short "bc", so renaming the property is harmless but changing this
     * annotation changes what is read and written.
     */
    @SerializedName("bc")
    var batteryChange: String = ""
    @SerializedName("gvri")
    var gvri: String = ""
    @SerializedName("hardware")
    var hardware: String = ""
    @SerializedName("hostname")
    var hostname: String = ""
    /**
     * The key "isSupportBluetooth" differs from the property name in word order.
     */
    @SerializedName("isSupportBluetooth")
    var isBluetoothSupport: String = ""
    @SerializedName("manufacturer")
    var manufacturer: String = ""
    @SerializedName("misc")
    var misc: String = ""
    @SerializedName("nearbyBaseStation")
    var nearbyBaseStation: String = ""
    @SerializedName("networkCountryIso")
    var networkCountryIso: String = ""
    @SerializedName("packageName")
    var packageName: String = ""
    @SerializedName("phoneType")
    var phoneType: String = ""
    @SerializedName("product")
    var product: String = ""
    @SerializedName("psuc")
    var psuc: String = ""
    @SerializedName("radio")
    var radio: String = ""
    @SerializedName("sensorList")
    var sensorList: String = ""
    @SerializedName("simCountryIso")
    var simCountryIso: String = ""
    @SerializedName("tags")
    var tags: String = ""
    @SerializedName("timeZone")
    var timeZone: String = ""
    @SerializedName("totalMemory")
    var totalMemory: String = ""
    @SerializedName("totalSystem")
    var totalSystem: String = ""
    @SerializedName("uevent")
    var uevent: String = ""
    @SerializedName("user")
    var user: String = ""
    @SerializedName("userAgent")
    var userAgent: String = ""
    @SerializedName("voiceMailNumber")
    var voiceMailNumber: String = ""
    /**
     * startupTime travels under the key "st1".
     */
    @SerializedName("st1")
    var startupTime: String = ""
}
