/*
 * A single callback with no arguments; an implementer learns only that a login happened, not which
 * user.
 */
package com.brimetro.cpnews.listeners;

/**
 * Told when a user has logged in some other way than the login screen itself (registering).
 */
public interface LoginListener {
    void onLogin();
}
