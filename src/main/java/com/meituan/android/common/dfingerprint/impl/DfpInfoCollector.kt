package com.meituan.android.common.dfingerprint.impl

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.meituan.android.common.dfingerprint.bean.CommonData
import com.meituan.android.common.dfingerprint.bean.DFPData
import com.meituan.android.common.dfingerprint.collection.utils.BatteryHelper
import com.meituan.android.common.dfingerprint.collection.utils.SensorUtil
import com.meituan.android.common.dfingerprint.collection.utils.StringUtils
import com.meituan.android.common.dfingerprint.collection.workers.AppInfoWorker
import com.meituan.android.common.dfingerprint.collection.workers.DeviceInfoWorker
import com.meituan.android.common.dfingerprint.collection.workers.EnvInfoWorker
import com.meituan.android.common.dfingerprint.collection.workers.ScreenCaptureUtil
import com.meituan.android.common.dfingerprint.collection.workers.SystemProperWorker
import com.meituan.android.common.dfingerprint.collection.workers.TelephonyWorker
import com.meituan.android.common.dfingerprint.dfpid.DFPIDTest
import com.meituan.android.common.dfingerprint.dfpid.NetworkInfo
import com.meituan.android.common.dfingerprint.dfpid.TelephoneInfo
import com.meituan.android.common.dfingerprint.dfpid.oaid.helpers.DevicesIDsHelper
import com.meituan.android.common.dfingerprint.interfaces.IAdditionalEnvCheck
import com.meituan.android.common.dfingerprint.interfaces.IDFPManager
import com.meituan.android.common.dfingerprint.store.DfpSharedPref
import com.meituan.android.common.dfingerprint.utils.CommonUtils
import com.meituan.android.common.dfingerprint.utils.log.DFPLog
import com.meituan.android.common.dfingerprint.v3.DFPTest
import com.meituan.passport.UserCenter

/**
 * Builds the collection payload from the workers below. One instance reuses the same worker and
 * helper objects across collect calls.
 */
class DfpInfoCollector(private val manager: IDFPManager) {

    /**
     * 以下 *Worker负责单独收集dfp需要数据，并分类收集（示例，设备类型数据由DeviceInfoWorker收集）
     * 另外收集传感信息的sensorUtil，和查询电池信息的batteryHelper
     */
    private val appWorker = AppInfoWorker(manager)
    private val propWorker = SystemProperWorker(manager.context)
    private val telWorker = TelephonyWorker(manager)
    private val envWorker = EnvInfoWorker(manager)
    private val deviceWorker = DeviceInfoWorker(manager)
    private val sensorUtil = SensorUtil.getInstance(manager.context)
    private val batteryHelper = BatteryHelper.getInstance(manager.context)
    private val mScreenShotObject = ScreenCaptureUtil.getInstance(manager.context)

    /**
     * Returns a JSON object string with the common fields. The DFP fields are added too when
     * isFull is true or more than 24 hours have passed since the last recorded collection. The
     * result is null when genData fails and "" when anything else here throws, so callers must
     * treat both as no data.
     */
    fun collect(envChecker: IAdditionalEnvCheck, isFull: Boolean): String? {
        return try {
            // The light sensor is refreshed before genData because genCommonData reads
            // getLightInfo() into lightSensor. unregister runs only after every field has been
            // read.
            sensorUtil.updateLightSensorInfo()
            val data = genData(envChecker, isFull)
            sensorUtil.unregister()
            data
        } catch (e: Throwable) {
            ""
        }
    }

