package com.renlatra.sudoku;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
