package com.bravador.tictalk.app.event;

/**
 * 退出应用程序事件
 */
public class ExitAppEvent {
}
