/*
 * Presenter contract for loading the user profile and sending feedback text.
 */
package com.bravador.tictalk.presenter;

public interface UserProfilePrensenter extends Presenter {
    void getUserProfile();

    void feedback(String content);
}
