package app.event;

/**
 * Posted after a maintenance or car-wash order was booked or changed; the order screens reload on it.
 */
public class NiuCareOrderStatusEvent {
}
