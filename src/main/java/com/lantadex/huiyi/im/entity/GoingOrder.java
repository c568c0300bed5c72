package com.lantadex.huiyi.im.entity;

/**
 * The ongoing inquiry order between a patient and a doctor. No caller reads it.
 */
public class GoingOrder {
}
