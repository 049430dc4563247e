package com.lanmenix.generallibrary;

/**
 * Holds the app's database, handed over by the AppLock when the application starts.
 */
public class DataBase {
	private static DataInterface dataBase;

	public static void setDataBase(DataInterface data) {
		dataBase = data;
	}

	public static DataInterface getDataBase() {
		return dataBase;
	}
}
