package com.bravador.tictalk.view.common.event;

/**
 * 选中Tab事件
 */
public class FilterTabClickEvent {
}
