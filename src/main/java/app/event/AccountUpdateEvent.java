package app.event;

/**
 * Posted on the event bus after the user's account changed; type tells what changed (nickname, real name,
 * signature, phone or e-mail, ...), as the screen that changed it numbers it.
 */
public class AccountUpdateEvent {

    public final int type;

    /** whether the change went through (a new phone number or e-mail is confirmed by code) */
    public final boolean success;

    public AccountUpdateEvent(int type) {
        this(type, true);
    }

    public AccountUpdateEvent(int type, boolean success) {
        this.type = type;
        this.success = success;
    }
}
