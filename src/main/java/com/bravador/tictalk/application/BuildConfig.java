package com.bravador.tictalk.application;

public class BuildConfig {
  public static final boolean DEBUG = false;
}
