package com.sankuai.youxuan.config;

/** The app's Jarvis configuration: the thread pools keep Jarvis's defaults. */
public class JarvisConfig {
}
