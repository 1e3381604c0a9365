/*
 * Stored by constant name, so renaming a constant strands any choice already saved.
 */
package unnamed;

/**
 * The app that plays a title, stored by name in the "tvbridge_prefs" preference "player_app".
 * NUVIO is the default; STREMIO is the other choice the player menu offers.
 */
public enum PlayerApp {
    NUVIO, STREMIO
}
