package com.lantadex.huiyi.muying.entity;

/**
 * Tips for mothers. No caller reads it.
 */
public class HuiYiTipsData {
}