    /**
     * These fields are collected only on the slower path of genData. envChecker may be null here,
     * and then accInfo and accStatus are never assigned.
     */
    private fun genDFPData(envChecker: IAdditionalEnvCheck?): DFPData {

        val dfpData = DFPData().apply {

            account = StringUtils.returnEmptyIfNull(deviceWorker.account())

            amname = StringUtils.returnEmptyIfNull(sensorUtil.getAmname())
            amvendor = StringUtils.returnEmptyIfNull(sensorUtil.getAmvendor())

            appCache = StringUtils.returnEmptyIfNull(appWorker.appCache())
            availableMemory = StringUtils.returnEmptyIfNull(deviceWorker.availableMemory())
            availableSystem = StringUtils.returnEmptyIfNull(DeviceInfoWorker.availableSystem())
            bluetooth = StringUtils.returnEmptyIfNull(deviceWorker.bluetooth())

            board = StringUtils.returnEmptyIfNull(propWorker.board())
            bootloader = StringUtils.returnEmptyIfNull(propWorker.bootloader())

            device = StringUtils.returnEmptyIfNull(propWorker.device())

            graname = StringUtils.returnEmptyIfNull(sensorUtil.getGraname())
            gravendor = StringUtils.returnEmptyIfNull(sensorUtil.getGravendor())
            gvri = StringUtils.returnEmptyIfNull(propWorker.gvri())

            hardware = StringUtils.returnEmptyIfNull(propWorker.hardware())
            hostname = StringUtils.returnEmptyIfNull(propWorker.host())

            isBluetoothSupport = StringUtils.returnEmptyIfNull(deviceWorker.bluetooth_support())

            manufacturer = StringUtils.returnEmptyIfNull(propWorker.manufacturer())
            misc = StringUtils.returnEmptyIfNull(deviceWorker.misc())

            nearbyBaseStation = StringUtils.returnEmptyIfNull(envWorker.nearbyBaseStation())
            networkCountryIso = StringUtils.returnEmptyIfNull(telWorker.networkCountryIso())

            packageName = StringUtils.returnEmptyIfNull(appWorker.packageName())
            phoneType = StringUtils.returnEmptyIfNull(telWorker.phoneType())
            product = StringUtils.returnEmptyIfNull(propWorker.product())
            psuc = StringUtils.returnEmptyIfNull(propWorker.psuc())

            radio = StringUtils.returnEmptyIfNull(propWorker.radio())

            sensorList = StringUtils.returnEmptyIfNull(deviceWorker.sensorList())
            simCountryIso = StringUtils.returnEmptyIfNull(telWorker.simCountryIso())
            tags = StringUtils.returnEmptyIfNull(propWorker.tags())
            timeZone = StringUtils.returnEmptyIfNull(envWorker.timeZone())
            totalMemory = StringUtils.returnEmptyIfNull(DeviceInfoWorker.totalMemory())
            totalSystem = StringUtils.returnEmptyIfNull(deviceWorker.totalSystem(manager.context))
            uevent = StringUtils.returnEmptyIfNull(deviceWorker.uevent())

            user = StringUtils.returnEmptyIfNull(propWorker.user())

            userAgent = StringUtils.returnEmptyIfNull(deviceWorker.userAgent())
            voiceMailNumber = StringUtils.returnEmptyIfNull(telWorker.voiceMailNumber())
            batteryChange = StringUtils.returnEmptyIfNull(deviceWorker.batteryChange())
            startupTime = StringUtils.returnEmptyIfNull(deviceWorker.startupTime1())

            envChecker?.let {
                accInfo = StringUtils.returnEmptyIfNull(envChecker.accInfos())
                // Booleans are sent as "1" or "0" strings, matching the flags in genCommonData.
                accStatus = StringUtils.toString(if (envChecker.accStatus()) 1 else 0)
            }
        }
        return dfpData
    }

