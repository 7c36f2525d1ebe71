/*
 * Creates and versions the SQLite database that DatabaseManager reads and writes. On first open,
 * onCreate runs three statements in order: the hukumnama table, the preferences table, then a row
 * of three 16s. A version change drops both tables and repeats the same three steps.
 */
package com.zentalin.gurbanidaily.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Database "Zentalin" holds the hukumnama table and a one-row userpreferences table.
 */
public class MyDatabaseHelper extends SQLiteOpenHelper {

	  private static final String DATABASE_NAME = "Zentalin";
	  /**
	   * Raising this number makes the next open run onUpgrade, which discards every stored row.
	   */
	  private static final int DATABASE_VERSION = 2;
	  
	  /**
	   * The column names here must match the names DatabaseManager uses. Reads list their columns
	   * explicitly, so the order in which columns are declared here does not affect them.
	   */
	  private static final String DATABASE_CREATE_HUKUMNAMA = "create table "+ DatabaseManager.tableName + "( " +             
	  "id integer primary key autoincrement," + 
	  "english text," +                       
	  "englishtranslation text," +                         
	  "vyakhya text," +
	  "hindi text," +
	  "transliteration text," +
	  "ban_englishtranslation text," +
	  "she_hukum text," +
	  "she_vyakhya text," +
	  "she_englishtranslation text," +
	  "rak_hukum text," +
	  "rak_vyakhya text," +
	  "rak_englishtranslation text," +
	  "hdate text" +
	 ");"; 

	  private static final String DATABASE_CREATE_USER_PREFERENCES = "create table userpreferences( amrFont integer," +
	  "sheFont integer," +
	  "rakFont integer);"; 
	  
	  /**
	   * There is no column list, so the three values go to amrFont, sheFont and rakFont in the
	   * order they are declared.
	   */
	  private static final String INSERT_DEFAULT_VALUES = "INSERT INTO userpreferences VALUES (16,16,16)";
	  
	  public MyDatabaseHelper(Context context) {
		    super(context, DATABASE_NAME, null, DATABASE_VERSION);
	  }

	  @Override  
	  public void onCreate(SQLiteDatabase database) {
	    System.out.print("Inside create DB");
	    database.execSQL(DATABASE_CREATE_HUKUMNAMA);
	    database.execSQL(DATABASE_CREATE_USER_PREFERENCES);
	    // Runs only when the database is created, so the preferences table starts with exactly one
	    // row, which updateUserPreferences then changes in place.
	    database.execSQL(INSERT_DEFAULT_VALUES);
	  }
	 
	  @Override
	  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	    Log.w(MyDatabaseHelper.class.getName(),
	        "Upgrading database from version " + oldVersion + " to "
	            + newVersion + ", which will destroy all old data");
	    db.execSQL("DROP TABLE IF EXISTS hukumnamadetails");
	    db.execSQL("DROP TABLE IF EXISTS userpreferences");
	    // Reusing onCreate makes the rebuilt schema and its default row identical to those of a
	    // fresh install.
	    onCreate(db);
	  }

}
