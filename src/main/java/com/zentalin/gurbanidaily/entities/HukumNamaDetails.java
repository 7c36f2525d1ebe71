/*
 * Holds one day's texts as sixteen nullable strings: a main text with its Punjabi commentary and
 * English translation, two fields prefixed amr, three groups prefixed ban, she and rak, a date and
 * a current tab value. Values go in through the setters or the 14-argument constructor, and the
 * object can travel between Android components as a Parcelable. writeToParcel flattens every field
 * into one string array in a fixed order, and the Parcel constructor reads that array back by
 * position, so both lists must always change together.
 */
package com.zentalin.gurbanidaily.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class HukumNamaDetails implements Parcelable{
	
	/**
	 * Android calls createFromParcel to rebuild an instance, for example when one is read back out
	 * of an Intent extra; newArray only allocates an array of nulls.
	 */
	public static final Creator CREATOR = new Creator() {
		public HukumNamaDetails createFromParcel(Parcel in) {
		    return new HukumNamaDetails(in); 
		}

		public HukumNamaDetails[] newArray(int size) {
		    return new HukumNamaDetails[size];
		}
	};
	/**
	 * Leaves every field null; callers fill it through the setters.
	 */
	public HukumNamaDetails() {
	}
	
	/**
	 * Fields are package-private and start as null, so a getter returns null until a setter,
	 * constructor or parcel assigns a value.
	 */
	String hukumnama_punjabi = null;
	String punjabi_vyakhya = null;
	String english_translation = null;
	
	String amr_english_transliteration = null;
	String amr_hindi_translation = null;
	
	String ban_hukumnama_punjabi = null;
	String ban_punjabi_vyakhya = null;
	String ban_english_translation = null;
	
	String she_hukumnama_punjabi = null;
	String she_punjabi_vyakhya = null;
	String she_english_translation = null;
	
	String rak_hukumnama_punjabi = null;
	String rak_punjabi_vyakhya = null;
	String rak_english_translation = null;
	
	String hdate = null;
	String currentTab = null;
	
	public String getCurrentTab() {
		return currentTab;
	}
	public void setCurrentTab(String currentTab) {
		this.currentTab = currentTab;
	}
	public String getHukumnama_punjabi() {
		return hukumnama_punjabi;
	}
	public void setHukumnama_punjabi(String hukumnama_punjabi) {
		this.hukumnama_punjabi = hukumnama_punjabi;
	}
	public String getPunjabi_vyakhya() {
		return punjabi_vyakhya;
	}
	public void setPunjabi_vyakhya(String punjabi_vyakhya) {
		this.punjabi_vyakhya = punjabi_vyakhya;
	}
	public String getEnglish_translation() {
		return english_translation;
	}
	public void setEnglish_translation(String english_translation) {
		this.english_translation = english_translation;
	}
	
	public String getAmrEnglish_transliteration() {
		return amr_english_transliteration;
	}
	
	public void setAmrEnglish_transliteration(String english_transliteration) {
		this.amr_english_transliteration = english_transliteration;
	}
		
	/**
	 * The Hindi accessors read and write amr_hindi_translation, despite the shorter accessor name.
	 */
	public String getHindi_translation() {
		return amr_hindi_translation;
	}
	
	public void setHindi_translation(String hindi_translation) {
		this.amr_hindi_translation = hindi_translation;
	}
	
	public String getBan_hukumnama_punjabi() {
		return ban_hukumnama_punjabi;
	}
	public void setBan_hukumnama_punjabi(String ban_hukumnama_punjabi) {
		this.ban_hukumnama_punjabi = ban_hukumnama_punjabi;
	}
	public String getBan_punjabi_vyakhya() {
		return ban_punjabi_vyakhya;
	}
	public void setBan_punjabi_vyakhya(String ban_punjabi_vyakhya) {
		this.ban_punjabi_vyakhya = ban_punjabi_vyakhya;
	}
	public String getBan_english_translation() {
		return ban_english_translation;
	}
	public void setBan_english_translation(String ban_english_translation) {
		this.ban_english_translation = ban_english_translation;
	}
	public String getShe_hukumnama_punjabi() {
		return she_hukumnama_punjabi;
	}
	public void setShe_hukumnama_punjabi(String she_hukumnama_punjabi) {
		this.she_hukumnama_punjabi = she_hukumnama_punjabi;
	}
	public String getShe_punjabi_vyakhya() {
		return she_punjabi_vyakhya;
	}
	public void setShe_punjabi_vyakhya(String she_punjabi_vyakhya) {
		this.she_punjabi_vyakhya = she_punjabi_vyakhya;
	}
	public String getShe_english_translation() {
		return she_english_translation;
	}
	public void setShe_english_translation(String she_english_translation) {
		this.she_english_translation = she_english_translation;
	}
	public String getRak_hukumnama_punjabi() {
		return rak_hukumnama_punjabi;
	}
	public void setRak_hukumnama_punjabi(String rak_hukumnama_punjabi) {
		this.rak_hukumnama_punjabi = rak_hukumnama_punjabi;
	}
	public String getRak_punjabi_vyakhya() {
		return rak_punjabi_vyakhya;
	}
	public void setRak_punjabi_vyakhya(String rak_punjabi_vyakhya) {
		this.rak_punjabi_vyakhya = rak_punjabi_vyakhya;
	}
	public String getRak_english_translation() {
		return rak_english_translation;
	}
	public void setRak_english_translation(String rak_english_translation) {
		this.rak_english_translation = rak_english_translation;
	}
	
	public String getHdate() {
		return hdate;
	}
	public void setHdate(String hdate) {
		this.hdate = hdate;
	}
	// Constructor
	  public HukumNamaDetails(String hukumnama_punjabi, String punjabi_vyakhya, String english_translation, 
			  String ban_english_translation, String she_hukum, String she_vyakhya, String she_englishtranslation,  
			  String rak_hukum, String rak_vyakhya, String rak_englishtranslation,String hdate, String currentTab,
			  String hindi, String transliteration)
	  {
		  // Parameters map by position, and currentTab comes before hindi and transliteration, so
		  // misordered arguments silently swap texts. ban_hukumnama_punjabi and
		  // ban_punjabi_vyakhya have no parameter and stay null after this constructor.
		  this.hukumnama_punjabi = hukumnama_punjabi;
		  this.punjabi_vyakhya = punjabi_vyakhya;
		  this.english_translation = english_translation;
		  this.ban_english_translation = ban_english_translation;
		  this.she_hukumnama_punjabi = she_hukum;
		  this.she_punjabi_vyakhya = she_vyakhya;
		  this.she_english_translation = she_englishtranslation;
		  this.rak_hukumnama_punjabi = rak_hukum;
		  this.rak_punjabi_vyakhya = rak_vyakhya;
		  this.rak_english_translation = rak_englishtranslation;
		  
		  this.hdate = hdate;
		  this.currentTab = currentTab;
		  
		  this.amr_hindi_translation = hindi;
		  this.amr_english_transliteration = transliteration;
	 }
	  
	 @Override
	 public int describeContents() {
		// No file descriptors are written, so the content flags are 0.
		return 0;
	}
	 
	 @Override
	 public void writeToParcel(Parcel dest, int flags) {
		 // The order of this array is the wire format: index 0 is hukumnama_punjabi and index 15
		 // is amr_english_transliteration, matching the reads in the Parcel constructor. Null
		 // entries are written as null and read back as null.
		 dest.writeStringArray(new String[] { hukumnama_punjabi,punjabi_vyakhya,english_translation, 
				 ban_hukumnama_punjabi,ban_punjabi_vyakhya,ban_english_translation, 
				 she_hukumnama_punjabi,she_punjabi_vyakhya,she_english_translation,
				 rak_hukumnama_punjabi,rak_punjabi_vyakhya ,rak_english_translation, 
				 hdate, currentTab,amr_hindi_translation,amr_english_transliteration
		});
	 }
	  
	  public HukumNamaDetails(Parcel in) {
		    // The size must equal the 16 entries written by writeToParcel, because readStringArray
		    // throws when the stored length differs; adding a field means changing this size, the
		    // written array and the index assignments together.
		    String[] data = new String[16];
		    in.readStringArray(data);
		    hukumnama_punjabi = data[0];
		    punjabi_vyakhya = data[1];
		    english_translation = data[2];
		    ban_hukumnama_punjabi = data[3];
		    ban_punjabi_vyakhya = data[4];
		    ban_english_translation = data[5];
		    she_hukumnama_punjabi = data[6];
		    she_punjabi_vyakhya = data[7];
		    she_english_translation = data[8];
		    rak_hukumnama_punjabi = data[9];
		    rak_punjabi_vyakhya = data[10];
		    rak_english_translation = data[11];
		    hdate = data[12];
		    currentTab = data[13];
		    amr_hindi_translation = data[14];
		    amr_english_transliteration = data[15];
		}
}
