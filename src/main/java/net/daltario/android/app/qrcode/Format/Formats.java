/*
 * Turns scanned text into display text: a payload starting with BEGIN:VCARD is rebuilt as
 * newline-separated lines, while any other input comes back unchanged.
 */
package net.daltario.android.app.qrcode.Format;

import net.daltario.android.app.qrcode.utills.ScanEmailIdUtills;
import net.daltario.android.app.qrcode.utills.ScanPhoneNumberUtils;

public class Formats {
	
	public static String Format(String data) {
		String Mydata = data;
		
		//for vcard
		if (data.startsWith("BEGIN:VCARD")) {
			// Lines come in a fixed order: the name, every email, every phone number, every
			// website, then the address. Each line ends with a newline, the last one included.
			Mydata = "";

			Mydata = Mydata + (ScanPhoneNumberUtils.extractName(data))+"\n";
			
			for(int i=0;i<ScanEmailIdUtills.emailExtact(data).size();i++){
				Mydata = Mydata + (ScanEmailIdUtills.emailExtact(data).get(i))+"\n";
			}
			for(int i=0;i<ScanPhoneNumberUtils.phoneextact(data).size();i++){
				Mydata = Mydata + (ScanPhoneNumberUtils.phoneextact(data).get(i))+"\n";
			}
			for(int i=0;i<ScanPhoneNumberUtils.extract_website(data).size();i++){
				Mydata = Mydata + (ScanPhoneNumberUtils.extract_website(data).get(i))+"\n";
			}
			
			Mydata = Mydata + (ScanPhoneNumberUtils.extractAddr(data).replace(";;", " "))+"\n";
			
		}
		return Mydata;
	}


}
