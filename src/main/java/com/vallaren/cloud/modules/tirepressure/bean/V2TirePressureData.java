/*
 * Holds the latest front and rear tire readings, each a TireData with an id, pressure,
 * temperature, last-update time and a TirePressureStatus. No JSONField names are given, so keys
 * match the field and accessor names as written. Nothing is initialized: front or rear stays null
 * when absent, as do id and status, while the numbers default to 0.
 */
package com.vallaren.cloud.modules.tirepressure.bean;

import androidx.annotation.Keep;

import com.vallaren.cloud.bean.TirePressureStatus;

@Keep
public class V2TirePressureData {
    private TireData front;

    private TireData rear;

    public TireData getFront() {
        return front;
    }

    public TireData getRear() {
        return rear;
    }

    public void setFront(TireData front) {
        this.front = front;
    }

    public void setRear(TireData rear) {
        this.rear = rear;
    }

    /**
     * Unlike TirePressureBean.RecentData, each reading here carries its own sensor id and status.
     */
    @Keep
    public static class TireData {
        private String id;
        private float pressure;
        private float temperature;
        private long lastupdate;
        private TirePressureStatus status;

        public String getId() {
            return id;
        }

        public long getLastupdate() {
            return lastupdate;
        }

        public float getPressure() {
            return pressure;
        }

        public TirePressureStatus getStatus() {
            return status;
        }

        public float getTemperature() {
            return temperature;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLastupdate(long lastupdate) {
            this.lastupdate = lastupdate;
        }

        public void setPressure(float pressure) {
            this.pressure = pressure;
        }

        public void setStatus(TirePressureStatus status) {
            this.status = status;
        }

        public void setTemperature(float temperature) {
            this.temperature = temperature;
        }
    }
}
