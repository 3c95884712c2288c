package com.meituan.msi.api;

/** An API class of the app itself (a custom scope such as "youxuan"), answered through MsiCustomContext. */
public interface IMsiCustomApi extends IMsiApi {
}
