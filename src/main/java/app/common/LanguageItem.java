/*
 * Holds a locale code of the form "language_COUNTRY", a display name and a selection flag for one
 * language option, and splits the code into its parts on request.
 */
package app.common;

/**
 * 语言选择Item
 */
public class LanguageItem {
    private String name;
    private boolean selected = false;
    private String code;

    public LanguageItem(){

    }

    public LanguageItem(String code) {
        this.code = code;
    }



    /**
     * Requires a code that contains "_": "zh_CN" gives "CN", while "en" throws
     * ArrayIndexOutOfBoundsException and a null code throws NullPointerException.
     */
    public String getCountry(){
        return getCode().split("_")[1];
    }

    /**
     * "zh_CN" gives "zh"; a code without "_" is returned whole.
     */
    public String getLanguage(){
        return getCode().split("_")[0];
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
