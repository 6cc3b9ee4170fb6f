/*
 * Hosts the Cocos2d-x game surface and adds in-app billing detection, GameAnalytics sessions, and
 * Google Mobile Ads banner and interstitial ads. onCreate stores the instance in a static field,
 * probes billing, starts analytics, and then builds the ads and the Handler that drives them. The
 * static methods showBanner, hideBanner and showInterstitial only post messages to that Handler,
 * so view and ad calls run on the thread that ran onCreate. They need onCreate to have run first,
 * because activity and mHandler start out null. Billing support is exposed as a three-state int
 * that the asynchronous setup callback updates later.
 */
package com.ixsalia.zombie.en;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.gameanalytics.android.GameAnalytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MainActivity extends Cocos2dxActivity {
	
	public static final String TAG = "Zombie";
	public static final int  MSG_SHOW_BANNER_ADS = 800001;
	public static final int MSG_HIDE_BANNER_ADS = 800002;
	public static final int TAG_BOTTOM_BANNER_ADS = 800003;
	public static final int TAG_TOP_BANNER_ADS = 800004;
	public static final int MSG_SHOW_INTERSTITIAL_ADS = 800010;
	
	/**
	 * Counts show requests that found no loaded interstitial since the last reset; a successful
	 * show does not reset it.
	 */
	public static int adNotLoaded = 0; 
	
	private AdView adView;
	private InterstitialAd interstitial;
	
	/**
	 * Assigned in onCreate so the static entry points can reach this instance; it is null before
	 * that.
	 */
	static Activity activity;
	static Handler mHandler;
	
	/**
	 * Holds -1 while setup is pending or if setup failed, 1 after a successful setup callback, and
	 * 0 if creating or starting the helper threw.
	 */
	private static int isBillingSupported;
	
	static {
        // Runs once when the class is initialised, so the native library is loaded before any
        // instance's onCreate.
        System.loadLibrary("hellocpp");
    }
	
	private IabHelper mHelper;
	
	private static final String GAME_KEY = "YOUR_GAME_KEY";
	private static final String SECRET_KEY = "YOUR_SECRET_KEY";

	private static final String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY"; 

    private static final String BANNER_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
    private static final String INTERSTITIAL_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        
        checkBillingSupport();
        initGameAnalytics();
        // initAds is last and is what creates mHandler, so the static ad methods cannot post
        // messages until this call has run.
        initAds();
    }
    
    public void initGameAnalytics(){
        GameAnalytics.initialise(this, SECRET_KEY, GAME_KEY);
        GameAnalytics.startSession(this);
        GameAnalytics.setDebugLogLevel(0);
    }
    
    public void checkBillingSupport(){
    	// Reset to pending before the asynchronous setup; the callback may arrive later and is the
    	// only place that sets 1.
    	isBillingSupported = -1;
    	Log.i(TAG, "checkBillingSupport");
    	try{
    		mHelper = new IabHelper(this, base64EncodedPublicKey);
    		
    		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
    			public void onIabSetupFinished(IabResult result) {
    				Log.i(TAG, "Setup finished.");
    				
    				if (!result.isSuccess()) {
    					complain("Problem setting up in-app-billing: " + result);
    					return;
    				}
    				
    				
    				if (mHelper == null) return;
    				
    				isBillingSupported = 1;
    				Log.i(TAG, "Setup successful.");
    				
    				// Disposed once support is known; isGooglePlayBillingSupported reports only
    				// the flag, not the helper.
    				mHelper.dispose();
    			}
    		});
    	}catch(Exception e){
    		// Any exception from constructing or starting the helper marks billing as unsupported
    		// instead of leaving it pending.
    		isBillingSupported = 0;
    		Log.i(TAG, "Exception: Google Play Billing is not supported");
    	}
    	
    }
    
    void complain(String message) {
        Log.e(TAG, "**** Error: " + message);
    }
    
    public static int isGooglePlayBillingSupported(){
    	Log.i(TAG, "isBillingSupported:" + isBillingSupported);
    	// Callers that ask before the setup callback has arrived get -1.
    	return isBillingSupported;
    }
    
    protected void initAds(){
    	interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(INTERSTITIAL_AD_UNIT_ID);
		requestNewInterstitial();
		
		interstitial.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				Log.d(TAG, "onAdFailedToLoad errorCode:"+errorCode);
			}

			@Override
			public void onAdClosed() {
				// Each closed interstitial triggers loading the next one, so a later show request
				// can find one ready.
				requestNewInterstitial();
			}
		});
			
		adView = new AdView(activity);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(BANNER_AD_UNIT_ID);
		
		adView.setAdListener(new AdListener(){
		});
		
			
		FrameLayout.LayoutParams mLayoutParams_Top = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT
				);
		
		// With wrap-content size and top gravity, addContentView places the banner at the top
		// edge, over the existing game content.
		mLayoutParams_Top.gravity = Gravity.TOP;
		
		//add top banner ads
		adView.setTag(TAG_TOP_BANNER_ADS);
		activity.addContentView(adView, mLayoutParams_Top);
		
		
		// The Handler is created on the thread running onCreate, so every branch below touches
		// views and ads on that thread, whichever thread posted the message.
		mHandler = new Handler(){
			public void handleMessage(Message msg) {
				if(msg.what == MSG_SHOW_BANNER_ADS){
					//show Ads
					AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

                    adView.loadAd(adRequest);
                    
					if(adView!=null){
						adView.setVisibility(View.VISIBLE);
                        Log.d(TAG, "banner adview setVisibility View.VISIBLE");
					}
					Log.d(TAG, "MSG_SHOW_BANNER_ADS");
				}
				
				if(msg.what == MSG_HIDE_BANNER_ADS){
					if(adView!=null){
						// GONE rather than INVISIBLE, so the hidden banner takes no layout space.
						adView.setVisibility(View.GONE);
                        Log.d(TAG, "banner adview setVisibility View.GONE");
					}
					Log.d(TAG, "MSG_HIDE_BANNER_ADS");
				}
				
				if(msg.what == MSG_SHOW_INTERSTITIAL_ADS){
					if(interstitial!=null && interstitial.isLoaded()){
                        interstitial.show();
                        // msg.obj must be non-null here; the static senders always put the
                        // activity in it.
                        Log.d(TAG, "MSG_SHOW_INTERSTITIAL_ADS show at "+msg.obj.getClass().getName());
                    }
                    else{
                        // Example: three show requests with nothing loaded raise the counter to 1,
                        // then 2, then 3. At 3 a new load is requested and the counter returns to
                        // 0.
                        adNotLoaded += 1;

                        if (adNotLoaded >= 3) {
                            requestNewInterstitial();
                            adNotLoaded = 0;
                        }

                        Log.d(TAG, "MSG_SHOW_INTERSTITIAL_ADS not loaded at "+msg.obj.getClass().getName());
                    }
				}
			}
		};
    }
    
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // The arguments are red, green, blue, alpha, depth and stencil bit sizes: an RGB565 colour
        // buffer with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }
    
    @Override protected void onPause() {
        super.onPause();
        // Stopping on pause and restarting in onResume limits analytics sessions to foreground
        // time.
        GameAnalytics.stopSession();
    }

    @Override protected void onResume() {
        super.onResume();
        GameAnalytics.startSession(this);
    }
    
    @Override 
    protected void onDestroy(){
    	Log.d("destroy", "destroy game");
    	// Releases the banner before the base class tears the activity down.
    	adView.destroy();
    	super.onDestroy();
    }
    
    public static void showBanner(){
    	// Posting instead of calling directly keeps the view change on the handler's thread; the
    	// message is handled later, not before this method returns.
    	Message banner_msg = new Message();
    	banner_msg.what = MSG_SHOW_BANNER_ADS;
    	banner_msg.obj = activity;
    	mHandler.sendMessage(banner_msg);
    }
    
    public static void hideBanner(){
    	Message banner_msg = new Message();
    	banner_msg.what = MSG_HIDE_BANNER_ADS;
    	banner_msg.obj = activity;
    	mHandler.sendMessage(banner_msg);
    }
    
    public static void activeGesture(boolean flag){
    
    }
    
    public static void showInterstitial(){
    	Message interstitial_msg = new Message();
    	interstitial_msg.what = MSG_SHOW_INTERSTITIAL_ADS;
    	// The activity is attached as obj because the interstitial branch reads msg.obj to log its
    	// class name.
    	interstitial_msg.obj = activity;
    	mHandler.sendMessage(interstitial_msg);
    }
    
    public static boolean isGooglePlayServicesAvailable(){
    	int ret = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
    	Log.d(TAG, "isGooglePlayServicesAvailable ret:"+ret);
    	// Only these three results count as unavailable; any other code, including success or a
    	// request to update, returns true.
    	switch(ret){
    	case ConnectionResult.SERVICE_MISSING:
    	case ConnectionResult.SERVICE_DISABLED:
    	case ConnectionResult.SERVICE_INVALID:
    		return false;
    	}
    	
    	return true;
    }
    
    private void requestNewInterstitial() {

        // This is Test ID for emulator, that always receive test ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

        // Called from initAds, after each interstitial closes, and when adNotLoaded reaches 3.
        interstitial.loadAd(adRequest);
        Log.d(TAG, "requestNewInterstitial");
    }
}
