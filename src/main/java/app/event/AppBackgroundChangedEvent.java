package app.event;

/**
 * Posted on the event bus each time the app goes to the background or comes back to the foreground.
 */
public class AppBackgroundChangedEvent {
}
