package app.event;

/**
 * Posted when a service order's state changed on its detail screen; the order lists update the row
 * with the same order number (no) or service order id.
 */
public class ServiceOrderChangedEvent {

    public String no;
    public int orderState;
    public String serviceOrderId;
    public int process;
}
