package com.vallaren.cloud.main.card.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.vallaren.cloud.utils.JsonUtils2;

import java.io.Serializable;
import java.util.List;

/**
 * Card payload of the connected-features card: each feature's key with its value, "1" when on.
 */
@Keep
public class NiuStateCardCarLinkData implements Serializable {

    @Nullable
    private List<OptionStatus> optionStatusList;

    @Nullable
    public static NiuStateCardCarLinkData create(@Nullable JSONObject dataObject) {
        if (dataObject == null) return null;
        return JsonUtils2.n(dataObject, NiuStateCardCarLinkData.class);
    }

    @Nullable
    public List<OptionStatus> getOptionStatusList() {
        return optionStatusList;
    }

    public void setOptionStatusList(@Nullable List<OptionStatus> optionStatusList) {
        this.optionStatusList = optionStatusList;
    }

    @Keep
    public static class OptionStatus implements Serializable {
        private String key;
        private String value;

        public OptionStatus() {
        }

        public OptionStatus(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isOn() {
            return "1".equals(value);
        }
    }
}
