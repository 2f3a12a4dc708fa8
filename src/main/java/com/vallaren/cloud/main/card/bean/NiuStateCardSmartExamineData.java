/*
 * Holds a smart examine card's single score, read from a JSON key that differs from the field
 * name. create turns a fastjson object into an instance. equals and hashCode use only the score.
 */
package com.vallaren.cloud.main.card.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

@Keep
public class NiuStateCardSmartExamineData implements Serializable {

    /**
     * fastjson reads and writes this field under the JSON key "result", not "score".
     */
    @JSONField(name = "result")
    private int score = 0;

    @Nullable
    public static NiuStateCardSmartExamineData create(@Nullable JSONObject dataObject) {
        if (dataObject == null) return null;
        // Binds directly with fastjson's toJavaObject, unlike the sibling card beans, which go
        // through JsonUtils2.n; a null input gives null.
        return dataObject.toJavaObject(NiuStateCardSmartExamineData.class);
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NiuStateCardSmartExamineData data = (NiuStateCardSmartExamineData) o;

        return score == data.score;
    }

    @Override
    public int hashCode() {
        return score;
    }

}
