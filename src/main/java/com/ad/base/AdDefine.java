/*
 * Integer codes for ad formats (multiples of 100) and for plant and ad events (1001 to 1009); the
 * fields are static but not final, so they can be reassigned at runtime.
 */
package com.ad.base;

public class AdDefine
{
	public static int Banner = 100;
	public static int Inter = 200;
	public static int Reward = 300;
	public static int Native = 400;
	public static int Open = 500;
	public static int InterReward = 600;
	
	public static int ADPlantInitSuc = 1001;
	public static int ADPlantInitFail = 1002;
	public static int ADPlantOnLoadedEvent = 1003;
	public static int ADPlantOnLoadFailEvent = 1004;
	public static int ADPlantOnShowEvent = 1005;
	public static int ADPlantOnShowFailEvent = 1006;
	public static int ADPlantOnCloseEvent = 1007;
	public static int ADPlantOnRewardEvent = 1008;
	public static int ADPlantOnPaidEvent = 1009;
}
