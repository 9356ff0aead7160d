/*
 * Manages one ad platform's units in a map keyed by ad key, routing each per-key call to the
 * matching AdBase and ignoring keys it does not hold. SetPlantParam stores app settings, sets
 * logging and records the Unity object that receives callbacks. InitPlant and CreateAd here return
 * false and add nothing, so the map fills only through code that writes m_adDic. Events go to
 * Unity as comma-joined text that starts with the plant id.
 */
package com.ad.base;

import com.ad.tool.AdTool;
import com.ad.tool.LogTool;

import java.util.HashMap;
import java.util.Iterator;

public class AdPlant
{
	protected String LogTag;
	public boolean isFullVideoOn = false;
	public String CallBackGameObj;
	protected boolean m_debug = true;
	protected String m_appId = null;
	public String m_weixinId;
	protected String m_plantId = null;
	
	protected HashMap<String,AdBase> m_adDic = new HashMap<String,AdBase>();
	
	public boolean InitPlant()
	{
		return false;
	}
	
	public void SetPlantParam(String appId,String weixinId,boolean debug,String gameObj)
	{
		m_appId = appId;
		m_weixinId = weixinId;
		m_debug = debug;
		// Writes a static flag on LogTool, so it is shared by every caller, not just this plant.
		LogTool.Debug = debug;
		this.CallBackGameObj = gameObj;
	}
	
	public boolean CreateAd(int type,String adUnitId)
	{
		return false;
	}
	
	public void SetAdUnitParam(String adKey,String adGroup,String adSubGroup,String bidType,String dataSource,String adCodeId,String adSlotId)
	{
		if (m_adDic.containsKey(adKey))
			m_adDic.get(adKey).SetAdUnitParam(adGroup, adSubGroup, bidType, dataSource, adCodeId, adSlotId);
	}
	
	public void LoadAd(String adKey)
	{
		if (m_adDic.containsKey(adKey))
			m_adDic.get(adKey).LoadAd();
	}

	public boolean IsReady(String adKey)
	{
		if (m_adDic.containsKey(adKey))
			return m_adDic.get(adKey).IsReady();
		return false;
	}
	
	public void ShowAd(String adKey)
	{
		if (m_adDic.containsKey(adKey))
			m_adDic.get(adKey).ShowAd();
	}

	public void HideAd(String adKey)
	{
		if (m_adDic.containsKey(adKey))
			m_adDic.get(adKey).HideAd();
	}

	public float GetAdPrice(String adKey)
	{
		if (m_adDic.containsKey(adKey))
			return m_adDic.get(adKey).GetPrice();
		// -10 marks an unknown key, distinct from the 0 that each unit's price starts at.
		return -10f;
	}

	public void OnBidding(String adKey,boolean isWin,int auctionLossReason,int price,int adnId,String oType)
	{
		if (m_adDic.containsKey(adKey))
			m_adDic.get(adKey).OnBidding(isWin, auctionLossReason, price, adnId, oType);
	}
	
	public void DestoryAd(String adKey)
	{
		if (m_adDic.containsKey(adKey))
			m_adDic.get(adKey).DestroyAd();
	}
	
	public void DestoryAllAd()
	{
		Iterator<String> it = m_adDic.keySet().iterator();
        while (it.hasNext()) {
        	String key = it.next();
        	m_adDic.get(key).DestroyAd();
        }
	}
	
	public void SendAdMessageToUnity(int type)
	{
		AdTool.SendAdMessageToUnity(CallBackGameObj, "PlantAndroidMes", m_plantId + "," + type);
	}
	
	public void SendAdMessageToUnity(int type,String adkey)
	{
		// For plant "p", type 1005 and key "k" this sends "p,1005,k"; AdBase passes its unit id,
		// or "unitId,msg", as adkey.
		AdTool.SendAdMessageToUnity(CallBackGameObj, "PlantAndroidMes", m_plantId + "," + type + "," + adkey);
	}

}