    /**
     * These common fields are sent on every collection. Each value passes through StringUtils so
     * every field is text, and boolean checks become "1" or "0".
     */
    private fun genCommonData(envChecker: IAdditionalEnvCheck): CommonData {
        return CommonData().apply {
            androidApp10 = StringUtils.returnEmptyIfNull(appWorker.nonSysteAppInfos(10))
            androidAppCnt = StringUtils.toString(appWorker.androidAppCnt())
            androidSysApp10 = StringUtils.returnEmptyIfNull(appWorker.systeAppInfos(10))
            appDection = StringUtils.returnEmptyIfNull(appWorker.app_dection())
            appVersion = StringUtils.returnEmptyIfNull(appWorker.appVersion)
            availableSD = StringUtils.returnEmptyIfNull(deviceWorker.availableSD())
            baseStation = StringUtils.returnEmptyIfNull(envWorker.baseStation())
            battery = StringUtils.returnEmptyIfNull(deviceWorker.battery())
            brand = StringUtils.returnEmptyIfNull(propWorker.brand())
            coordinates = StringUtils.returnEmptyIfNull(envWorker.coordinates())
            cpuCore = StringUtils.returnEmptyIfNull(deviceWorker.cpu_core())
            cpuABI = StringUtils.returnEmptyIfNull(propWorker.cpuABI())
            cpufreq = StringUtils.returnEmptyIfNull(deviceWorker.cpufreq())
            cpuUsage = StringUtils.returnEmptyIfNull(deviceWorker.cpuUsage)
            currentWifi = StringUtils.returnEmptyIfNull(envWorker.currentWifi())
            dataActivity = StringUtils.returnEmptyIfNull(telWorker.dataActivity)
            dataState = StringUtils.returnEmptyIfNull(telWorker.dataState)
            displayRom = StringUtils.returnEmptyIfNull(propWorker.displayRom())
            dpi = StringUtils.returnEmptyIfNull(deviceWorker.dpi())
            existQemu = StringUtils.returnEmptyIfNull(deviceWorker.existQemu())
            sdkVersion = StringUtils.returnEmptyIfNull(appWorker.sdkVersion())
            fingerprint = StringUtils.returnEmptyIfNull(propWorker.fingerprint())
            firstlaunchtime = StringUtils.returnEmptyIfNull(appWorker.firstLaunchTime)
            gpsLocation = StringUtils.returnEmptyIfNull(deviceWorker.gps_location())
            locationStatus = StringUtils.returnEmptyIfNull(deviceWorker.locStatus())
            gss = StringUtils.returnEmptyIfNull(propWorker.sim1())
            gvb = StringUtils.returnEmptyIfNull(propWorker.gvb())
            IMEI = StringUtils.returnEmptyIfNull(telWorker.IMEI())
            IMSI = StringUtils.returnEmptyIfNull(telWorker.IMSI())
            telState = StringUtils.returnEmptyIfNull(telWorker.telState)
            screenCapture = StringUtils.returnEmptyIfNull(mScreenShotObject.getTimeList().toString())
            // These two fields are always sent as empty strings.
            internetCall = ""
            screeRecord = ""
            androidId = StringUtils.returnEmptyIfNull(telWorker.androidId)
            installtime = StringUtils.returnEmptyIfNull(appWorker.installtime())
            ip = StringUtils.returnEmptyIfNull(envWorker.cellularIP())
            kernelVersion = StringUtils.returnEmptyIfNull(deviceWorker.kernel_version())
            lightSensor = StringUtils.returnEmptyIfNull(sensorUtil.getLightInfo())
            mno = StringUtils.returnEmptyIfNull(telWorker.networkOperator())
            model = StringUtils.returnEmptyIfNull(propWorker.model())
            musicHash = StringUtils.returnEmptyIfNull(deviceWorker.musicHash())
            networkType = StringUtils.returnEmptyIfNull(telWorker.networkType())
            photoHash = StringUtils.returnEmptyIfNull(deviceWorker.photosHash())
            platform = StringUtils.returnEmptyIfNull("android")
            prop = StringUtils.returnEmptyIfNull(deviceWorker.prop())
            resolution = StringUtils.returnEmptyIfNull(deviceWorker.resolution())
            roam = StringUtils.returnEmptyIfNull(telWorker.roam)
            serial = StringUtils.returnEmptyIfNull(propWorker.serial())
            simMobile = StringUtils.returnEmptyIfNull(telWorker.phoneNumber())
            simSerialNumber = StringUtils.returnEmptyIfNull(telWorker.simSerialNumber())
            startupTime = StringUtils.returnEmptyIfNull(deviceWorker.startupTime())
            systemVolume = StringUtils.returnEmptyIfNull(deviceWorker.systemVolume())
            timestamp = StringUtils.returnEmptyIfNull(deviceWorker.timestamp())
            totalSD = StringUtils.returnEmptyIfNull(deviceWorker.totalSD())
            version = StringUtils.returnEmptyIfNull(propWorker.version())
            wifiList = StringUtils.returnEmptyIfNull(envWorker.wifiList)
            wifiMacAddress = StringUtils.returnEmptyIfNull(envWorker.wifiMacAddress())
            randomMacAddress = StringUtils.returnEmptyIfNull(envWorker.randomMacAddress())
            localizers = StringUtils.returnEmptyIfNull(appWorker.localizers())
            // The emulator, proxy and root checks always run, because envChecker is non-null in
            // this method.
            isEmu = StringUtils.toString(if (envChecker.emu()) 1 else 0)
            isProxy = StringUtils.toString(if (envChecker.isProxy()) 1 else 0)
            root = StringUtils.toString(if (envChecker.root()) 1 else 0)
            brightness = StringUtils.returnEmptyIfNull(deviceWorker.brightness())
            gss2 = StringUtils.returnEmptyIfNull(propWorker.sim2())
            bluetooth_le = StringUtils.returnEmptyIfNull(deviceWorker.bluetooth_le())
            existPipe = StringUtils.returnEmptyIfNull(deviceWorker.existPipe())
            debuggable = StringUtils.returnEmptyIfNull(propWorker.debuggable())
            id = StringUtils.returnEmptyIfNull(propWorker.id())
            vpn = StringUtils.returnEmptyIfNull(EnvInfoWorker.isVPN())
            language = StringUtils.returnEmptyIfNull(envWorker.language())
            nfc = StringUtils.returnEmptyIfNull(deviceWorker.nfc())
            region = StringUtils.returnEmptyIfNull(envWorker.region())
            secure = StringUtils.returnEmptyIfNull(propWorker.secure())
            suc = StringUtils.returnEmptyIfNull(propWorker.suc())
            sus = StringUtils.returnEmptyIfNull(propWorker.sus())
            telephony = StringUtils.returnEmptyIfNull(deviceWorker.telephony())
            temp = StringUtils.returnEmptyIfNull(deviceWorker.temp())
            voltage = StringUtils.returnEmptyIfNull(deviceWorker.voltage())
            wifi = StringUtils.returnEmptyIfNull(deviceWorker.wifi())
            type = StringUtils.returnEmptyIfNull(propWorker.type())
            usbAccess = StringUtils.returnEmptyIfNull(deviceWorker.usb_access())
            deviceTemperature = StringUtils.toString(batteryHelper.temperature)
            wi = StringUtils.returnEmptyIfNull(propWorker.wi())
            // envChecker is a non-null parameter here, so this block always runs.
            envChecker?.let {
                // stgyspitep and uiCounts carry the raw value converted to text, not a 1/0 flag.
                stgyspitep = StringUtils.toString(envChecker.hasMal())
                rom = StringUtils.toString(if (envChecker.rom()) 1 else 0)
                uiCounts = StringUtils.toString(envChecker.uiAutomatorCounts())
                sigc = StringUtils.toString(if (envChecker.sig()) 1 else 0)
                sandbox = StringUtils.toString(if (envChecker.sandbox()) 1 else 0)
                hook = StringUtils.toString(if (envChecker.hook()) 1 else 0)
                loader = StringUtils.toString(if (envChecker.loader()) 1 else 0)
                debug = StringUtils.toString(if (envChecker.debug()) 1 else 0)
            }
        }
    }

