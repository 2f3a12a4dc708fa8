/*
 * Describes one bike product: SKU id and name, wheel size, weight, a product flag and a nested
 * array of frame sizes, each with a size name, size id and handle length. Fields carrying a
 * JSONField annotation are read and written by fastjson under the key given in the annotation, so
 * those Java field names can change without changing the JSON keys.
 */
package com.vallaren.aero.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class AeroCarParams {
    private String skuId = "";
    private String skuName = "";
    private int wheelSize = 0;
    @JSONField(name = "weight")
    private float bikeWeight = 0;
    /**
     * The accessors isNiuProduct and setNiuProduct define the bean property niuProduct, so
     * property-based mapping sees that name, not the field name.
     */
    private boolean isNiuProduct;
    /**
     * Left null until set; getFrameSizes returns the stored array itself, so changes made to that
     * array show up in this object.
     */
    private CarFrameSize[] frameSizes;

    public float getBikeWeight() {
        return bikeWeight;
    }

    public CarFrameSize[] getFrameSizes() {
        return frameSizes;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public int getWheelSize() {
        return wheelSize;
    }

    public boolean isNiuProduct() {
        return isNiuProduct;
    }

    public void setBikeWeight(float bikeWeight) {
        this.bikeWeight = bikeWeight;
    }

    public void setFrameSizes(CarFrameSize[] frameSizes) {
        this.frameSizes = frameSizes;
    }


    public void setNiuProduct(boolean niuProduct) {
        isNiuProduct = niuProduct;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setWheelSize(int wheelSize) {
        this.wheelSize = wheelSize;
    }

    public static class CarFrameSize {
        @JSONField(name = "sizeName")
        private String frameSize = "";

        @JSONField(name = "sizeId")
        private String frameSizeValue = "2";
        private float handleLength = 0;

        /**
         * Declared because the three-argument constructor removes Java's implicit default
         * constructor; it leaves every field at its initializer.
         */
        public CarFrameSize() {
        }

        public CarFrameSize(String frameSize, String frameSizeValue, float handleLength) {
            this.frameSize = frameSize;
            this.frameSizeValue = frameSizeValue;
            this.handleLength = handleLength;
        }

        public String getFrameSize() {
            return frameSize;
        }

        public String getFrameSizeValue() {
            return frameSizeValue;
        }

        public float getHandleLength() {
            return handleLength;
        }

        public void setFrameSize(String frameSize) {
            this.frameSize = frameSize;
        }

        public void setFrameSizeValue(String frameSizeValue) {
            this.frameSizeValue = frameSizeValue;
        }

        public void setHandleLength(float handleLength) {
            this.handleLength = handleLength;
        }
    }
}
