/*
 * Copies the eng.traineddata asset into a tessdata folder at the external storage root and creates
 * the folder first. saveData returns true after the copy loop ends, and false when opening,
 * reading or writing throws an IOException. The finally block closes both streams; if a close
 * throws, its return false overrides the try block's result.
 */
package net.daltario.android.app.qrcode.utills;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.daltario.android.app.qrcode.myconstants.MyContants;

public class SaveData {

	
	public static boolean saveData(Context _cont){
		Log.i(MyContants.SaveData_TAG, "saveData() start");
		File myFile = null;
		InputStream in = null;
		OutputStream out = null;
		
		try {

			
            myFile = new File(Environment.getExternalStorageDirectory()+File.separator+"tessdata");
            
            Log.i(MyContants.Genrate_TAG,myFile.toString());
			// The result of mkdirs is not checked. It returns false for a folder that already
			// exists, and if the folder cannot be made, opening the output file below throws
			// FileNotFoundException.
			myFile.mkdirs();
			Log.i(MyContants.SaveData_TAG, myFile.getAbsolutePath());
			
			Log.i(MyContants.SaveData_TAG, myFile.getAbsolutePath());
	        byte[] buffer = new byte[1024];
            int read;
	        in = _cont.getAssets().open("eng.traineddata");
	        // FileOutputStream truncates an existing file, so each call rewrites the copy from the
	        // start.
	        out = new FileOutputStream(Environment.getExternalStorageDirectory()+File.separator+"tessdata"+File.separator+"eng.traineddata");
	        
	        
            // read returns -1 at end of stream. For example, a 2,500-byte asset is copied in
            // writes of 1024, 1024 and 452 bytes.
            while ((read = in.read(buffer)) > 0) {
              out.write(buffer, 0, read);
            }
            return true;
         } catch (FileNotFoundException e) {
		Log.i(MyContants.SaveData_TAG, "FileNotFoundException"+e.getMessage());
		return false;
		} catch (IOException e1) {
			
		Log.i(MyContants.SaveData_TAG, "IOException"+e1.getMessage());
		return false;
		}finally
			{
			
				try {
					if (in != null)
						in.close();
				} catch (IOException e) {
					
					Log.i(MyContants.SaveData_TAG, "IOException"+e.getMessage());
					return false;
					
				}
				try {
					if (out != null)
						out.close();
				} catch (IOException e) {
					
					Log.i(MyContants.SaveData_TAG, "IOException"+e.getMessage());
					return false;
					
				}
			}
		

	}
	
	
	
	
}