    /**
     * Adds identifier fields to retData in place and never throws. Each value has its own try, so
     * a failing lookup writes "" for that key and the later lookups still run. Those inner blocks
     * catch only Exception, so an Error jumps to the outer catch and the keys after it are not
     * added.
     */
    fun getDFPIDFama(retData: JsonObject) {
        try {
            try { //MM
                retData.addProperty("m241", DFPIDTest.getDrmIDJava())
            } catch (e: Exception) {
                retData.addProperty("m241", "")
            }
            try { //OA
                retData.addProperty("m242", DevicesIDsHelper().getOAID(manager.context))
            } catch (e: Exception) {
                retData.addProperty("m242", "")
            }
            try {
                retData.addProperty("m245", DFPIDTest.getMD5FileID())
            } catch (e: Exception) {
                retData.addProperty("m245", "")
            }
            try { //mac
                retData.addProperty("m246", NetworkInfo.getP2pMacAddress())
            } catch (e: Exception) {
                retData.addProperty("m246", "")
            }
            try {//meid
                retData.addProperty("m247", TelephoneInfo.getMeid(manager.context))
            } catch (e: Exception) {
                retData.addProperty("m247", "")
            }
            try {//IMEI1
                retData.addProperty("m289", TelephoneInfo.getImei1(manager.context))
            } catch (e: Exception) {
                retData.addProperty("m289", "")
            }
            try {//IMEI2
                retData.addProperty("m290", TelephoneInfo.getImei2(manager.context))
            } catch (e: Exception) {
                retData.addProperty("m290", "")
            }
            try {//env
                retData.addProperty("m294",
                    DFPTest.interface0(DFPTest.DfpWhich.ENV, manager.context))
            } catch (e: Exception) {
                retData.addProperty("m294", "")
            }
            try {
                val userCenter = UserCenter.getInstance(manager.context)
                retData.addProperty("m304", userCenter.userId.toString())
            } catch (e: Exception) {
                retData.addProperty("m304", "")
            }
            try {
                retData.addProperty("m305", deviceWorker.trueResolution())
            } catch (e: Exception) {
                retData.addProperty("m305", "")
            }
            // The FAMA result is parsed as a JSON object. If parsing fails, or one of the four
            // keys read below is absent (null.asString throws), control reaches the outer catch
            // and the keys after that point stay unset.
            val fama = DFPTest.interface0(DFPTest.DfpWhich.FAMA, manager.context)
            if (fama != null) {
                val jsonObject = JsonParser().parse(fama).asJsonObject
                // BOOTTIME is called without a context. m217 is only taken from it when FAMA
                // returned a value.
                val dt = DFPTest.interface0(DFPTest.DfpWhich.BOOTTIME, null)
                if (dt != null) {
                    retData.addProperty("m217", dt)
                } else {
                    retData.addProperty("m217", "")
                }
                retData.addProperty("m240", jsonObject["m240"].asString)
                retData.addProperty("m243", jsonObject["m243"].asString)
                retData.addProperty("m244", jsonObject["m244"].asString)
                retData.addProperty("m248", jsonObject["m248"].asString)
            } else {
                retData.addProperty("m217", "")
                retData.addProperty("m240", "")
                retData.addProperty("m243", "")
                retData.addProperty("m244", "")
                retData.addProperty("m248", "")
            }
        } catch (e: Throwable
        ) {
        }
    }

