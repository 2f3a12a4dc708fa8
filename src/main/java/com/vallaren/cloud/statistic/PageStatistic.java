package com.vallaren.cloud.statistic;

/**
 * Marks a screen whose visits count as page views in the app's statistics.
 */
public interface PageStatistic {
}
