/*
 * Cache model that bundles a version string with a version resource bean and an other-resource
 * bean, exposed through plain getters and setters.
 */
package com.lantadex.huiyi.common.api.response;

import com.lantadex.huiyi.home.entity.OtherResourceBean;
import com.lantadex.huiyi.home.entity.VersionResourceBean;

/*
 * 描述：缓存model
 */
public class CacheDate {
    /**
     * Field names start with capitals and match the setter parameter names, so each setter must
     * assign through this; all three default to null.
     */
    private String Version;
    private VersionResourceBean VersionResource;
    private OtherResourceBean OtherResource;

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public VersionResourceBean getVersionResource() {
        return VersionResource;
    }

    public void setVersionResource(VersionResourceBean VersionResource) {
        this.VersionResource = VersionResource;
    }

    public OtherResourceBean getOtherResource() {
        return OtherResource;
    }

    public void setOtherResource(OtherResourceBean OtherResource) {
        this.OtherResource = OtherResource;
    }

}
