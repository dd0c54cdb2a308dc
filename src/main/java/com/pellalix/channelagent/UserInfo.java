/*
 * Mutable record of the player's role that the game fills and hands to Accessor.OnUserInfoGet. The
 * agent reads it back through the getters, and fields that were never set stay 0 or null.
 */
package com.pellalix.channelagent;

/** The player's role as the game reports it. */
public class UserInfo {
    /**
     * Reaches the SDK's setRoleData as text, as do the name, level, zone id and zone name: id 7,
     * Hero, level 12, zone 3 and East give "setRoleData 7 Hero 12 3 East".
     */
    private long roleId;
    private String roleName;
    private int roleLevel;
    private int zoneId;
    private String zoneName;
    /**
     * MainAgentTest expects this value to reach the SDK's setData JSON under the key balance.
     */
    private int currency;
    private int vip;
    private String partyName;
    private long roleCreateTime;

    public long GetRoleId() { return roleId; }
    public void SetRoleId(long roleId) { this.roleId = roleId; }

    public String GetRoleName() { return roleName; }
    public void SetRoleName(String roleName) { this.roleName = roleName; }

    public int GetRoleLevel() { return roleLevel; }
    public void SetRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }

    public int GetZoneId() { return zoneId; }
    public void SetZoneId(int zoneId) { this.zoneId = zoneId; }

    public String GetZoneName() { return zoneName; }
    public void SetZoneName(String zoneName) { this.zoneName = zoneName; }

    public int GetCurrency() { return currency; }
    public void SetCurrency(int currency) { this.currency = currency; }

    public int GetVip() { return vip; }
    public void SetVip(int vip) { this.vip = vip; }

    public String GetPartyName() { return partyName; }
    public void SetPartyName(String partyName) { this.partyName = partyName; }

    public long GetRoleCreateTime() { return roleCreateTime; }
    public void SetRoleCreateTime(long roleCreateTime) { this.roleCreateTime = roleCreateTime; }
}
