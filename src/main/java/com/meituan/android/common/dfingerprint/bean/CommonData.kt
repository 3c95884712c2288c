/*
 * Holds device and environment readings as strings, each tied by Gson's @SerializedName to a fixed
 * JSON key, so Gson reads or writes the whole object as one flat JSON object. Every property is a
 * mutable, non-null String that starts as an empty string. A field that is never set still shows
 * up in Gson output as "" instead of being dropped, as Gson would drop a null. When parsing, keys
 * missing from the JSON keep the empty default, because Gson can call the class's no-argument
 * constructor.
 */
package com.meituan.android.common.dfingerprint.bean

import com.google.gson.annotations.SerializedName

class CommonData {

    /**
     * Values are kept as text even where a name suggests a count or a flag. For example,
     * androidAppCnt is a String, so anyone who reads it must parse the number themselves.
     */
    @SerializedName("androidApp10")
    var androidApp10: String   = ""


    @SerializedName("androidAppCnt")
    var androidAppCnt: String  = ""


    @SerializedName("androidSysApp10")
    var androidSysApp10: String    = ""


    /**
     * The JSON key is spelled app_dection. Renaming the property is safe, but changing this string
     * changes the wire format.
     */
    @SerializedName("app_dection")
    var appDection: String    = ""


    @SerializedName("appVersion")
    var appVersion: String  = ""


    @SerializedName("availableSD")
    var availableSD: String    = ""


    @SerializedName("baseStation")
    var baseStation: String    = ""


    @SerializedName("battery")
    var battery: String   = ""


    @SerializedName("brand")
    var brand: String  = ""


    @SerializedName("coordinates")
    var coordinates: String  = ""


    /**
     * The annotation decides the key, not the property name: the snake_case key cpu_core is
     * written for the camelCase property cpuCore.
     */
    @SerializedName("cpu_core")
    var cpuCore: String   = ""


    @SerializedName("cpuABI")
    var cpuABI: String   = ""


    @SerializedName("cpufreq")
    var cpufreq: String   = ""


    @SerializedName("cpuUsage")
    var cpuUsage: String    = ""


    @SerializedName("currentWifi")
    var currentWifi: String    = ""


    @SerializedName("dataActivity")
    var dataActivity: String  = ""


    @SerializedName("dataState")
    var dataState: String   = ""


    @SerializedName("displayRom")
    var displayRom: String   = ""


    @SerializedName("dpi")
    var dpi: String  = ""


    @SerializedName("existQemu")
    var existQemu: String    = ""


    @SerializedName("sdkVersion")
    var sdkVersion: String    = ""


    @SerializedName("fingerprint")
    var fingerprint: String   = ""


    @SerializedName("firstlaunchtime")
    var firstlaunchtime: String  = ""


    @SerializedName("gps_location")
    var gpsLocation: String  = ""


    @SerializedName("gss")
    var gss: String   = ""


    @SerializedName("gss2")
    var gss2: String  = ""


    @SerializedName("gvb")
    var gvb: String   = ""


    /**
     * Gson matches keys case-sensitively, so this field reads only from "IMEI", not "imei". The
     * same holds for IMSI below.
     */
    @SerializedName("IMEI")
    var IMEI: String    = ""


    @SerializedName("IMSI")
    var IMSI: String    = ""


    @SerializedName("androidId")
    var androidId: String  = ""


    @SerializedName("installtime")
    var installtime: String   = ""


    @SerializedName("ip")
    var ip: String  = ""


    @SerializedName("kernel_version")
    var kernelVersion: String   = ""


    @SerializedName("lightSensor")
    var lightSensor: String   = ""


    @SerializedName("localizers")
    var localizers: String   = ""


    @SerializedName("mno")
    var mno: String  = ""


    @SerializedName("model")
    var model: String  = ""


    @SerializedName("music_hash")
    var musicHash: String   = ""


    @SerializedName("networkType")
    var networkType: String    = ""


    @SerializedName("photo_hash")
    var photoHash: String   = ""


    @SerializedName("platform")
    var platform: String  = ""


    @SerializedName("prop")
    var prop: String   = ""


