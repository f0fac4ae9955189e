/*
 * Lets the user toggle sound and vibration. The two checkboxes start from the static
 * MyContants.sounds and MyContants.vibarte flags and write each change straight back to them. The
 * values live only in those static fields, and this screen saves nothing to storage.
 */
package net.daltario.mobile.android.app.qrcode;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import net.daltario.android.app.qrcode.myconstants.MyContants;
import net.daltario.mobile.android.app.qrcode.comman.R;

public class QRsettings extends Activity{
	CheckBox soundcheckbox,vibaratecheckbox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_qrsettings);
		soundcheckbox=(CheckBox)findViewById(R.id.checkBox1);
		vibaratecheckbox=(CheckBox)findViewById(R.id.checkBox2);
		// The states are set before the listeners are attached, so this initial setChecked does
		// not trigger them.
		soundcheckbox.setChecked(MyContants.sounds);
		vibaratecheckbox.setChecked(MyContants.vibarte);

		
		soundcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The write happens immediately on each toggle, so other code reading the flag
				// sees the new value without leaving this screen.
				MyContants.sounds=isChecked;
				
			}
		});
		vibaratecheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				MyContants.vibarte=isChecked;
				
			}
		});
		
	}
}
