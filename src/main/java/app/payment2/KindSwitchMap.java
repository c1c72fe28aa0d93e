package app.payment2;

/**
 * Declares no members, so only its implicit package-visible no-argument constructor exists.
 */
class KindSwitchMap {
}
