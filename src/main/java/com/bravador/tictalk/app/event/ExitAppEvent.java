package com.bravador.tictalk.view.common.event;

/**
 * 退出应用程序事件
 */
public class ExitAppEvent {
}
