package com.vallaren.cloud.modules.servicestore;

/**
 * The nearby-stores screen as its map page sees it: the stores its list holds, and a retry once
 * the location can be had.
 */
public interface RetryListener extends BranchesListProvider {

    void onRetryClick();
}
