package app.wheelview.listener;

/**
 * Listener for item selects.
 */
public interface OnItemSelectedListener {

    /**
     * Method is called when an item is selected.
     *
     * @param index the item index
     */
    void onItemSelected(int index);

}
