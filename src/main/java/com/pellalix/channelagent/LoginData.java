/*
 * Gathers an account id, a token, a list of extra strings and a string map. ToJson turns them into
 * one JSON object with the keys AccountId, Token, DynamicParams and CustomMap, which LoginCallBack
 * sends to the game.
 */
package com.pellalix.channelagent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A channel login as the game receives it. */
public class LoginData {
    private String accountId;
    private String token;
    /**
     * Keeps insertion order and duplicates; each AddDynamicParams call appends one entry.
     */
    private final JSONArray dynamicParams = new JSONArray();
    private final JSONObject customMap = new JSONObject();

    public void SetAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void SetToken(String token) {
        this.token = token;
    }

    public void AddDynamicParams(String param) {
        dynamicParams.put(param);
    }

    /**
     * A repeated key replaces the earlier value. On a JSONException the stack trace is printed and
     * the entry is dropped.
     */
    public void AddCustomMap(String key, String value) {
        try {
            customMap.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String ToJson() {
        JSONObject json = new JSONObject();
        try {
            // With Android's JSONObject a null value removes the key, so an unset account id or
            // token is missing from the JSON rather than null.
            json.put("AccountId", accountId);
            json.put("Token", token);
            json.put("DynamicParams", dynamicParams);
            json.put("CustomMap", customMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
