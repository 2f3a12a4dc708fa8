/*
 * Supplies SiteSortFragment's getType() from a service type given through the setter, which must
 * be called before the view is initialised.
 */
package com.vallaren.cloud.modules.servicestore.fragment;

/**
 * 服务网点排序
 */
public class ServiceSiteSortFragment extends SiteSortFragment{

    private String serviceType;

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    @Override
    protected String getType() {
        return serviceType;
    }
}
