package com.vallaren.cloud.modules.community.cityselect.bean;

/**
 * A city of the city picker: its code, name and the index letter it is listed under. The two
 * constants are the header rows (located city, hot cities) that the list puts before the cities.
 */
public class Hot_List {

    public static final Hot_List locationCity = new Hot_List(0, "", "#");
    public static final Hot_List hotCity = new Hot_List(0, "", "#");

    private int code;
    private String name = "";
    private String section = "";

    public Hot_List() {
    }

    public Hot_List(int code, String name, String section) {
        this.code = code;
        this.name = name;
        this.section = section;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSection() {
        return section == null || section.isEmpty() ? "#" : section;
    }
}
