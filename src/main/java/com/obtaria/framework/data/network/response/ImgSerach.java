package com.obtaria.framework.data.network.response;

/**
 * Payload of the image search; callers only pass the parsed envelope on, so no field is read.
 */
public class ImgSerach {
}
