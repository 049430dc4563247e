package com.lanmenix.generallibrary;

/**
 * A sister app's test. Its scales are not in this app's database, so it has none here.
 */
public class TestJealousy extends Scale {
}
