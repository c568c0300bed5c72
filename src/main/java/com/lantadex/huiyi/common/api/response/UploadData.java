package com.lantadex.huiyi.common.api.response;

/**
 * Result of a file upload. No caller reads it.
 */
public class UploadData {
}
