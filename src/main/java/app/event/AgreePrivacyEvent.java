package app.event;

/**
 * Posted once the user agreed to the privacy terms (consent dialog, licence agreement page), so the
 * application goes on with the setup that waits for that consent.
 */
public class AgreePrivacyEvent {
}
