package com.lantadex.huiyi.home.entity;

/**
 * The chat account of a user. No caller reads it.
 */
public class IMUserInfo {
}
