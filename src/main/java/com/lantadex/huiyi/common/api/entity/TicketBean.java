package com.lantadex.huiyi.common.api.entity;

/**
 * The authentication ticket of a patient. It is only handed back to the web page as JSON.
 */
public class TicketBean {

    private String ticket;
}
