/*
 * Holds an activity and a text so that a later run passes the text to returnCheckSaveDraft.
 */
package com.vallaren.cloud.modules.zone;

final class ReturnCheckSaveDraftTask implements Runnable {
    final ZoneCreateArticleActivity activity;
    final String text;

    ReturnCheckSaveDraftTask(ZoneCreateArticleActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        // Every run repeats this same call.
        activity.returnCheckSaveDraft(text);
    }
}
