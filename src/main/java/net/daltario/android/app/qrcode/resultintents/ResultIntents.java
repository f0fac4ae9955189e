package net.daltario.android.app.qrcode.resultintents;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ResultIntents {
	 /**
	  * Opens the SMS app through an ACTION_VIEW intent on an sms: URI built from the number.
	  */
	 public static void sendSms(final String theNumber, Context myContext) {
	    	
	    	
		    // Opens the SMS app addressed to the given number.
		    Intent theSmsIntents= new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms",theNumber,null));

		    // Throws ActivityNotFoundException when no installed app handles sms: URIs.
		    myContext.startActivity(theSmsIntents);
		    
		  
	
			
	}
}
