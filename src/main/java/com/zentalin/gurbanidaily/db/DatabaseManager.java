/*
 * Wraps the SQLite database opened through MyDatabaseHelper. It holds one table of daily hukumnama
 * texts keyed by an hdate string, plus the userpreferences table of three integers. The
 * constructor opens one writable handle shared by all methods, so close must come after the last
 * call. createRecords inserts a full row, and the three update methods later fill one set of
 * columns in every row with a given hdate. The select methods copy cursor rows into String arrays
 * whose indexes follow their cols lists.
 */
package com.zentalin.gurbanidaily.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;

public class DatabaseManager{
	
	private MyDatabaseHelper dbHelper;
	private SQLiteDatabase database;
	/**
	 * Some column names are constants and others are string literals here. They must match the
	 * create statement in MyDatabaseHelper, so a rename means changing both files.
	 */
	public final static String tableName="hukumnamadetails";
	public final static String eng="english";
	public final static String engtransl="englishtranslation";
	public final static String vya="vyakhya";
	public final static String ID="id";
	public final static String hdate="hdate";
	
	public DatabaseManager (Context context) {
		 dbHelper = new MyDatabaseHelper(context); 
		 // Opening a writable database can run the helper's onCreate on first use, or onUpgrade
		 // after a version change.
		 database = dbHelper.getWritableDatabase();
	}
	
	/**
	 * The argument punjabi is stored in the vyakhya column. Returns the new row id, or -1 if the
	 * insert fails. The schema has no unique constraint on hdate, so repeated calls add duplicate
	 * rows for one date.
	 */
	public long createRecords(String english, String engtransl, String punjabi, String hindi,String transliteration,String banEnglishTranslation, String she_hukum, String she_punjabi, String she_english, 
			String rak_hukum, String rak_punjabi, String rak_english,String hDate) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(DatabaseManager.eng, english);
		initialValues.put(DatabaseManager.engtransl, engtransl);
		initialValues.put(DatabaseManager.vya, punjabi);
		initialValues.put("hindi", hindi);
		initialValues.put("transliteration", transliteration);
		initialValues.put("ban_englishtranslation", banEnglishTranslation);
		initialValues.put("she_hukum", she_hukum);
		initialValues.put("she_vyakhya", she_punjabi);
		initialValues.put("she_englishtranslation", she_english);
		initialValues.put("rak_hukum", rak_hukum);
		initialValues.put("rak_vyakhya", rak_punjabi);
		initialValues.put("rak_englishtranslation", rak_english);
		initialValues.put(DatabaseManager.hdate, hDate);

