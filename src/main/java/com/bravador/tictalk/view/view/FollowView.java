/*
 * Follow screen contract with only the inherited loading, message and navigation calls.
 */
package com.bravador.tictalk.view.view;

public interface FollowView extends LoadingView {

}
