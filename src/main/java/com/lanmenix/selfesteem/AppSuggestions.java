/*
 * The app's suggestions screen, adding nothing to the library's BaseSuggestions.
 */
package com.lanmenix.selfesteem;

import com.lanmenix.generallibrary.BaseSuggestions;

public class AppSuggestions extends BaseSuggestions {
}