		return database.insert(tableName, null, initialValues);
	}
	
	public String[][] selectRecords(String currdate) {
		String [] cols = new String[] {
				ID,eng,engtransl,vya,"ban_englishtranslation","she_hukum","she_vyakhya","she_englishtranslation",
				"rak_hukum","rak_vyakhya","rak_englishtranslation", hdate,"hindi","transliteration"				
		 };
		System.out.println("In paRAMETERIZED SELECT");
		// A distinct query with currdate bound as a parameter, not pasted into the SQL text.
		Cursor mCursor = database.query(true,tableName,cols,hdate + "=?", new String[] {String.valueOf(currdate)},
		 null, null, null, null);

		int i=0;
		String[][] result = null;
		if (mCursor != null) {
			mCursor.moveToFirst();
			// Indexes follow cols: 0 id, 1 to 3 english, englishtranslation and vyakhya, 4 ban_, 5
			// to 7 she_, 8 to 10 rak_, 11 hdate, 12 hindi, 13 transliteration. With no match,
			// getCount is 0 and the loop is skipped, so the caller gets an empty array rather than
			// null.
			result = new String[mCursor.getCount()][14];
			while (!mCursor.isAfterLast()) {
			   result[i][0] = mCursor.getString(0);
			   result[i][1] = mCursor.getString(1);
		       result[i][2] = mCursor.getString(2);
		       result[i][3] = mCursor.getString(3);
		       result[i][4] = mCursor.getString(4);
		       result[i][5] = mCursor.getString(5);
		       result[i][6] = mCursor.getString(6);
		       result[i][7] = mCursor.getString(7);
		       result[i][8] = mCursor.getString(8);
		       result[i][9] = mCursor.getString(9);
		       result[i][10] = mCursor.getString(10);
		       result[i][11] = mCursor.getString(11);//hdate
		       result[i][12] = mCursor.getString(12);
		       result[i][13] = mCursor.getString(13);
		       mCursor.moveToNext();
		       i++;
		    }
			mCursor.close();
			return result;
		}
		else
		{
			return result;
		}
	}
	
	public String[][] selectRecords() {
		String [] cols = new String[] {
				ID,eng,engtransl,vya, hdate
		 };
		// Returns every row, with five columns in this order: id, english, englishtranslation,
		// vyakhya, hdate.
		Cursor mCursor = database.query(true, tableName, cols,null,
		 null, null, null, null, null);
		int i=0;
		String[][] result = null;
		if (mCursor != null) {
			mCursor.moveToFirst();
			result = new String[mCursor.getCount()][5];
			while (!mCursor.isAfterLast()) {
			   result[i][0] = mCursor.getString(0);
			   result[i][1] = mCursor.getString(1);
		       result[i][2] = mCursor.getString(2);
		       result[i][3] = mCursor.getString(3);
		       result[i][4] = mCursor.getString(4);
		       System.out.println("Result" + i + result[i][0]);
		       System.out.println("Result" + i + result[i][1]);
		       System.out.println("Result" + i + result[i][2]);
		       System.out.println("Result" + i + result[i][3]);
		       System.out.println("Result" + i + result[i][4]);
		       mCursor.moveToNext();
		       i++;
		    }
			mCursor.close();
			return result;
		}
		else
		{
			return result;
		}
	}

	public String[] selectMaxIdRecord() {

		System.out.println("Max ID SELECT");
		String [] cols = new String[] {
				ID,eng,engtransl,vya,"ban_englishtranslation","she_hukum","she_vyakhya","she_englishtranslation",
				"rak_hukum","rak_vyakhya","rak_englishtranslation", hdate,"hindi","transliteration"				
		 };
		String [] maxcol = new String[] { "max(id)" } ;
		Cursor cur;
		
		// The first query reads max(id) into maxID, which starts at 0. The second query then
		// fetches only the row with that id.
		cur = database.query(true, tableName, maxcol, null, null, null, null, null, null) ;
		int maxID = 0 ;
		cur.moveToFirst();
		while ( ! cur.isAfterLast()) {
		    maxID = cur.getInt(0);
      		cur.moveToNext();
		} ;
		cur.close();
		
		
		Cursor mCursor = database.query(true,tableName,cols,ID + "=" + maxID, null,
		 null, null, null, null);
		String[] result = null;
		if (mCursor != null) {
			mCursor.moveToFirst();
			// Allocated before the loop, so when no row matches maxID the caller gets 14 nulls,
			// not null. The index layout is the same as in selectRecords(String).
			result = new String[14];
			while (!mCursor.isAfterLast()) {
			   result[0] = mCursor.getString(0);
			   result[1] = mCursor.getString(1);
		       result[2] = mCursor.getString(2);
		       result[3] = mCursor.getString(3);
		       result[4] = mCursor.getString(4);
		       result[5] = mCursor.getString(5);
		       result[6] = mCursor.getString(6);
		       result[7] = mCursor.getString(7);
		       result[8] = mCursor.getString(8);
		       result[9] = mCursor.getString(9);
		       result[10] = mCursor.getString(10);
		       result[11] = mCursor.getString(11);//hdate
		       result[12] = mCursor.getString(12);
		       result[13] = mCursor.getString(13);
		       System.out.println("hdate" + result[11]);
		       mCursor.moveToNext();
		    }
			mCursor.close();
			return result;
		}
		else
		{
			return result;
		}
	}
	
	
	public void updateBanglaSahib(String engTrans, String hdate) {
	    ContentValues args = new ContentValues();
	    args.put("ban_englishtranslation", engTrans);
	    // Changes every row with that hdate, and nothing when no such row exists yet, so
	    // createRecords must have run for that date first.
	    database.update(tableName, args, "hdate=?", new String[] {String.valueOf(hdate)});
	    System.out.println("Updated DB for Bangla sahib" + hdate);
	} 
	
	public void updateSheeshGanj(String punjabi, String pun_vya, String eng_trans, String hdate) {
	    ContentValues args = new ContentValues();
	    args.put("she_hukum", punjabi);
	    args.put("she_vyakhya", pun_vya);
	    args.put("she_englishtranslation", eng_trans);
	    database.update(tableName, args, "hdate=?", new String[] {String.valueOf(hdate)});
	    System.out.println("Updated DB for Bangla sahib" + hdate);
	}
	
	public void updateRakabGanj(String punjabi, String pun_vya, String eng_trans, String hdate) {
	    ContentValues args = new ContentValues();
	    args.put("rak_hukum", punjabi);
	    args.put("rak_vyakhya", pun_vya);
	    args.put("rak_englishtranslation", eng_trans);
	    database.update(tableName, args, "hdate=?", new String[] {String.valueOf(hdate)});
	    System.out.println("Updated DB for Bangla sahib" + hdate);
	}

	/**
	 * pref 1, 2 or 3 selects amrFont, sheFont or rakFont. Any other value leaves args empty.
	 */
	public void updateUserPreferences(int pref, int value) {
	    ContentValues args = new ContentValues();
	    switch(pref){
	    	case 1:
	    	    args.put("amrFont", value);
	    	    break;
	    	case 2:
	    	    args.put("sheFont", value);
	    	    break;
	    	case 3:
	    	    args.put("rakFont", value);
	    	    break;
	    }
	    // No where clause, so every row of userpreferences gets the value. That is the single
	    // default row inserted at creation.
	    database.update("userpreferences", args, null, null);
	    System.out.println("Updated DB for userprefernces type " + pref + " Value:" + value);
	}
	
	/**
	 * Each row overwrites the same three keys, so the map reflects the last row read. An empty
	 * table gives an empty map.
	 */
	public HashMap<String, Integer> getUserPreferences() {
		String [] cols = new String[] {
				"amrFont", "sheFont", "rakFont"			
		 };
		Cursor mCursor = database.query(true,"userpreferences",cols,null, null,
		 null, null, null, null);
		HashMap<String, Integer>  result = new HashMap<String, Integer>();
		if (mCursor != null) {
			mCursor.moveToFirst();
			while (!mCursor.isAfterLast()) {
			   result.put("amrFont", mCursor.getInt(0));
			   result.put("sheFont", mCursor.getInt(1));
			   result.put("rakFont", mCursor.getInt(2));
		       
		       System.out.println("amrFont" +  mCursor.getInt(0));
		       mCursor.moveToNext();
		    }
			mCursor.close();
			return result;
		}
		else
		{
			return result;
		}
	}
	/**
	 * Closing the helper closes the handle every other method uses, so nothing else should be
	 * called on this manager afterwards.
	 */
	public void close() {
		if (dbHelper != null)
		dbHelper.close();
		}
}
