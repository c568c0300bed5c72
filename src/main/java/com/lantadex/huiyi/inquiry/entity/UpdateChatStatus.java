package com.lantadex.huiyi.inquiry.entity;

/**
 * Answer to ending an inquiry. No caller reads it.
 */
public class UpdateChatStatus {
}
