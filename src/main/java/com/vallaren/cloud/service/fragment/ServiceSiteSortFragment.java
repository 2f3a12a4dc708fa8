/*
 * Site sort tabs whose children all receive VIEW_TYPE_SERVICE_NETWORK as their view type.
 */
package com.vallaren.cloud.service.fragment;

public class ServiceSiteSortFragment extends SiteSortFragment{
    @Override
    protected String getViewType() {
        return "VIEW_TYPE_SERVICE_NETWORK";
    }
}