    /**
     * Builds the payload as JSON. "if" is "0" when only the common fields are sent and "1" when
     * the DFP fields are merged in. Any throw is logged and null is returned.
     */
    private fun genData(envChecker: IAdditionalEnvCheck, isFull: Boolean): String? {
        return try {
            val gson = Gson()
            val commonData = genCommonData(envChecker)
            val commonStr = gson.toJson(commonData)
            // The round trip through a string turns the bean into a JsonObject that can take the
            // "if" property and be merged.
            val common = JsonParser().parse(commonStr).asJsonObject

            var onlineCommon: JsonObject? = null
            //获取上次收集的时间
            val instance = DfpSharedPref.getInstance(manager)
            val lastCollectTime = instance.getLastCollectTime()
            val now = System.currentTimeMillis()
            // 24 * 60 * 60 * 1000 = 86,400,000 ms. For example, with the last collection at T, now
            // at T + 3,600,000 and isFull false, only the common fields are sent. A gap of exactly
            // 86,400,000 still counts as inside the window.
            if (now - lastCollectTime <= (24 * 60 * 60 * 1000) && !isFull) {
                //距上次收集不超过24小时且非全量收集，仅返回通用信息
                common.addProperty("if", "0")
                onlineCommon = common
            } else {
                //超过24小时或全量收集，追加dfp信息
                val data = genDFPData(envChecker)
                // Only the time-driven path moves the timestamp. A full collection adds the DFP
                // fields but leaves the 24-hour window where it was. For example, a gap of
                // 90,000,000 with isFull false stores a new time, so a call within the next day
                // returns the common fields only.
                if (now - lastCollectTime > (24 * 60 * 60 * 1000) && !isFull)
                    instance.setLastCollectTime(System.currentTimeMillis())    //更新时间戳
                val dataStr = gson.toJson(data)
                val dfpData = JsonParser().parse(dataStr).asJsonObject
                // "if" is added after the merge, so the combined object carries this value even if
                // either side already had that key.
                onlineCommon = CommonUtils.jion(common, dfpData)
                onlineCommon.addProperty("if", "1")
            }
            onlineCommon.toString()

        } catch (e: Throwable) {
            DFPLog.error(e)
            null
        }
    }

}
