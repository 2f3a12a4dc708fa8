/*
 * Payload made of a list of DataField entries plus a protocol version. The version defaults to
 * VALUE_1, which EcuEncoder encodes with the fixed read or write formatter, while versions 3 to 6
 * switch to variable length. The list is null after the no-argument constructor.
 */
package com.vallaren.blesdk.ble.protocol;

import java.util.List;

/**
 * 自定义的包含读写字段实体类
 */
public class FieldCmdData extends CmdData {
    private List<DataField> fields;
    private int version = BleConstants.VALUE_1;

    public FieldCmdData() {

    }

    public FieldCmdData(List<DataField> fields) {
        this.fields = fields;
    }

    public List<DataField> getFields() {
        return fields;
    }

    public int getVersion() {
        return version;
    }

    public void setFields(List<DataField> fields) {
        this.fields = fields;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
