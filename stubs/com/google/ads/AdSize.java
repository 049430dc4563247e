package com.google.ads;

/**
 * Stand-in for the old ads SDK's banner size; no ad network is reached from here.
 */
public final class AdSize {
	public static final AdSize BANNER = new AdSize(50);

	final int height;

	private AdSize(int height) {
		this.height = height;
	}
}
