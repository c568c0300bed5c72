package com.lantadex.huiyi.im.entity;

/**
 * Outline of an inquiry order after the patient checked in. No caller reads it.
 */
public class CustomizeMsgOutline {
}
