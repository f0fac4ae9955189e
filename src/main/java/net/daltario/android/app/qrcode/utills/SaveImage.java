/*
 * Provides several savers that each write one bitmap and return its location. Five of them
 * (saveImagetoSDcard, saveHistorytoSDcard, saveFavtoSDcard, saveGenrateFavtoSDcard and
 * saveGenrateHistorytoSDcard) pick a fresh qrcodeN.jpg in their own folder. The other three write
 * the single file QRCODE/BARCODE/BARCODE.jpg, so each call replaces the last. Every saver runs in
 * two phases. The first try makes the folder, chooses the file, sets imageUri and opens the
 * stream. The second try compresses only if a stream was opened. The String savers return
 * imageUri's path, or null.
 */
package net.daltario.android.app.qrcode.utills;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.OutputStream;

import net.daltario.android.app.qrcode.myconstants.MyContants;

/**
 * Writes bitmaps as quality-100 JPEGs under QRCODE folders on external storage. Errors before the
 * stream opens show a toast; errors while compressing or closing show nothing, and the saver
 * then returns null. Without storage the savers return null.
 */
public class SaveImage {

	
	
	
	public static String saveImagetoSDcard(Bitmap bitmap,Context context) {
		
	Uri imageUri=null;
	OutputStream fOut = null;
	File file;
	// Nothing is created on disk unless storage is reported present.
	if (SdcardCheck.hasStorage(true)) {
	try {
	   
		File image_dir;
		

		image_dir = new File(Environment.getExternalStorageDirectory() + File.separator + "QRCODE" + File.separator );
		Log.i(MyContants.Genrate_TAG,image_dir.toString());

		// The result of mkdirs is not checked. If the folder cannot be made, listFiles returns
		// null, images.length throws, and the catch below shows a toast. fOut then stays null and
		// the method returns null.
		image_dir.mkdirs();
	    	    
	    // next file number follows the count of existing "qrcode*" images
	    File[] images = image_dir.listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String filename) {
				// The prefix match ignores case and extension, so QRCODE7.jpg or qrcode_old.png
				// also count toward the number.
				return filename.toLowerCase().startsWith("qrcode");
			}
	    });
	      
	    
	    // N is the number of matching files plus one: with qrcode1 and qrcode2 present, the new
	    // file is qrcode3. If qrcode1 and qrcode3 remain after qrcode2 was deleted, N moves on
	    // to 4, so no saved image is overwritten.
	    if(images.length>0)
	    {
	    file=new File(image_dir.getAbsolutePath(), "qrcode"+(images.length+1)+".jpg");
	    }
	    else
	    {
	    	file=new File(image_dir.getAbsolutePath(), "qrcode"+1+".jpg");
	    	
	    }
	    // Numbers are tried upward one at a time until a name is free. With only qrcode2 present,
	    // qrcode2 is tried first and then qrcode3 is used. The gap at qrcode1 is never filled.
	    for (int n = images.length + 2; file.exists(); n++)
	    	file = new File(image_dir.getAbsolutePath(), "qrcode"+n+".jpg");
	    
