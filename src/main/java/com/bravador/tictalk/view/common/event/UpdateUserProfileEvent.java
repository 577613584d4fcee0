package com.bravador.tictalk.view.common.event;

/**
 * 更新用户的信息
 */
public class UpdateUserProfileEvent {
}
