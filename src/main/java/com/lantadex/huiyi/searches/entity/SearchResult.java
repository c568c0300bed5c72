/*
 * Plain data holder for one search response, with one field per result category plus status,
 * errors and an exact-type marker, each reached through a matching getter and setter. Nothing is
 * set at construction, and nothing here checks or converts values, so any field never set stays
 * null.
 */
package com.lantadex.huiyi.searches.entity;

public class SearchResult {

    private DeptsBean deptsBean;
    private CorpBean corpBean;
    /**
     * Typed as Object, so any error shape can be held; callers must check its type and cast it.
     */
    private Object errors;
    private NewsBean newsBean;
    private ZzkBean zzkBean;
    private DoctsBean doctsBean;
    /**
     * Held as a String here, unlike the boolean flag in SearchMainBean; this class does not parse
     * it.
     */
    private String exactType;
    private JibBean jibBean;
    private String status;

    public String getExactType() {
        return exactType;
    }

    public void setExactType(String exactType) {
        this.exactType = exactType;
    }

    public DeptsBean getDeptsBean() {
        return deptsBean;
    }

    public void setDeptsBean(DeptsBean deptsBean) {
        this.deptsBean = deptsBean;
    }

    public CorpBean getCorpBean() {
        return corpBean;
    }

    public void setCorpBean(CorpBean corpBean) {
        this.corpBean = corpBean;
    }

    public Object getErrors() {
        return errors;
    }

    public void setErrors(Object errors) {
        this.errors = errors;
    }

    public NewsBean getNewsBean() {
        return newsBean;
    }

    public void setNewsBean(NewsBean newsBean) {
        this.newsBean = newsBean;
    }

    public ZzkBean getZzkBean() {
        return zzkBean;
    }

    public void setZzkBean(ZzkBean zzkBean) {
        this.zzkBean = zzkBean;
    }

    public DoctsBean getDoctsBean() {
        return doctsBean;
    }

    public void setDoctsBean(DoctsBean doctsBean) {
        this.doctsBean = doctsBean;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public JibBean getJibBean() {
        return jibBean;
    }

    public void setJibBean(JibBean jibBean) {
        this.jibBean = jibBean;
    }
}
