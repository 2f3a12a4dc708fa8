/*
 * Event key strings that publishers and subscribers must share exactly.
 */
package app.events;

public interface EventKeys {
    String KEY_ADD_HIS_REFRESH = "key_add_his_refresh";
    String KEY_BLACK_LIST_CLICK = "key_black_list_click";
    String KEY_BLACK_LIST_BACK = "key_black_list_back";

}