	  // Uri.fromFile gives a file Uri whose getPath is the file's absolute path, the value
	  // returned below.
	  imageUri = Uri.fromFile(file);
	    
	    
	    fOut = new FileOutputStream(file);
	} catch (Exception e) {
		Toast.makeText(context, "Error occured. Please try again later.=="+e.getMessage(), Toast.LENGTH_SHORT).show();
	}
	try {
	    // Runs only when the stream opened. If the first phase threw before that, nothing is
	    // written.
	    if(fOut!=null) {
	    // Quality 100 is the highest JPEG setting. flush and close then push the bytes to the
	    // file.
	    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
	    fOut.flush();
	    
	    fOut.close();
	    
	    } 
	} catch (Exception e) {
		// A compress, flush or close failure makes the method return null. A partly written file
		// may still stay on disk, and because it matches the filter, it counts toward the next
		// number.
		imageUri=null;
	}
	
	}
	else
	{
		Toast.makeText(context, "No SDcard presented", Toast.LENGTH_SHORT).show();
	}
	// For example, this returns <external root>/QRCODE/qrcode3.jpg.
	return imageUri==null?null:imageUri.getPath();
	}
	
	
	
	/**
	 * Uses the same numbering and write steps as saveImagetoSDcard, but in QRCODE/History, which
	 * keeps its own count. A history image can be qrcode1.jpg while QRCODE already holds
	 * qrcode5.jpg.
	 */
	public static String saveHistorytoSDcard(Bitmap bitmap,Context context) {
		
	Uri imageUri=null;
	OutputStream fOut = null;
	File file;
	if (SdcardCheck.hasStorage(true)) {
	try {
	   
	
			File image_dir = new File(Environment.getExternalStorageDirectory() + File.separator + "QRCODE" + File.separator +"History" + File.separator);
			image_dir.mkdirs();

		    File[] images = image_dir.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String filename) {
					return filename.toLowerCase().startsWith("qrcode");
				}
		    });
		      
		    
		    if(images.length>0)
		    {
		    file=new File(image_dir.getAbsolutePath(), "qrcode"+(images.length+1)+".jpg");
		    }
		    else
		    {
		    	file=new File(image_dir.getAbsolutePath(), "qrcode"+1+".jpg");
		    	
		    }
		    for (int n = images.length + 2; file.exists(); n++)
		    	file = new File(image_dir.getAbsolutePath(), "qrcode"+n+".jpg");
		    
		  imageUri = Uri.fromFile(file);
		    
		    
		    fOut = new FileOutputStream(file);
	} catch (Exception e) {
		Toast.makeText(context, "Error occured. Please try again later.=="+e.getMessage(), Toast.LENGTH_SHORT).show();
	}
	try {
	    if(fOut!=null) {
	    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
	    fOut.flush();
	    
	    fOut.close();
	    
	    } 
	} catch (Exception e) {
		imageUri=null;
	}
	
	}
	else
	{
		Toast.makeText(context, "No SDcard presented", Toast.LENGTH_SHORT).show();
	}
	return imageUri==null?null:imageUri.getPath();
	}
	
	/**
	 * Uses the same numbered save in QRCODE/Fav, counted separately from the other folders.
	 */
	public static String saveFavtoSDcard(Bitmap bitmap,Context context) {
		
	Uri imageUri=null;
	OutputStream fOut = null;
	File file;
	if (SdcardCheck.hasStorage(true)) {
	try {
	   
	
				File image_dir = new File(Environment.getExternalStorageDirectory() + File.separator + "QRCODE" + File.separator +"Fav" + File.separator);
				image_dir.mkdirs();

			    File[] images = image_dir.listFiles(new FilenameFilter() {
					@Override
					public boolean accept(File dir, String filename) {
						return filename.toLowerCase().startsWith("qrcode");
					}
			    });
			      
			    
			    if(images.length>0)
			    {
			    file=new File(image_dir.getAbsolutePath(), "qrcode"+(images.length+1)+".jpg");
			    }
			    else
			    {
			    	file=new File(image_dir.getAbsolutePath(), "qrcode"+1+".jpg");
			    	
			    }
			    for (int n = images.length + 2; file.exists(); n++)
			    	file = new File(image_dir.getAbsolutePath(), "qrcode"+n+".jpg");
			    
			  imageUri = Uri.fromFile(file);
			    
			    
			    fOut = new FileOutputStream(file);
	} catch (Exception e) {
		Toast.makeText(context, "Error occured. Please try again later.=="+e.getMessage(), Toast.LENGTH_SHORT).show();
	}
	try {
	    if(fOut!=null) {
	    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
	    fOut.flush();
	    
	    fOut.close();
	    
	    } 
	} catch (Exception e) {
		imageUri=null;
	}
	
	}
	else
	{
		Toast.makeText(context, "No SDcard presented", Toast.LENGTH_SHORT).show();
	}
	return imageUri==null?null:imageUri.getPath();
	}
	

	/**
	 * Writes QRCODE/BARCODE/BARCODE.jpg. FileOutputStream truncates the existing file, so each
	 * call replaces the previous image. saveSDCard and saveGenrateImageSDcard write the same file,
	 * so the last call to any of the three decides its contents.
	 */
	public static String  saveImageSDcard(Bitmap bitmap,Context context) {

	Uri imageUri=null;
	OutputStream fOut = null;
	File file;
	if (SdcardCheck.hasStorage(true)) {
	try {
	   
		File image_dir;
		

		image_dir = new File(Environment.getExternalStorageDirectory() + File.separator + "QRCODE" + File.separator +"BARCODE" + File.separator);
		Log.i(MyContants.Genrate_TAG,image_dir.toString());
		image_dir.mkdirs();

	    // always overwrites the same file
	    file=new File(image_dir.getAbsolutePath(), "BARCODE.jpg");
	    
	  imageUri = Uri.fromFile(file);
	 
	    fOut = new FileOutputStream(file);
	} catch (Exception e) {
		Toast.makeText(context, "Error occured. Please try again later.=="+e.getMessage(), Toast.LENGTH_SHORT).show();
	}
	try {
	    if(fOut!=null) {
	    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
	    // imageUri is set before fOut opens, so it is not null whenever this line runs.
	    Log.i("MyImage", imageUri.getPath());
	    fOut.flush();
	    
	    fOut.close();
	    
	    } 
	} catch (Exception e) {
		imageUri=null;
	}
	
	}
	// Unlike the numbered savers, this shows no toast when storage is missing and just returns
	// null.
	return imageUri==null?null:imageUri.getPath();
	}
	
	
	
	/**
	 * Writes the same BARCODE.jpg as saveImageSDcard but returns the Uri. The Uri is null when
	 * storage is missing, setup fails before it is made, or the write fails.
	 */
	public static Uri saveSDCard(Bitmap bitmap,Context context) {
		
	Uri imageUri=null;
	OutputStream fOut = null;
	File file;
	// Like saveImageSDcard, this shows no toast when storage is reported missing.
	if (SdcardCheck.hasStorage(true)) {
	try {
	   
		File image_dir;
		

		image_dir = new File(Environment.getExternalStorageDirectory() + File.separator + "QRCODE" + File.separator +"BARCODE" + File.separator);
		Log.i(MyContants.Genrate_TAG,image_dir.toString());
		image_dir.mkdirs();

	    file=new File(image_dir.getAbsolutePath(), "BARCODE.jpg");
	    
	  imageUri = Uri.fromFile(file);
	 
	    fOut = new FileOutputStream(file);
	} catch (Exception e) {
		Toast.makeText(context, "Error occured. Please try again later.=="+e.getMessage(), Toast.LENGTH_SHORT).show();
	}
	try {
	    if(fOut!=null) {
	    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
	    Log.i("MyImage", imageUri.getPath());
	    fOut.flush();
	    
	    fOut.close();
	    
	    } 
	} catch (Exception e) {
		imageUri=null;
	}
	
	}
	return imageUri;
	}
	
	
	
	/**
	 * Same path, steps and String result as saveImageSDcard.
	 */
	public static String saveGenrateImageSDcard(Bitmap bitmap,Context context) {
		
	Uri imageUri=null;
	OutputStream fOut = null;
	File file;
	if (SdcardCheck.hasStorage(true)) {
	try {
	   
		File image_dir;
		

		image_dir = new File(Environment.getExternalStorageDirectory() + File.separator + "QRCODE" + File.separator +"BARCODE" + File.separator);
		Log.i(MyContants.Genrate_TAG,image_dir.toString());
		image_dir.mkdirs();

	    file=new File(image_dir.getAbsolutePath(), "BARCODE.jpg");
	    
	  imageUri = Uri.fromFile(file);
	 
	    fOut = new FileOutputStream(file);
	} catch (Exception e) {
		Toast.makeText(context, "Error occured. Please try again later.=="+e.getMessage(), Toast.LENGTH_SHORT).show();
	}
	try {
	    if(fOut!=null) {
	    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
	    Log.i("MyImage", imageUri.getPath());
	    fOut.flush();
	    
	    fOut.close();
	    
	    } 
	} catch (Exception e) {
		imageUri=null;
	}
	
	}
	return imageUri==null?null:imageUri.getPath();
	}
	
	
	
	/**
	 * Numbered save in QRCODE/Generate/Fav. mkdirs also creates the Generate folder if it is
	 * absent.
	 */
	public static String saveGenrateFavtoSDcard(Bitmap bitmap,Context context) {
		
	Uri imageUri=null;
	OutputStream fOut = null;
	File file;
	if (SdcardCheck.hasStorage(true)) {
	try {
	   
			// These files are counted apart from QRCODE/Fav, so both folders can hold a
			// qrcode1.jpg.
			File image_dir = new File(Environment.getExternalStorageDirectory() + File.separator + "QRCODE" + File.separator + "Generate" + File.separator +"Fav" + File.separator);
			image_dir.mkdirs();

		    File[] images = image_dir.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String filename) {
					return filename.toLowerCase().startsWith("qrcode");
				}
		    });
		      
		    
		    if(images.length>0)
		    {
		    file=new File(image_dir.getAbsolutePath(), "qrcode"+(images.length+1)+".jpg");
		    }
		    else
		    {
		    	file=new File(image_dir.getAbsolutePath(), "qrcode"+1+".jpg");
		    	
		    }
		    for (int n = images.length + 2; file.exists(); n++)
		    	file = new File(image_dir.getAbsolutePath(), "qrcode"+n+".jpg");
		    
		  imageUri = Uri.fromFile(file);
		    
		    
		    fOut = new FileOutputStream(file);
	} catch (Exception e) {
		Toast.makeText(context, "Error occured. Please try again later.=="+e.getMessage(), Toast.LENGTH_SHORT).show();
	}
	try {
	    if(fOut!=null) {
	    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
	    fOut.flush();
	    
	    fOut.close();
	    
	    } 
	} catch (Exception e) {
		imageUri=null;
	}
	
	}
	else
	{
		Toast.makeText(context, "No SDcard presented", Toast.LENGTH_SHORT).show();
	}
	return imageUri==null?null:imageUri.getPath();
	}
	
	
	
	/**
	 * Numbered save in QRCODE/Generate/History, counted separately from QRCODE/History.
	 */
	public static String saveGenrateHistorytoSDcard(Bitmap bitmap,Context context) {
		
	Uri imageUri=null;
	OutputStream fOut = null;
	File file;
	if (SdcardCheck.hasStorage(true)) {
	try {
	   
			File image_dir = new File(Environment.getExternalStorageDirectory() + File.separator + "QRCODE" + File.separator + "Generate" + File.separator +"History" + File.separator);
			image_dir.mkdirs();

		    File[] images = image_dir.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String filename) {
					return filename.toLowerCase().startsWith("qrcode");
				}
		    });
		      
		    
		    if(images.length>0)
		    {
		    file=new File(image_dir.getAbsolutePath(), "qrcode"+(images.length+1)+".jpg");
		    }
		    else
		    {
		    	file=new File(image_dir.getAbsolutePath(), "qrcode"+1+".jpg");
		    	
		    }
		    for (int n = images.length + 2; file.exists(); n++)
		    	file = new File(image_dir.getAbsolutePath(), "qrcode"+n+".jpg");
		    
		  imageUri = Uri.fromFile(file);
		    
		    
		    fOut = new FileOutputStream(file);
	} catch (Exception e) {
		Toast.makeText(context, "Error occured. Please try again later.=="+e.getMessage(), Toast.LENGTH_SHORT).show();
	}
	try {
	    if(fOut!=null) {
	    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
	    fOut.flush();
	    
	    fOut.close();
	    
	    } 
	} catch (Exception e) {
		imageUri=null;
	}
	
	}
	else
	{
		Toast.makeText(context, "No SDcard presented", Toast.LENGTH_SHORT).show();
	}
	return imageUri==null?null:imageUri.getPath();
	}
	
	
}
