package com.achievemint.sdk;

/**
 * Stand-in for the AchieveMint rewards SDK's action: the type of a reward action.
 */
public class Action {
	public final String type;

	public Action(String type) {
		this.type = type;
	}
}
