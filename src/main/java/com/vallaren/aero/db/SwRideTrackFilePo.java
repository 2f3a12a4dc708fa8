/*
 * Pairs a device serial number with a track file path and a retry counter, plus a Long id that
 * stays null until set. The counter is only stored; nothing in this class increments it.
 */
package com.vallaren.aero.db;

public class SwRideTrackFilePo {
    private Long id;
    private String sn;
    private String filePath = "";
    private int retryCount = 0;

    public SwRideTrackFilePo(Long id, String sn, String filePath, int retryCount) {
        this.id = id;
        this.sn = sn;
        this.filePath = filePath;
        this.retryCount = retryCount;
    }

    public SwRideTrackFilePo() {
    }

    public String getFilePath() {
        return this.filePath;
    }

    public Long getId() {
        return this.id;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public String getSn() {
        return this.sn;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Lists sn, filePath and retryCount, for example "sn=A1 ,filePath=/t.fit ,retryCount=2"; id is
     * left out.
     */
    @Override
    public String toString() {
        return "sn=" + sn + " ,filePath=" +
                filePath + " ,retryCount=" + retryCount;
    }
}
