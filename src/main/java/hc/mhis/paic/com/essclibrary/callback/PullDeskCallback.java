package hc.mhis.paic.com.essclibrary.callback;

/**
 * Takes over the opening of the pay desk: receives the full pay desk address.
 */
public interface PullDeskCallback {
    void onpulldesk(String url);
}
