/*
 * Base activity whose helpers forward to UIUtils to set the title and to show or hide header
 * buttons on the given activity. Its empty handlers that take a View (onProfileAdd, onProfileSave,
 * goBack, goToHeartAge) do nothing until a subclass overrides them, as AboutUsActivity does with
 * goBack.
 */
package com.bc.jbs3heartrisk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.pridedor.global.UIUtils;

public class BCSCardioBaseActivity extends Activity {

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Overloads Activity.setTitle: a String argument binds here, so a call like setTitle("About")
	 * goes through UIUtils rather than the framework title.
	 */
	public void setTitle(String title){
		UIUtils.setTitle(this, title);
    }
	
    public void hideButton(Activity mActivity){
    	UIUtils.hideButton(mActivity);
    }
    
    public void showGoButton(Activity mActivity){
    	UIUtils.showGoButton(mActivity);
    }
    
    public void showProfileAddButton(Activity mActivity){
    	UIUtils.showProfileAddButton(mActivity);
    }
    
    public void hideProfileAddButton(Activity mActivity){
    	UIUtils.hideProfileAddButton(mActivity);
    }
    
    public void showProfileSaveButton(Activity mActivity){
    	UIUtils.showProfileSaveButton(mActivity);
    }
    
    public void hideProfileSaveButton(Activity mActivity){
    	UIUtils.hideProfileSaveButton(mActivity);
    }
    
    public void showBackButton(Activity mActivity){
    	UIUtils.showBackButton(mActivity);
    }
    
    public void hideBackSButton(Activity mActivity){
    	UIUtils.hideBackButton(mActivity);
    }
    
    public void setBackButtonText(Activity mActivity, String backTxt){
    	UIUtils.setBackButtonText(mActivity, backTxt);
    }
    
    public void onProfileAdd(View view){
    	
    }
   
    public void onProfileSave(View view){
    	
    }
    
    public void goBack(View view){
    	
    }
    
    public void goToHeartAge(View view){
    	
    }
}
