/*
 * Reads a text file under root into one string and trims the result. Lines are joined with no
 * separator, so the lines "a" and "b" become "ab". When SdcardCheck.hasStorage(true) is false, or
 * the read throws an IOException, it returns the literal string "[]".
 */
package net.daltario.android.app.qrcode.utills;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ReadTextFile{
	
	public static String  readFile(File root,String path){

		String aBuffer = "";
		if (SdcardCheck.hasStorage(true)){
			File myFile = new File(root.getAbsolutePath(),path);
			try {
				FileInputStream fIn = new FileInputStream(myFile);
				BufferedReader myReader = new BufferedReader(
						new InputStreamReader(fIn));
				String aDataRow = "";
				

				while ((aDataRow = myReader.readLine()) != null) {
					aBuffer += aDataRow ;
					
				}
				
				myReader.close();
				return aBuffer.trim();
				
				
			} catch (IOException ex) {

			
				return "[]";
			}
		}
		
		
		return "[]";
	}

	
}
