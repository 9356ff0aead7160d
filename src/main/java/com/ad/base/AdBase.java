/*
 * Holds one ad unit's state (its owning AdPlant, that plant's id, the unit id and a current price)
 * and forwards ad events back through the plant. The load, show, hide, bidding and destroy methods
 * here do nothing, and IsReady reports false.
 */
package com.ad.base;

public class AdBase
{
	protected String LogTag;
	protected float m_curPrice = 0f;
	protected AdPlant m_adPlant = null;
	protected String m_adPlantId = null;
	protected String m_adUnitId = null;
	
	public AdBase(AdPlant adPlant,String adUnitId)
	{
		m_adPlant = adPlant;
		// A null plant leaves the plant id null, and both AdMessageToUnity overloads then send
		// nothing.
		m_adPlantId = adPlant != null ? adPlant.m_plantId : null;
		m_adUnitId = adUnitId;
	}
	
	public void SetAdUnitParam(String adGroup,String adSubGroup,String bidType,String dataSource,String adCodeId,String adSlotId)
	{
		
	}
	
	public void LoadAd()
	{
		
	}
	
	public boolean IsReady()
	{
		return false;
	}
	
	public void ShowAd()
	{
		
	}
	
	public void HideAd()
	{
		
	}
	
	public float GetPrice()
	{
		return m_curPrice;
	}
	
	public void OnBidding(boolean isWin,int auctionLossReason,int price,int adnId,String oType)
	{
		
	}
	
	public void AdMessageToUnity(int type)
	{
		if (m_adPlant != null) {
			m_adPlant.SendAdMessageToUnity(type, m_adUnitId);
		}
	}

	public void AdMessageToUnity(int type,String msg)
	{
		if (m_adPlant != null) {
			// The unit id goes first, comma-joined with msg: unit "u1" and msg "err" give
			// "u1,err".
			m_adPlant.SendAdMessageToUnity(type, m_adUnitId + "," + msg);
		}
	}
	
	public void GetLogHead(String fun){
		this.LogTag = "AdInfo " + fun + " " + this.m_adPlantId + " ";
	}
	
	public void DestroyAd()
	{
		
	}
}
