package app.event;

/**
 * Posted on the event bus after the user's account changed; type tells what changed (nickname, real name,
 * signature, phone or e-mail, ...), as the screen that changed it numbers it.
 */
public class AccountUpdateEvent {

    public final int type;

    public AccountUpdateEvent(int type) {
        this.type = type;
    }
}
