package com.lantadex.huiyi.devices.ui.home.bean;

/**
 * A health archive of a patient. No caller reads it.
 */
public class ArchiveData {
}
