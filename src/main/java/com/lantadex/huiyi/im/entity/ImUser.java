package com.lantadex.huiyi.im.entity;

/**
 * A chat account. No caller reads it.
 */
public class ImUser {
}