    @SerializedName("resolution")
    var resolution: String    = ""


    @SerializedName("roam")
    var roam: String  = ""


    /**
     * The property is named root but is written under the key rooted. Any lookup in the JSON must
     * use rooted.
     */
    @SerializedName("rooted")
    var root: String   = ""


    @SerializedName("serial")
    var serial: String   = ""


    @SerializedName("sim_mobile")
    var simMobile: String  = ""


    @SerializedName("simSerialNumber")
    var simSerialNumber: String    = ""


    @SerializedName("startupTime")
    var startupTime: String   = ""


    @SerializedName("systemVolume")
    var systemVolume: String    = ""


    @SerializedName("timestamp")
    var timestamp: String  = ""


    @SerializedName("totalSD")
    var totalSD: String    = ""


    @SerializedName("version")
    var version: String    = ""


    @SerializedName("wifiList")
    var wifiList: String    = ""


    @SerializedName("wifiMacAddress")
    var wifiMacAddress: String    = ""



    /**
     * This has its own key, separate from wifiMacAddress, so both values can appear side by side
     * in the output.
     */
    @SerializedName("randomMacAddress")
    var randomMacAddress: String = ""


    @SerializedName("is_emu")
    var isEmu: String    = ""


    @SerializedName("isProxy")
    var isProxy: String    = ""


    @SerializedName("brightness")
    var brightness: String = ""




    /**
     * The one-letter style key ls is what appears on the wire. The name locationStatus exists only
     * in Kotlin.
     */
    @SerializedName("ls")
    var locationStatus: String   = ""


    /**
     * The key is just t. Its Kotlin name, deviceTemperature, is never written to the JSON.
     */
    @SerializedName("t")
    var deviceTemperature: String  = ""

    @SerializedName("stgyspitep")
    var stgyspitep: String = ""


    @SerializedName("rom")
    var rom: String = ""

    @SerializedName("ui_counts")
    var uiCounts: String = ""

    @SerializedName("sigc")
    var sigc: String = ""

    @SerializedName("sandbox")
    var sandbox: String = ""


    @SerializedName("hook")
    var hook: String = ""


    @SerializedName("loader")
    var loader: String = ""

    /**
     * debug and debuggable (below) use separate keys and are filled independently. Setting one
     * leaves the other as "".
     */
    @SerializedName("debug")
    var debug: String = ""


    @SerializedName("secure")
    var secure: String = ""

    @SerializedName("nfc")
    var nfc: String = ""

    @SerializedName("voltage")
    var voltage: String = ""

    @SerializedName("wifi")
    var wifi: String = ""

    /**
     * The key isVPN maps to the property vpn, so searches for either name find only one side of
     * the mapping.
     */
    @SerializedName("isVPN")
    var vpn: String  = ""


    @SerializedName("temp")
    var temp: String  = ""



    @SerializedName("type")
    var type: String   = ""

    @SerializedName("id")
    var id: String   = ""




    @SerializedName("region")
    var region: String   = ""


    @SerializedName("suc")
    var suc: String   = ""

    @SerializedName("sus")
    var sus: String   = ""

    @SerializedName("telephony")
    var telephony: String = ""


    @SerializedName("usb_access")
    var usbAccess: String = ""

    @SerializedName("debuggable")
    var debuggable: String = ""

    @SerializedName("existPipe")
    var existPipe: String = ""

    /**
     * Here the property name matches its snake_case key exactly, unlike most fields in this class.
     */
    @SerializedName("bluetooth_le")
    var bluetooth_le: String = ""

    //当前语言环境
    @SerializedName("language")
    var language: String = ""

    @SerializedName("wi")
    var wi: String = ""

    @SerializedName("telState")
    var telState: String = ""

    //截屏截图检测
    @SerializedName("screenCapture")
    var screenCapture: String = ""

    /**
     * The JSON key is inetState, while the property is internetCall. Renaming either one breaks
     * the link between them only if the annotation string is changed.
     */
    @SerializedName("inetState")
    var internetCall: String = ""

    //屏幕录制检测
    @SerializedName("screenRecord")
    var screeRecord: String = ""
}
