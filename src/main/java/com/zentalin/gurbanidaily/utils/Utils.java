/*
 * Builds the dd-MM-yyyy day key, counting hours before 07:00 as the previous day, and maps a font
 * size to a spinner position.
 */
package com.zentalin.gurbanidaily.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Utils 
{
	
	public static String getCurrentDate()
	{
		SimpleDateFormat sdf = new SimpleDateFormat("HH");
		DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
		Calendar cal = Calendar.getInstance();
		cal.getTime();
		
		String currdate="";
				
		int currTime = Integer.parseInt(sdf.format(cal.getTime()));
				
		// At 06:59 the hour is 6, which is below 7, so yesterday's date is returned.
		if(currTime< 7)
		{
			Calendar calyes = Calendar.getInstance();
			calyes.add(Calendar.DATE, -1);
			currdate = dateFormat.format(calyes.getTime());						
		}
		else
		{
			Date date = new Date();
			currdate = dateFormat.format(date);
		}
				
		
		return currdate;
	}
	
	public static int getPositionFont(int font)
	{
		// Assumes sizes 10, 12, 14 and so on map to positions 0, 1, 2.
		return (font-10)/2;
				
	}
}
