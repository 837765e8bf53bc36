package com.ironsource.mobilcore;

/**
 * Stand-in for the MobileCore SDK's callback: told what became of an interstitial.
 */
public interface CallbackResponse
{
	enum TYPE
	{
		AD_NOT_SHOWN
	}

	void onConfirmation(TYPE type);
}
