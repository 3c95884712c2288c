package com.meituan.msi.api;

/** An MSI API class: its {@code @MsiApiMethod} methods are the APIs that mini-program pages call. */
public interface IMsiApi {
}
