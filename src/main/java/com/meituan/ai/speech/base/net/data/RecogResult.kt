package com.meituan.ai.speech.base.net.data

/** A speech-recognition result; the socket result adds its status and times. */
open class RecogResult
