/*
 * Pulls contact data out of scanned QR text. It finds phone numbers by keeping digit runs of a
 * valid length, web addresses by a regex, and the address and name fields of vCard-style text by
 * their keys. The phone path runs phoneextact, then extactphonenumber, which checks each candidate
 * with phonenumbervaild. The other extractors stand alone and no method keeps state.
 */
package net.daltario.android.app.qrcode.utills;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.daltario.android.app.qrcode.myconstants.MyContants;

public class ScanPhoneNumberUtils {
	
	

	//公共方法
	
	public static List<String> phoneextact(String result)
	{
		List<String> phonenum=new ArrayList<String>();
		Log.i(MyContants.UtillPhoneScan,"phoneextact()");
			// Hands all parsing to extactphonenumber, whose list replaces the empty one created
			// above.
			phonenum=extactphonenumber(result);			
			
			

			return phonenum;
		
		
	}
	
	
	//*********************************************************************************************
	//提取网址
	
	public static List<String> extract_website(String data) {
		List<String> result = new ArrayList<String>();
		// Matches a listed scheme, a colon, one or more "//" or single backslashes, then a run of
		// URL characters, ignoring case.
		Pattern p = Pattern
				.compile(
						"((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)",
						Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(data);
		// Each non-overlapping match is copied out in the order found, and text with no URL gives
		// an empty list.
		while (m.find()) {
			int start = m.start(0);
			int end = m.end(0);
			result.add(data.substring(start, end));
		}
		return result;
	}

	//********************电话号码抽取********************************************
	
	private static List<String> extactphonenumber(String result) {
		
		Log.i(MyContants.UtillPhoneScan,"extactphonenumber()");
		List<String> phonenum=new ArrayList<String>();
          // Letters, commas, #, @ and ! end a candidate, so field keys such as TEL separate
          // numbers. Spaces, dashes, parentheses, plus signs and line breaks do not.
          String[] str_array=result.split("[A-Z]|[a-z]|,|#|@|!");
         
         for(int i=0;i<str_array.length;i++)
         {
        	 StringBuilder str=new StringBuilder();
             String s=str_array[i];
             // Only digits are kept, so ":+1 (555) 123-4567" becomes "15551234567". Pieces between
             // adjacent letters are empty and yield no digits.
             for(int k=0;k<s.length();k++)
             {   char ac = s.charAt(k);
                 if(Character.isDigit(ac))
                    str.append(ac);
                 }
             
           		// Keeps the 11-digit example above, while a 7-digit local number or a 13-digit run
           		// is dropped.
           		if(!(phonenumbervaild(str.toString()).equalsIgnoreCase("none")))
             	{
             	phonenum.add(phonenumbervaild(str.toString()));
             	}
             	
         }
         
		return phonenum;
		}
			
	
	
	

	private static String phonenumbervaild(String phonenumber) {
		
		
		// Accepts 10 to 12 digits inclusive and returns the sentinel "none" otherwise, which the
		// caller compares against.
		if(phonenumber.length()<10||phonenumber.length()>12)
		{
			
			return "none";
		}
		return phonenumber;
	}
	

	public static String extractAddr(String result){
		
		String address="";
		Log.d("**********"+MyContants.ScanResult_TAG, result);
		
	int x=	result.indexOf("ADR:");
	Log.d("========"+MyContants.ScanResult_TAG, String.valueOf(x));
	// Only a key found after index 0 is used, and when it is absent the empty string is returned.
	if(x > 0){
		// Skips the four characters of "ADR:"; the address runs to the end of its line, or of the
		// text when it is the last field.
		address= result.substring(x+4);
		if(address.indexOf("\n")>=0)
			address=address.substring(0,address.indexOf("\n"));
	}
		Log.d("++++++++++"+MyContants.ScanResult_TAG, address);
		return address;
	}
	

	public static String extractName(String result){
		
		String name="";
		Log.d("**********"+MyContants.ScanResult_TAG, result);
		
	int x=	result.indexOf("FN:");
	Log.d("========"+MyContants.ScanResult_TAG, String.valueOf(x));
	// For "BEGIN:VCARD\nFN:John Doe\n", x is 12 and the name taken from index 15 is "John Doe".
	if(x > 0){
		// Skips the three characters of "FN:"; the name runs to the end of its line.
		name= result.substring(x+3);
		if(name.indexOf("\n")>=0)
			name=name.substring(0,name.indexOf("\n"));
	}
		Log.d("++++++++++"+MyContants.ScanResult_TAG, name);
	// Without FN the N field is the name; its key starts a line, unlike the "N:" of "BEGIN:".
	if(name.length() == 0){
			int y= result.indexOf("\nN:");
			
			Log.d("========"+MyContants.ScanResult_TAG, String.valueOf(y));
			
	if(y > 0){
		// For "BEGIN:VCARD\nN:Doe;John\n", y is 11, and skipping the three characters of "\nN:"
		// yields "Doe;John" with its parts still joined by semicolons.
		name= result.substring(y+3);
		if(name.indexOf("\n")>=0)
			name=name.substring(0,name.indexOf("\n"));
	}
}
		return name;
	}
	
}
